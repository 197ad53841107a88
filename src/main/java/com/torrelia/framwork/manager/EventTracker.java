/*
 * A thin static layer that forwards analytics calls to AnalysisGateway.INSTANCE. trackEvent drops
 * the Context. User id, user property, session start and session end go to onPageEnd2,
 * onPageStart2, onPageResume and resumePageTracking respectively.
 */
package com.torrelia.framwork.manager;

import android.content.Context;

import java.util.HashMap;

public abstract class EventTracker {
    public interface TrackerCallback {}
    public interface TrackerListener {}
    public static void trackEvent(Context context, String eventName, HashMap param) {
        AnalysisGateway.INSTANCE.trackEvent(eventName, param);
    }
    public static void setUserId(String userId) {
        AnalysisGateway.INSTANCE.onPageEnd2(userId);
    }
    public static void setUserProperty(String properties) {
        AnalysisGateway.INSTANCE.onPageStart2(properties);
    }
    public static void startSession(Context context) {
        AnalysisGateway.INSTANCE.onPageResume(context);
    }

    public static void endSession(Context context) {
        AnalysisGateway.INSTANCE.resumePageTracking(context);
    }
}
