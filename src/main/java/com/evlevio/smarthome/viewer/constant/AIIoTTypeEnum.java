/*
 * Maps IoT and AI feature types to int codes 0 to 49, plus UNKNOWN at -1. Declaration order
 * differs from code order, since UNKNOWN sits between codes 25 and 26, so ordinal() cannot stand
 * in for intValue().
 */
package com.evlevio.smarthome.viewer.constant;

public enum AIIoTTypeEnum {
    MOTION(0),
    BUZZER(1),
    RECORD(2),
    INNER_DOORBELL(3),
    EVENT(4),
    JACK(5),
    DOORBELL(6),
    DOOR_SWITCH(7),
    INNER_PIR(8),
    INNER_LAMP(9),
    PIR(10),
    SIGNLANGUAGE(11),
    TOUCHCALL(12),
    SNAP_SHORT(13),
    SMOKE_TRANSDUCER(14),
    GAS_SENSOR(15),
    CLOUD_SNAP(16),
    CLOUD_RECORD(17),
    AIIOT_TYPE_OLD_MAN(18),
    AIIOT_TYPE_PET(19),
    AIIOT_TYPE_KITCHEN(20),
    AIIOT_TYPE_CHILD(21),
    AIIOT_TYPE_THRESHOLD(22),
    CAMERA(23),
    INNER_STATE_LAMP(24),
    AIIOT_TYPE_DOG_ONE_SHOW(25),
    UNKNOWN(-1),
    PTZ(26),
    AIIOT_TYPE_VEHICLE_DETECTOR(27),
    PTZ_CRUISE_GARRISON(28),
    ALARM_LAMP(29),
    TEMP_HUMI(30),
    WATER(31),
    ERG(32),
    PTZ_CRUISE_CAPTURE(33),
    AIIOT_TYPE_DEVICE_STATUS_ALARM(34),
    AIIOT_TYPE_ALBUM(35),
    AIIOT_TYPE_AGENT_FACTORY(36),
    AIIOT_TYPE_INTELLIGENT_ALARM(37),
    PERSON_RECOGNITION(38),
    AIIOT_TYPE_FACE_DETECTION(39),
    INFRARED_MODE(40),
    AIIOT_TYPE_DOG_RBG_LIGHT(41),
    AIIOT_TYPE_RVSVIDEO(42),
    REMOTE_CTRLER(43),
    SHUTTER_MOTOR(44),
    GLASS_BROKEN_SENSOR(45),
    INFRARED_SENSOR(46),
    AIRFLOW_SENSOR(47),
    MULTI_CTR(48),
    CO_SENSOR(49);

    private final int value;

    AIIoTTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public static AIIoTTypeEnum valueOfInt(int value) {
        for (AIIoTTypeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        // An unmatched code falls back to UNKNOWN rather than null, so callers need no null check;
        // for example 50 yields UNKNOWN, just as -1 itself does.
        return UNKNOWN;
    }
}
