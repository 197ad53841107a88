/*
 * Maps charge package types to sparse int codes; the constants are not declared in code order, and
 * codes such as 13 or 24 have no constant.
 */
package com.evlevio.smarthome.viewer.constant;

public enum ChargePackageTypeEnum {
    EVENT_CLOUD(1),
    DAY_CLOUD(2),
    BIRD_RECOGNITION(3),
    SQUIRREL_RECOGNITION(4),
    UNKNOWN(0),
    ZONE_ENTER(5),
    ZONE_LEAVE(6),
    STAY_REMINDER(7),
    FACE_DETECTION(9),
    FACE_RECOGNITION(10),
    GESTURE_CALL(11),
    FLOW_STATISTICS(8),
    REGULAR_REMINDER(12),
    ALBUM_NORMAL(27),
    ALBUM_OLD_MAN(28),
    ALBUM_KIDS(29),
    ALBUM_PETS(30),
    DELETE_AD(25),
    DOOR(26),
    GOOLE_HOME(23),
    ALEXA(22),
    AI_ALARM(38),
    SMS(14);

    private final int value;

    ChargePackageTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static ChargePackageTypeEnum valueOfInt(int value) {
        for (ChargePackageTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // Any unmatched code, e.g. 13, returns UNKNOWN, whose code is 0, so an unknown input comes
        // back as 0 through intValue or getValue.
        return UNKNOWN;
    }

    /**
     * Reads the same field as intValue.
     */
    public int getValue() {
        return value;
    }
}
