package com.torrelia.care.network.bean;

/** Body of the PC "scan to log in" confirmation: the account's user id and token. */
public class QRLoginReq {
    private final String uid;
    private final String utoken;

    public QRLoginReq(String uid, String utoken) {
        this.uid = uid;
        this.utoken = utoken;
    }

    public String getUid() { return uid; }
    public String getUtoken() { return utoken; }
}
