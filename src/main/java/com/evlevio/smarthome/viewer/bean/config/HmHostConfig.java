/*
 * Holds three host strings with getters and setters.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * Server hosts the account is served from (empty when unknown).
 */
public class HmHostConfig {
    /**
     * Unlike the other two hosts, logHost has no initializer, so it is null rather than empty
     * until set.
     */
    public String logHost;
    /**
     * Passing null to the setter replaces this empty default.
     */
    public String webHost = "";
    public String svrHost = "";

    public String getWebHost() {
        return webHost;
    }

    public void setWebHost(String webHost) {
        this.webHost = webHost;
    }

    public String getSvrHost() {
        return svrHost;
    }

    public void setSvrHost(String svrHost) {
        this.svrHost = svrHost;
    }

    public String getLogHost() {
        return logHost;
    }

    public void setLogHost(String logHost) {
        this.logHost = logHost;
    }
}
