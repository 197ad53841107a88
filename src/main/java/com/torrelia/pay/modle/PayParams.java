package com.torrelia.pay.modle;

/** What a Google Play purchase needs: our order number and the store product id. */
public class PayParams {
    private String orderNo = "";
    private String googleKey = "";
    private String deviceId = "";

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getGoogleKey() { return googleKey; }
    public void setGoogleKey(String googleKey) { this.googleKey = googleKey; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
