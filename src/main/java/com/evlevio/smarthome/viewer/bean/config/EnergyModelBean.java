package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;

/**
 * One energy mode of a battery device and the actions it applies.
 */
public class EnergyModelBean {
    public int modeId;
    public List<OutputBean> actionList;

    public int getModeId() {
        return modeId;
    }

    public void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public List<OutputBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<OutputBean> actionList) {
        this.actionList = actionList;
    }
}
