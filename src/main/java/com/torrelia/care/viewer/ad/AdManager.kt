/*
 * Chooses a third-party ad provider for each named ad position and runs banner, feed,
 * interstitial, splash and rewarded ads through it. A position code is first mapped to a placement
 * key for the current build. getAdDataByStrategy then checks that key against the cached strategy
 * list: display switch, hourly cap, show interval and cooling. An entry that passes becomes an
 * ImageTitleBean, whose adsource picks an ARouter path in getRoutePath, and the IBaseAdService
 * found there does the loading. Providers report back through the nested listener classes, which
 * record each show in the "ad_local_file" CacheStore so that later strategy checks can see it. The
 * strategy list lives in memory, falls back to a Gson JSON copy in the default CacheStore, and
 * clearAd wipes it together with the LitePal ad tables.
 */
package com.torrelia.care.viewer.ad

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.evlevio.smarthome.viewer.api.ZJLog
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.adbase.IAdCustomManager
import com.hm.adbase.IBaseAdService
import com.hm.base.HmBaseApplication
import com.hm.base.LogUtils
import com.hm.bean.model.AdData
import com.hm.bean.model.AdListDataBean
import com.hm.hrouter.launcher.ARouter
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.manager.AdManager as FrameworkAdManager
import com.torrelia.framwork.network.model.Imglist
import com.torrelia.framwork.network.model.ListBean
import app.log.Logger
import app.display.AdStatusStore
import config.AppConfigHolder
import app.util2.CacheStore
import app.util2.DateUtil2
import k5.AdInitCallback
import l5.AdCallback
import l5.AdListener
import l5.AdShowListener
import l5.RewardAdListener
import l5.SplashAdListener
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import event.EventMessage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 广告管理类
 * 用于广告的初始化、加载和显示
 */
object AdManager {
    private var TAG = "HmAdManager"
    /**
     * Read by loadHomeBannerAd, keyed by adcode: when skip_type is not 1, a true entry blocks that
     * position from loading.
     */
    var bannerFlags: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Incremented on every notifyCallback, including reports that OnceResultCallback then drops,
     * so it counts SDK init reports rather than delivered results.
     */
    @Volatile
    @JvmField
    var callbackCount = 0 // callback 计数器

    /** 内存中缓存的广告列表数据 */
    @Volatile
    private var cachedAdListData: AdListDataBean? = null

    /**
     * Set by loadOpenAd2 before the provider is asked, and cleared only by
     * OpenAdLoadListener.onAdLoaded or onAdError; while it is true, loadOpenAd2 returns without
     * telling its listener.
     */
    @Volatile
    private var openAdLoading = false

    /**
     * Guard for showOpenAd, set before provider.openAd. It is cleared by OpenAdShowListener on
     * close, on error or on the last onAdLoaded, and also by OpenAdLoadListener on close.
     */
    @Volatile
    private var splashShowing = false

    /**
     * Starts true and is read or written only through isLoginRequest() and setLoginRequest();
     * nothing else in this object branches on it.
     */
    private var isLoginRequest = true

    /**
     * 是否第三方广告
     */
    fun isThirdPartyAd(imageTitleBean: ImageTitleBean): Boolean {
        val adSource = imageTitleBean.adsource
        // Exact, case-sensitive match. getRoutePath resolves only part of these per build: "taku"
        // outside Google Play builds, and "AdMob", "applovin" and "Topon" inside them. The destroy
        // methods can therefore pass this check and still stop at an empty route.
        return "taku" == adSource || "fengchuan" == adSource || "AdMob" == adSource || "applovin" == adSource || "Topon" == adSource
    }

    /**
     * 横幅广告显示
     */
    fun showBannerAd(activity: Activity, posCode: String, bn: ViewGroup, h: Float, w: Float, callback: AdCallback) {
        LogUtils.logChunked(TAG, "posCode:$posCode")
        // An ad-free purchase returns without calling callback, and so do the route checks below.
        if (HmBaseApplication.isAdBuyNoShow) return
        // When the strategy rejects the position, getAdBean returns a bean whose adsource and
        // adsourcecode are unset, so the empty-path check at the next test ends the call.
        val adModel = getAdBean(getPlacementId(posCode))
        LogUtils.logChunked(TAG, "adModel:$adModel")
        val adsource = adModel.adsource ?: ""
        val platformPath = getRoutePath(adsource)
        if (TextUtils.isEmpty(platformPath) || TextUtils.isEmpty(adModel.adsourcecode)) return
        // Old banner views are removed before the provider inserts the new one into bn.
        bn.removeAllViews()
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        // BannerAdListener records the show and reveals bn before the caller's callback sees
        // anything beyond the forwarded events.
        provider.showAdBanner(activity, "", adModel, h, w, bn, BannerAdListener(callback, adModel, bn))
    }

    /**
     * Banner 广告显示监听器
     */
    class BannerAdListener(private val listener: AdCallback, private val bean: ImageTitleBean, private val mBannerContainer: ViewGroup) : AdCallback {
        override fun onAdClose() {
            listener.onAdClose()
        }

        /**
         * Records the show under bean.adcode so that the hourly and daily counters advance, then
         * forwards the event. The container is made visible only once a show has actually
         * happened.
         */
        override fun onAdShow() {
            recordAdShow(bean.adcode, bean.adtype)
            listener.onAdShow()
            mBannerContainer.setVisibility(View.VISIBLE)
        }

        override fun onError() {
            listener.onError()
        }
    }

