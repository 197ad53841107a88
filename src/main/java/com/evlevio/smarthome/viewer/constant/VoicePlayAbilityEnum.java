/*
 * Maps voice playback ability codes to constants, 0 NOT_SUPPORT and 1 DUPLEX; valueOfInt returns
 * null for every other code.
 */
package com.evlevio.smarthome.viewer.constant;

public enum VoicePlayAbilityEnum {
    NOT_SUPPORT(0),
    DUPLEX(1);

    private final int value;

    VoicePlayAbilityEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static VoicePlayAbilityEnum valueOfInt(int value) {
        for (VoicePlayAbilityEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
