/*
 * Audio encodings coded 0 to 3; valueOfInt maps a code back with a linear scan and returns null
 * for codes outside that range.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AudioEncTypeEnum {
    PCM16(0),
    G711U(1),
    G711A(2),
    AAC(3);

    private final int value;

    AudioEncTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static AudioEncTypeEnum valueOfInt(int value) {
        for (AudioEncTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
