package com.torrelia.care.viewer.push.mediapush;

import java.io.Serializable;

/**
 * A notification built on the phone from an SDK event (or from a push whose GIF could not be
 * fetched): device, IoT id, type, push mode, time, title, body and picture URL.
 */
public class LocalPushBean implements Serializable {
    private String did;
    private long id;
    private int type;
    private int pushmode;
    private String time;
    private String title;
    private String body;
    private String url;
    /** File id of the event's picture in the cloud, for the GIF preview. */
    private String cloudImageFileId;

    public String getCloudImageFileId() { return cloudImageFileId; }

    public void setCloudImageFileId(String cloudImageFileId) { this.cloudImageFileId = cloudImageFileId; }

    public String getDid() { return did; }

    public void setDid(String did) { this.did = did; }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getPushmode() { return pushmode; }

    public void setPushmode(int pushmode) { this.pushmode = pushmode; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getBody() { return body; }

    public void setBody(String body) { this.body = body; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    @Override
    public String toString() {
        return "LocalPushBean{did=" + did + ", id=" + id + ", type=" + type + ", pushmode=" + pushmode
                + ", time=" + time + ", title=" + title + ", body=" + body + ", url=" + url + "}";
    }
}
