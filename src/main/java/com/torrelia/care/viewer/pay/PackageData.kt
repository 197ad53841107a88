/*
 * Mutable pairing of a code with its pay items; both default to empty.
 */
package com.torrelia.care.viewer.pay

import com.torrelia.framwork.network.model.PayInfoBean

data class PackageData(
    var code: String = "",
    var payInfoList: List<PayInfoBean> = ArrayList()
)
