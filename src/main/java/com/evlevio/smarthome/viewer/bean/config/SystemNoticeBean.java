/*
 * Holds one service notice: a numeric type, the device id it concerns, subject and brief text, a
 * link, a version string and an upgrade flag, all public and filled as delivered.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * A notice the service pushes to the app (album update, version, ...).
 */
public class SystemNoticeBean {
    public int noticeType;
    public String did;
    public String subject;
    public String brief;
    /**
     * A link string; nothing here checks its form.
     */
    public String url;
    public String version;
    /** For an app update: 2 forces the upgrade, other values suggest it. */
    public int flag;

    /**
     * Defaults to 0 until set, which counts as a suggested rather than forced upgrade, since only
     * 2 forces it.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
