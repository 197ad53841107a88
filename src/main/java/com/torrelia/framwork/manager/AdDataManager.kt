package com.torrelia.framwork.manager

import android.content.Context
import com.torrelia.carepro.model.ImageTitleBean

/** Ad lists of the "me" page, kept by AdManager: request by comma-separated ad codes, read by code. */
class AdDataManager private constructor() {

    fun getAdList(adCode: String): ArrayList<ImageTitleBean> = AdManager.getInstance().getAdList(adCode)

    fun requestAds(context: Context, url: String, adCodes: String, appId: String, companyId: String, onSuccess: Runnable) {
        AdManager.getInstance().requestAdvertisingWithDevice(context, url, adCodes, appId, companyId, onSuccess)
    }

    companion object {
        private val sharedInstance by lazy { AdDataManager() }

        fun getInstance(): AdDataManager = sharedInstance
    }
}