    /**
     * 首页 Banner / 信息流广告加载
     */
    fun loadHomeBannerAd(context: Activity, bn: ViewGroup, w: Float, adModel: ImageTitleBean, l: AdShowListener?) {
        // Unlike showBannerAd, this takes an already-built adModel, so none of
        // getAdDataByStrategy's cap or interval checks run on this path.
        LogUtils.logChunked(TAG, "loadHomeBannerAD==isAdBuyNoShowad:" + HmBaseApplication.isAdBuyNoShow + ",Model:" + adModel)
        if (HmBaseApplication.isAdBuyNoShow) return
        LogUtils.logChunked(TAG, "loadHomeBannerAD==adModel:$adModel")
        // skip_type 1 allows the position once per day. AdStatusStore holds a date string under
        // adcode+adsource (for example "X"+"taku" gives "Xtaku"), and a match with DateUtil2's
        // current date skips the load.
        if (adModel.skip_type == 1) {
            //间隔时间 到第二天
            val status = AdStatusStore.getInstance(context).getStringValue(adModel.adcode + adModel.adsource)
            if (DateUtil2.getCurrentDate() == status) return
        } else {
            // Any other skip_type falls back to the in-memory bannerFlags switch, which is lost on
            // process restart.
            if (bannerFlags[adModel.adcode] == true) return
        }
        // The container becomes visible before the route check, so it stays visible if the method
        // returns at that check.
        bn.setVisibility(View.VISIBLE)
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource ?: "")
        if (TextUtils.isEmpty(platformPath) || TextUtils.isEmpty(adModel.adsourcecode)) return
        // adtype 1 is shown as a banner with width w and height 0f; adtype 3 is a feed ad with w
        // truncated to Int (for example 359.8f becomes 359). Any other adtype does nothing.
        if (adModel.adtype == 1) {
            val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
            provider.showAdBanner(context, "", adModel, w, 0f, bn, HomeBannerAdListener(l, bn, adModel))
        } else if (adModel.adtype == 3) {
            val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
            provider.showFeedAd(context, adModel, bn, w.toInt(), FeedAdListener(l, adModel))
        }
    }

    /**
     * 首页 Banner 广告显示监听器
     */
    class HomeBannerAdListener(private val listener: AdShowListener?, private val mBannerContainer: ViewGroup, private val bean: ImageTitleBean) : AdCallback {
        override fun onAdClose() {
            // The container is emptied and hidden only if the provider had put a view in it; an
            // empty container keeps its visibility.
            if (mBannerContainer.getChildCount() > 0) {
                mBannerContainer.removeAllViews()
                mBannerContainer.setVisibility(View.GONE)
            }
            if (listener != null) {
                listener.onAdClose()
            }
            LogUtils.logChunked(TAG, "loadHomeBannerAD==onAdClose1")
        }

        override fun onAdShow() {
            // Show recording happens before the optional listener is notified, so the counters
            // advance even when l is null.
            recordAdShow(bean.adcode, bean.adtype)
            if (listener != null) {
                listener.onAdShow()
            }
        }

        override fun onError() {
            // Errors reach the listener as onAdError with an empty message, and the container is
            // left as it is.
            listener?.onAdError("")
        }
    }

    /**
     * 信息流广告加载监听器
     */
    class FeedAdListener(private val listener: AdShowListener?, private val bean: ImageTitleBean) : AdCallback {
        /**
         * Unlike HomeBannerAdListener, closing a feed ad leaves the container to the provider and
         * the caller.
         */
        override fun onAdClose() {
            if (listener != null) {
                listener.onAdClose()
            }
            LogUtils.logChunked(TAG, "loadHomeBannerAD==onAdClose2")
        }

        override fun onAdShow() {
            // Counts against the position's hourly and daily limits just like a banner show.
            recordAdShow(bean.adcode, bean.adtype)
            if (listener != null) {
                listener.onAdShow()
            }
        }

        override fun onError() {
            listener?.onAdError("")
        }
    }

    /**
     * 插屏广告显示
     */
    fun loadInterstitialAd(activity: Activity, posCode: String, isCool: Boolean, l: AdListener?) {
        LogUtils.logChunked(TAG, "posCode:$posCode,activity:" + activity.javaClass.simpleName)
        // Every early exit here reports onError, so a caller waiting on l always hears back before
        // any provider is contacted.
        if (HmBaseApplication.isAdBuyNoShow) {
            l?.onError()
            return
        }
        // The strategy gate applies, so a cap or interval rejection surfaces through the else
        // branch below as onError.
        val adModel = getAdBean(getPlacementId(posCode))
        LogUtils.logChunked(TAG, "loadInterstitialAd posCode:$posCode," + "adModel:" + adModel)
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource ?: "")
        if (!TextUtils.isEmpty(platformPath) && !TextUtils.isEmpty(adModel.adsourcecode)) {
            val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
            // The provider receives only the source code and isCool; the bean travels inside
            // InterstitialAdListener for recording.
            provider.showInterstitialAd(activity, adModel.adsourcecode, isCool, InterstitialAdListener(l, adModel))
        } else {
            l?.onError()
        }
    }

    /**
     * 插屏广告显示监听器，在广告展示成功时记录展示时间用于策略控制
     */
    class InterstitialAdListener(private val l: AdListener?, private val bean: ImageTitleBean) : AdListener {
        override fun onAdImpression() {
            // The show is recorded on impression, not on onAdShow, which is only forwarded.
            recordAdShow(bean.adcode, bean.adtype)
        }

        override fun onAdShow() {
            l?.onAdShow()
        }

        override fun onError() {
            l?.onError()
        }

        override fun onSuccess() {
            l?.onSuccess()
        }

        override fun onClose() {
            l?.onClose()
        }
    }

    /**
     * Skips the ad-free check and the strategy gate and loads adModel as given; an empty route
     * returns without calling listener.
     */
    fun loadOpenAd2(context: Activity, adModel: ImageTitleBean, splashContainer: ViewGroup, skipView: View, listener: SplashAdListener) {
        val platformPath = getRoutePath(adModel.adsource ?: "")
        Logger.info(TAG, "loadOpenAd:$platformPath")
        if (TextUtils.isEmpty(platformPath) || TextUtils.isEmpty(adModel.adsourcecode)) return
        // A second call while a load is outstanding is dropped silently. Only the listener of the
        // first call will hear the result.
        if (openAdLoading) {
            Logger.info(TAG, "loadOpenAd skip, previous request is loading")
            return
        }
        // The flag is raised before provider.loadOpenAd, so a nested call made by the provider
        // during the load is also skipped.
        openAdLoading = true
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        provider.loadOpenAd(context, adModel, skipView, "", splashContainer, OpenAdLoadListener(listener, adModel))
    }

    fun markSplashRequestTime() {
        // Stores the timestamp that isSplashRequestTooOften reads. The caller decides when a
        // request counts as made.
        CacheStore.getInstance(HmBaseApplication.getInstance(), "ad_local_file")
            .putLong("splash_last_request_time", System.currentTimeMillis())
        Logger.info(TAG, "markSplashRequestTime")
    }

    /**
     * 开屏广告加载监听器
     */
    class OpenAdLoadListener(private val listener: SplashAdListener, private val bean: ImageTitleBean) : SplashAdListener {
        override fun onAdShow() {
            // Writes both "<adsourcecode>_time" here and, through recordAdShow, "<adcode>_time"
            // together with the counters.
            putShowAdTime(bean.adsourcecode)
            recordAdShow(bean.adcode, bean.adtype)
            listener.onAdShow()
        }

        override fun onAdInfo(params: HashMap<*, *>) {
            listener.onAdInfo(params)
        }

        override fun onAdLoaded(islast: Boolean) {
            // Any load completion, last or not, allows the next loadOpenAd2.
            openAdLoading = false
            listener.onAdLoaded(islast)
        }

        override fun onAdClose() {
            // Closing also clears the guard that showOpenAd raised, so a splash shown through
            // either path unblocks showOpenAd.
            splashShowing = false
            listener.onAdClose()
        }

        override fun onAdClick() {
            listener.onAdClick()
        }

        override fun onAdError(code: String, message: String) {
            openAdLoading = false
            listener.onAdError(code, message)
        }
    }

    /**
     * 开屏广告显示
     */
    fun showOpenAd(activity: Activity, adModel: ImageTitleBean, mSplashContainer: ViewGroup, fl_adbottom: View, f: SplashAdListener) {
        // Like loadOpenAd2, this uses adModel directly with no strategy gate and no ad-free check.
        val platformPath = getRoutePath(adModel.adsource ?: "")
        Logger.info(TAG, "showOpenAd:$platformPath")
        if (!TextUtils.isEmpty(platformPath) && !TextUtils.isEmpty(adModel.adsourcecode)) {
            // A call made while a splash is showing returns without calling f. A missing route, by
            // contrast, reports error "-1".
            if (splashShowing) {
                Logger.info(TAG, "showOpenAd skip, splash is showing")
                return
            }
            splashShowing = true
            val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
            provider.openAd(activity, adModel, "", mSplashContainer, fl_adbottom, OpenAdShowListener(f, adModel))
        } else f.onAdError("-1", "adChannel is null")
    }

    /**
     * 开屏广告显示监听器
     */
    class OpenAdShowListener(private val listener: SplashAdListener, private val bean: ImageTitleBean) : SplashAdListener {
        override fun onAdShow() {
            // Only the source-code timestamp is written. recordAdShow is not called, so splashes
            // shown this way leave the hourly, daily and last-type counters untouched.
            putShowAdTime(bean.adsourcecode)
            listener.onAdShow()
        }

        override fun onAdInfo(params: HashMap<*, *>) {
            listener.onAdInfo(params)
        }

        override fun onAdLoaded(islast: Boolean) {
            // Intermediate load notices keep the guard up; only the final one releases it.
            if (islast) {
                splashShowing = false
            }
            listener.onAdLoaded(islast)
        }

        override fun onAdClose() {
            splashShowing = false
            listener.onAdClose()
        }

        override fun onAdClick() {
            listener.onAdClick()
        }

        override fun onAdError(code: String, message: String) {
            splashShowing = false
            listener.onAdError(code, message)
        }
    }

    /**
     * 激励广告预加载
     */
    fun preLoadRewardedAd(context: Activity) {
        if (HmBaseApplication.isAdBuyNoShow) return
        // The "fuli_reward" placement ends in "jili", which getAdType maps to 4. Of the strategy
        // checks, only displayStatus and the hourly cap apply to it.
        val adModel = getAdBean(getPlacementId("fuli_reward"))
        LogUtils.logChunked(TAG, "preLoadRewardedAd==imageTitleBean:$adModel")
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource ?: "")
        LogUtils.logChunked(TAG, "adModel:$adModel")
        if (!TextUtils.isEmpty(platformPath) && !TextUtils.isEmpty(adModel.adsourcecode)) {
            val userId = HmSdk.getInstance().getUserInstance().getUserId()
            // Always true: this path exists only to warm the provider's cache.
            val mIsPreloadData = true
            LogUtils.logChunked(TAG, "preLoadRewardedAd isPreData:$mIsPreloadData, uid:$userId")
            val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
            // userId!! needs a non-null user id; a null id throws NullPointerException before the
            // provider is called.
            provider.loadRewardAd(context, adModel.adsourcecode, mIsPreloadData, userId!!, EmptyRewardListener())
        }
    }

    /**
     * 预加载专用的空监听器
     */
    class EmptyRewardListener : RewardAdListener {
        /**
         * Every callback is ignored, so preload results never reach a caller.
         */
        override fun onSuccess() {}
        override fun onError() {}
        override fun onClose() {}
        override fun onAdShow() {}
    }

    /**
     * 激励广告显示
     */
    fun loadRewardedAd(context: Activity, imageTitleBean: ArrayList<ImageTitleBean>?, isPreData: Boolean, listener: RewardAdListener) {
        // Each failure path calls listener.onError exactly once and returns.
        if (HmBaseApplication.isAdBuyNoShow) {
            listener.onError()
            return
        }
        if (imageTitleBean == null || imageTitleBean.isEmpty()) {
            listener.onError()
            return
        }
        // Only the first element is used. It is taken as supplied, with no strategy gate, so its
        // caps and intervals are not checked here.
        val adModel = imageTitleBean[0]
        LogUtils.logChunked(TAG, "loadRewardedAd==imageTitleBean:$adModel")
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource ?: "")
        LogUtils.logChunked(TAG, "adModel:$adModel")
        if (TextUtils.isEmpty(platformPath) || TextUtils.isEmpty(adModel.adsourcecode)) {
            listener.onError()
            return
        }
        val userId = HmSdk.getInstance().getUserInstance().getUserId()
        LogUtils.logChunked(TAG, "loadRewardedAd isPreData:$isPreData,uid:$userId")
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        // Like preLoadRewardedAd, this throws on a null user id; listener receives the provider's
        // events directly with no show recording.
        provider.loadRewardAd(context, adModel.adsourcecode, isPreData, userId!!, listener)
    }

    /**
     * The ad source of a position as the cached strategy lists it, whatever its show limits, so a
     * destroy reaches the provider that showed the ad; blank when the position is not listed.
     */
    private fun cachedAdBean(posCode: String): ImageTitleBean {
        val adModel = ImageTitleBean()
        // The first list entry whose adPositionKey equals the placement wins. getCachedAdListData
        // may fill the memory cache from CacheStore as a side effect.
        adModel.adsource = getCachedAdListData().adList.firstOrNull { it.adPositionKey == getPlacementId(posCode) }?.adThirdPlatformId ?: ""
        return adModel
    }

    /**
     * 销毁第三方 Banner 广告
     */
    fun destroyBannerAd(posCode: String) {
        if (HmBaseApplication.isAdBuyNoShow) return
        // cachedAdBean ignores the show limits, so a position the strategy is currently rejecting
        // can still be torn down on the provider that showed it.
        val adModel = cachedAdBean(posCode)
        if (!isThirdPartyAd(adModel)) return
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource)
        if (TextUtils.isEmpty(platformPath)) return
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        provider.onBannerDestroy()
    }

    /**
     * Same lookup and route checks as destroyBannerAd, ending in onInterstitialDestroy on the
     * resolved provider.
     */
    fun destroyInterstitialAd(posCode: String) {
        if (HmBaseApplication.isAdBuyNoShow) return
        val adModel = cachedAdBean(posCode)
        if (!isThirdPartyAd(adModel)) return
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource)
        if (TextUtils.isEmpty(platformPath)) return
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        provider.onInterstitialDestroy()
    }

    /**
     * Same lookup and route checks as destroyBannerAd, ending in onOpenDestroy.
     */
    fun destroyOpenAd(posCode: String) {
        if (HmBaseApplication.isAdBuyNoShow) return
        val adModel = cachedAdBean(posCode)
        if (!isThirdPartyAd(adModel)) return
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource)
        if (TextUtils.isEmpty(platformPath)) return
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        provider.onOpenDestroy()
    }

    /**
     * Same lookup and route checks as destroyBannerAd, ending in onRewardedDestroy.
     */
    fun destroyRewardedAd(posCode: String) {
        if (HmBaseApplication.isAdBuyNoShow) return
        val adModel = cachedAdBean(posCode)
        if (!isThirdPartyAd(adModel)) return
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource)
        if (TextUtils.isEmpty(platformPath)) return
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        provider.onRewardedDestroy()
    }

    /**
     * 预加载插屏广告
     */
    fun preLoadInterstitialAd(activity: Activity) {
        if (HmBaseApplication.isAdBuyNoShow) return
        // Preloading goes through the strategy gate, so a rejected interval or cap skips the
        // preload.
        val adModel = getAdBean(getPlacementId("fuli_interstitial"))
        val platformPath = getRoutePath(adModel.adsource ?: "")
        if (TextUtils.isEmpty(platformPath) || TextUtils.isEmpty(adModel.adsourcecode)) return
        LogUtils.logChunked(TAG, "preLoadInterstitialAd adModel:$adModel")
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        // The preload reuses showInterstitialAd with isCool false and no listener, so nothing is
        // recorded or reported.
        provider.showInterstitialAd(activity, adModel.adsourcecode, false, null)
    }

    /**
     * 记录开屏广告来源的展示时间
     */
    fun putShowAdTime(adSource: String) {
        val currentTimeMillis = System.currentTimeMillis()
        Logger.info(TAG, "putShowAdTime: adSource$adSource time:$currentTimeMillis")
        // The key is "<source code>_time" in "ad_local_file", the same key pattern recordAdShow
        // uses with ad codes. For example, code "123" becomes "123_time".
        CacheStore.getInstance(HmBaseApplication.getInstance(), "ad_local_file").putLong("${adSource}_time", System.currentTimeMillis())
        CacheStore.getInstance(HmBaseApplication.getInstance(), "ad_local_file").putLong("${adSource}_time", System.currentTimeMillis())
    }

    /**
     * Resets all ad state in this order: show counters, memory list, persisted JSON, LitePal rows,
     * then the preload tag keys. Last, it posts EventMessage(2080) on the default EventBus.
     */
    fun clearAd() {
        try {
            // Wiping "ad_local_file" resets every show time, hourly and daily count, lastShowAdKey
            // and the splash request time.
            clearLocalAdCache()
            cachedAdListData = null
            // An empty string makes getAdListFromLocal return null, so the next
            // getCachedAdListData yields an empty strategy.
            CacheStore.getInstance(HmBaseApplication.getInstance()).putString("adListCache", "")
            Logger.error("AdvertisingActivity", "cleanAd start")
            LitePal.deleteAll(Imglist::class.java)
            LitePal.deleteAll(ListBean::class.java)
            Logger.error("AdvertisingActivity", "cleanAd end")
        } catch (e: Exception) {
            Logger.error("AdvertisingActivity", "err = ${e.message}")
        }
        // This runs outside the try, so the tag keys are cleared even if a LitePal delete throws.
        val tagStr = getPreloadTags()
        val re: List<String> = FrameworkAdManager.getInstance().splitAdCodes(tagStr)
        // Each code from splitAdCodes is also a key in the default CacheStore, and each one is
        // blanked.
        for (carStr in re) {
            CacheStore.getInstance(HmBaseApplication.getInstance()).putString(carStr, "")
        }
        EventBus.getDefault().post(EventMessage(2080))
    }

    /**
     * 清除本地广告缓存数据
     */
    fun clearLocalAdCache() {
        // Clears only the "ad_local_file" store; the strategy JSON in the default store is kept.
        CacheStore.getInstance(HmBaseApplication.getInstance(), "ad_local_file").clear()
    }

    fun cacheAdListData(data: AdListDataBean?) {
        // Memory only; cacheAdListToLocal persists separately. Passing null makes the next read
        // fall back to the stored JSON.
        cachedAdListData = data
        Logger.info(
            TAG,
            "cacheAdListData size=" + (data?.adList?.size ?: 0) + ", count=" + (data?.count ?: 0)
        )
    }

    fun notifyCallback(count: Int, callback: AdResultCallback?, isSuccess: Boolean, message: String?) {
        // The counter rises before delegation. With an OnceResultCallback, only the first report
        // reaches the real callback.
        callbackCount++
        callback?.onResult(isSuccess)
    }

    fun getPlacementId(posCode: String): String {
        if (TextUtils.isEmpty(posCode)) return ""
        // The placement keys are shaped for getAdType. "launch_screen" gives 1, "Interstitial"
        // gives 2, "Native1/2" give 3 and "jili" gives 4, while "alert_banner" and "CloudBack"
        // give -1. Empty or unknown codes return "", and "hot_interstitial" returns "" on Google
        // Play builds.
        when (posCode) {
            "launch" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_launch_screen3" else "pro_Android_cn_launch_screen3"
            "user_banner" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_Native2" else "pro_Android_cn_Native2"

            "alert" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_alert_banner" else "pro_Android_cn_alert_banner"

            "fuli_reward" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_jili" else "pro_Android_cn_jili"

            "cloud_back" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "Android_EN_CloudBack" else "Android_CN_CloudBack"

            "home_interstitial" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_List_Interstitial" else "pro_Android_cn_List_Interstitial"

            "fuli_interstitial" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_Fuli_Interstitial" else "pro_Android_cn_Fuli_Interstitial"

            "hot_interstitial" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "" else "pro_android_cn_hot_start_interstitial"

            "live_interstitial" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_Live_Interstitial" else "pro_Android_cn_Live_Interstitial"

            "exit_live_interstitial" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_Exit_Live_Interstitial" else "pro_Android_cn_Exit_Live_Interstitial"

            "device_list" ->
                return if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_Native1" else "pro_Android_cn_Native1"

            else -> return ""
        }
    }

    /**
     * 开屏广告请求是否过于频繁
     */
    fun isSplashRequestTooOften(intervalMs: Long = 60000L): Boolean {
        // An ad-free purchase reports "too often", so callers skip the splash request.
        if (HmBaseApplication.isAdBuyNoShow) {
            return true
        }
        val cache = CacheStore.getInstance(HmBaseApplication.getInstance(), "ad_local_file")
        // Defaults to 0 when markSplashRequestTime has never run, which makes the result false.
        val lastRequestTime = cache.getLong("splash_last_request_time", 0L)
        val now = System.currentTimeMillis()
        val elapsed = now - lastRequestTime
        Logger.info(TAG, "isSplashRequestTooOften last:$lastRequestTime elapsed:${elapsed}ms")
        // Example: last request 30 000 ms ago with the default 60 000 ms gives true. A negative
        // elapsed value, from a clock set back, gives false.
        return lastRequestTime > 0 && elapsed >= 0 && elapsed < intervalMs
    }

    /**
     * 清除缓存时使用的广告位ID
     */
    fun getPreloadTags(): String {
        // A comma-separated list consumed by splitAdCodes in clearAd. The non-Play list has 14
        // codes and the Play list 13, which lacks Me_Full_banner.
        if (!HmBaseApplication.isGooglePlayVersion()) {
            return "pro_Android_cn_list_banner,pro_Android_cn_qiandao,pro_Android_cn_Me,pro_Android_cn_jili,pro_Android_cn_Native1,pro_Android_cn_Native2,pro_Android_cn_launch_screen3,pro_Android_cn_alert_banner,pro_Android_cn_Live_Interstitial,pro_Android_cn_Exit_Live_Interstitial,pro_Android_cn_Fuli_Interstitial,pro_Android_cn_List_Interstitial,pro_Android_cn_Me_banner4,pro_Android_cn_Me_Full_banner"
        } else {
            return "pro_Android_en_list_banner,pro_Android_en_qiandao,pro_Android_en_Me,pro_Android_en_jili,pro_Android_en_Native1,pro_Android_en_Native2,pro_Android_en_launch_screen3,pro_Android_en_alert_banner,pro_Android_en_Live_Interstitial,pro_Android_en_Exit_Live_Interstitial,pro_Android_en_Fuli_Interstitial,pro_Android_en_List_Interstitial,pro_Android_en_Me_banner4"
        }
    }

    /**
     * 获取Splash页需要请求的广告位ID
     */
    fun getSplashTags(): String {
        // These 10 codes per build are the placements requested by updateAd.
        if (!HmBaseApplication.isGooglePlayVersion()) {
            return "pro_Android_cn_list_banner,pro_Android_cn_qiandao,pro_Android_cn_Me,pro_Android_cn_alert_banner,pro_Android_cn_Me_banner4,pro_Android_cn_Me_Full_banner,pro_Android_cn_Me_left_half_banner,pro_Android_cn_Me_right_half_banner,pro_Android_cn_cloud_Native2,Android_cn_sale_window"
        } else {
            return "pro_Android_en_list_banner,pro_Android_en_qiandao,pro_Android_en_Me,pro_Android_en_alert_banner,pro_Android_en_Me_banner4,pro_Android_en_Me_Full_banner,pro_Android_en_Me_left_half_banner,pro_Android_en_Me_right_half_banner,pro_Android_en_cloud_Native2,Android_en_sale_window"
        }
    }

    /**
     * The type is taken from the key through getAdType, not from the adType argument.
     */
    fun recordAdShow(adPositionKey: String, adType: Int) {
        val posTimeKey = "${adPositionKey}_time"
        val cache = CacheStore.getInstance(HmBaseApplication.getInstance(), "ad_local_file")
        val now = System.currentTimeMillis()
        val currentDate = DateUtil2.getCurrentDate()
        val curAdType = getAdType(adPositionKey)
        // Rewarded positions (type 4) skip the last-show time and the global daily count, but
        // still reach the hourly and per-position daily counters below.
        if (curAdType != 4) {
            cache.putLong(posTimeKey, now)
            val exCountDate = cache.getString("adExCountDate", "") ?: ""
            Logger.info(TAG, "recordAdShow curAdType:$curAdType,adShowTimeKey:$posTimeKey,now:$now,today:$currentDate,lastCountDate:$exCountDate")
            // A global per-day counter: the first show on a new date resets it to 1, and later
            // shows that day add one.
            if (currentDate != exCountDate) {
                cache.putInt("adExCount", 1)
                cache.putString("adExCountDate", currentDate)
            } else {
                cache.putInt("adExCount", cache.getInt("adExCount", 0) + 1)
            }
            // Only splash and interstitial shows update lastShowAdKey, which drives the same-type
            // or different-type branch in getAdDataByStrategy.
            if (curAdType == 1 || curAdType == 2) {
                cache.putString("lastShowAdKey", adPositionKey)
            }
        }
        val posHourCountKey = "${adPositionKey}_hourShowCount"
        val posHourStartKey = "${adPositionKey}_hourStartTime"
        val hourStartTime = cache.getLong(posHourStartKey, 0L)
        // A fixed one-hour window anchored at its first show. Example: window from 10:00, a show
        // at 10:40 adds one; a show at 11:05 (65 minutes later) starts a new window at 11:05 with
        // count 1.
        if (now - hourStartTime >= 3600000L) {
            cache.putInt(posHourCountKey, 1)
            cache.putLong(posHourStartKey, now)
        } else {
            cache.putInt(posHourCountKey, cache.getInt(posHourCountKey, 0) + 1)
        }
        val posDayCountKey = "${adPositionKey}_showCount"
        val posDayCountDateKey = "${adPositionKey}_showCountDate"
        val lastCountDate = cache.getString(posDayCountDateKey, "")
        // The per-position daily count restarts at 1 whenever the stored date differs from today.
        if (currentDate != (lastCountDate ?: "")) {
            cache.putInt(posDayCountKey, 1)
            cache.putString(posDayCountDateKey, currentDate)
        } else {
            cache.putInt(posDayCountKey, cache.getInt(posDayCountKey, 0) + 1)
        }
        Logger.info(TAG, "recordAdShow adPositionKey: $adPositionKey at $now")
    }

    /**
     * 按展示策略（开关、每小时次数、展示间隔、冷却时间）获取广告位数据，不满足时返回空数据
     */
    fun getAdDataByStrategy(adPositionKey: String): AdData {
        // Duplicate keys resolve to the first entry, and an empty strategy list rejects every
        // position.
        val adListData = getCachedAdListData()
        val adData = adListData.adList.firstOrNull { it.adPositionKey == adPositionKey }
        if (adData != null) {
            // The entry is the cached object, so the copied cooling value stays on it for later
            // reads.
            adData.splashAdCoolingInterval = adListData.strategyDefaultConfig.splashAdCoolingInterval
        }
        if (adData == null) {
            Logger.info(TAG, "getAdDataByStrategy: adPositionKey=$adPositionKey not found")
            return AdData()
        }
        // Only the exact string "1" enables a position; "0", null or anything else yields an empty
        // AdData.
        if (adData.displayStatus != "1") {
            Logger.info(TAG, "getAdDataByStrategy: $adPositionKey displayStatus=${adData.displayStatus}, skip")
            return AdData()
        }
        val cache = CacheStore.getInstance(HmBaseApplication.getInstance(), "ad_local_file")
        val now = System.currentTimeMillis()
        val today = DateUtil2.getCurrentDate()
        val lastCountDate = cache.getString("adExCountDate", "") ?: ""
        // The global count is reset to 0 on the first check of a new day, so recordAdShow later
        // that day adds to 0.
        if (today != lastCountDate) {
            cache.putInt("adExCount", 0)
            cache.putString("adExCountDate", today)
        }
        Logger.info(
            TAG,
            "getAdDataByStrategy: adPositionKey=$adPositionKey lastCountDate:$lastCountDate,now:$now,today:$today,displayMaxTimes:${adData.displayMaxTimes}"
        )
        // 每小时展示次数限制
        if (adData.displayMaxTimes > 0) {
            val posHourCountKey = "${adPositionKey}_hourShowCount"
            val posHourStartKey = "${adPositionKey}_hourStartTime"
            val hourStartTime = cache.getLong(posHourStartKey, 0L)
            // An expired window is reset here to count 0, starting now. Example: with a maximum of
            // 3, a count of 3 at 10:50 in a window from 10:00 is rejected; at 11:01 the reset lets
            // the position show.
            if (now - hourStartTime >= 3600000L) {
                cache.putInt(posHourCountKey, 0)
                cache.putLong(posHourStartKey, now)
            }
            val hourCount = cache.getInt(posHourCountKey, 0)
            Logger.info(
                TAG,
                "getAdDataByStrategy posHourCountKey: $posHourCountKey, posHourStartKey $posHourStartKey, hourStartTime:$hourStartTime,hourCount:$hourCount"
            )
            // The cap compares shows already recorded in the window, so displayMaxTimes 2 allows
            // exactly two shows per window.
            if (hourCount >= adData.displayMaxTimes) {
                Logger.info(TAG, "getAdDataByStrategy: $adPositionKey hourly max times exceeded $hourCount/${adData.displayMaxTimes}")
                return AdData()
            }
        }
        // Types 4 and -1 skip the interval checks below, so only the switch and the hourly cap
        // limit them.
        val curAdType = getAdType(adPositionKey)
        Logger.info(TAG, "currentAdType: $curAdType")
        // 开屏 / 插屏：同类型校验展示间隔，不同类型额外校验冷却时间
        if (curAdType == 1 || curAdType == 2) {
            // With no recorded key, the default "" maps to type -1, so the first splash or
            // interstitial takes the different-type branch.
            val lastAdKey = cache.getString("lastShowAdKey", "")!!
            val lastAdType = getAdType(lastAdKey)
            // Same type as the last splash or interstitial: only this position's own interval
            // matters. Example: interval 30 s and last show 20 s ago gives a rejection.
            if (curAdType == lastAdType) {
                val lastShowTime = cache.getLong("${adPositionKey}_time", 0L)
                val elapsedSec = (now - lastShowTime) / 1000
                Logger.info(TAG, "lastShowTime: $lastShowTime,lastAdKey:$lastAdKey, lastAdType:$lastAdType")
                if (elapsedSec < adData.displayInterval && adData.displayInterval > 0) {
                    Logger.info(
                        TAG,
                        "getAdDataByStrategy: $adPositionKey same type interval not met, elapsed=${elapsedSec}s, need=${adData.displayInterval}s"
                    )
                    return AdData()
                }
            } else {
                // Different type: the position's own interval is checked first, then the cooling
                // time since the other type's last show.
                val elapsed = now - cache.getLong("${adPositionKey}_time", 0L)
                val secondMillis = 1000L
                val elapsedSec = elapsed / secondMillis
                if (adData.displayInterval > 0 && elapsedSec < adData.displayInterval) {
                    Logger.info(
                        TAG,
                        "getAdDataByStrategy: $adPositionKey diff type displayInterval not met, elapsed=${elapsedSec}s, need=${adData.displayInterval}s"
                    )
                    return AdData()
                }
                // Example: cooling 60 s and the last interstitial 40 s ago rejects a splash
                // candidate even if the splash itself has not shown for hours.
                val latestDiffTypeShowTime = cache.getLong("${lastAdKey}_time", 0L)
                val diffTypeElapsedSec = (now - latestDiffTypeShowTime) / secondMillis
                Logger.info(
                    TAG,
                    "getAdDataByStrategy: curPositionKey:$adPositionKey,lastAdKey：$lastAdKey，latestDiffTypeShowTime=$latestDiffTypeShowTime, elapsedSec=$elapsedSec,displayInterval:${adData.displayInterval},splashAdCoolingInterval:${adData.splashAdCoolingInterval}"
                )
                if (adData.splashAdCoolingInterval > 0 && diffTypeElapsedSec < adData.splashAdCoolingInterval) {
                    Logger.info(
                        TAG,
                        "getAdDataByStrategy: $adPositionKey diff type splashAdCoolingInterval not met, elapsed=${elapsedSec}s, need=${adData.splashAdCoolingInterval}s"
                    )
                    return AdData()
                }
            }
        }
        // Native positions check only their own interval; no cooling applies.
        if (curAdType == 3) {
            val lastShowTime = cache.getLong("${adPositionKey}_time", 0L)
            // A position that has never been shown reads 0, so the elapsed time is huge and the
            // check passes.
            val elapsedSec = (now - lastShowTime) / 1000
            Logger.info(TAG, "lastShowTime: $lastShowTime")
            if (elapsedSec < adData.displayInterval && adData.displayInterval > 0) {
                Logger.info(
                    TAG,
                    "getAdDataByStrategy: $adPositionKey same type interval not met, elapsed=${elapsedSec}s, need=${adData.displayInterval}s"
                )
                return AdData()
            }
        }
        return adData
    }

    /**
     * A rejected position yields a bean with its source fields left at ImageTitleBean's defaults,
     * and callers' empty-string route checks then stop. show_time_length is fixed at 5 for every
     * accepted position.
     */
    fun getAdBean(adPositionKey: String): ImageTitleBean {
        val adData = getAdDataByStrategy(adPositionKey)
        val bean = ImageTitleBean()
        if (adData.displayStatus == "1") {
            bean.adsource = adData.adThirdPlatformId
            bean.adsourcecode = adData.adSourceId
            bean.adcode = adData.adPositionKey
            bean.show_time_length = 5
            bean.refreshInterval = adData.refreshInterval
        }
        return bean
    }

    fun isAdListEmpty(): Boolean {
        // Checks memory only: the result is true while the list has not yet been loaded into
        // memory, even if JSON is stored.
        return cachedAdListData?.adList.isNullOrEmpty()
    }

    fun cacheAdListToLocal(adListData: AdListDataBean) {
        try {
            val json = Gson().toJson(adListData)
            // Stored in the default CacheStore rather than "ad_local_file", so clearLocalAdCache
            // leaves it and only clearAd blanks it.
            CacheStore.getInstance(HmBaseApplication.getInstance()).putString("adListCache", json)
            Logger.info(TAG, "cacheAdListToLocal persisted")
        } catch (e: Exception) {
            // Only the exception class name is logged; the previous stored JSON is left unchanged.
            Logger.info(TAG, "cacheAdListToLocal persist error=" + e.javaClass.simpleName)
        }
    }

    /**
     * Substring tests run in order and the first match wins. Example: a key containing both
     * "Native" and "Interstitial" gives 2, and "pro_Android_cn_jili" gives 4.
     */
    fun getAdType(adPositionKey: String): Int {
        return when {
            adPositionKey.contains("launch_screen") -> 1
            adPositionKey.contains("Interstitial") || adPositionKey.contains("interstitial") -> 2
            adPositionKey.contains("Native") -> 3
            adPositionKey.contains("jili") -> 4
            else -> -1
        }
    }

    fun getAdListFromLocal(): AdListDataBean? {
        try {
            val json = CacheStore.getInstance(HmBaseApplication.getInstance()).getString("adListCache", "") ?: ""
            // Missing or blanked JSON means no local copy; malformed JSON is caught below and also
            // gives null.
            if (json.isEmpty()) {
                return null
            }
            val data = Gson().fromJson(json, AdListDataBean::class.java)
            Logger.info(TAG, "getAdListFromLocal size=" + (data?.adList?.size ?: 0))
            return data
        } catch (e: Exception) {
            Logger.info(TAG, "getAdListFromLocal error=" + e.javaClass.simpleName)
            return null
        }
    }

    /**
     * 依次从内存、本地缓存获取广告列表，均无可用数据时返回空策略
     */
    fun getCachedAdListData(): AdListDataBean {
        val memoryData = cachedAdListData
        // A memory list is returned even when it is empty; only the fallback below requires
        // entries.
        if (memoryData != null) {
            Logger.info(TAG, "getCachedAdListData from memory, size=" + memoryData.adList.size)
            return memoryData
        }
        val localData = getAdListFromLocal()
        // Local data is accepted only when non-empty and is then promoted to memory, so later
        // calls skip the JSON parse.
        if (localData != null && localData.adList.isNotEmpty()) {
            Logger.info(TAG, "getCachedAdListData from adList SP cache, size=" + localData.adList.size)
            cachedAdListData = localData
            return localData
        }
        Logger.info(TAG, "getCachedAdListData no usable cache, use empty strategy")
        // The empty bean is not stored, so every call re-reads CacheStore until a non-empty list
        // arrives.
        return AdListDataBean()
    }

    fun isLoginRequest(): Boolean {
        Logger.info(TAG, "getAdQuestStatus mIsLoginRequest=$isLoginRequest")
        return isLoginRequest
    }

    /**
     * Type 2 picks the Native1 placement; every other value picks list_banner, chosen by build.
     */
    fun getPlacementByType(type: Int) =
        if (type == 2) (if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_Native1" else "pro_Android_cn_Native1")
        else (if (HmBaseApplication.isGooglePlayVersion()) "pro_Android_en_list_banner" else "pro_Android_cn_list_banner")

    fun setLoginRequest(isLoginRequest: Boolean) {
        AdManager.isLoginRequest = isLoginRequest
        Logger.info(TAG, "cacheAdRequestStatus mIsLoginRequest=$isLoginRequest")
    }

    /**
     * 初始化广告sdk
     */
    fun initAdSdk(adChannel: String, tagMap: Map<String, Any>, callback: AdResultCallback?) {
        //如果ISAdBUY默认那么不显示广告
        if (HmBaseApplication.isAdBuyNoShow) return
        //确保 callback 只被调用一次
        val onceCallback = OnceResultCallback(AtomicBoolean(false), callback)

        // "all" starts the TopOn route for the build. Any other channel value takes the else
        // branch, which reads the launch placement row from LitePal.
        if ("all" == adChannel) {
            LogUtils.logChunked("HmAdManager", "initAdSdk  ALL")
            if (HmBaseApplication.isGooglePlayVersion()) {
                val baseAdService = ARouter.getInstance().build("/ad/topon").navigation() as IBaseAdService
                // In Google Play builds, initialization waits for the consent check. A refusal
                // delivers false once and returns.
                if (!baseAdService.isCanRequestAds()) {
                    LogUtils.logChunked(TAG, "Skip foreign ad SDK initialization until UMP allows ad requests")
                    onceCallback.onResult(false)
                    return
                }
                val baseAdServiceTopon = ARouter.getInstance().build("/ad/topon").navigation() as IBaseAdService
                baseAdServiceTopon.initAdSdk(HmBaseApplication.getInstance(), tagMap, AdSdkInitCallbackGooglePlay(onceCallback))
                return
            }
            // Non-Play builds run the custom pre-init with false before the TopOn init.
            val customManager = ARouter.getInstance().build("/ad/preInit").navigation() as IAdCustomManager
            customManager.preInitAdSdk(HmBaseApplication.getInstance(), false)
            getPlacementId("fuli_reward")
            val baseAdService = ARouter.getInstance().build("/ad/topon").navigation() as IBaseAdService
            baseAdService.initAdSdk(HmBaseApplication.getInstance(), tagMap, AdSdkInitCallbackCn(onceCallback))
        } else {
            val query = LitePal.where("adcode = ?", getPlacementId("launch"))
            val beanList = query.find(ListBean::class.java)
            // No stored launch row, or no route for it, returns without calling callback, which is
            // then never notified.
            if (beanList.isEmpty()) return
            LogUtils.logChunked("HmAdManager", "initAdSdk  bean = " + beanList[0])
            val platformPath = getRoutePath(beanList[0].adsource)
            if (TextUtils.isEmpty(platformPath) || TextUtils.isEmpty(beanList[0].adsourcecode)) return
            val customManager = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
            // The result arrives only through the init callbacks, each of which passes through
            // onceCallback.
            customManager.initAdSdk(HmBaseApplication.getInstance(), tagMap, AdSdkInitCallbackChannel(onceCallback))
        }
    }

    class AdSdkInitCallbackGooglePlay(private val callback: OnceResultCallback) : AdInitCallback {
        /**
         * Any code other than -1 counts as success.
         */
        override fun onInitResult(code: Int, msg: String?) {
            notifyCallback(1, callback, code != -1, msg)
        }
    }

    /**
     * Destroys any previous hot-start interstitial before loading a new one, without a listener.
     * Play builds map this position to an empty placement.
     */
    fun startHotInterstitial(activity: Activity?) {
        Logger.error(TAG, "startHotInter isAdBuyNoShow:" + HmBaseApplication.isAdBuyNoShow)
        if (HmBaseApplication.isAdBuyNoShow || activity == null) return
        destroyInterstitialAd("hot_interstitial")
        loadInterstitialAd(activity, "hot_interstitial", false, null)
    }

    fun updateAd(context: Context, url: String, isClean: Boolean) {
        // A clean run clears everything and skips the request, so a refresh needs a second call
        // with isClean false.
        if (isClean) {
            clearAd()
        }
        val preferencesHelper = AppConfigHolder.getPageFunctionModel(context)
        ZJLog.writeLogToFile(TAG, "updateAd==isClean:${isClean}，isShowAd：${preferencesHelper.ad.isShowAd}")

        if (!isClean) {
            // Requests the splash tag list from the framework manager for the given url.
            FrameworkAdManager.getInstance().requestAd(
                context,
                url,
                getSplashTags(),
                "YOUR_AD_APP_ID",
                "YOUR_AD_APP_KEY"
            )
        }
    }

    /**
     * Goes through getAdBean, so the activity result is forwarded only while the strategy still
     * admits the position; an empty bean stops at the route check.
     */
    fun onInterstitialActivityResult(posCode: String, requestCode: Int, resultCode: Int) {
        if (HmBaseApplication.isAdBuyNoShow) return
        val adModel = getAdBean(getPlacementId(posCode))
        val adsource = adModel.adsource
        val platformPath = getRoutePath(adsource ?: "")
        Logger.info(TAG, "interstitialAdOnActivityResult:$platformPath")
        if (TextUtils.isEmpty(platformPath) || TextUtils.isEmpty(adModel.adsourcecode)) return
        val provider = ARouter.getInstance().build(platformPath).navigation() as IBaseAdService
        provider.interstitialAdOnActivityResult(requestCode, resultCode)
    }

    class AdSdkInitCallbackCn(private val callback: OnceResultCallback) : AdInitCallback {
        /**
         * Same rule as the Google Play callback: any code except -1 means success.
         */
        override fun onInitResult(code: Int, msg: String?) {
            notifyCallback(1, callback, code != -1, msg)
        }
    }

    class AdSdkInitCallbackChannel(private val callback: OnceResultCallback) : AdInitCallback {
        /**
         * Same success rule, used when a single channel is initialized from the stored launch row.
         */
        override fun onInitResult(code: Int, msg: String?) {
            notifyCallback(1, callback, code != -1, msg)
        }
    }

    /**
     * Wraps a callback so that only its first result is delivered. initAdSdk builds a new one per
     * call, so the limit is once per initAdSdk.
     */
    class OnceResultCallback(
        private val called: AtomicBoolean,
        private val callback: AdResultCallback?
    ) :
        AdResultCallback {
        override fun onResult(isSuccess: Boolean) {
            // compareAndSet makes the first caller win even if several init callbacks arrive on
            // different threads.
            if (called.compareAndSet(false, true)) {
                callback?.onResult(isSuccess)
            }
        }
    }

    /**
     * 获取广告渠道对应的路由路径
     */
    fun getRoutePath(channel: String): String {
        // Matching is exact and case-sensitive, and the map is rebuilt on each call. Example:
        // "admob" returns "" while "AdMob" returns "/adforegin/admob" in Play builds.
        if (TextUtils.isEmpty(channel)) {
            return ""
        }
        val milletMap = HashMap<String, String>()
        if (HmBaseApplication.isGooglePlayVersion()) {
            milletMap["AdMob"] = "/adforegin/admob"
            milletMap["applovin"] = "/adforegin/applovin"
            milletMap["Topon"] = "/ad/topon"
            return milletMap[channel] ?: ""
        } else {
            // Outside Play builds only "taku" routes, and it shares "/ad/topon" with the Play
            // "Topon" channel.
            if ("taku" == channel) {
                return "/ad/topon"
            }
            return ""
        }
    }
}
