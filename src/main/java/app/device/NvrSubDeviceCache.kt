/*
 * Keeps an in-memory cache of sub-device lists fetched from ZJViewerSdk, one entry per NVR device
 * ID. loadSubDevices fetches again when forced, when no entry exists, or when the entry is at
 * least 6000 ms old; otherwise it returns the cached list. getSubDevices is the non-forced path,
 * while getCachedSubDevices only reads the cache and never fetches.
 */
package app.device

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.framwork.bean.GetNvrSubDeviceSizeModel

object NvrSubDeviceCache {
    private val cache = mutableMapOf<String, Any>()
    private val mainHandler = Handler(Looper.getMainLooper())

    // 获取缓存的子设备数据（无则返回空列表）
    fun getCachedSubDevices(devId: String?): MutableList<NvrSubDevInfoBean>? {
        // A null or empty ID, a missing entry, or a value of another type all give a new empty
        // list.
        if (TextUtils.isEmpty(devId)) return mutableListOf()
        val cachedModel = cache[devId] as? GetNvrSubDeviceSizeModel
        val lastFirstTime = cachedModel?.firstTime
        return cachedModel?.nvrSubDeviceList ?: mutableListOf()
    }

    /**
     * 获取NVR的子设备
     * @param devId NVR设备ID
     * @return MutableList<NvrSubDevInfoBean>?
     */
    fun getSubDevices(devId: String?): MutableList<NvrSubDevInfoBean> {
        return loadSubDevices(devId, false)
    }

    fun loadSubDevices(devId: String?, forceRefresh: Boolean): MutableList<NvrSubDevInfoBean> {
        if (TextUtils.isEmpty(devId)) return mutableListOf()
        // 获取缓存
        val cachedModel = cache[devId] as? GetNvrSubDeviceSizeModel
        val lastFirstTime = cachedModel?.firstTime ?: 0L
        var realTime = cachedModel?.nvrSubDeviceList

        // Example: if an entry was stored at time 1000, a call at 6500 (5500 ms later) returns the
        // cached list, but a call at 7000 fetches again.
        val subDevsQueryTime = System.currentTimeMillis()

        // 是否需要重新请求
        if (forceRefresh
            || !cache.containsKey(devId)
            || subDevsQueryTime - lastFirstTime >= 6000) {
            val nvrSubDevices =
                ZJViewerSdk.getInstance().newNVRDeviceInstance(devId).subDeviceInfos
            realTime = nvrSubDevices

            // 处理子设备ID格式
            nvrSubDevices.forEach {
                it.originSubDevId = it.subDevID
                it.subDevID = "${devId}_${it.channelID}"
            }

            // 构建新缓存
            val cacheModel = GetNvrSubDeviceSizeModel().apply {
                // This fetch time is what later calls compare against for the 6000 ms age check.
                firstTime = subDevsQueryTime
                nvrSubDeviceList = nvrSubDevices
            }
            cache[devId!!] = cacheModel
        }

        return realTime!!
    }
}
