/*
 * Holds the did, coupon and verifycode strings of a card redemption with plain accessors; any
 * field not set stays null, and nothing here checks them.
 */
package com.torrelia.care.network.bean;

/** A service card redeemed for a device. */
public class CardPayInfo {
    private String did;
    private String coupon;
    private String verifycode;

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getCoupon() { return coupon; }
    public void setCoupon(String coupon) { this.coupon = coupon; }
    public String getVerifycode() { return verifycode; }
    public void setVerifycode(String verifycode) { this.verifycode = verifycode; }
}
