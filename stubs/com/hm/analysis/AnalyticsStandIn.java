// Stand-in for the Firebase and Umeng analytics modules: keeps the events it is given in memory
// and sends nothing.
package com.hm.analysis;

import android.content.Context;

import com.hm.adbase.IAnalysisService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AnalyticsStandIn implements IAnalysisService {

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public List<String> getEvents() {
        return events;
    }

    @Override
    public void preInitSdk(Context context, HashMap<String, String> params) {
    }

    @Override
    public void initSdk(Context context, HashMap<String, String> params) {
    }

    @Override
    public void onEvent(Context context, String eventId, HashMap<String, String> params) {
        events.add(params == null ? eventId : eventId + params);
    }

    @Override
    public void onPageStart(String viewName) {
    }

    @Override
    public void onPageEnd(String viewName) {
    }

    @Override
    public void onPageResume(Context context) {
    }

    @Override
    public void onAppKillProcess(Context context) {
    }
}
