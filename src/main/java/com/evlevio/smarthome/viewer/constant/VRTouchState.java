/*
 * Maps touch phase codes to constants, 0 began, 1 move, 2 end; valueOfInt returns null for any
 * code outside 0 to 2.
 */
package com.evlevio.smarthome.viewer.constant;

public enum VRTouchState {
    VRTouchStateBegan(0),
    VRTouchStateMove(1),
    VRTouchStateEnd(2);

    private final int value;

    VRTouchState(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VRTouchState valueOfInt(int value) {
        for (VRTouchState e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
