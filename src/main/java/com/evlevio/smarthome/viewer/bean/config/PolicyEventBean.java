/*
 * Ties one event id to an on/off switch and the output actions that event runs. It is
 * Serializable, so every OutputBean in outputList must be serializable too, or Java serialization
 * of the bean fails.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import java.util.List;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;

/**
 * One event of an alarm policy and the actions it triggers.
 */
public class PolicyEventBean implements Serializable {
    public int eventId;
    public boolean openFlag;
    /**
     * Null until set, which is distinct from an empty list.
     */
    public List<OutputBean> outputList;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public List<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(List<OutputBean> outputList) {
        this.outputList = outputList;
    }
}
