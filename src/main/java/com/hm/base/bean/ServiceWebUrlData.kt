package com.hm.base.bean

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.annotations.SerializedName
import com.hm.base.HmBaseApplication

/** Who is asking, passed to the service web pages: user, session token, app and place. */
data class ServiceWebUrlData(
    @SerializedName("UserID") val userId: String,
    @SerializedName("Token") val token: String,
    @SerializedName("AppVersion") val appVersion: String,
    @SerializedName("Language") val language: String,
    @SerializedName("CountryID") val countryId: String,
) {
    companion object {
        /** The current user's data; empty ids when nobody is signed in. */
        fun build(): ServiceWebUrlData {
            val user = ZJViewerSdk.getInstance().userInstance
            return ServiceWebUrlData(
                user.userId ?: "",
                user.userToken ?: "",
                HmBaseApplication.appVersionName(),
                ZJUtil.getCurLanguage().toString(),
                ZJUtil.getCountryID(HmBaseApplication.getInstance()).toString(),
            )
        }
    }
}
