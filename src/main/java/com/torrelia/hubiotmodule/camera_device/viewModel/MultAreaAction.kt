/*
 * Actions for MultAreaSettingViewModel: SaveArea carries a device's areas and a camera id.
 */
package com.torrelia.hubiotmodule.camera_device.viewModel

import com.evlevio.smarthome.viewer.bean.buss.DetectArea

sealed class MultAreaAction {
    data class SaveArea(val deviceId:String ,var points: MutableList<DetectArea>, var camId:String= "0") : MultAreaAction()
}
