/*
 * Base Gson model carrying the numeric CtrlType field, defaulting to zero; its toString renders it
 * as BussModuleData:{ctrlType:N}.
 */
package com.hm.bean.model

import com.google.gson.annotations.SerializedName

/**
 * @brief 基本的业务模型
 */
open class BaseOutPutData @JvmOverloads constructor(ctrlType: Int = 0) {
    /**
     * CtrlType： 功能模块类型
     */
    @SerializedName("CtrlType")
    var ctrlType: Int = ctrlType

    override fun toString(): String {
        return "BussModuleData:" + "{" +
                "ctrlType:" + ctrlType +
                "}"
    }
}
