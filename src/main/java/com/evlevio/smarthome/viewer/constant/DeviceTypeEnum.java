/*
 * Device kinds coded 0 to 9 in declaration order; valueOfInt finds the constant whose code matches
 * by linear scan and returns null for an unmatched code such as 10.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DeviceTypeEnum {
    PICTURE_DOORBELL(0),
    GATEWAY(1),
    AI_BOX(2),
    NVR(3),
    DOORBELL_SINGLE(4),
    DOORBELL_SPLIT(5),
    CAMERA(6),
    PHOTO_FRAME(7),
    AI_DOG(8),
    SOLAR_PANEL(9);

    private final int value;

    DeviceTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static DeviceTypeEnum valueOfInt(int value) {
        for (DeviceTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
