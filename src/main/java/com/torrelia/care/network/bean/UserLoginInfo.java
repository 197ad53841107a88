/*
 * Mutable holder of the signed-in user's fields, with one plain getter and setter each and no
 * checks. Strings stay null and the two ints, language and proType, stay 0 until set.
 */
package com.torrelia.care.network.bean;

/** The signed-in user as the web pages receive it. */
public class UserLoginInfo {
    private String company_id;
    private String app_id;
    private String appVersion;
    private String face;
    /**
     * language is an int here, unlike the string language fields of PayforCardReq and
     * ServiceJumpBean.
     */
    private int language;
    private String uid;
    private int proType;
    private String country;
    private String name;
    /**
     * The accessors for this field are named getUToken and setUToken, with the u capitalised.
     */
    private String uToken;
    /**
     * passToken and paasAddr are separate fields, and nothing here checks that the token belongs
     * to the address.
     */
    private String passToken;
    private String paasAddr;

    public String getCompany_id() { return company_id; }
    public void setCompany_id(String company_id) { this.company_id = company_id; }
    public String getApp_id() { return app_id; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getFace() { return face; }
    public void setFace(String face) { this.face = face; }
    public int getLanguage() { return language; }
    public void setLanguage(int language) { this.language = language; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getProType() { return proType; }
    public void setProType(int proType) { this.proType = proType; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUToken() { return uToken; }
    public void setUToken(String uToken) { this.uToken = uToken; }
    public String getPassToken() { return passToken; }
    public void setPassToken(String passToken) { this.passToken = passToken; }
    public String getPaasAddr() { return paasAddr; }
    public void setPaasAddr(String paasAddr) { this.paasAddr = paasAddr; }
}
