package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/** Joins the user to a shared group. */
public class ShareToGroupReq {
    private final String uid;

    public ShareToGroupReq(String uid) {
        this.uid = uid;
    }
}
