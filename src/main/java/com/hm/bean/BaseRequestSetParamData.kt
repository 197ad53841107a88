/*
 * Set-request root that Gson maps to "Param", holding one BaseRequestSetData. It defaults to a
 * fresh instance rather than null.
 */
package com.hm.bean

import com.google.gson.annotations.SerializedName

open class BaseRequestSetParamData (
    @SerializedName(value = "Param")
    private var param: BaseRequestSetData = BaseRequestSetData()
): BaseRequestSetModuleRootData() {

    fun getParam(): BaseRequestSetData {
        return param
    }

    fun setParam(param: BaseRequestSetData) {
        this.param = param
    }

    /**
     * Prints fixed text with no field values.
     */
    override fun toString(): String {
        return "BaseRequestSetCommandData:{keyCode:,keyValue}"
    }
}
