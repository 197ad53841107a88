/*
 * Builds the recommended-package request for a device from fixed developer, product and version
 * values. nprnk and sptype are left empty, and the current language and user id come from the SDK,
 * with an empty user id when none is set.
 */
package com.torrelia.care.viewer.agentmarket

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.framwork.network.model.RecommendPackageListReq

object RecommendPackageRequestFactory {
    fun createRequest(deviceId: String): RecommendPackageListReq {
        return RecommendPackageListReq(
            developerId = "YOUR_DEVELOPER_ID",
            version = "2.9.45",
            nprnk = "",
            sptype = "",
            productId = "YOUR_PRODUCT_ID",
            deviceId = deviceId,
            language = ZJUtil.getCurLanguage().toString(),
            userId = ZJViewerSdk.getInstance().userInstance.userId ?: "",
        )
    }
}
