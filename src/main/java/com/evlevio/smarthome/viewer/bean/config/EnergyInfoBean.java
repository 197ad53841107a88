package com.evlevio.smarthome.viewer.bean.config;

/**
 * Energy modes of a battery device: the modes it offers (bit set) and the current one.
 */
public class EnergyInfoBean {
    public int curModelId;
    public int energyModeAbility;

    public int getCurModelId() {
        return curModelId;
    }

    public void setCurModelId(int curModelId) {
        this.curModelId = curModelId;
    }

    public int getEnergyModeAbility() {
        return energyModeAbility;
    }

    public void setEnergyModeAbility(int energyModeAbility) {
        this.energyModeAbility = energyModeAbility;
    }

    public boolean isSupportModeAbility() {
        return energyModeAbility != 0;
    }
}
