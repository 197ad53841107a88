/*
 * Each setter builds a device instance from the SDK and passes a callback made by result, which
 * turns two lambdas into the success and error handlers. postValue lets results be posted from any
 * thread. The combined call starts the microphone write inside the speaker callback, so the two
 * writes never run at the same time.
 */
package com.torrelia.care.viewer.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback

/**
 * Writes a camera's speaker and microphone volume. volumeResult gets one result per write: the
 * new values on success (-1 for a value not written), otherwise the failing side's error code.
 */
class DeviceVolumeViewModel : ViewModel() {
    val volumeResult = MutableLiveData<AudioTestResult>()
    val recordResult = MutableLiveData<Any?>()

    fun setSpeakerVolume(deviceId: String, volume: Int) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setDeviceVolume(volume, result(
            { volumeResult.postValue(AudioTestResult.Success(-1, volume, "speaker")) },
            { volumeResult.postValue(AudioTestResult.SpeakerError(it, "speaker")) }))
    }

    fun setMicVolume(deviceId: String, volume: Int) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setMicVolume(volume, result(
            { volumeResult.postValue(AudioTestResult.Success(volume, -1, "mic")) },
            { volumeResult.postValue(AudioTestResult.MicError(it, "mic")) }))
    }

    /** Speaker first, then the microphone; both outcomes end in one result. */
    fun setSpeakerAndMicVolume(deviceId: String, speaker: Int, mic: Int) {
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        // The microphone is written whether the speaker write succeeded or not. E.g. speaker fails
        // with 5 and mic succeeds gives SpeakerError(5); both failing gives BothError with both
        // codes.
        device.setDeviceVolume(speaker, result({
            device.setMicVolume(mic, result(
                { volumeResult.postValue(AudioTestResult.Success(mic, speaker, "speaker and mic")) },
                { volumeResult.postValue(AudioTestResult.MicError(it, "mic")) }))
        }, { speakerCode ->
            device.setMicVolume(mic, result(
                { volumeResult.postValue(AudioTestResult.SpeakerError(speakerCode, "speaker")) },
                { volumeResult.postValue(AudioTestResult.BothError(speakerCode, it, "speaker and mic")) }))
        }))
    }

    /**
     * Wraps the two lambdas as an IResultCallback so each call site reads as a success branch and
     * a failure branch.
     */
    private fun result(onOk: () -> Unit, onFail: (Int) -> Unit) = object : IResultCallback {
        override fun onSuccess() = onOk()
        override fun onError(errorCode: Int) = onFail(errorCode)
    }
}
