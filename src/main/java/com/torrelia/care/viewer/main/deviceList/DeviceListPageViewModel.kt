package com.torrelia.care.viewer.main.deviceList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.ad.AdManager
import com.torrelia.framwork.manager.AdManager as FrameworkAdManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Page state and UI events of the device list tab. The header banner comes from the app's own
 * cloud (the list banner slot); the other banner and marketing requests leave the state's lists
 * as they are.
 */
class DeviceListPageViewModel : ViewModel() {
    private val _state = MutableStateFlow(DeviceListPageState())
    val state = _state.asStateFlow()
    private val _uiEvent = MutableSharedFlow<DeviceListEvent>(extraBufferCapacity = 16)
    val uiEvent = _uiEvent.asSharedFlow()

    fun sendEvent(event: DeviceListEvent) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }

    fun setRefreshing(refreshing: Boolean) = _state.update { it.copy(refreshing = refreshing) }

    fun dispatch(action: DeviceListAction) {
        when (action) {
            is DeviceListAction.ActionRequest -> action.action.invoke()
            is DeviceListAction.RequestHeadAd -> requestHeadAd()
            else -> Unit
        }
    }

    private fun requestHeadAd() {
        val adCode = AdManager.getPlacementByType(1)
        val ads = FrameworkAdManager.getInstance()
        ads.requestAdvertisingWithDevice(HmBaseApplication.getInstance(), "", adCode, "YOUR_AD_APP_ID", "YOUR_AD_APP_KEY") {
            _state.update { it.copy(headerBanner = ArrayList(ads.getAdList(adCode))) }
        }
    }
}
