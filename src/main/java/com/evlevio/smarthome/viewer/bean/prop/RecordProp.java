/*
 * Holds the recording settings in private capitalised fields that a field-based JSON mapper fills
 * by name. The flags stay Strings, so callers compare the text themselves.
 */
package com.evlevio.smarthome.viewer.bean.prop;

/**
 * Properties of the local recording function, as the device keeps them ("1"/"0" flags).
 */
public class RecordProp {
    private String RecordLoop;
    private String RecordFull;
    private String StreamID;
    private int Duration;

    public String getRecordLoop() {
        return RecordLoop;
    }

    public void setRecordLoop(String recordLoop) {
        RecordLoop = recordLoop;
    }

    public String getRecordFull() {
        return RecordFull;
    }

    public void setRecordFull(String recordFull) {
        RecordFull = recordFull;
    }

    public String getStreamID() {
        return StreamID;
    }

    public void setStreamID(String streamID) {
        StreamID = streamID;
    }

    /**
     * Duration has no setter, so only a direct field write such as a mapper's changes it;
     * otherwise it reads 0.
     */
    public int getDuration() {
        return Duration;
    }
}
