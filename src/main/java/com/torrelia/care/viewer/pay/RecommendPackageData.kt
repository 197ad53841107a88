/*
 * Mutable record of a recommended package: storage days, scene template, segment, recommendation,
 * package and funnel ids, device counts, ordered and supported devices, and the pay item. Every
 * field has a default, so the no-argument constructor works.
 */
package com.torrelia.care.viewer.pay

import com.hm.base.bean.SceneTemplate
import com.torrelia.framwork.network.model.PayInfoBean

data class RecommendPackageData(
    var storeDay: Int = 0,
    var sceneTemplate: SceneTemplate? = null,
    var segmentCode: String = "",
    var recommendId: String = "",
    var packageId: String = "",
    var funnelId: String = "",
    val funnelLevel: String = "",
    val sceneId: String = "",
    val tag: String = "",
    val templateId: String = "",
    val groupCode: String = "",
    val noCloudCount: Int = 0,
    val userDeviceCount: Int = 0,
    val orderDid: String = "",
    val orderDeviceIds: List<String> = emptyList(),
    val orderDevices: List<*> = emptyList<Any>(),
    val packageSupportDevices: List<*> = emptyList<Any>(),
    var payInfo: PayInfoBean? = null
)
