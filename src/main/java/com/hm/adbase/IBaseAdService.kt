/*
 * Declares what each ad platform module provides. It covers SDK start-up with a tag map and an
 * AdInitCallback, an isCanRequestAds flag, and showing or loading banner, feed, interstitial,
 * splash and rewarded ads, each reporting through its own callback or listener.
 */
package com.hm.adbase

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.hm.hrouter.facade.template.IProvider
import com.torrelia.carepro.model.ImageTitleBean
import k5.AdInitCallback
import l5.AdCallback
import l5.AdListener
import l5.RewardAdListener
import l5.SplashAdListener

/** One ad platform, reached through the router by its path (see AdManager.getRoutePath). */
interface IBaseAdService : IProvider {
    fun initAdSdk(context: Context, tagMap: Map<String, Any>, callback: AdInitCallback)
    fun isCanRequestAds(): Boolean
    fun showAdBanner(activity: Activity, tag: String, bean: ImageTitleBean, h: Float, w: Float, container: ViewGroup, callback: AdCallback)
    fun showFeedAd(activity: Activity, bean: ImageTitleBean, container: ViewGroup, width: Int, callback: AdCallback)
    /**
     * adSourceCode and listener are nullable, so implementations must accept a call that gives
     * neither.
     */
    fun showInterstitialAd(activity: Activity, adSourceCode: String?, isCool: Boolean, listener: AdListener?)
    fun loadOpenAd(context: Activity, bean: ImageTitleBean, skipView: View, tag: String, container: ViewGroup, listener: SplashAdListener)
    fun openAd(activity: Activity, bean: ImageTitleBean, tag: String, container: ViewGroup, bottom: View, listener: SplashAdListener)
    fun loadRewardAd(context: Activity, adSourceCode: String?, isPreData: Boolean, userId: String, listener: RewardAdListener)
    fun interstitialAdOnActivityResult(requestCode: Int, resultCode: Int)
    /**
     * Each ad format has its own destroy hook, so one format can be released without touching the
     * others.
     */
    fun onBannerDestroy()
    fun onInterstitialDestroy()
    fun onOpenDestroy()
    fun onRewardedDestroy()
}
