package com.torrelia.framwork.bean.output;

/**
 * Buzzer output of an alarm policy: CtrlType "1" sounds it, LoopCnt repeats, SoundName the tone (empty for the default), AlarmType the kind of alarm.
 */
public class BuzzerOutputParam {
    private String CtrlType;
    private String LoopCnt;
    private String SoundName;
    private String AlarmType;

    public String getCtrlType() { return CtrlType; }

    public void setCtrlType(String CtrlType) { this.CtrlType = CtrlType; }

    /** The repeat count; 0 when missing or not a number. */
    public int getLoopCnt() {
        try {
            return Integer.parseInt(LoopCnt);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setLoopCnt(String LoopCnt) { this.LoopCnt = LoopCnt; }

    public String getSoundName() { return SoundName; }

    public void setSoundName(String SoundName) { this.SoundName = SoundName; }

    public String getAlarmType() { return AlarmType; }

    public void setAlarmType(String AlarmType) { this.AlarmType = AlarmType; }

}
