package com.evlevio.smarthome.viewer.ui.cameraview.utils

import android.hardware.Camera

/** The phone's own cameras, for the picture sent in a video call. */
@Suppress("DEPRECATION")
object CameraUtils {
    /** Whether the phone has any camera. */
    fun checkCameraHardware(): Boolean = Camera.getNumberOfCameras() > 0

    /** The id of the front camera, or of the first camera when there is none facing front. */
    fun getFrontCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return id
        }
        return 0
    }
}
