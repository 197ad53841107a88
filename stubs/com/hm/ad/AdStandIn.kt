// Stand-in for the ad platform modules (TopOn/Taku, AdMob, AppLovin) and their pre-init manager:
// no ad SDK is present, so init reports failure, consent never allows requests and every ad
// request ends in its error callback.
package com.hm.ad

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.hm.adbase.IAdCustomManager
import com.hm.adbase.IBaseAdService
import com.torrelia.carepro.model.ImageTitleBean
import k5.AdInitCallback
import l5.AdCallback
import l5.AdListener
import l5.RewardAdListener
import l5.SplashAdListener

class AdStandIn : IBaseAdService, IAdCustomManager {

    override fun preInitAdSdk(context: Context, isTopOn: Boolean) {}

    override fun initAdSdk(context: Context, tagMap: Map<String, Any>, callback: AdInitCallback) {
        callback.onInitResult(-1, NO_SDK)
    }

    override fun isCanRequestAds(): Boolean = false

    override fun showAdBanner(activity: Activity, tag: String, bean: ImageTitleBean, h: Float, w: Float, container: ViewGroup, callback: AdCallback) {
        callback.onError()
    }

    override fun showFeedAd(activity: Activity, bean: ImageTitleBean, container: ViewGroup, width: Int, callback: AdCallback) {
        callback.onError()
    }

    override fun showInterstitialAd(activity: Activity, adSourceCode: String?, isCool: Boolean, listener: AdListener?) {
        listener?.onError()
    }

    override fun loadOpenAd(context: Activity, bean: ImageTitleBean, skipView: View, tag: String, container: ViewGroup, listener: SplashAdListener) {
        listener.onAdError("-1", NO_SDK)
    }

    override fun openAd(activity: Activity, bean: ImageTitleBean, tag: String, container: ViewGroup, bottom: View, listener: SplashAdListener) {
        listener.onAdError("-1", NO_SDK)
    }

    override fun loadRewardAd(context: Activity, adSourceCode: String?, isPreData: Boolean, userId: String, listener: RewardAdListener) {
        listener.onError()
    }

    override fun interstitialAdOnActivityResult(requestCode: Int, resultCode: Int) {}
    override fun onBannerDestroy() {}
    override fun onInterstitialDestroy() {}
    override fun onOpenDestroy() {}
    override fun onRewardedDestroy() {}

    private companion object {
        const val NO_SDK = "no ad SDK in this build"
    }
}
