package com.torrelia.care.viewer.pay

/** Requests to the package view model from the live and device screens. */
sealed class PayAction {
    /** Load the packages on sale for the device; showLoading tells whether the caller shows a loading dialog. */
    class LoadGoodInfo(val deviceId: String, val showLoading: Boolean) : PayAction()

    object Idle : PayAction()
}
