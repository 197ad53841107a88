package com.torrelia.care.network.bean;

/** Answer of joining a shared group; code 1000 is success. */
public class ShareToGroupResp {
    private int code;
    private String desc;

    public int getCode() { return code; }
    public String getDesc() { return desc; }
}
