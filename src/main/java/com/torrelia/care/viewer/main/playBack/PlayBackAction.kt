/*
 * Sealed set of events for the playback screen, each carrying only what its step needs, such as a
 * selected device, a loaded unlock config, a device list, a request or pay info; a `when` over it
 * must cover every subclass.
 */
package com.torrelia.care.viewer.main.playBack

import com.evlevio.smarthome.viewer.bean.Device

sealed class PlayBackAction {
    object Cleared : PlayBackAction()
    /**
     * `config` defaults to null, so a selection can be sent without a config.
     */
    class DeviceSelected(
        val live: Boolean,
        val device: Device,
        val supportWakeup: Boolean,
        val hasPrivilege: Boolean,
        val config: EventUnlockStrategy? = null,
    ) : PlayBackAction()

    class ConfigLoaded(val deviceId: String, val config: EventUnlockStrategy) : PlayBackAction()
    object Loading : PlayBackAction()
    object Failed : PlayBackAction()
    class DeviceListLoaded(val deviceList: List<Device>) : PlayBackAction()
    class QueryRequested(val request: PlayBackRequest) : PlayBackAction()
    class RequestRetried(val request: PlayBackRequest) : PlayBackAction()
    class PayInfoLoaded(val payInfoList: List<GoodsInfoBean>) : PlayBackAction()
}
