/*
 * Parses the buss JSON into a CustomFrameBussInfo with Gson; only buss is read.
 */
package com.evlevio.smarthome.viewer.bean.buss;

import com.google.gson.Gson;

/**
 * The one-shot function's settings, read from its buss JSON.
 */
public class CustomFrameInfo {
    private CustomFrameBussInfo bussInfo = new CustomFrameBussInfo();

    public CustomFrameInfo(String prop, String buss) {
        // Gson returns null for null or empty input, so the default bean is kept and getBussInfo
        // never returns null.
        CustomFrameBussInfo b = new Gson().fromJson(buss, CustomFrameBussInfo.class);
        if (b != null) {
            bussInfo = b;
        }
    }

    public CustomFrameBussInfo getBussInfo() {
        return bussInfo;
    }
}
