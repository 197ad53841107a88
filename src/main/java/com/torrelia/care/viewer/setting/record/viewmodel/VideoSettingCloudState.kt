package com.torrelia.care.viewer.setting.record.viewmodel

import com.torrelia.framwork.network.model.PayInfoBean

/**
 * All fields start null. They are replaced only when a response or ad carries a value.
 */
data class VideoSettingCloudState(
    val dayPkg: PayInfoBean? = null,
    val eventPkg: PayInfoBean? = null,
    var noCloudPicUrl: String? = null,
)
