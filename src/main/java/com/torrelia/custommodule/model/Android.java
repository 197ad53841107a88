package com.torrelia.custommodule.model;

/** The Android app ids: domestic for the mainland build, foreign for the Google Play build. */
public class Android {
    public AppId domestic;
    public AppId foreign;

    public AppId getDomestic() { return domestic; }
    public AppId getForeign() { return foreign; }

    public static class AppId {
        public String TORRELIA_APPID;

        public String getTORRELIA_APPID() { return TORRELIA_APPID; }
    }
}
