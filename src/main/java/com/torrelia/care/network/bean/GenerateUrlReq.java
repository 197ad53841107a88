package com.torrelia.care.network.bean;

/** Body asking the link service for a share link: type "bring" carries the group and its token. */
public class GenerateUrlReq {
    private String company_id;
    private String type;
    private String mode;
    private BringBean bring;

    public void setCompany_id(String companyId) { this.company_id = companyId; }
    public void setType(String type) { this.type = type; }
    public void setMode(String mode) { this.mode = mode; }
    public void setBring(BringBean bring) { this.bring = bring; }
    public String getCompany_id() { return company_id; }
    public String getType() { return type; }
    public String getMode() { return mode; }
    public BringBean getBring() { return bring; }

    /** The group shared and its token. */
    public class BringBean {
        private String gid;
        private String gtoken;

        public void setGid(String gid) { this.gid = gid; }
        public void setGtoken(String gtoken) { this.gtoken = gtoken; }
        public String getGid() { return gid; }
        public String getGtoken() { return gtoken; }
    }
}
