/*
 * Sends analytics calls to one of two IAnalysisService implementations looked up through ARouter.
 * The "/analysisf/firebase" route is used when HmBaseApplication.isGooglePlayVersion() is true,
 * and the "/analysisd/umeng" route is used otherwise. Every call does a new route lookup and casts
 * the result, so no service reference is stored here. Page tracking and the process-kill hook
 * reach only the "/analysisd/umeng" route and do nothing on the Google Play build.
 */
package com.torrelia.framwork.manager

import android.content.Context
import com.hm.adbase.IAnalysisService
import com.hm.base.HmBaseApplication
import com.hm.hrouter.launcher.ARouter
import java.util.HashMap

object AnalysisGateway {
    /**
     * 初始化sdk
     */
    fun initSdk() {
        // If navigation() returns null or an object that is not an IAnalysisService, the cast
        // throws and the call fails.
        if(HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisf/firebase").navigation() as IAnalysisService)
                .initSdk(HmBaseApplication.getInstance(), null)
        }else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .initSdk(HmBaseApplication.getInstance(), null)
        }
    }

    fun trackLaunchScreen(map: HashMap<String, String>) {
        // The event id depends on the build: "launchscreen_en_show" on Google Play,
        // "launchscreen_cn_show" otherwise. The map is passed to trackEvent unchanged.
        trackEvent(if(HmBaseApplication.isGooglePlayVersion()) "launchscreen_en_show" else "launchscreen_cn_show" , map)
    }

    fun onAppKillProcess(){
        // Runs only on the non-Google-Play build; on Google Play this is a no-op.
        if(!HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .onAppKillProcess(HmBaseApplication.getInstance())
        }
    }

    /**
     * 自定义事件
     */
    fun trackEvent(eventId: String, map: HashMap<String, String>?) {
        // map may be null, and it is handed to onEvent as it is.
        if(HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisf/firebase").navigation() as IAnalysisService)
                .onEvent(HmBaseApplication.getInstance(), eventId, map)
        }
       else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .onEvent(HmBaseApplication.getInstance(), eventId, map)
        }
    }

    fun onPageEnd2(viewName: String) {
        if(!HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .onPageEnd(viewName)
        }
    }

    /**
     * The context argument is not passed on; the application instance goes to the service instead.
     */
    fun onPageResume(context: Context) {
        if(!HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .onPageResume(HmBaseApplication.getInstance())
        }
    }

    /**
     * Makes the same call as onPageResume: both reach onPageResume on the "/analysisd/umeng"
     * service with the application instance.
     */
    fun resumePageTracking(context: Context) {
        if(!HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .onPageResume(HmBaseApplication.getInstance())
        }
    }

    fun onPageStart2(viewName: String) {
        if(!HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .onPageStart(viewName)
        }
    }

    /**
     * Picks the route the same way as initSdk and also passes null as the second argument.
     */
    fun preInitSdk(){
        if(HmBaseApplication.isGooglePlayVersion()){
            (ARouter.getInstance().build("/analysisf/firebase").navigation() as IAnalysisService)
                .preInitSdk(HmBaseApplication.getInstance(), null)
        }
        else {
            (ARouter.getInstance().build("/analysisd/umeng").navigation() as IAnalysisService)
                .preInitSdk(HmBaseApplication.getInstance(), null)
        }
    }

}
