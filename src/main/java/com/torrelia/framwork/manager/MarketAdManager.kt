package com.torrelia.framwork.manager

import android.content.Context
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.bean.MarketingInfoBean

/** Marketing ads (popups and banners) of a page, served by [AdManager]'s ad cache. */
class MarketAdManager private constructor() {

    fun requestMarketAd(did: String, pageName: String, adCode: String, onAd: (MarketingInfoBean) -> Unit) =
        AdManager.getInstance().requestMarketAd(did, pageName, adCode) { onAd(it) }

    /** Refreshes the ads of [adCode] from the server, then runs [onSuccess]. */
    fun showAdDialog(context: Context, url: String, adCode: String, appId: String, companyId: String, onSuccess: Runnable) =
        AdManager.getInstance().requestAdvertisingWithDevice(context, url, adCode, appId, companyId, onSuccess)

    fun getImageTitles(adCode: String): ArrayList<ImageTitleBean> = AdManager.getInstance().getAdList(adCode)

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { MarketAdManager() }

        @JvmStatic
        fun getInstance(): MarketAdManager = instance
    }
}
