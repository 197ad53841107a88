/*
 * Declares the preset-point operations of a PTZ camera, keyed by a nullable device id and an
 * integer preset id. Operations that change a preset report through IResultCallback. Adding a
 * preset reports through IAddPresetCallback, which hands back the new PresetBean. Preset images
 * arrive as a local path through IImageLocalCallback, while the list and the isSupport checks
 * return directly.
 */
package com.evlevio.smarthome.viewer.api.preset

import android.content.Context
import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum

/**
 * Preset points of PTZ cameras: kept on the device, with their preview images in the cloud and a
 * local copy.
 */
interface PresetManager {
    /**
     * Receives either the created preset or an error code when adding fails.
     */
    interface IAddPresetCallback {
        fun onSuccess(preset: PresetBean)
        fun onError(errorCode: Int)
    }

    fun addOnePreset(deviceID: String?, presetID: Int, presetName: String?, bitmap: Bitmap?, callback: IAddPresetCallback?)
    /**
     * Overload that also sets the focal length, whether the point is a watch point, and its poll
     * time.
     */
    fun addOnePreset(deviceID: String?, presetID: Int, presetTmepName: String?, bitmap: Bitmap?, focalLength: Double, isWatchPoint: Boolean, pollTime: Int, addPresetCallback: IAddPresetCallback?)
    fun ctrlPtzToPresetPoint(deviceID: String?, presetID: Int, callback: IResultCallback?)
    /**
     * deleteWatchPoint says whether the preset's watch-point marking is removed along with the
     * preset.
     */
    fun deletePreset(deviceID: String?, presetID: Int, deleteWatchPoint: Boolean, callback: IResultCallback?)
    fun deleteWatchedPtz(context: Context?, deviceID: String?, presetID: Int, callback: IResultCallback?)
    fun downloadPresetImage(deviceID: String?, fileId: String?, callback: IImageLocalCallback?)
    /**
     * Nullable, so callers must handle a null list as well as an empty one.
     */
    fun getPresetList(deviceID: String?): List<PresetBean>?
    fun isSupportPreset(deviceID: String?): Boolean
    fun setConnectMode(netWorkTypeEnum: NetWorkTypeEnum?)
    fun setWatchedPtz(context: Context?, deviceID: String?, presetID: Int, watchPollTime: Int, callback: IResultCallback?)
    /**
     * Takes both presetTmepName and presetNewName, while setPresetName takes just one name.
     */
    fun updataPreset(deviceID: String?, presetID: Int, presetTmepName: String?, presetNewName: String?, callback: IResultCallback?)
    fun setPresetName(deviceId: String?, presetId: Int, presetName: String?, callback: IResultCallback?)
    fun isSupportWatchPresetPos(deviceID: String?): Boolean
    fun isSupportIntelligentCruise(deviceId: String?): Boolean
}
