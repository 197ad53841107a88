package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * Split-screen setting of a lens: which camera shows in the lower part and how much of it.
 */
public class ScreenSplitBean implements Serializable {
    public boolean isOpen;
    public int splitCamID;
    public int shownPrecent;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getSplitCamID() {
        return splitCamID;
    }

    public void setSplitCamID(int splitCamID) {
        this.splitCamID = splitCamID;
    }

    public int getShownPrecent() {
        return shownPrecent;
    }

    public void setShownPrecent(int shownPrecent) {
        this.shownPrecent = shownPrecent;
    }
}
