package com.torrelia.framwork.baseflow

/** A screen that shows its view model's loading state, with a progress dialog of its own. */
interface LoadingDialogCallback : LoadingView {
    fun showProgressDialog()
    fun hideProgressDialog()
}
