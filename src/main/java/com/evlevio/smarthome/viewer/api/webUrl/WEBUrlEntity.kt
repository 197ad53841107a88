/*
 * Fetches the host configuration from the NativeUser instance. When the SDK is not yet
 * initialized, it first loads the "business" library and initializes NativeUser, then logs the
 * result it returns.
 */
package com.evlevio.smarthome.viewer.api.webUrl

import androidx.annotation.Keep

import app.log.Logger
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.bean.config.HmHostConfig
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.constant.WEBUrlTypeEnum

@Keep
object WEBUrlEntity {
    fun getHmHostConfig(): HmHostConfig {
        // GetDomainAddr below runs on the NativeUser instance, so the library load and init must
        // come before it on this path.
        if (!ZJViewerSdkImpl.isInitSdk) {
            System.loadLibrary("business")
            NativeUser.getInstance().init()
        }
        val hostInfo = NativeUser.getInstance().GetDomainAddr()
        Logger.info("HmHostConfig", "hostInfo:$hostInfo")
        return hostInfo
    }

    fun getWebUrl(webUrlType : WEBUrlTypeEnum):String{
        return ""
    }
}
