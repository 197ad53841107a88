/*
 * Maps motion event codes 0 to 4 to constants in declaration order; valueOfInt searches by stored
 * code, e.g. 3 gives FACE, and returns null for any code outside that range.
 */
package com.evlevio.smarthome.viewer.constant;

public enum MotionEventIDEnum {
    MOTION_EVENT_FENCE_IN(0),
    MOTION_EVENT_FENCE_OUT(1),
    HUMAN(2),
    FACE(3),
    EBIKE(4);

    private final int value;

    MotionEventIDEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static MotionEventIDEnum valueOfInt(int value) {
        for (MotionEventIDEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
