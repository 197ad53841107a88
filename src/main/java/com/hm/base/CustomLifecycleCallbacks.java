/*
 * Process-wide singleton registered as the application's activity lifecycle listener. It mirrors
 * created, resumed and destroyed activities into ActivityStackManager. It also counts started
 * minus stopped activities to tell whether the app is in the foreground. Callers obtain the single
 * instance through getInstance.
 */
package com.hm.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

// 重写生命周期
public class CustomLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private String TAG = "CareViewerApplication";
    private static volatile CustomLifecycleCallbacks customLifecycle;
    /**
     * Number of activities started but not yet stopped; it rises in onActivityStarted and falls in
     * onActivityStopped.
     */
    private int mFinalCount;

    private CustomLifecycleCallbacks() {
    }

    /**
     * Double-checked lazy creation; the volatile field lets the unsynchronized first check see a
     * fully built instance.
     */
    public static CustomLifecycleCallbacks getInstance() {
        if (customLifecycle == null) {
            synchronized (ActivityManager.class) {
                if (customLifecycle == null) {
                    customLifecycle = new CustomLifecycleCallbacks();
                }
            }
        }
        return customLifecycle;
    }

    /**
     * 是否在前台
     */
    public boolean isAtFrontDesk() {
        // True while at least one activity is between onStart and onStop, e.g. two starts and one
        // stop leave a count of 1.
        return mFinalCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mFinalCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStackManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mFinalCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
    }
}
