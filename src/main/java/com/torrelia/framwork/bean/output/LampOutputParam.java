package com.torrelia.framwork.bean.output;

/**
 * Alarm lamp output of an alarm policy: CtrlType "1" lights it.
 */
public class LampOutputParam {
    private String CtrlType;

    public String getCtrlType() { return CtrlType; }

    public void setCtrlType(String CtrlType) { this.CtrlType = CtrlType; }

}
