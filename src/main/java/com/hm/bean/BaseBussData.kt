/*
 * Generic envelope that Gson maps to AIIoTType, AIIoTID and Buss, pairing an IoT type and id with
 * a payload of type T. Defaults are -1, 0 and null.
 */
package com.hm.bean

import com.google.gson.annotations.SerializedName

open class BaseBussData<T>(
    @SerializedName("AIIoTType")
    private var iotType: Int = -1,
    @SerializedName("AIIoTID")
    private var iotId: Int = 0,
    @SerializedName("Buss")
    private var buss: T? = null
) {
    fun getBuss(): T? {
        return buss
    }

    fun getIotId(): Int = iotId

    fun getIotType(): Int = iotType

    fun setBuss(buss: T?) {
        this.buss = buss
    }

    fun setIotId(iotId: Int) {
        this.iotId = iotId
    }

    fun setIotType(iotType: Int) {
        this.iotType = iotType
    }

    /**
     * Prints "null" for the payload when it is absent.
     */
    override fun toString(): String {
        return "BaseBussData:{iotType:$iotType,iotId:$iotId,buss:${buss?.toString()}}"
    }
}
