package com.torrelia.care.viewer.preset.viewmodle

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

/**
 * State of the preset panel: whether the preset list is shown and whether the device supports
 * cruising. The current device's presets are shared through presetLiveData.
 */
class PresetPositionViewModle : ViewModel() {
    val presetVisible = ObservableBoolean(false)
    val cruiseSupport = ObservableBoolean(false)
    /** The camera screen state the preset bindings observe. */
    val mCameraViewModel = com.torrelia.hubiotmodule.camera_device.viewModel.CameraViewModel()

    /** Fetches a preset's picture (local path through the callback). */
    fun downloadPresetImage(deviceId: String?, fileId: String?, callback: IImageLocalCallback?) {
        ZJViewerSdk.getInstance().getPresetInstance().downloadPresetImage(deviceId, fileId, callback)
    }

    companion object {
        private val presetLiveData = MutableLiveData<List<PresetModel>?>()

        @JvmStatic
        fun getPresetLiveData(): MutableLiveData<List<PresetModel>?> = presetLiveData
    }
}
