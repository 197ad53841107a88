/*
 * Mutable request body of seven string fields: did, uid, app_id, company_id, language, coupon and
 * verifycode. Each has a plain getter and setter with no checks, so a field never set stays null.
 */
package com.torrelia.care.network.bean;

/**
 * Nothing ties the fields together, so a body can go out with any subset of them set.
 */
public class PayforCardReq {
    private String did;
    private String uid;
    private String app_id;
    private String company_id;
    private String language;
    /**
     * coupon and verifycode match the fields of CardPayInfo; copying them across is up to the
     * caller.
     */
    private String coupon;
    private String verifycode;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getApp_id() { return app_id; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public String getCompany_id() { return company_id; }
    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getCoupon() { return coupon; }
    public void setCoupon(String coupon) { this.coupon = coupon; }
    public String getVerifycode() { return verifycode; }
    public void setVerifycode(String verifycode) { this.verifycode = verifycode; }
}
