/*
 * Generic request envelope that Gson maps to METHOD, BODY and SEQID, holding a method name and a
 * body of type T behind getters and setters.
 */
package com.hm.bean

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * When no seqId is passed, each instance gets a random four-digit one: nextInt(1000, 10000)
 * excludes the upper bound, so the range is 1000 to 9999.
 */
open class BaseRequestData<T>(
    @SerializedName("METHOD")
    private var reqMethod: String = "",

    @SerializedName("BODY")
    private var reqBody: T? = null,

    @SerializedName("SEQID")
    private var seqId:String = Random.Default.nextInt(1000, 10000).toString()
) {
    fun getReqBody(): T? {
        return reqBody
    }

    fun getReqMethod(): String {
        return reqMethod
    }

    fun getSeqId(): String {
        return seqId
    }

    fun setReqBody(reqBody: T?) {
        this.reqBody = reqBody
    }

    fun setReqMethod(reqMethod: String) {
        this.reqMethod = reqMethod
    }

    /**
     * Replaces the random default id.
     */
    fun setSeqId(seqId: String) {
        this.seqId = seqId
    }

    override fun toString(): String {
        return "BaseRequestData:{method:$reqMethod,seqId:$seqId,reqBody:${reqBody?.toString()}}"
    }
}
