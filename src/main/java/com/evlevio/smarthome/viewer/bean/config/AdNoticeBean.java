/*
 * Holds a notice's title, short text and link as public strings with getters and setters; nothing
 * here checks that the link is well formed or non-null.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * An advertisement notice pushed by the service.
 */
public class AdNoticeBean {
    public String title;
    public String brief;
    public String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
