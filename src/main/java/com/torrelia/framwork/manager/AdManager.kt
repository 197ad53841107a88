/*
 * Syncs ad settings from a server into local storage, then builds display items from the stored
 * copy and attaches product prices to them. requestMarketAd goes through
 * requestAdvertisingWithDevice into requestAdvertising, which merges the response into
 * SharedPreferences (the serialized entry under each ad code) and into LitePal tables, and deletes
 * codes that the server left out. Its callback then runs deliverMarketAd, which reads back through
 * getAdList, loadAdList and addAdItems. Prices come from a separate chain: requestPayInfo,
 * requestGoodInfo, onGoodInfoResponse, then applyPayInfo. All callers share a single instance
 * obtained from getInstance.
 */
package com.torrelia.framwork.manager

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.Gson
import com.hm.base.HmBaseApplication
import com.torrelia.carepro.model.AfterClickAction
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.carepro.model.RuleConf
import com.torrelia.framwork.bean.MarketingInfoBean
import com.torrelia.framwork.network.JsonSerializer as NetJsonSerializer
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.AddDeviceConfigPackageResp1
import com.torrelia.framwork.network.model.AdvertisingRequst
import com.torrelia.framwork.network.model.AdvertisingResp
import com.torrelia.framwork.network.model.DevCfg
import com.torrelia.framwork.network.model.Imglist
import com.torrelia.framwork.network.model.LatestUnpaidOrder
import com.torrelia.framwork.network.model.ListBean
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.network.model.QueryLatestUnpaidOrderReq
import com.torrelia.framwork.network.model.QueryLatestUpaidOrder

import app.log.Logger
import app.util2.DateUtil2
import app.util2.SharedPrefsHelper
import app.util2.ToastUtil
import app.device.ConnectionState
import app.display.DisplayUtils
import api.AiAgentMarketApi
import config.AppConfigHolder
import server.ServerConfig

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.litepal.LitePal

import retrofit2.Retrofit

import java.util.concurrent.TimeUnit

/**
 *广告管理类
 */
open class AdManager private constructor() {

    /**
     * Built once, when the instance is constructed. requestAdvertising and queryLatestUnpaidOrder
     * use it, while requestGoodInfo builds its own client from ServerConfig.getBaseUrl().
     */
    private var retrofit: Retrofit? = RetrofitHelper.getInstance().createRetrofitForKey("NewConsole")

