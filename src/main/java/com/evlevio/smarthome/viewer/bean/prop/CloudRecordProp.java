package com.evlevio.smarthome.viewer.bean.prop;

/**
 * Properties of the cloud recording function: how many days recordings are kept.
 */
public class CloudRecordProp {
    private int LoopDays;

    public int getLoopDays() {
        return LoopDays;
    }
}
