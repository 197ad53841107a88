package com.torrelia.hubiotmodule.camera_device.message.bean

import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.bean.config.EventBean

/** One face / bird cut out of an event picture: its position in the list, the cut-out image and the recognition info. */
class BirdRecognitionModel {
    var index: Int = 0
    var bitmap: Bitmap? = null
    var faceInfo: EventBean.FaceInfo? = null
}
