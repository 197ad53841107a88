/*
 * Mutable holder of a purchase request's fields, each with a plain getter and setter that does no
 * checks or conversion. Unset strings and the list stay null, and the two int fields,
 * frequency_interval and subscription, stay 0. Prices are kept as strings, so any arithmetic on
 * them needs parsing first.
 */
package com.torrelia.care.network.bean;

import java.util.List;

/** A package the web page asks to buy. */
public class PayInfoBean {
    private String platform;
    private String did;
    /**
     * The setter stores and the getter returns this same list reference, so changes made through
     * getDIDs show in the bean.
     */
    private List<String> DIDs;
    private String poid;
    private String show_url;
    private String phoneNo;
    /**
     * price and show_price are separate strings; nothing here keeps them in step.
     */
    private String price;
    private String currency_symbol;
    private String google_key;
    private String buyType;
    /**
     * frequency is a string, while frequency_interval next to it is an int that stays 0 when never
     * set.
     */
    private String frequency;
    private int frequency_interval;
    private String show_price;
    /**
     * subscription is an int, not a boolean, and is 0 until set.
     */
    private int subscription;
    private String edition;
    /**
     * couponID stays null when no coupon is set.
     */
    private String couponID;

    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public List<String> getDIDs() { return DIDs; }
    public void setDIDs(List<String> DIDs) { this.DIDs = DIDs; }
    public String getPoid() { return poid; }
    public void setPoid(String poid) { this.poid = poid; }
    public String getShow_url() { return show_url; }
    public void setShow_url(String show_url) { this.show_url = show_url; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getCurrency_symbol() { return currency_symbol; }
    public void setCurrency_symbol(String currency_symbol) { this.currency_symbol = currency_symbol; }
    public String getGoogle_key() { return google_key; }
    public void setGoogle_key(String google_key) { this.google_key = google_key; }
    public String getBuyType() { return buyType; }
    public void setBuyType(String buyType) { this.buyType = buyType; }
    public String getFrequency() { return frequency; }
    public void setFrequency(String frequency) { this.frequency = frequency; }
    public int getFrequency_interval() { return frequency_interval; }
    public void setFrequency_interval(int frequency_interval) { this.frequency_interval = frequency_interval; }
    public String getShow_price() { return show_price; }
    public void setShow_price(String show_price) { this.show_price = show_price; }
    public int getSubscription() { return subscription; }
    public void setSubscription(int subscription) { this.subscription = subscription; }
    public String getEdition() { return edition; }
    public void setEdition(String edition) { this.edition = edition; }
    public String getCouponID() { return couponID; }
    public void setCouponID(String couponID) { this.couponID = couponID; }
}
