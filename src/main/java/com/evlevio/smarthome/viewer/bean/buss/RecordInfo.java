/*
 * Parses the buss JSON into a RecordBussInfo with Gson; only buss is read.
 */
package com.evlevio.smarthome.viewer.bean.buss;

import com.google.gson.Gson;

/**
 * The recording function's settings, read from its buss JSON.
 */
public class RecordInfo {
    private RecordBussInfo recordBuss = new RecordBussInfo();

    public RecordInfo(String prop, String buss) {
        // A null result from Gson, as for null or empty input, keeps the default bean, so
        // getRecordBuss never returns null.
        RecordBussInfo b = new Gson().fromJson(buss, RecordBussInfo.class);
        if (b != null) {
            recordBuss = b;
        }
    }

    public RecordBussInfo getRecordBuss() {
        return recordBuss;
    }
}
