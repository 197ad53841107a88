package com.hm.bean

import com.google.gson.annotations.SerializedName

/** One IoT module of a device in a module read answer: its type and index. */
open class BussModuleData(
    @SerializedName("IoTType") var ioTType: Int = 0,
    @SerializedName("IoTId") var ioTId: Int = 0,
) {
    override fun toString(): String = "BussModuleData:{ioTType:$ioTType,ioTId:$ioTId}"
}
