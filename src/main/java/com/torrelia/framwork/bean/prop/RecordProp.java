package com.torrelia.framwork.bean.prop;

import com.google.gson.annotations.SerializedName;

/**
 * Properties of a device's recording: loop over old recordings, record all the time (else on
 * events only), and the stream recorded (0 HD, 1 VGA). Kept as the device's "1"/"0" text.
 */
public class RecordProp {
    @SerializedName("RecordLoop")
    private String recordLoop = "1";
    @SerializedName("RecordFull")
    private String recordFull = "0";
    @SerializedName("StreamID")
    private String streamID = "0";

    public boolean getRecordLoop() { return "1".equals(recordLoop); }

    public void setRecordLoop(boolean loop) { recordLoop = loop ? "1" : "0"; }

    public boolean getRecordFull() { return "1".equals(recordFull); }

    public void setRecordFull(boolean full) { recordFull = full ? "1" : "0"; }

    public int getStreamID() {
        try {
            return Integer.parseInt(streamID);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setStreamID(int id) { streamID = String.valueOf(id); }
}
