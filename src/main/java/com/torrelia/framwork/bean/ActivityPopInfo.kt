package com.torrelia.framwork.bean

import com.torrelia.framwork.network.model.PayInfoBean

/** The activity popup chosen: its style index, the package offer id, and the package once loaded. */
data class ActivityPopInfo(val index: Int, val poId: String) {
    var payInfoBean: PayInfoBean? = null
}
