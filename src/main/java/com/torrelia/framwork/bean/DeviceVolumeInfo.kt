package com.torrelia.framwork.bean

/** Speaker and microphone volume chosen for a camera. */
data class DeviceVolumeInfo(val speakerValue: Int, val micValue: Int)
