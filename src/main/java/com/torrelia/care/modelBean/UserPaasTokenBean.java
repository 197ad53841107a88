package com.torrelia.care.modelBean;

/**
 * The PaaS access token the SDK hands out, with the PaaS address it is valid for, how long it
 * lasts (seconds) and when it was saved (milliseconds).
 */
public class UserPaasTokenBean {
    private String accessToken;
    private String passAddress;
    private int expireSeconds;
    private long createTime;

    public UserPaasTokenBean() {
    }

    public UserPaasTokenBean(String accessToken, String passAddress, int expireSeconds, long createTime) {
        this.accessToken = accessToken;
        this.passAddress = passAddress;
        this.expireSeconds = expireSeconds;
        this.createTime = createTime;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPassAddress() {
        return passAddress;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public long getCreateTime() {
        return createTime;
    }
}
