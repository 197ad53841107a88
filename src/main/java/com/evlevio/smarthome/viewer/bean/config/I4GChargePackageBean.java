/*
 * Holds the state of one SIM data package as plain fields with getters and setters. The fields are
 * integer status and pending codes, total and remaining amounts, an expiry time string, two
 * boolean flags and a purchase id. No units, ranges or code meanings are checked or defined here.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * SIM data package of a 4G device.
 */
public class I4GChargePackageBean {
    public int status;
    /**
     * total and remain are independent ints; nothing keeps remain at or below total.
     */
    public int total;
    public int remain;
    /**
     * Kept as text and never parsed here.
     */
    public String expireTime;
    public boolean platCard;
    public boolean firstBuy;
    public int pendFlag;
    public String packageBuyUID;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isPlatCard() {
        return platCard;
    }

    public void setPlatCard(boolean platCard) {
        this.platCard = platCard;
    }

    public boolean isFirstBuy() {
        return firstBuy;
    }

    public void setFirstBuy(boolean firstBuy) {
        this.firstBuy = firstBuy;
    }

    public int getPendFlag() {
        return pendFlag;
    }

    public void setPendFlag(int pendFlag) {
        this.pendFlag = pendFlag;
    }

    public String getPackageBuyUID() {
        return packageBuyUID;
    }

    public void setPackageBuyUID(String packageBuyUID) {
        this.packageBuyUID = packageBuyUID;
    }
}
