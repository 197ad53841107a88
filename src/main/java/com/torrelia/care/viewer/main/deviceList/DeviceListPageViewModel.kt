package com.torrelia.care.viewer.main.deviceList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Page state and UI events of the device list tab. Banner and marketing requests have no ad
 * service here, so they leave the state's lists as they are.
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
            else -> Unit
        }
    }
}
