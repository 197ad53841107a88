/*
 * Base output parameter bean holding a mutable control type string.
 */
package com.evlevio.smarthome.viewer.bean.buss

open class BaseOutPutParams(
    var CtrlType: String = "0"
)
