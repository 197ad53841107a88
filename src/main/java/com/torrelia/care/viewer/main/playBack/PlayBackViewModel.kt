package com.torrelia.care.viewer.main.playBack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * State of the playback tab: the devices that can play back from the cloud, the selected one and
 * its pay-per-event unlock strategy. Results go out as PlayBackActions on the event flow.
 */
class PlayBackViewModel : ViewModel() {
    private val eventFlow = MutableSharedFlow<PlayBackAction>(extraBufferCapacity = 16)
    private val stateFlow = MutableStateFlow(PlayBackState())
    private val deviceList = mutableListOf<Device>()
    private val unlockRepository = EventUnlockStrategyRepository()

    fun getTag(): String = TAG

    fun getEventFlow(): MutableSharedFlow<PlayBackAction> = eventFlow

    fun getStateFlow(): StateFlow<PlayBackState> = stateFlow

    fun getDeviceList(): MutableList<Device> = deviceList

    fun sendAction(action: PlayBackAction) {
        viewModelScope.launch { eventFlow.emit(action) }
    }

    /**
     * Cloud playback needs an active cloud package (status 1 or 2); without one only the
     * unlock strategy's preview may play, which ConfigLoaded reports afterwards.
     */
    fun selectDevice(device: Device) {
        val status = CloudChargePackageManager.getInstance().getCloudPackageStatus(device.deviceId)
        val hasPrivilege = status == 1 || status == 2
        sendAction(PlayBackAction.DeviceSelected(live = false, device = device, supportWakeup = false, hasPrivilege = hasPrivilege))
        viewModelScope.launch {
            val state = unlockRepository.load(device.deviceId)
            if (state is UnlockingStrategyState.Success) {
                eventFlow.emit(PlayBackAction.ConfigLoaded(device.deviceId, state.strategy))
            }
        }
    }

    private companion object {
        const val TAG = "PlayBackViewModel"
    }
}
