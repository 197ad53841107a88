/*
 * Carries the fields of one package order request as a plain bean with a getter and a setter per
 * field; nothing here checks the fields or links them. Under Gson, as JsonSerializer uses it, the
 * field names become the JSON keys as written. The snake_case and camelCase names must therefore
 * stay as they are, because renaming one changes the request.
 */
package com.torrelia.framwork.bean.cloud;

/** Order request for a package (v2). */
public class SuborderReqBean {
    /**
     * Strings stay null until set. Gson by default leaves null fields out of its output, so an
     * unset string is simply absent from the request.
     */
    private String did;
    private String uid;
    private String poid;
    private String app_id;
    private String company_id;
    private String language;
    private String platform;
    private String frequency;
    /**
     * frequency_interval is an int, so when it is never set it is written as 0 rather than left
     * out.
     */
    private int frequency_interval;
    private String show_price;
    /**
     * subscription is also a primitive int that defaults to 0, so Gson writes it every time.
     */
    private int subscription;
    private String appver;
    private String utoken;
    /**
     * The three actual fields are strings, so an amount keeps whatever text the caller gives, with
     * no number parsing or rounding here.
     */
    private String actualAmount;
    private String actualCurrency;
    private String actualCountryCode;
    private String trade_type;
    /**
     * show_url and return_url are plain strings, and nothing here checks their form.
     */
    private String show_url;
    private String return_url;
    private String iccid;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getPoid() { return poid; }
    public void setPoid(String poid) { this.poid = poid; }
    public String getApp_id() { return app_id; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public String getCompany_id() { return company_id; }
    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getFrequency() { return frequency; }
    public void setFrequency(String frequency) { this.frequency = frequency; }
    public int getFrequency_interval() { return frequency_interval; }
    public void setFrequency_interval(int frequency_interval) { this.frequency_interval = frequency_interval; }
    public String getShow_price() { return show_price; }
    public void setShow_price(String show_price) { this.show_price = show_price; }
    public int getSubscription() { return subscription; }
    public void setSubscription(int subscription) { this.subscription = subscription; }
    public String getAppver() { return appver; }
    public void setAppver(String appver) { this.appver = appver; }
    public String getUtoken() { return utoken; }
    public void setUtoken(String utoken) { this.utoken = utoken; }
    public String getActualAmount() { return actualAmount; }
    public void setActualAmount(String actualAmount) { this.actualAmount = actualAmount; }
    public String getActualCurrency() { return actualCurrency; }
    public void setActualCurrency(String actualCurrency) { this.actualCurrency = actualCurrency; }
    public String getActualCountryCode() { return actualCountryCode; }
    public void setActualCountryCode(String actualCountryCode) { this.actualCountryCode = actualCountryCode; }
    public String getTrade_type() { return trade_type; }
    public void setTrade_type(String trade_type) { this.trade_type = trade_type; }
    public String getShow_url() { return show_url; }
    public void setShow_url(String show_url) { this.show_url = show_url; }
    public String getReturn_url() { return return_url; }
    public void setReturn_url(String return_url) { this.return_url = return_url; }
    public String getIccid() { return iccid; }
    public void setIccid(String iccid) { this.iccid = iccid; }
}
