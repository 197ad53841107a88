package com.hm.bean;

import com.google.gson.annotations.SerializedName;

/** How a device records album videos: clip length in seconds. */
public class VideoPropertie {
    @SerializedName("Duration")
    private int duration = 10;

    public int getDuration() {
        return duration;
    }
}
