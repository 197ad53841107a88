package com.torrelia.framwork.baseflow

import androidx.lifecycle.ViewModel

/**
 * View model that can show a loading dialog and toasts on the screen attached to it. The screen
 * attaches itself while visible and detaches before it goes away, so no screen is kept alive.
 */
open class LoadingViewModel : ViewModel() {
    @Volatile
    private var loadingView: LoadingView? = null

    fun attachLoadingView(view: LoadingView?) {
        loadingView = view
    }

    fun setView(view: LoadingView?) {
        attachLoadingView(view)
    }

    fun showLoading() {
        loadingView?.showLoadingDialog()
    }

    fun hideLoading() {
        loadingView?.dismissLoadingDialog()
    }

    /** The same as [hideLoading]. */
    fun dismissLoading() = hideLoading()

    fun showToast(message: String) {
        loadingView?.showToast(message)
    }

    override fun onCleared() {
        loadingView = null
        super.onCleared()
    }
}
