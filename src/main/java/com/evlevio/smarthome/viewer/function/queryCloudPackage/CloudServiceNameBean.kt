/*
 * Plain data holder for one cloud service name row: a display name, a language and a poid.
 */
package com.evlevio.smarthome.viewer.function.queryCloudPackage

import androidx.annotation.Keep

@Keep
class CloudServiceNameBean {
    public var cloudServiceName = ""
    public var language = ""
    public var poid = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CloudServiceNameBean::class.java) return false
        other as CloudServiceNameBean

        // Only poid is compared, so beans that differ in name or language are equal, and hashCode
        // matches by hashing poid alone.
        if (poid != other.poid) return false

        return true
    }

    override fun hashCode(): Int {
        return poid.hashCode()
    }

    override fun toString(): String {
        return "CloudServiceNameBean(cloudServiceName='$cloudServiceName', language='$language', poid='$poid')"
    }


}
