/*
 * Base camera business bean holding a mutable camera id string.
 */
package com.evlevio.smarthome.viewer.bean.config

open class CameraBussInfo(
    var CamId: String = "0"
)
