package com.torrelia.framwork.manager;

import android.content.Context;

import java.util.HashMap;

/**
 * The analytics helpers of {@link AnalyticsUtil} under the name most screens use, with the
 * page and session calls and the payment events under their other names.
 */
public abstract class EventLogger extends AnalyticsUtil {

    public static void onEvent(Context context, String eventName) {
        logEvent(context, eventName, new HashMap());
    }

    public static void onPageStart(String viewName) {
        setUserProperty(viewName);
    }

    public static void onPageEnd(String viewName) {
        setUserId(viewName);
    }

    public static void onResume(Context context) {
        startSession(context);
    }

    public static void resumeSession(Context context) {
        startSession(context);
    }

    public static void onPause(Context context) {
        endSession(context);
    }

    public static void pauseSession(Context context) {
        endSession(context);
    }

    public static void logPayResult(Context context, String paymentResult, String purchaseTimes, String paymentMethod) {
        logTaldeLia(context, paymentResult, purchaseTimes, paymentMethod);
    }

    public static void logPayPlatform(Context context, String paymentMethod) {
        logTaldeLiaMethod(context, paymentMethod);
    }
}
