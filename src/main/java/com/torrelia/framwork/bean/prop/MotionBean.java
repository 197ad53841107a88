/*
 * Holds motion detection settings as strings, converting sensitivity to a Sensitivity and the
 * status and trace flags to booleans when read.
 */
package com.torrelia.framwork.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

public class MotionBean {

    private String Sensitive = String.valueOf(Sensitivity.HIGH.intValue());
    private String Status = "0";
    private String Trace = "";
    private String Interval = "30";

    public MotionBean() {
    }

    public String getInterval() {
        return Interval;
    }

    public Sensitivity getSensitive() {
        // If parsing or valueOfInt throws, the stack trace is printed and HIGH is returned, which
        // is also the field's starting value.
        try {
            return Sensitivity.valueOfInt(Integer.parseInt(Sensitive));
        } catch (Exception e) {
            e.printStackTrace();
            return Sensitivity.HIGH;
        }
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

    /**
     * Stores the text unchecked; a bad value shows up only later, as the HIGH fallback in
     * getSensitive.
     */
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
