package com.torrelia.framwork.network.bean;

/** Body asking for a device's owner-transfer link: group, device and the user's token. */
public class HumanOwnerReq {
    private String gid;
    private String did;
    private String utoken;

    public void setGid(String gid) { this.gid = gid; }
    public void setDid(String did) { this.did = did; }
    public void setUtoken(String utoken) { this.utoken = utoken; }
    public String getGid() { return gid; }
    public String getDid() { return did; }
    public String getUtoken() { return utoken; }
}
