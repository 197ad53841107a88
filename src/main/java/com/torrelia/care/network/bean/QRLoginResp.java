package com.torrelia.care.network.bean;

/** Answer of the QR login URL; a non-empty error means the login was refused. */
public class QRLoginResp {
    private String error;

    public String getError() { return error; }
}
