package com.torrelia.hubiotmodule.videoPlayMode.model

import org.litepal.crud.LitePalSupport

/** The live play mode (1 single, 2 double, 3 immersion) saved for one device. */
class DeviceVideoPlayModel : LitePalSupport() {
    var deviceID: String? = null
    var playModel: Int = 0
    var isDoubleScren: Boolean = false
}
