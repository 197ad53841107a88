package com.torrelia.hubiotmodule.camera_device.dailog

import android.app.Activity
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.framwork.network.model.PackageSupportDeviceInfo
import com.torrelia.framwork.network.model.PayInfoBean

/** The home page's package recommendation (first version, without a server template). */
class HomeRecommendPackageDialog(
    activity: Activity, payInfo: PayInfoBean,
    val packageId: String, val funnelId: String, val funnelLevel: String, val sceneId: String, val recommendId: String,
    val emptyPackage: Int, val customPackage: Int,
    private val orderDid: String, private val orderDeviceIds: List<String>,
    val orderDevices: List<Device>, val packageSupportDevices: List<PackageSupportDeviceInfo>,
    val templateId: String, val segmentCode: String,
    listener: RecommendPayListener
) : PackagePayPopup(activity, payInfo, listener, { orderDid }, { orderDeviceIds })
