package com.evlevio.smarthome.viewer.bean.config;

import org.json.JSONObject;

/**
 * Fill light of a camera, from the light function's prop and buss JSON.
 */
public class FillLightInfo {
    public String prop;
    public String buss;

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    public FillLightInfo() {
    }

    public FillLightInfo(String prop, String buss) {
        this.prop = prop;
        this.buss = buss;
    }
}
