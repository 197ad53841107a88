package com.evlevio.smarthome.viewer.api.analysis;

import com.evlevio.smarthome.viewer.api.IZJViewerAnalysis;
import com.evlevio.smarthome.viewer.api.ZJLog;

import java.util.Map;

public class ZJViewerAnalysisImpl implements IZJViewerAnalysis {
    private static final String TAG = "ZJViewerAnalysis";

    /** The event goes to the SDK log (and its log file when file logging is on). */
    @Override
    public void setEvent(int bussId, Map<String, String> params) {
        ZJLog.i(TAG, "event " + bussId + " " + params);
    }
}
