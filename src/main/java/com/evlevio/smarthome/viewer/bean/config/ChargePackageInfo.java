/*
 * Pairs a package with a computed display state and days left; the only constructor sets all three
 * at once, so every instance is built with them, and the setters may change them later.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A package with its display state (0 ends today, 1 valid, 2 about to expire, 3 expired) and days left.
 */
public class ChargePackageInfo {
    public ChargePackageBean chargePackage;
    public int chargeStatus;
    public int daysRemaining;

    public ChargePackageBean getChargePackage() {
        return chargePackage;
    }

    public void setChargePackage(ChargePackageBean chargePackage) {
        this.chargePackage = chargePackage;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    /**
     * chargeStatus is not checked against the four documented codes, so any int is stored.
     */
    public ChargePackageInfo(ChargePackageBean chargePackage, int chargeStatus, int daysRemaining) {
        this.chargePackage = chargePackage;
        this.chargeStatus = chargeStatus;
        this.daysRemaining = daysRemaining;
    }
}
