package com.torrelia.care.viewer.album

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.hm.bean.AlbumInfo

/** 相册Tab信息数据模型 */
data class AlbumTabInfo(
    val albumInfo: AlbumInfo,
    var packageInfo: ChargePackageBean?
)
