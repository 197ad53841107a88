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

    /** A camera with four lenses in all (a gun and a ball camera with two lenses each). */
    public boolean isFourEyes(String deviceId) {
        int lenses = 0;
        for (CameraBean cam : com.evlevio.smarthome.viewer.api.ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfos()) {
            if (cam.getLensList() != null) {
                lenses += cam.getLensList().size();
            }
        }
        return lenses >= 4;
    }

    public ScreenSplitBean() {
    }

    public ScreenSplitBean(int open, int splitCamID, int shownPrecent) {
        this.isOpen = open == 1;
        this.splitCamID = splitCamID;
        this.shownPrecent = shownPrecent;
    }
}
