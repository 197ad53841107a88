package com.torrelia.framwork.baseflow

/** What a view model's loading state drives on its screen: a loading dialog and toasts. */
interface LoadingView {
    fun showToast(toastContent: String)
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
