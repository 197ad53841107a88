/*
 * Holds human detection settings as strings, reading status and trace as booleans and returning
 * sensitivity and interval as stored.
 */
package com.torrelia.framwork.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

public class HumanBean {

    private String Sensitive = String.valueOf(Sensitivity.HIGH.intValue());
    private String Status = "0";
    private String Trace = "";
    private String Interval = "30";

    public HumanBean() {
    }

    /**
     * Returns the raw trace text, which is "" until setTrace stores "1" or "0"; getTrace gives the
     * same flag as a boolean.
     */
    public String getHumanTrace() {
        return Trace;
    }

    public String getInterval() {
        return Interval;
    }

    public String getSensitive() {
        return Sensitive;
    }

    public boolean getStatus() {
        return "1".equals(Status);
    }

    public boolean getTrace() {
        return "1".equals(Trace);
    }

    public void setInterval(String interval) {
        Interval = interval;
    }

    public void setSensitive(String sensitive) {
        Sensitive = sensitive;
    }

    public void setStatus(boolean status) {
        Status = status ? "1" : "0";
    }

    public void setTrace(boolean trace) {
        Trace = trace ? "1" : "0";
    }

}
