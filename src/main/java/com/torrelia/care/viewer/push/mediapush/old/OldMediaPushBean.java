/*
 * Holds an alarm push of the old format, where every field sits under a single media_info object:
 * device, IoT id, type, push mode, title, body, time and picture URL. Both classes are
 * Serializable, so a parsed payload can be put into an Intent or Bundle extra.
 */
package com.torrelia.care.viewer.push.mediapush.old;

import java.io.Serializable;

/**
 * A push payload of the old format (media_info without "Version" or with Version "1").
 */
public class OldMediaPushBean implements Serializable {
    private MediaInfoBean media_info;

    public MediaInfoBean getMedia_info() { return media_info; }

    public static class MediaInfoBean implements Serializable {
        private int type;
        private long id;
        private int pushmode;
        private String did;
        private String title;
        private String body;
        private String time;
        private String url;

        public int getType() { return type; }

        public long getId() { return id; }

        public int getPushmode() { return pushmode; }

        public String getDid() { return did; }

        public String getTitle() { return title; }

        /**
         * Title and body are the only fields with setters, so only these two can be replaced after
         * parsing.
         */
        public void setTitle(String title) { this.title = title; }

        public String getBody() { return body; }

        public void setBody(String body) { this.body = body; }

        public String getTime() { return time; }

        public String getUrl() { return url; }
    }
}
