/*
 * Loads cloud recording package info and an ad picture URL for the cloud settings screen. Package
 * requests run in viewModelScope and copy both packages into state only when the response code is
 * "1000". Every emitted response also sends RequestPackageFinish. The picture URL comes from
 * AdManager, whose completion callback reads that slot's ad list and stores the first item's image
 * URL.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

import androidx.lifecycle.viewModelScope
import com.hm.base.HmBaseApplication
import com.torrelia.care.network.repository.ChargePackageRepository
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.torrelia.framwork.manager.AdManager
import kotlinx.coroutines.launch

class VideoSettingCloudViewModel : BaseFlowViewModel<VideoSettingCloudState, PackageEvent, CloudAction>(VideoSettingCloudState()) {
    override fun handleAction(action: CloudAction) {
        when (action) {
            is CloudAction.RequestRecordingPackage -> getRecordingPackage(action.did)
            CloudAction.RequestNoCloudPicUrl -> requestCloudPicUrl()
        }
    }

    fun getRecordingPackage(did: String) {
        val job = viewModelScope.launch {
            showLoading()
            ChargePackageRepository.getInstance().getRecordingPackage(did).collect {
                // Any other code leaves the earlier packages in state, but the finish event below
                // still fires.
                if (it.code == "1000") {
                    val eventPkg = it.data.eventPkg
                    val dayPkg = it.data.dayPkg
                    updateState { it.copy(dayPkg = dayPkg, eventPkg = eventPkg) }
                }
                sendEvent(PackageEvent.RequestPackageFinish)
            }
        }
        // The job is kept in the base class's jobs list.
        jobs.add(job)
    }

    fun requestCloudPicUrl() {
        // The ad slot depends on the build: non-Google-Play builds use the cn slot, Google Play
        // builds the en slot.
        val adId =
            if (!HmBaseApplication.isGooglePlayVersion()) "pro_Android_cn_Recording" else "pro_Android_en_Recording"
        AdManager.getInstance().requestAdvertisingWithDevice(
            HmBaseApplication.getInstance(), "", adId, "YOUR_AD_APP_ID", "YOUR_AD_APP_KEY", { fetchCloudPicUrl(adId) }
        )
    }

    companion object {
        private fun VideoSettingCloudState.withCloudPicUrl(bean: ImageTitleBean): VideoSettingCloudState {
            return copy(noCloudPicUrl = bean.imageUrl)
        }

        /**
         * Only the first ad is used; an empty list or a null or empty image URL leaves
         * noCloudPicUrl as it was.
         */
        private fun VideoSettingCloudViewModel.fetchCloudPicUrl(adId: String) {
            val list = AdManager.getInstance().getAdList(adId)
            if (list.isNotEmpty()) {
                val bean = list[0]
                if (bean.imageUrl.isNullOrEmpty()) return
                updateState { it.withCloudPicUrl(bean) }
            }
        }
    }
}
