package com.torrelia.care.viewer.push.mediapush;

/**
 * Answer to a GIF info request of the new push format: CODE "0" is ready, "2028" not yet; the
 * GIF itself is at https://host/path.
 */
public class MediaGIFBean {
    private String CODE;
    private BodyBean BODY;

    public String getCODE() { return CODE; }

    public BodyBean getBODY() { return BODY; }

    public static class BodyBean {
        private DataBean data;

        public DataBean getData() { return data; }
    }

    public static class DataBean {
        private String host;
        private String path;

        public String getHost() { return host; }

        public String getPath() { return path; }
    }
}
