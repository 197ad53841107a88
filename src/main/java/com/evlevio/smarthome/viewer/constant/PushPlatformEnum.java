/*
 * Maps push platform codes 0 to 5 to constants, with null for unknown codes, and derives each
 * platform's lowercase name.
 */
package com.evlevio.smarthome.viewer.constant;

public enum PushPlatformEnum {
    XIAOMI(0),
    HUAWEI(1),
    GETUI(2),
    FCM(3),
    OPPO(4),
    VIVO(5);

    private final int value;

    PushPlatformEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static PushPlatformEnum valueOfInt(int value) {
        for (PushPlatformEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }

    /** Name the push service is registered under, e.g. "fcm". */
    public String getTypeName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
