package com.torrelia.care.network.bean;

import java.util.List;

/** Answer of the link service: code 1000 with the links made (rel "self" is the share link). */
public class GenerateUrlResp {
    private int code;
    private String desc;
    private DataBean data;

    public int getCode() { return code; }
    public String getDesc() { return desc; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<BringBean> bring;

        public List<BringBean> getBring() { return bring; }

        public static class BringBean {
            private String rel;
            private String href;
            private String https;

            public String getRel() { return rel; }
            public String getHref() { return href; }
            public String getHttps() { return https; }
        }
    }
}
