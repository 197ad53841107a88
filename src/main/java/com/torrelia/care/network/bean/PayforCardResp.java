/*
 * Holds an int code and a desc string; code is 0 and desc null until set.
 */
package com.torrelia.care.network.bean;

public class PayforCardResp {
    private int code;
    private String desc;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
