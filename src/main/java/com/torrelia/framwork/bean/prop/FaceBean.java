/*
 * Holds face detection settings as strings with defaults. The status and trace flags are read as
 * booleans and the active time and discern flag as ints, while sensitivity and interval are
 * returned as stored.
 */
package com.torrelia.framwork.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

public class FaceBean {

    private String Sensitive = String.valueOf(Sensitivity.HIGH.intValue());
    private String Status = "0";
    /**
     * Empty by default, which getTrace reads as false, the same as "0".
     */
    private String Trace = "";
    private String Interval = "30";
    private String DiscernFlag = "1";
    /**
     * Empty until setActiveTime runs, so on a fresh object getActiveTime prints a stack trace and
     * returns 0.
     */
    private String ActiveTime = "";

    public FaceBean() {
    }

    public int getActiveTime() {
        try {
            return Integer.parseInt(ActiveTime);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getDiscernFlag() {
        try {
            return Integer.parseInt(DiscernFlag);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getInterval() {
        return Interval;
    }

    /**
     * Returns the raw text, unlike MotionBean and EBikeBean, which parse it into a Sensitivity.
     */
    public String getSensitive() {
        return Sensitive;
    }

    public boolean getStatus() {
        return "1".equals(Status);
    }

    public boolean getTrace() {
        return "1".equals(Trace);
    }

    public void setActiveTime(int activeTime) {
        ActiveTime = String.valueOf(activeTime);
    }

    public void setDiscernFlag(int discernFlag) {
        DiscernFlag = String.valueOf(discernFlag);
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