    /**
     * 从服务器获取广告数据并同步到本地
     */
    open fun requestAdvertising(b: AdvertisingRequst, c: Runnable) {
        // If building the call throws, the error is logged and the method returns without ever
        // running the callback c.
        val observable = try {
            retrofit!!.create(AiAgentMarketApi::class.java).requestAdvertising(b)
        } catch (e: Exception) {
            Logger.info("AdList", "requestAdVvertising create failed: " + e.message)
            return
        }
        // There is no observeOn, so onNext, and with it the database writes and c.run(), execute
        // on the io scheduler thread rather than the main thread.
        observable.subscribeOn(Schedulers.io()).subscribe(object : Observer<AdvertisingResp> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: AdvertisingResp) {
                try {
                    ZJLog.writeLogToFile("AdList", t.toString())
                    // Merging and cleanup happen only when the code is 1000 and the desc is
                    // exactly "Success". For any other response nothing is stored and c is not
                    // run.
                    if (t.code == 1000 && "Success" == t.desc) {
                        // Every code in the request starts out as a deletion candidate, and each
                        // code the server returns is taken off the list. For example, a request
                        // for "a,b,c" answered with entries a and c leaves only b to be purged.
                        val adCodes = splitAdCodes(b.adcode)
                        val list: List<ListBean>? = t.data.list
                        if (null != list && !list.isEmpty()) {
                            //合并后台数据和本地数据
                            for (bean in list) {
                                ZJLog.writeLogToFile("AdList", "AdvertisingResp bean:$bean")
                                // 后台返回了的广告码从待删除列表中移除
                                if (adCodes.contains(bean.adcode)) {
                                    adCodes.remove(bean.adcode)
                                }
                                var adListStr = NetJsonSerializer.serialize(bean)
                                // loadAdList later reads this serialized entry, keyed by adcode,
                                // so the preference copy is what actually drives display.
                                SharedPrefsHelper.get(HmBaseApplication.getInstance()).putString(bean.adcode, adListStr)
                                // If a row with this adcode already exists it is updated in place;
                                // otherwise a new row is inserted. This keeps one ListBean row per
                                // code.
                                val dbBeanList: List<ListBean>? = LitePal.where("adcode = ?", bean.adcode).find(ListBean::class.java)
                                if (dbBeanList != null && !dbBeanList.isEmpty()) {
                                    if ("zzy" == bean.adsource) {
                                        // For "zzy" sources the stored image rows are replaced as
                                        // a whole. Old rows for the code are deleted first, then
                                        // each new image is saved tagged with the adcode, so
                                        // loadLocalImages can find it by code.
                                        if (LitePal.isExist(Imglist::class.java, "adcode = ?", bean.adcode)) {
                                            LitePal.deleteAll(Imglist::class.java, "adcode = ?", bean.adcode)
                                        }
                                        for (imglist in bean.imglist) {
                                            imglist.adcode = bean.adcode
                                            bean.ad_id = bean.ad_id
                                            imglist.save()
                                        }
                                    }
                                    val listValues = buildValues(bean)
                                    // Only the columns from buildValues are written. Image rows
                                    // are not part of this update, which is why they are handled
                                    // just above.
                                    LitePal.updateAll(ListBean::class.java, listValues, "adcode = ?", bean.adcode)
                                } else {
                                    // For a new ad, the image rows are saved before the ListBean
                                    // row itself.
                                    if ("zzy" == bean.adsource) {
                                        for (imglist in bean.imglist) {
                                            imglist.adcode = bean.adcode
                                            imglist.save()
                                        }
                                    }
                                    bean.save()
                                }
                            }
                        }
                        // 后台没有返回的广告码，清除本地缓存
                        val its: MutableIterator<String> = adCodes.iterator()
                        while (its.hasNext()) {
                            val code = its.next()
                            // An empty string is written instead of removing the key. loadAdList
                            // treats an empty value as no ad.
                            SharedPrefsHelper.get(HmBaseApplication.getInstance()).putString(code, "")
                            // Deletion failures are logged for each code, and the loop continues
                            // with the remaining codes.
                            try {
                                LitePal.deleteAll(ListBean::class.java, "adcode = ?", code)
                                LitePal.deleteAll(Imglist::class.java, "adcode = ?", code)
                            } catch (ex: java.lang.Exception) {
                                Logger.error("AdvertisingActivity", "err = " + ex.message)
                            }
                        }
                        adCodes.clear()
                        // This runs only after all merging and purging are done. If anything above
                        // throws, the catch below logs the error and c is skipped.
                        c.run()
                    }

                } catch (e: Exception) {
                    ZJLog.i("AdList", e.message)
                }
            }

            // Network errors are only logged, so the callback never fires on failure.
            override fun onError(e: Throwable) {
                ZJLog.i("AdList", e.toString())
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 拆分广告码
     * @param adCode 广告码
     * @return 广告码列表
     */
    fun splitAdCodes(adCode: String): MutableList<String> {
        // Splits on commas without trimming, so "a, b" yields "a" and " b". An empty input yields
        // a list holding one empty string.
        val adCodes: MutableList<String> = ArrayList()
        val split = adCode.split(",")
        adCodes.addAll(split)
        return adCodes
    }

    fun requestAd(context: Context, url: String, adCode: String, appid: String, companyid: String) {
        // Syncs ads for the given code and passes a no-op callback, so only the local storage is
        // refreshed.
        requestAdvertisingWithDevice(context, url, adCode, appid, companyid) { doNothing() }
    }

    /**
     * 请求广告图
     */
    fun requestAdvertisingWithDevice(
            context: Context,
            url: String,
            adCode: String,
            appid: String,
            companyid: String,
            onSuccess: Runnable
    ) {
        // Screen width, screen height and the app version name are sent as strings together with
        // the ad code and account ids.
        val width = DisplayUtils.getScreenWidth(context).toString()
        val height = DisplayUtils.getScreenHeight(context).toString()
        val AppVersion = ConnectionState.getVerName(context)
        val b = AdvertisingRequst(url, adCode, width, height, AppVersion, appid, companyid)
        ZJLog.writeLogToFile("AdList", b.toString())
        requestAdvertising(b, onSuccess)
    }
    /**
     * 请求营销广告并回调展示数据
     */
    open fun requestMarketAd(did: String, pageName: String, adCode: String, iTitleBean: (MarketingInfoBean) -> Unit) {
        Logger.trace("requestMarketAd", " $pageName $adCode")
        Log.println(Log.DEBUG, "requestMarketAd", " $pageName $adCode")
        // The url is passed as empty and the ids come from ZJViewerSdk. The page is served only
        // after the sync succeeds, through deliverMarketAd.
        getInstance().requestAdvertisingWithDevice(
            HmBaseApplication.getInstance(),
            "",
            adCode,
            ZJViewerSdk.getInstance().mAppId,
            ZJViewerSdk.getInstance().mCompanyId
        ) {
            deliverMarketAd(pageName, adCode, iTitleBean)
        }
    }

    companion object {

        /**
         * Takes only the first display item for the code. A "zzy" ad with three images gives three
         * items, and only the first image is delivered. When the code is filtered out or has no
         * stored entry, the error is logged and iTitleBean is never called.
         */
        fun deliverMarketAd(pageName: String, adCode: String, iTitleBean: (MarketingInfoBean) -> Unit) {
            Log.println(Log.DEBUG, "requestAdvertising requestMarketAd page", " $pageName $adCode")
            val marketingInfoBean = MarketingInfoBean()
            val list = getInstance().getAdList(adCode)
            val first = list.firstOrNull()
            if (first == null) {
                Logger.logError("requestMarketAd", "empty marketing ads, page=$pageName adCode=$adCode")
                return
            }
            marketingInfoBean.imageTitleBean = (first)

            Log.println(Log.DEBUG, "requestAdvertising requestMarketAd", " $pageName $adCode")
            iTitleBean(marketingInfoBean)
        }

        private fun doNothing() {
        }

        var enabled: Boolean = true

        var counter: Int = 0

        /** How the live page shows its ad strip: 0 shown, 2 closed by the user (set through setAdState). */
        var showType: Int = 0
            private set

        /**
         * Stores the value as given, with no range check.
         */
        fun setAdState(state: Int) {
            showType = state
        }

        /**
         * Shared parser that addAdItems uses to turn JSON strings into AfterClickAction and
         * RuleConf.
         */
        val gson = Gson()

        private var instance: AdManager? = null

        /**
         * Creates the instance lazily. The second null check inside the class lock stops two
         * threads that both saw null from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): AdManager {
            if (instance == null) {
                // 保证异步处理安全操作
                synchronized(AdManager::class.java) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }
            return instance!!
        }
    }


    open fun queryLatestUnpaidOrder(onSuccess: (PayInfoBean?) -> Unit) {
        // userId!! throws before any request is sent if no user id is present. The result arrives
        // through UnpaidOrderCallback on the io scheduler.
        val userId = ZJViewerSdk.getInstance().userInstance.userId
        retrofit!!.create(AiAgentMarketApi::class.java)
                .queryLatestUnpaidOrder(
                        QueryLatestUnpaidOrderReq("", LatestUnpaidOrder(userId!!))
                ).subscribeOn(Schedulers.io())
                .subscribe(UnpaidOrderCallback(onSuccess))
    }

    fun loadLocalImages(bean: ListBean, adCode: String) {
        // Only for "zzy" entries whose stored images are empty: the image rows saved in LitePal
        // under this code are used instead.
        if ("zzy" == bean.adsource && bean.imglist.isEmpty()) {
            val localImgList = LitePal.where("adcode = ?", adCode).find(Imglist::class.java)
            bean.imglist = localImgList
        }
    }

    /**
     * A "zzy" source with a non-null image list produces one item per image. Any other source
     * produces a single item that carries only the basic ad fields and no image or click data.
     */
    fun addAdItems(bean: ListBean, list: ArrayList<ImageTitleBean>) {
        Log.println(Log.DEBUG, "requestAdvertising requestMarketAd", " ${bean.adcode}")

        if ("zzy" == bean.adsource && null != bean.imglist) {
            for (imglist in bean.imglist) {
                val bean = ImageTitleBean().apply {
                    imageId = 1
                    imageUrl = imglist.img_url
                    adsource = bean.adsource
                    click = bean.click
                    adsourcecode = bean.adsourcecode
                    adcode = bean.adcode
                    // For codes containing "screen", the ad-level click_url is used and the jump
                    // type is fixed at "2". For other codes, each image's own jump url and type
                    // are used.
                    if (bean.adcode.contains("screen")) {
                        clickUrl = bean.click_url
                        jumpType = "2"
                    } else {
                        clickUrl = imglist.jump_url
                        jumpType = imglist.jumpType
                    }
                    // Only these eight codes carry strategy data. Their after_click_action and
                    // rule_conf are stored as JSON strings and are parsed here.
                    if ("Android_cn_sale_window" == bean.adcode
                            || "Android_en_sale_window" == bean.adcode
                            || "Android_cn_sale_window_realtime" == bean.adcode
                            || "Android_en_sale_window_realtime" == bean.adcode
                            || "Android_cn_sale_window_cloud" == bean.adcode
                            || "Android_en_sale_window_cloud" == bean.adcode
                            || "Android_CN_CloudBack" == bean.adcode
                            || "Android_EN_CloudBack" == bean.adcode) {
                        strategy_type = bean.strategy_type
                        after_click_action = gson.fromJson(bean.after_click_action, AfterClickAction::class.java)
                        rule_conf = gson.fromJson(bean.rule_conf, RuleConf::class.java)
                        adId = bean.adId
                        rule_update_times = bean.rule_update_times
                        page_name = bean.page_name
                    }
                    skip = bean.skip
                    adtype = bean.adtype
                    skip_type = bean.skip_type
                    show_time_length = bean.show_time_length
                    dowload = imglist.isDownload
                    req_ad_timeout = bean.req_ad_timeout
                    ad_id = bean.ad_id
                }
                list.add(bean)
            }
        } else {
            val bean = ImageTitleBean().apply {
                adsource = bean.adsource
                adsourcecode = bean.adsourcecode
                skip = bean.skip
                adcode = bean.adcode
                adtype = bean.adtype
                skip_type = bean.skip_type
                req_ad_timeout = bean.req_ad_timeout
                ad_id = bean.ad_id
            }
            list.add(bean)
        }
    }

    /**
     * An entry yields items only when three conditions hold. rate_times must be a non-empty
     * "start-end" hour range containing the current hour, inclusive at both ends. rate_week must
     * be non-empty, and it must list the current day. For example, "8-22" at hour 22 passes and at
     * hour 23 fails. An empty rate_times or rate_week means nothing is returned.
     */
    fun loadAdList(adCode: String): ArrayList<ImageTitleBean> {

        val adList = arrayListOf<ImageTitleBean>()

        val adListStr = SharedPrefsHelper.get(HmBaseApplication.getInstance()).getString(adCode)
        if (adListStr != null && adListStr.isNotEmpty() || !TextUtils.isEmpty(adListStr)) {
            val bean = NetJsonSerializer.deSerialize(adListStr, ListBean::class.java) as ListBean
            if (!TextUtils.isEmpty(bean.rate_times)) {
                val rateTimes = bean.rate_times.split("-")
                val hour = DateUtil2.getCurrentHour()
                if (hour >= Integer.parseInt(rateTimes[0]) && hour <= Integer.parseInt(rateTimes[1])) {
                    if (!TextUtils.isEmpty(bean.rate_week)) {
                        val rateWeeks = bean.rate_week.split(",")
                        // One is subtracted from DateUtil2.getDayOfWeek(), and a result of 0 is
                        // replaced by "7". So a returned 1 is matched as "7", and 2 as "1".
                        if (rateWeeks.contains(if ((DateUtil2.getDayOfWeek() - 1) == 0) "7" else (DateUtil2.getDayOfWeek() - 1).toString())) {
                            // Images are filled in from the database before the items are built,
                            // because addAdItems reads bean.imglist.
                            loadLocalImages(bean, adCode)
                            addAdItems(bean, adList)
                        }
                    }
                }
            }
        }
        return adList
    }

    fun getAdList(adCode: String): ArrayList<ImageTitleBean> {
        return loadAdList(adCode)
    }

    /**
     * Builds the column set that LitePal.updateAll uses for an existing ad. Image rows are left
     * out and are rewritten separately.
     */
    private fun buildValues(bean: ListBean): ContentValues {
        return ContentValues().apply {
            put("ad_id", bean.ad_id)
            put("adcode", bean.adcode)
            put("adsource", bean.adsource)
            put("adsourcecode", bean.adsourcecode)
            put("adtype", bean.adtype)
            put("click", bean.click)
            put("click_url", bean.click_url)
            put("name", bean.name)
            put("rate_times", bean.rate_times)
            put("rate_week", bean.rate_week)
            put("show_time_end", bean.show_time_end)
            put("show_time_length", bean.show_time_length)
            put("show_time_start", bean.show_time_start)
            put("show_time_type", bean.show_time_type)
            put("skip", bean.skip)
            put("skip_type", bean.skip_type)
            put("req_ad_timeout", bean.req_ad_timeout)
            put("jumpType", bean.jumpType)
            put("strategy_type", bean.strategy_type)
            put("rule_conf", bean.rule_conf)
            put("after_click_action", bean.after_click_action)
            put("rule_update_times", bean.rule_update_times)
            put("page_name", bean.page_name)
        }
    }

    /**
     * 查询广告对应商品的价格信息并回调
     */
    fun requestPayInfo(pkgid: String, did: String, imageTitleBean: ImageTitleBean, iTitleBean: (MarketingInfoBean) -> Unit) {
        // The group_code from the after-click body is the access id, and pkgid chooses the
        // commodity. A missing body or group code means requestGoodInfo returns at once and
        // iTitleBean is never called.
        val body = imageTitleBean.after_click_action.body
        requestGoodInfo(did, body?.group_code, pkgid) {
            applyPayInfo(imageTitleBean, iTitleBean, it)
        }
    }

    fun requestGoodInfo(deviceId: String, accessid: String?, pkgid: String, onSuccess: (PayInfoBean) -> Unit) {
        // Returns quietly on a null or empty access id, without sending anything.
        if (accessid.isNullOrEmpty()) return
        //获取应用配置
        val appConfig = AppConfigHolder.get(HmBaseApplication.getInstance())
        // The Google Play build reads the foreign app id, and other builds read the domestic one.
        // A missing id is sent as "".
        val mAppId: String? = if (HmBaseApplication.isGooglePlayVersion()) {
            appConfig.android?.foreign?.TORRELIA_APPID
        } else {
            appConfig.android?.domestic?.TORRELIA_APPID
        }

        val COMPANYID = appConfig.TORRELIA_COMPANYID
        val AppVersion = ConnectionState.getVerName(HmBaseApplication.getInstance())
        val userid = ZJViewerSdk.getInstance().userInstance.userId
        // AppVersion!! and userid!! throw here, before any request, if either is null. The region
        // field is "EN" for Google Play builds and "CN" otherwise.
        val req = AddDeviceConfigPackageReq(
            mAppId
                ?: "", AppVersion!!, accessid, COMPANYID, DevCfg(), deviceId,
            "${ZJUtil.getCurLanguage()}", "",
            if (HmBaseApplication.isGooglePlayVersion()) "EN" else "CN",
            userid!!, arrayListOf()
        )
        // The request fails after 10 seconds. Results are delivered on the main thread, and every
        // error, timeouts included, goes to ignoreError, so onSuccess is simply not called.
        RetrofitHelper.getInstance().createRetrofit(ServerConfig.getBaseUrl())
            .create(AiAgentMarketApi::class.java)
            .addDeviceConfigPackage(req)
            .timeout(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                onGoodInfoResponse(pkgid, onSuccess, resp)
            }, { error -> ignoreError(error) })
    }

    /**
     * Turns the unpaid-order response into a PayInfoBean. A null BODY passes null to onSuccess,
     * meaning no order.
     */
    class UnpaidOrderCallback(private val onSuccess: (PayInfoBean?) -> Unit) :
        Observer<QueryLatestUpaidOrder> {
        override fun onComplete() {
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: QueryLatestUpaidOrder) {
            ZJLog.i("queryLatestUnpaidOrder onNext", t.toString())
            if (t.BODY == null) {
                onSuccess(null)
            } else {
                //拼接订单数据
                val output = PayInfoBean().apply {
                    currency_symbol = t.BODY.currency_symbol
                    deviceNum = t.BODY.deviceNum
                    google_key = t.BODY.google_key
                    ios_key = t.BODY.ios_key
                    name = t.BODY.name
                    number = t.BODY.number
                    order_type_id = t.BODY.orderTypeID
                    pay = t.BODY.pay
                    // poid, price and show_price are converted with toString so they fit
                    // PayInfoBean's string fields.
                    poid = t.BODY.poid.toString()
                    price = t.BODY.price.toString()
                    showServiceCycle = t.BODY.showServiceCycle
                    subscription = t.BODY.subscription
                    unit = t.BODY.unit
                    serviceCycleName = t.BODY.serviceCycleName
                    show_price = t.BODY.show_price.toString()
                }
                (onSuccess)(output)
            }
        }

        /**
         * On failure a short toast is shown, and onSuccess is not invoked.
         */
        override fun onError(e: Throwable) {
            ZJLog.i("queryLatestUnpaidOrder ", e.toString())
            ToastUtil.showShort("error")
        }
    }

}

/**
 * Acts only on code "1000". Each commodity item is cast to PayInfoBean, and onSuccess runs once
 * for every item whose poid equals pkgid, so several matches mean several calls.
 */
private fun AdManager.Companion.onGoodInfoResponse(
    pkgid: String,
    onSuccess: (PayInfoBean) -> Unit,
    resp: AddDeviceConfigPackageResp1?
) {
    Logger.info("requestPayGoodInfo", "requestGoodInfo:${JsonSerializer.serialize(resp)}")
    if (resp != null) {
        if ("1000" == resp.code) {
            if (resp.data.commodityItem.isNotEmpty()) {
                resp.data.commodityItem.forEachIndexed { index, any ->
                    val item = any as PayInfoBean
                    if (item.poid == pkgid) {
                        onSuccess.invoke(item)
                    }
                }
            }
        }
    }
}

/**
 * Swallows every request error, so callers cannot tell failure from having no matching commodity.
 */
private fun ignoreError(error: Throwable?) {
}


/**
 * Writes the price fields into the given imageTitleBean itself, then passes it on together with
 * the full PayInfoBean in one MarketingInfoBean.
 */
private fun AdManager.Companion.applyPayInfo(
    imageTitleBean: ImageTitleBean,
    iTitleBean: (MarketingInfoBean) -> Unit,
    it: PayInfoBean
) {
    val marketingInfoBean = MarketingInfoBean()
    imageTitleBean.price = it.price
    imageTitleBean.showPrice = it.show_price
    imageTitleBean.currency_symbol = it.currency_symbol
    imageTitleBean.unit = it.unit
    marketingInfoBean.payInfoBean = (it)
    marketingInfoBean.imageTitleBean = (imageTitleBean)
    iTitleBean.invoke(marketingInfoBean)
}
