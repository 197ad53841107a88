package com.hm.adbase;

import android.content.Context;

import com.hm.hrouter.facade.template.IProvider;

import java.util.HashMap;

/** An analytics module (Firebase on Google Play builds, Umeng otherwise), reached by router path. */
public interface IAnalysisService extends IProvider {

    void preInitSdk(Context context, HashMap<String, String> params);

    void initSdk(Context context, HashMap<String, String> params);

    void onEvent(Context context, String eventId, HashMap<String, String> params);

    void onPageStart(String viewName);

    void onPageEnd(String viewName);

    void onPageResume(Context context);

    void onAppKillProcess(Context context);
}
