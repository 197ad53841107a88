/*
 * Camera lens types coded 0 to 3; valueOfInt returns the constant for a code, or null for any
 * other value such as 4.
 */
package com.evlevio.smarthome.viewer.constant;

public enum CamLensTypeEnum {
    NORMAL(0),
    LENS_360(1),
    LENS_720(2),
    NO_CROP360(3);

    private final int value;

    CamLensTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static CamLensTypeEnum valueOfInt(int value) {
        for (CamLensTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
