/*
 * Holds a reply with a numeric code, a description and a data object from the pay model, each read
 * and written through plain accessors.
 */
package com.torrelia.framwork.bean.cloud;

/** Reply to an order request. */
public class SuborderRespBean {
    private int code;
    private String desc;
    private com.torrelia.care.pay.model.SuborderRespData data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public com.torrelia.care.pay.model.SuborderRespData getData() { return data; }
    public void setData(com.torrelia.care.pay.model.SuborderRespData data) { this.data = data; }
}
