package com.torrelia.framwork.network.bean;

import java.util.List;

/** Answer with the owner-transfer links; code "1000" is success, rel "self" the link to show. */
public class HumanOwnerResp {
    private String code;
    private String desc;
    private List<DataBean> data;

    public String getCode() { return code; }
    public String getDesc() { return desc; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String rel;
        private String https;

        public String getRel() { return rel; }
        public String getHttps() { return https; }
    }
}
