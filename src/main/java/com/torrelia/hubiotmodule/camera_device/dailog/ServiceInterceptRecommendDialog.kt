package com.torrelia.hubiotmodule.camera_device.dailog

import android.app.Activity
import com.torrelia.framwork.network.model.PayInfoBean

/** Shown when a feature needs a package the device lacks: offers that package. */
class ServiceInterceptRecommendDialog(
    activity: Activity, payInfo: PayInfoBean,
    val packageId: String, val funnelId: String, val funnelLevel: String, val sceneId: String, val recommendId: String,
    val packageType: Int, val templateId: String,
    listener: RecommendPayListener
) : PackagePayPopup(activity, payInfo, listener)
