/*
 * Maps notice type codes 0 to 4 to constants; valueOfInt walks values() and returns the constant
 * whose code equals the input, e.g. 3 gives DEDUCTION, or null when none does.
 */
package com.evlevio.smarthome.viewer.constant;

public enum NoticeTypeEnum {
    ALBUM_UPDATE(0),
    AD_PUBLISH(1),
    APP_UPDATE(2),
    DEDUCTION(3),
    CUSTOM_UPDATE(4);

    private final int value;

    NoticeTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static NoticeTypeEnum valueOfInt(int value) {
        for (NoticeTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
