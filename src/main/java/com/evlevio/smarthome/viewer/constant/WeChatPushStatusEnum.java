/*
 * Maps integer codes to enum constants, but declares no constants, so valueOfInt finds no match
 * and returns null for every input.
 */
package com.evlevio.smarthome.viewer.constant;

public enum WeChatPushStatusEnum {
;

    private final int value;

    WeChatPushStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static WeChatPushStatusEnum valueOfInt(int value) {
        for (WeChatPushStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
