package com.torrelia.care.viewer.dialogmarketing

import com.torrelia.framwork.network.model.PayInfoBean

/** Choices in the activity popup; timeout is true when it closed by itself. */
interface ActivityDialogListener {
    fun onBuy(payInfoBean: PayInfoBean)
    fun onLaterBuy(timeout: Boolean)
}
