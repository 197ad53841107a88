/*
 * Gson-mapped pair of UserToken and SvrID strings, both empty by default, printed with its own
 * class label.
 */
package com.hm.bean

import com.google.gson.annotations.SerializedName

open class RequestFromBaseData(
    @SerializedName("UserToken")
    var userToken: String = "",
    @SerializedName("SvrID")
    var svrID: String = ""
) {
    override fun toString(): String {
        return "RequestFromBaseData:{userToken:$userToken,svrID:$svrID}"
    }
}
