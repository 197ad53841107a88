/*
 * Holds the two integers that pick out one IoT function of a device: its type and its id. Both are
 * public and default to 0.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Addresses one IoT function of a device for a function command.
 */
public class PropResourceBean {
    public int aiiottype;
    public int aiiotid;

    public int getAiiottype() {
        return aiiottype;
    }

    public void setAiiottype(int aiiottype) {
        this.aiiottype = aiiottype;
    }

    public int getAiiotid() {
        return aiiotid;
    }

    public void setAiiotid(int aiiotid) {
        this.aiiotid = aiiotid;
    }

    /**
     * Leaves both fields 0 for a caller or parser to fill.
     */
    public PropResourceBean() {
    }

    public PropResourceBean(int aiiottype, int aiiotid, int propId, int resId) {
        this.aiiottype = aiiottype;
        this.aiiotid = aiiotid;
    }
}
