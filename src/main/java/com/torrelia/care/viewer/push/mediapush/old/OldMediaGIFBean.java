package com.torrelia.care.viewer.push.mediapush.old;

/**
 * Answer to a GIF info request of the old push format: code 1000 is ready; the GIF is at
 * https://host/path.
 */
public class OldMediaGIFBean {
    private int code;
    private DataBean data;

    public int getCode() { return code; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String host;
        private String path;

        public String getHost() { return host; }

        public String getPath() { return path; }
    }
}
