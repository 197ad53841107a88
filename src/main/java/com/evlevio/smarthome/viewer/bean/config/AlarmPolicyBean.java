/*
 * Holds one alarm policy as plain public fields and is Serializable, so the nested PolicyEventBean
 * list must be serializable too when the policy is written whole.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.io.Serializable;
import java.util.List;

/**
 * An alarm policy of an IoT function (motion, ...): its events and their actions; prop is the function's JSON properties.
 */
public class AlarmPolicyBean implements Serializable {
    public int policyId;
    public String policyName;
    public int ioTType;
    /**
     * ioTId is a long while ioTType stays an int; together they name the IoT function the policy
     * belongs to.
     */
    public long ioTId;
    /**
     * A plain on/off boolean, unlike the int openFlag of AlgorithmServiceBean.
     */
    public boolean openFlag;
    /**
     * Kept as an unparsed JSON string; holders such as AdaptAlarmInfo take such a string and fall
     * back to defaults when it is null.
     */
    public String prop;
    public List<PolicyEventBean> policyEventList;

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public int getIoTType() {
        return ioTType;
    }

    public void setIoTType(int ioTType) {
        this.ioTType = ioTType;
    }

    public long getIoTId() {
        return ioTId;
    }

    public void setIoTId(long ioTId) {
        this.ioTId = ioTId;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public List<PolicyEventBean> getPolicyEventList() {
        return policyEventList;
    }

    public void setPolicyEventList(List<PolicyEventBean> policyEventList) {
        this.policyEventList = policyEventList;
    }
}
