/*
 * Tracks whether the app is in the foreground through lifecycle callbacks and logs switches
 * between foreground and background. When onStart follows a pause and the top activity is
 * CareMainActivity, it starts a hot interstitial ad, except in the Google Play build.
 */
package com.torrelia.care.viewer.main

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log.Logger
import com.hm.base.ActivityStackManager
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.ad.AdManager

/**
 * isInForeground starts true, is cleared in onPause, and onCreate and onResume set it true again.
 */
class AppLifecycleObserver : DefaultLifecycleObserver {
    private val tag = "HmLaunch"
    /**
     * Other classes can read this, but only the lifecycle callbacks here change it.
     */
    var isInForeground = true
        private set

    /**
     * 记录应用切换到后台日志
     */
    fun logAppInBackground() {
        Logger.info(tag, "========== 应用切换到后台 ==========")
    }

    /**
     * 记录应用切换到前台日志
     */
    fun logAppInForeground(topActivity: Activity?) {
        Logger.info(tag, "========== 应用切换到前台 ==========")
        // The ad starts only outside the Google Play build, and onStart checks the same condition
        // before calling.
        if (!HmBaseApplication.isGooglePlayVersion()) {
            AdManager.startHotInterstitial(topActivity)
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        isInForeground = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.trace(tag, "HmLifecycleObserver onDestroy:activity:" + owner.lifecycle.javaClass)
        if ("CareMainActivity" == owner.javaClass.simpleName) {

        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isInForeground = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        isInForeground = true

        owner.lifecycle.javaClass.toString()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        owner.lifecycle.javaClass.toString()

        // 应用切换到前台
        val topActivity = ActivityStackManager.getInstance().currentActivity
        // isInForeground is false here only when onPause ran with no later onResume or onCreate,
        // as happens when the app returns from the background.
        if (!isInForeground && !HmBaseApplication.isGooglePlayVersion() && "CareMainActivity" == topActivity?.javaClass?.simpleName) {
            logAppInForeground(topActivity)
        }
    }

    /**
     * Runs on every stop whatever isInForeground holds, so each onStop writes the background log.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        logAppInBackground()
        Logger.info(
            tag,
            "HmLifecycleObserver onStop:activity:" + owner.lifecycle.javaClass + ",version:20094500"
        )
        // 应用切换到后台
        logAppInBackground()
    }
}
