/*
 * Fixed ids 0 to 11 of default time policies, one constant for each id.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DefaultPolicyIDEnum {
    MOTION_ALARM(0),
    TIME_WHITE_LAMP_CTRL_1(1),
    TIME_WHITE_LAMP_CTRL_2(2),
    TIME_RECORD_1(3),
    TIME_INTELLIGENT_CRUISE(4),
    TIME_RECORD_2(5),
    TIME_DNSET_1(6),
    TIME_DNSET_2(7),
    TIME_WHITE_LAMP_CTRL_3(8),
    TIME_WHITE_LAMP_CTRL_4(9),
    TIME_RECORD_3(10),
    /** First of the eleven ids (this value to this value + 10) of timed broadcast tasks. */
    TIME_BROADCAST_PERIOD(11);

    private final int value;

    DefaultPolicyIDEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Only the first broadcast id maps back: valueOfInt(11) gives TIME_BROADCAST_PERIOD, but 12 to
     * 21, like any other unmatched code, give null, so broadcast ids above 11 must be handled by
     * offset from intValue().
     */
    public static DefaultPolicyIDEnum valueOfInt(int value) {
        for (DefaultPolicyIDEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
