/*
 * Mutable record of one purchased package of a device: its identity, type and status, its validity
 * dates, usage counters, buyer and the algorithm services bundled with it. Every field is public
 * and has a plain getter and setter, so writing the field or calling the setter has the same
 * effect. Status can be set either from a ChargeStatusEnum or from a raw int, which is mapped
 * through ChargeStatusEnum.valueOfInt. The id that other code treats as the package id is poId
 * itself; no separate field holds it.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;
import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;

/**
 * One purchased package (cloud storage, AI service, SIM data, ...) of a device.
 */
public class ChargePackageBean {
    public int poId;
    public String packageName;
    public ChargePackageTypeEnum packageType;
    /**
     * activeTime and expireTime are text as given; no parsing or format check happens here.
     */
    public String activeTime;
    public String expireTime;
    /**
     * Held apart from the expireTime string; nothing here keeps the two in step, so code that
     * changes one must change the other.
     */
    public long expireTimeStamp;
    public int duration;
    /**
     * Stored as given; it is not worked out here from expireTimeStamp.
     */
    public long leftDay;
    public String packageBuyUID;
    public boolean isAutoPayFlag;
    public boolean platCard;
    /**
     * total and remain are stored as given, with no check that remain stays between 0 and total.
     */
    public long total;
    public long remain;
    public List<AlgorithmServiceBean> moduleServiceBeanList;

    public int getPoId() {
        return poId;
    }

    public void setPoId(int poId) {
        this.poId = poId;
    }

    /** The package's id is its poId (the id strategies list as target package ids). */
    public int getPackageId() {
        return poId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public ChargePackageTypeEnum getPackageType() {
        return packageType;
    }

    public void setPackageType(ChargePackageTypeEnum packageType) {
        this.packageType = packageType;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public void setExpireTimeStamp(long expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getLeftDay() {
        return leftDay;
    }

    public void setLeftDay(long leftDay) {
        this.leftDay = leftDay;
    }

    public String getPackageBuyUID() {
        return packageBuyUID;
    }

    public void setPackageBuyUID(String packageBuyUID) {
        this.packageBuyUID = packageBuyUID;
    }

    public boolean isAutoPayFlag() {
        return isAutoPayFlag;
    }

    public void setAutoPayFlag(boolean isAutoPayFlag) {
        this.isAutoPayFlag = isAutoPayFlag;
    }

    public boolean isPlatCard() {
        return platCard;
    }

    public void setPlatCard(boolean platCard) {
        this.platCard = platCard;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getRemain() {
        return remain;
    }

    public void setRemain(long remain) {
        this.remain = remain;
    }

    public List<AlgorithmServiceBean> getModuleServiceBeanList() {
        return moduleServiceBeanList;
    }

    public void setModuleServiceBeanList(List<AlgorithmServiceBean> moduleServiceBeanList) {
        this.moduleServiceBeanList = moduleServiceBeanList;
    }

    public ChargeStatusEnum status;

    public ChargeStatusEnum getStatus() {
        return status;
    }

    public void setStatus(ChargeStatusEnum status) {
        this.status = status;
    }

    /**
     * Overload for a raw int code: the code is mapped through ChargeStatusEnum.valueOfInt, and its
     * result, whatever that is for an unknown code, replaces status.
     */
    public void setStatus(int status) {
        this.status = ChargeStatusEnum.valueOfInt(status);
    }

    /** How the package is paid (auto-renewal channel). */
    public com.evlevio.smarthome.viewer.constant.PayModeTypeEnum payModeType;
    /** Account that bought the package. */
    public String packageBuyAccout;

    public com.evlevio.smarthome.viewer.constant.PayModeTypeEnum getPayModeType() {
        return payModeType;
    }

    public void setPayModeType(com.evlevio.smarthome.viewer.constant.PayModeTypeEnum payModeType) {
        this.payModeType = payModeType;
    }

    public String getPackageBuyAccout() {
        return packageBuyAccout;
    }

    public void setPackageBuyAccout(String packageBuyAccout) {
        this.packageBuyAccout = packageBuyAccout;
    }

    @Override
    public String toString() {
        // Prints identity, type, status and the two date strings only; counters, buyer, pay mode
        // and services are left out.
        return "ChargePackageBean{poId=" + poId + ", packageName=" + packageName + ", packageType=" + packageType + ", status=" + status
                + ", activeTime=" + activeTime + ", expireTime=" + expireTime + "}";
    }
}
