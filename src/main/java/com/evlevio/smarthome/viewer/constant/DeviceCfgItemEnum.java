package com.evlevio.smarthome.viewer.constant;

public enum DeviceCfgItemEnum {
    CAMERA(0),
    CHARGE(1),
    UNKNOWN(-1);

    private final int value;

    DeviceCfgItemEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static DeviceCfgItemEnum valueOfInt(int value) {
        for (DeviceCfgItemEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
