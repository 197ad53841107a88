/*
 * Looks up cached cloud-event image paths by device id and event time, and starts cloud event
 * image loads through GlideImageManager. Keys have the form deviceId + "_" + a shifted time
 * string. findCachedImage tries the exact time first, then later offsets up to 5000, then earlier
 * offsets down to -5000, and returns the first hit. One instance is shared through getInstance.
 */
package com.torrelia.framwork.manager

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import app.util2.DateUtil2
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.evlevio.smarthome.viewer.glide.IGlideImageLoadCallback
import java.util.HashMap

class CloudEventImageCache {
    /**
     * Each value is an image path stored under a deviceId + "_" + time key. This is a plain
     * HashMap with no locking around reads.
     */
    private val imageCache: HashMap<String, String> = HashMap()

    fun loadCloudEventImage(
        context: Context,
        deviceID: String,
        picFileID: String,
        imageTime: String,
        toVeiw: ImageView,
        placeHolder: Int,
        callback: IGlideImageLoadCallback
    ) {
        findCachedImage(deviceID, imageTime)
        // All arguments are passed unchanged to requestCloudEventImage.
        GlideImageManager.getInstance().requestCloudEventImage(
            context,
            deviceID,
            picFileID,
            imageTime,
            toVeiw,
            placeHolder,
            callback
        )
    }

    /**
     * The key is built from the string DateUtil2.addMillis returns for eventDate parsed with
     * "yyyy-MM-dd HH:mm:ss" plus offset. A miss returns "" rather than null, but a stored null
     * value would still come back as null.
     */
    fun getCachedPath(deviceid: String, eventDate: String, offset: Long): String? {
        val key: String =
            deviceid + "_" + DateUtil2.addMillis(eventDate, "yyyy-MM-dd HH:mm:ss", offset)
        if (imageCache.containsKey(key)) {
            return imageCache[key]
        }
        return ""
    }


    fun findCachedImage(deviceId: String, imageTime: String): String? {
        // An empty map returns "" at once and skips all eleven probes.
        if (imageCache == null || imageCache.size == 0) {
            return ""
        }
        var cacheImagePath: String? = ""
        // The probe order is 0, +1000 up to +5000, then -1000 down to -5000. The first non-empty
        // path wins, so at an equal distance a later time beats an earlier one.
        cacheImagePath = getCachedPath(deviceId, imageTime, 0)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }
        cacheImagePath = getCachedPath(deviceId, imageTime, 1000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, 2000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, 3000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, 4000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, 5000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, -1000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, -2000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, -3000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        cacheImagePath = getCachedPath(deviceId, imageTime, -4000)
        if (!TextUtils.isEmpty(cacheImagePath)) {
            return cacheImagePath
        }

        // The last probe's result is returned directly, which is "" if it also misses.
        return getCachedPath(deviceId, imageTime, -5000)
    }

    companion object {
        private var instance: CloudEventImageCache? = null

        /**
         * Creates the instance at most once under the class lock; later calls return it without
         * taking the lock.
         */
        fun getInstance(): CloudEventImageCache {
            if (instance == null) {
                synchronized(CloudEventImageCache::class.java) {
                    if (instance == null) {
                        instance =
                            CloudEventImageCache()
                    }
                }
            }
            return instance!!
        }
    }
}
