/*
 * Holds record output settings; all three fields are null until set, and the duration is kept as
 * text and parsed when read.
 */
package com.torrelia.framwork.bean.output;

public class RecordOutputParam {

    private String CtrlType;
    private String Duration;
    private String StreamID;

    public RecordOutputParam() {
    }

    public String getCtrlType() {
        return CtrlType;
    }

    public int getDuration() {
        // Integer.parseInt throws for a null or non-numeric Duration, so an object whose duration
        // was never set reports 30.
        try {
            return Integer.parseInt(Duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 30;
        }
    }

    public String getStreamID() {
        return StreamID;
    }

    public void setCtrlType(String ctrlType) {
        CtrlType = ctrlType;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setStreamID(String streamID) {
        StreamID = streamID;
    }

}
