package com.evlevio.smarthome.viewer.api;

import java.util.Map;

public interface IZJViewerAnalysis {
    /** Records one analytics event of business type bussId with its fields. */
    void setEvent(int bussId, Map<String, String> params);
}
