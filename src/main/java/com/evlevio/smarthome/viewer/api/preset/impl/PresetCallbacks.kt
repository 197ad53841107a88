package com.evlevio.smarthome.viewer.api.preset.impl

import android.content.Context
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.internal.database.dao.PresetDao

/** After the device deleted a preset: its image is removed from the cloud and the phone. */
class DeletePresetCallback(
    private val callback: IResultCallback?,
    private val manager: PresetManagerImpl,
    private val fileId: String,
    private val deviceID: String?,
    private val presetID: Int
) : IResultCallback {
    override fun onSuccess() {
        if (deviceID != null) {
            manager.deleteCloudImage(deviceID, presetID, fileId, true)
        }
        manager.deleteLocalImage(fileId)
        callback?.onSuccess()
    }

    override fun onError(errorCode: Int) {
        callback?.onError(errorCode)
    }
}

/** After the device dropped its watch point: the preset is no longer marked watched locally. */
class DeleteWatchedPtzCallback(
    private val callback: IResultCallback?,
    private val context: Context?,
    private val deviceID: String?,
    private val presetID: Int
) : IResultCallback {
    override fun onSuccess() {
        if (context != null && deviceID != null) {
            PresetDao.getInstance(context).cancelWatched(deviceID, presetID)
        }
        callback?.onSuccess()
    }

    override fun onError(errorCode: Int) {
        callback?.onError(errorCode)
    }
}

/** After the device took a new watch point: other presets stop being marked watched locally. */
class SetWatchedPtzCallback(
    private val callback: IResultCallback?,
    private val context: Context?,
    private val deviceID: String?,
    private val presetID: Int
) : IResultCallback {
    override fun onSuccess() {
        if (context != null) {
            PresetDao.getInstance(context).checkWatchedPoint(deviceID ?: "", presetID)
        }
        callback?.onSuccess()
    }

    override fun onError(errorCode: Int) {
        callback?.onError(errorCode)
    }
}

/** Hands the downloaded preset image on. */
class DownloadPresetImageCallback(
    private val callback: IImageLocalCallback?,
    private val fileId: String?
) : IImageLocalCallback {
    override fun onSuccess(path: String) {
        callback?.onSuccess(path)
    }

    override fun onError(errorCode: Int) {
        callback?.onError(errorCode)
    }
}

/** Orders presets by id. */
class PresetListComparator : Comparator<PresetBean> {
    override fun compare(o1: PresetBean, o2: PresetBean): Int = o1.presetId.compareTo(o2.presetId)
}
