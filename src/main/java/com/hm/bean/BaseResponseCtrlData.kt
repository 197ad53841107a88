/*
 * Gson-mapped envelope that adds FROM and TO parties to the inherited method, body and seqId, with
 * a validity check and a readable dump.
 */
package com.hm.bean

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

open class BaseResponseCtrlData<T,E,F>(reqMethod: String="",
                           reqBody: T? = null,
                           seqId:String = Random.nextInt(1000,10000).toString(),
                           @SerializedName("FROM")
                           var from: E?=null,
                           @SerializedName("TO")
                           var to: F?=null) :
    BaseRequestData<T>(reqMethod,reqBody,seqId) {
    fun validate(): Boolean {
        return (getReqMethod().isNotBlank()) && (getSeqId().isNotEmpty())
    }

    override fun toString(): String {
        return "BaseResponseCtrlData:{reqMethod:${getReqMethod()},seqId:${getSeqId()},from:${from?.toString()},to:${to?.toString()},reqBody:${getReqBody()?.toString()}}"
    }
}
