package com.torrelia.hubiotmodule.camera_device.setting.entity

/**
 * A preset position as the preset and cruise screens show it: the SDK's preset record (picture file,
 * device, name, id, zoom) plus whether the camera is moving to it right now.
 */
open class PresetModel @JvmOverloads constructor(
    fileID: String? = null,
    deviceID: String? = null,
    name: String? = null,
    presetID: Int = 0,
    zoom: String? = null,
) : com.evlevio.smarthome.viewer.internal.dataModel.PresetModel() {
    var isBeingPerformed: Boolean = false

    init {
        this.fileID = fileID
        this.deviceID = deviceID
        this.name = name
        this.presetID = presetID
        this.focalLength = zoom
    }

    fun getFileID(): String? = fileID
    fun getDeviceID(): String? = deviceID
    fun setDeviceID(deviceID: String?) { this.deviceID = deviceID }
    fun getName(): String? = name
    fun getPresetID(): Int = presetID
    fun getFocalLength(): String? = focalLength
    fun setFocalLength(focalLength: String?) { this.focalLength = focalLength }
}
