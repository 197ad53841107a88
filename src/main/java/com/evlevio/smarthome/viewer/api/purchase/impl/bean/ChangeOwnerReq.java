package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/** Moves a device to the group gid, authorised by the user token. */
public class ChangeOwnerReq {
    private String gid;
    private String utoken;

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
