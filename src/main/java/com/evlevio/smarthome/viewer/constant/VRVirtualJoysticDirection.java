/*
 * Maps virtual joystick codes to constants: 0 to 3 are the four directions and 4 and 5 the two
 * scale steps; valueOfInt returns null for anything else.
 */
package com.evlevio.smarthome.viewer.constant;

public enum VRVirtualJoysticDirection {
    Up(0),
    Down(1),
    Left(2),
    Right(3),
    ScalePlus(4),
    ScaleSub(5);

    private final int value;

    VRVirtualJoysticDirection(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VRVirtualJoysticDirection valueOfInt(int value) {
        for (VRVirtualJoysticDirection e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
