/*
 * Sealed event whose only case carries an untyped list of sound info.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

sealed class SoundEvent {
    class SoundListEvent(val soundInfoList: List<*>) : SoundEvent()
}
