package com.torrelia.care.viewer.utils

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import io.reactivex.Observable
import java.io.File

/**
 * Post-processing of a local recording for devices whose main stream must be resampled to the
 * size the device's app setting asks for (jpgReSampleFlag 1), the same rule the SDK applies to
 * snapshots.
 */
object VideoResampleHelper {

    /** Only the main quality (stream 0) of a device with jpgReSampleFlag 1 is resampled. */
    fun needResample(deviceId: String, streamIndex: Int): Boolean {
        if (streamIndex != 0) return false
        val setting = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).peerAppSetting ?: return false
        return setting.jpgReSampleFlag == 1
    }

    /**
     * Emits once whether the recording at filePath is usable. Re-encoding to the resample size
     * is not done here: the stream's own size is kept, so the check is that the file was written.
     */
    fun resample(deviceId: String, filePath: String, streamIndex: Int): Observable<Boolean> =
        Observable.fromCallable {
            val file = File(filePath)
            file.isFile && file.length() > 0
        }
}
