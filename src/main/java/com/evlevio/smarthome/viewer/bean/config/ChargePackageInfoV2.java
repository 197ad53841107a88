/*
 * Device-wide package container: a package list that starts empty rather than null, with two int
 * expiry flags beside it.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;
import java.util.ArrayList;

/**
 * All packages of a device.
 */
public class ChargePackageInfoV2 {
    public int dayExpireFlag;
    public int eventExpireFlag;
    /**
     * Starts as an empty ArrayList, but setChargePackageList may replace it with any list,
     * including null, so readers cannot count on a non-null list after a set.
     */
    public List<ChargePackageBean> chargePackageList = new ArrayList<>();

    public List<ChargePackageBean> getChargePackageList() {
        return chargePackageList;
    }

    public void setChargePackageList(List<ChargePackageBean> chargePackageList) {
        this.chargePackageList = chargePackageList;
    }

    public int getDayExpireFlag() {
        return dayExpireFlag;
    }

    public void setDayExpireFlag(int dayExpireFlag) {
        this.dayExpireFlag = dayExpireFlag;
    }

    public int getEventExpireFlag() {
        return eventExpireFlag;
    }

    public void setEventExpireFlag(int eventExpireFlag) {
        this.eventExpireFlag = eventExpireFlag;
    }
}
