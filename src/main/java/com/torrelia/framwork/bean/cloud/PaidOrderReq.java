/*
 * Holds a paid-order request as plain strings: an order number, two payment identifiers, a
 * platform and a user id. Fields are filled through setters or the four-argument constructor, read
 * back through getters, and printed by toString.
 */
package com.torrelia.framwork.bean.cloud;

public class PaidOrderReq {
    private String orderno;
    private String payedid;
    private String payedno;
    private String platform;

    private String uid;

    public PaidOrderReq() {
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPayedid() {
        return payedid;
    }

    public String getPayedno() {
        return payedno;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPayedid(String payedid) {
        this.payedid = payedid;
    }

    public void setPayedno(String payedno) {
        this.payedno = payedno;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints payedid and payedno before orderno, so the printed order differs from the field
        // order; null fields print as null.
        return "PaidOrderReq{" +
                "payedid='" + payedid + '\'' +
                ", payedno='" + payedno + '\'' +
                ", platform='" + platform + '\'' +
                ", orderno='" + orderno + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }

    /**
     * Sets every field except payedno, which stays null until setPayedno is called.
     */
    public PaidOrderReq(String orderno, String payedid, String platform, String uid) {
        this.orderno = orderno;
        this.payedid = payedid;
        this.platform = platform;
        this.uid = uid;
    }
}
