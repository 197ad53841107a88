package com.torrelia.framwork.bean.output;

/**
 * Buzzer output of a timed broadcast: DelayTime is the interval between broadcasts, an empty
 * SoundName the default sound.
 */
public class TimedBroadcastOutputParam {

    private String CtrlType;
    private String DelayTime;
    private String LoopCnt;
    private String SoundName;

    public TimedBroadcastOutputParam(String ctrlType, String delayTime, String loopCnt, String soundName) {
        CtrlType = ctrlType;
        DelayTime = delayTime;
        LoopCnt = loopCnt;
        SoundName = soundName;
    }

    public String getCtrlType() {
        return CtrlType;
    }

    public String getDelayTime() {
        return DelayTime;
    }

    public String getLoopCnt() {
        return LoopCnt;
    }

    public String getSoundName() {
        return SoundName;
    }
}
