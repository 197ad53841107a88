/*
 * Actions for AdResourcesViewModel.dispatch; LoadAds requests one ad list.
 */
package com.torrelia.care.viewer.ad

sealed class AdAction {
    class LoadAds(val code: String, val deviceId: String,val showLoading: Boolean,val retry: Boolean) : AdAction()
}
