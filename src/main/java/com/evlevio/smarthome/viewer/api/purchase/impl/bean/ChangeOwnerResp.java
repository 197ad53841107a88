package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/** Result code of the web service (1000 success). */
public class ChangeOwnerResp {
    private int code;

    public int getCode() {
        return code;
    }
}
