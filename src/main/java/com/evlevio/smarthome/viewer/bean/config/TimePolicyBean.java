/*
 * Holds one timed policy with its id, name, on/off switch, schedule and output actions;
 * Serializable, so the OutputBean list must hold serializable elements for Java serialization of
 * the whole bean to succeed.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import java.util.List;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;

/**
 * A timed policy: from startTime to endTime (seconds of the day) on the days of weekFlag (bit 0 = Sunday), or on day when loopType is 0; runs outputList.
 */
public class TimePolicyBean implements Serializable {
    public int policyId;
    public String policyName;
    public boolean openFlag;
    public int loopType;
    /**
     * Bit n stands for the nth day counting from Sunday; Monday to Friday is bits 1 to 5,
     * 0b0111110 = 62, and every day is 127.
     */
    public int weekFlag;
    /**
     * Used in place of weekFlag when loopType is 0; its string format is not checked here.
     */
    public String day;
    /**
     * Seconds since midnight: 8:30 is 8*3600 + 30*60 = 30600; nothing here checks that it lies
     * below endTime or within one day.
     */
    public int startTime;
    public int endTime;
    public List<OutputBean> outputList;

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getLoopType() {
        return loopType;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public List<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(List<OutputBean> outputList) {
        this.outputList = outputList;
    }
}
