package com.torrelia.framwork.bean.prop;

/**
 * Fence (line crossing) detection part of the motion policy: on or off and its sensitivity, kept so
 * the policy is written back whole.
 */
public class FenceBean {
    private String Status = "0";
    private String Sensitive = "";

    public boolean getStatus() {
        return "1".equals(Status);
    }

    public String getSensitive() {
        return Sensitive;
    }
}
