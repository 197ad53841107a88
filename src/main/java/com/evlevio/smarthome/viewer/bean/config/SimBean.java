/*
 * Records one SIM slot: its slot number and the IMSI and ICCID of its card as strings, with the
 * number 0 and the strings null until set; Serializable, so it can nest in other serialized
 * objects.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;

/**
 * One SIM slot of a 4G device.
 */
public class SimBean implements Serializable {
    public int simSlotId;
    public String iMsi;
    public String iCcid;

    public int getSimSlotId() {
        return simSlotId;
    }

    public void setSimSlotId(int simSlotId) {
        this.simSlotId = simSlotId;
    }

    public String getiMsi() {
        return iMsi;
    }

    public void setIMsi(String iMsi) {
        this.iMsi = iMsi;
    }

    public String getiCcid() {
        return iCcid;
    }

    public void setICcid(String iCcid) {
        this.iCcid = iCcid;
    }
}
