package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * Fence (region crossing) ability and mode of a camera.
 */
public class FenceBean implements Serializable {
    public boolean isFenceAbility;
    public int rgnAbility;
    public int fenceMode;
    public int directAbility;

    public boolean isFenceAbility() {
        return isFenceAbility;
    }

    public void setFenceAbility(boolean isFenceAbility) {
        this.isFenceAbility = isFenceAbility;
    }

    public int getRgnAbility() {
        return rgnAbility;
    }

    public void setRgnAbility(int rgnAbility) {
        this.rgnAbility = rgnAbility;
    }

    public int getFenceMode() {
        return fenceMode;
    }

    public void setFenceMode(int fenceMode) {
        this.fenceMode = fenceMode;
    }

    public int getDirectAbility() {
        return directAbility;
    }

    public void setDirectAbility(int directAbility) {
        this.directAbility = directAbility;
    }
}
