/*
 * Holds the modes a battery device offers, its mode ability bits and the current mode id, and
 * finds a mode by id.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Energy modes of a battery device: the modes it offers (bit set) and the current one.
 */
public class EnergyInfoBean {
    public java.util.List<EnergyModelBean> modelList;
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

    /**
     * Any non-zero ability value counts as support; single bits are not examined.
     */
    public boolean isSupportModeAbility() {
        return energyModeAbility != 0;
    }

    public java.util.List<EnergyModelBean> getModelList() {
        return modelList;
    }

    public void setModelList(java.util.List<EnergyModelBean> modelList) {
        this.modelList = modelList;
    }

    /**
     * Returns the first mode in modelList whose id matches, or null when the list is null, empty
     * or holds no match; it does not read curModelId, so callers pass that in.
     */
    public EnergyModelBean getCurrentMode(int modeId) {
        if (modelList != null) {
            for (EnergyModelBean bean : modelList) {
                if (bean.getModeId() == modeId) {
                    return bean;
                }
            }
        }
        return null;
    }
}
