/*
 * Plain holder for a v3 order request. Every field starts null or 0 and is set one at a time
 * through its setter, with no checks or defaults, so a caller must fill every value the server
 * needs before sending. Getters return exactly what was set. The field names keep their
 * capitalised spelling, which a serializer that reads fields would use as keys.
 */
package com.torrelia.framwork.network.model;

import java.util.List;

/** Order request for a package (v3), possibly for several devices. */
public class SubOrderV3ReqBean {
    /**
     * DID names one device and DIDs below holds a list for orders that cover several; nothing here
     * keeps the two consistent.
     */
    private String DID;
    private String UID;
    private String PoID;
    private String AppID;
    private String CompanyID;
    /**
     * Language is an int here, while the other request models carry language as text.
     */
    private int Language;
    private String Platform;
    private String CouponID;
    /**
     * Stays 0 unless setSubscription is called.
     */
    private int Subscription;
    private String AppVersion;
    /**
     * The amount stays as text next to its currency and country code, so this class does no number
     * formatting or rounding.
     */
    private String ActualAmountStr;
    private String ActualCurrency;
    private String ActualCountryCode;
    private List<String> DIDs;
    private String CancelUrl;
    private String ReturnURL;
    private String ICCID;

    public String getDID() { return DID; }
    public void setDID(String DID) { this.DID = DID; }
    public String getUID() { return UID; }
    public void setUID(String UID) { this.UID = UID; }
    public String getPoID() { return PoID; }
    public void setPoID(String PoID) { this.PoID = PoID; }
    public String getAppID() { return AppID; }
    public void setAppID(String AppID) { this.AppID = AppID; }
    public String getCompanyID() { return CompanyID; }
    public void setCompanyID(String CompanyID) { this.CompanyID = CompanyID; }
    public int getLanguage() { return Language; }
    public void setLanguage(int Language) { this.Language = Language; }
    public String getPlatform() { return Platform; }
    public void setPlatform(String Platform) { this.Platform = Platform; }
    public String getCouponID() { return CouponID; }
    public void setCouponID(String CouponID) { this.CouponID = CouponID; }
    public int getSubscription() { return Subscription; }
    public void setSubscription(int Subscription) { this.Subscription = Subscription; }
    public String getAppVersion() { return AppVersion; }
    public void setAppVersion(String AppVersion) { this.AppVersion = AppVersion; }
    public String getActualAmountStr() { return ActualAmountStr; }
    public void setActualAmountStr(String ActualAmountStr) { this.ActualAmountStr = ActualAmountStr; }
    public String getActualCurrency() { return ActualCurrency; }
    public void setActualCurrency(String ActualCurrency) { this.ActualCurrency = ActualCurrency; }
    public String getActualCountryCode() { return ActualCountryCode; }
    public void setActualCountryCode(String ActualCountryCode) { this.ActualCountryCode = ActualCountryCode; }
    public List<String> getDIDs() { return DIDs; }
    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list appear in
     * the request.
     */
    public void setDIDs(List<String> DIDs) { this.DIDs = DIDs; }
    public String getCancelUrl() { return CancelUrl; }
    public void setCancelUrl(String CancelUrl) { this.CancelUrl = CancelUrl; }
    public String getReturnURL() { return ReturnURL; }
    public void setReturnURL(String ReturnURL) { this.ReturnURL = ReturnURL; }
    public String getICCID() { return ICCID; }
    public void setICCID(String ICCID) { this.ICCID = ICCID; }
}
