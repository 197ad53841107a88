/*
 * Holds a device's video and photo property settings and fills in defaults on demand. Call setDid
 * before builder, because builder passes the stored id to the photo properties.
 */
package com.hm.bean

data class AlbumBusModelInfo(
    var VideoProperties: MutableList<VideoPropertie> = mutableListOf(),
    var PhotoProperties: PhotoPropertie = PhotoPropertie()
) {
    /**
     * Declared in the body, so equals, copy and toString of the data class ignore it.
     */
    private var deviceId = ""

    /**
     * Only empty parts are filled, so a repeated call adds no second default video entry and does
     * not rebuild existing timer policies.
     */
    fun builder(): AlbumBusModelInfo {
        if (VideoProperties.size == 0) {
            getVideoPropertieList()
        }
        if (PhotoProperties.getTimerPolicys().size == 0) {
            with(PhotoProperties) {
                setDeviceId(this@AlbumBusModelInfo.deviceId)
                builder()
            }
        }
        return this
    }

    /**
     * Returns the same list object, not a copy.
     */
    fun getVideoPropertieList(): MutableList<VideoPropertie> {
        if (VideoProperties.size == 0) {
            VideoProperties.add(VideoPropertie())
        }
        return VideoProperties
    }

    fun setDid(did: String): AlbumBusModelInfo {
        deviceId = did
        return this
    }

}
