/*
 * Gson-mapped UserToken and SvrID strings, both empty by default, printed under this class's own
 * label.
 */
package com.hm.bean

import com.google.gson.annotations.SerializedName

open class RequestToBaseData(
    @SerializedName("UserToken")
    var userToken: String = "",
    @SerializedName("SvrID")
    var svrID: String = ""
) {
    override fun toString(): String {
        return "RequestToBaseData:{userToken:$userToken,svrID:$svrID}"
    }
}
