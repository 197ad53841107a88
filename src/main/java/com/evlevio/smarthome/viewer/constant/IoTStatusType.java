/*
 * Status codes for IoT sub-devices: the outer enum holds only the unreachable code, and each
 * nested enum lists the codes one sub-device kind uses. None of these types has a lookup from int,
 * so a raw status is matched by comparing it with intValue().
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Status values an IoT sub-device reports (IoTStatusBean.status). 0 is the quiet state (closed,
 * off, not triggered), which is also what a sub-device without a report reads as; -1 means the
 * sub-device cannot be reached.
 */
public enum IoTStatusType {
    UNAVAILABLE(-1);

    private final int value;

    IoTStatusType(int value) { this.value = value; }

    public int intValue() { return value; }

    /**
     * Repeats the outer -1 code as its own constant, which makes door switches the only nested
     * kind that names three states.
     */
    public enum DOOR_SWITCH_STATUS {
        UNAVAILABLE(-1), OFF(0), ALARM(1);
        private final int value;
        DOOR_SWITCH_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum SMOKE_TRANSDUCER_STATUS {
        /**
         * Like the water, ERG, PIR and gas enums below, names only the alarm code 1; other codes
         * have no constant here.
         */
        ALARM(1);
        private final int value;
        SMOKE_TRANSDUCER_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum WATER_STATUS {
        ALARM(1);
        private final int value;
        WATER_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum ERG_STATUS {
        ALARM(1);
        private final int value;
        ERG_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum PIR_STATUS {
        ALARM(1);
        private final int value;
        PIR_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum GAS_SENSOR_STATUS {
        ALARM(1);
        private final int value;
        GAS_SENSOR_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum JACK_STATUS {
        /**
         * Unlike the alarm kinds, jack and doorbell name both of their states, 0 and 1.
         */
        OFF(0), ON(1);
        private final int value;
        JACK_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum DOORBELL_STATUS {
        CLOSE(0), OPEN(1);
        private final int value;
        DOORBELL_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }

    public enum TEMP_HUMI_STATUS {
        /**
         * Names code 0, the number the other kinds use for their quiet state, as ONLINE.
         */
        ONLINE(0);
        private final int value;
        TEMP_HUMI_STATUS(int value) { this.value = value; }
        public int intValue() { return value; }
    }
}
