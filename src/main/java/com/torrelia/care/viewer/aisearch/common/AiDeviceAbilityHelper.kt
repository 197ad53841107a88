package com.torrelia.care.viewer.aisearch.common

import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools

/**
 * AI 设备能力判断工具类。
 * 说明：统一收口 AiService 获取与启用状态判断。
 */
object AiDeviceAbilityHelper {
    /**
     * 根据 serviceId 获取 AiService。
     *
     * @param deviceId  设备 id。
     * @param serviceId ai service id。
     * @return AiService；无数据返回 null。
     */
    fun getAiService(deviceId: String, serviceId: Int): AlgorithmServiceBean? {
        // Blank ids return null without calling DeviceAbilityTools, so isSupportAiService is also
        // false for them.
        if (deviceId.isBlank()) return null
        return DeviceAbilityTools.getAiServiceById(deviceId, serviceId)
    }

    /**
     * 判断 AiService 对应功能是否已开启。
     *
     * @param deviceId 设备 id。
     * @param serviceId ai service id。
     * @return true=已开启；false=未开启。
     */
    fun isAiServiceOpened(deviceId: String, serviceId: Int): Boolean {
        // Same guard, call and true flag as isOpenAiServiceById; change both together or the two
        // checks will disagree.
        if (deviceId.isBlank()) return false
        return DeviceAbilityTools.isOpenAiServiceById(deviceId, serviceId, true)
    }

    /**
     * 判断设备指定 ai service id 是否已开启。
     */
    fun isOpenAiServiceById(deviceId: String, serviceId: Int): Boolean {
        if (deviceId.isBlank()) return false
        return DeviceAbilityTools.isOpenAiServiceById(deviceId, serviceId, true)
    }

    /**
     * 判断设备是否支持指定 ai service。
     */
    fun isSupportAiService(deviceId: String, serviceId: Int): Boolean {
        // Supported only means a service entry exists for the id, whether or not it is open.
        return getAiService(deviceId, serviceId) != null
    }
}
