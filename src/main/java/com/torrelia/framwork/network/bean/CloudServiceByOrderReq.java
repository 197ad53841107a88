/*
 * Plain request bean holding an order number, a user id and a platform string. With Gson, its
 * field names, including the lowercase orderno, become the JSON keys.
 */
package com.torrelia.framwork.network.bean;

/** Pays an existing order by its number. */
public class CloudServiceByOrderReq {
    private String orderno;
    private String uid;
    private String platform;

    public String getOrderno() { return orderno; }
    public void setOrderno(String orderno) { this.orderno = orderno; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
}
