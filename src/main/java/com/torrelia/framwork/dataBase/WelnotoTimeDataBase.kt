package com.torrelia.framwork.dataBase

import com.evlevio.smarthome.viewer.bean.output.OutputBean
import java.io.Serializable

/**
 * A lamp time schedule as shown and edited: start "HH:mm", duration in hours, week days
 * (bit 0 Monday ... bit 6 Sunday), on/off, the outputs it drives and the device policy it is stored under.
 */
class WelnotoTimeDataBase : Serializable {
    var deviceID: String? = null
    var policyId: Int = 0
    var hourAndMinute: String? = null
    var duration: String? = null
    var weekCode: Int = 0
    var weekText: String? = null
    var isOpenFlag: Boolean = false
    var outputList: ArrayList<OutputBean>? = null
}
