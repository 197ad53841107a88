/*
 * Mutable holder of a created order's fields, with plain getters and setters and no checks.
 * Strings stay null, ofmoney stays 0.0 and adBuy stays false until set.
 */
package com.torrelia.care.pay.model;

/** An order the server created for a package: what to pay and how (packageValue is the pay platform's order string). */
public class SuborderRespData {
    private String orderno;
    private String unit;
    /**
     * ofmoney is a double, so amounts can carry binary rounding; their unit is kept apart as a
     * string.
     */
    private double ofmoney;
    private String packageId;
    private String packageValue;
    /**
     * subscriptionType is a string, unlike the int subscription of PayInfoBean.
     */
    private String subscriptionType;
    private String did;
    private String noncestr;
    private boolean adBuy;

    public String getOrderno() { return orderno; }
    public void setOrderno(String orderno) { this.orderno = orderno; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public double getOfmoney() { return ofmoney; }
    public void setOfmoney(double ofmoney) { this.ofmoney = ofmoney; }
    public String getPackageId() { return packageId; }
    public void setPackageId(String packageId) { this.packageId = packageId; }
    public String getPackageValue() { return packageValue; }
    public void setPackageValue(String packageValue) { this.packageValue = packageValue; }
    public String getSubscriptionType() { return subscriptionType; }
    public void setSubscriptionType(String subscriptionType) { this.subscriptionType = subscriptionType; }
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getNoncestr() { return noncestr; }
    public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
    /**
     * The boolean uses the is prefix, so its getter is isAdBuy rather than getAdBuy.
     */
    public boolean isAdBuy() { return adBuy; }
    public void setAdBuy(boolean adBuy) { this.adBuy = adBuy; }
}
