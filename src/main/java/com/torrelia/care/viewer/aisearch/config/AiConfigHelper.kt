/*
 * Converts cloud charge-package data and server event records into the strings and flags the AI
 * event config screen shows. Expiry strings are tried against several UTC patterns and reduced to
 * a local yyyy-MM-dd day, and "0"/"1" flags map to booleans. Package checks fetch the device's
 * list from CloudChargePackageManager and keep packages that hold service 300051. Among those, the
 * latest in-effect package wins over the latest expired one, with today's date as the fallback. A
 * blank device id makes package queries return false or null.
 */
package com.torrelia.care.viewer.aisearch.config

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.care.viewer.aisearch.common.AiCustomizedEventApiBean
import com.torrelia.care.viewer.aisearch.common.IxteTixEventBean
import app.log.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * AI 事件配置相关的小方法。
 */
object AiConfigHelper {
    /**
     * Patterns are tried in order, and SimpleDateFormat.parse accepts a matching prefix, so the
     * first pattern also takes inputs that carry trailing milliseconds.
     */
    private val DATE_FORMATS = listOf(
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
    )

    /**
     * 尽量把各种格式的时间归一成“年-月-日”字符串。
     */
    fun normalizeExpireDate(value: String?): String {
        val raw = value?.trim().orEmpty()
        if (raw.isBlank()) return ""

        // Each pattern parses in UTC, then the day is formatted in the device zone, so "2024-03-01
        // 23:30:00" becomes "2024-03-02" under UTC+8.
        DATE_FORMATS.forEach { pattern ->
            val parser = SimpleDateFormat(pattern, Locale.US).apply {
                isLenient = false
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // A failed parse yields null, and return@forEach moves on to the next pattern; the
            // return below leaves the whole function.
            val date = runCatching { parser.parse(raw) }.getOrNull() ?: return@forEach
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getDefault()
            }.format(date)
        }

        // The fallback covers a bare date, which must parse strictly and be exactly ten
        // characters, so "2024-3-1" parses but still yields "".
        return runCatching {
            val strict = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                isLenient = false
            }
            strict.parse(raw)
            raw.takeIf { it.length == "yyyy-MM-dd".length }.orEmpty()
        }.getOrDefault("")
    }

    /** 界面上展示到期时间用：能解析就原样返回去掉首尾空格的值，不能就返回空字符串。 */
    fun formatExpireDate(value: String?): String {
        // The normalized value only decides validity and the trimmed original is returned, so "
        // 2024-03-01T10:00:00Z " gives "2024-03-01T10:00:00Z".
        val normalized = normalizeExpireDate(value)
        val raw = value?.trim().orEmpty()
        return raw.takeIf { normalized.isNotBlank() }.orEmpty()
    }

    /** 把接口里 "0"/"1" 这类标记转成 true/false，不认识的值就当作 true。 */
    fun parseFlag(value: String?): Boolean {
        // Null, blank and any other text all fall to else, so only an exact "0" yields false.
        return when (value?.trim()) {
            "0" -> false
            "1" -> true
            else -> true
        }
    }

    fun toFlag(value: Boolean): String {
        return if (value) "1" else "0"
    }

    /** 把服务端返回的事件对象转成界面用的事件对象。 */
    fun toFocusEventBean(item: AiCustomizedEventApiBean): IxteTixEventBean {
        val idText = item.id
        // If id is "" and eventId is "e1", the result is id "e1" in add mode; if both are blank,
        // the id is "" and add mode is off.
        val eventId = idText.ifBlank { item.eventId }
        val isAddMode = idText.isBlank() && item.eventId.isNotBlank()

        // Unlike parseFlag, enabled is true only when status is exactly "1".
        return IxteTixEventBean(
            id = eventId,
            name = item.name,
            description = item.description,
            enabled = item.status == "1",
            isAddMode = isAddMode,
        )
    }

    /** 判断套餐里是否包含万物之灵服务。 */
    fun hasAlmightyAiService(packageBean: ChargePackageBean): Boolean {
        // A null service list yields false through the == true comparison; 300051 is the same id
        // that getDefaultPackageId returns as text.
        return packageBean.moduleServiceBeanList?.any { it.serviceId == 300051 } == true
    }

    fun hasAnyAlmightyAiChargePackage(
        deviceId: String,
    ): Boolean {
        if (deviceId.isBlank()) return false
        val packageList = CloudChargePackageManager
            .getInstance()
            .getChargePackages(deviceId, false)
        // any stops at the first match, so packages after it are neither logged nor checked.
        return packageList.any { packageBean ->
            Logger.trace("====**===", "hasAnyAlmightyAiChargePackage ChargePackageBean:" + packageBean)
            hasAlmightyAiService(packageBean)
        }
    }

    /** 从云端套餐列表里挑出万物之灵套餐的过期信息。 */
    fun getAlmightyAiPackageStatus(deviceId: String): AlmightyAiPackageStatus? {
        if (deviceId.isBlank()) return null

        val now = System.currentTimeMillis()
        val packageList = getChargePackages(deviceId)
        // 优先保留仍在生效的套餐；若都已过期，再回退到最近一条过期套餐。
        var latestActivePackage: ChargePackageBean? = null
        // Starting at 0L with a strict > means a timestamp of 0 or less is never picked, and on
        // ties the first package seen is kept.
        var latestActiveExpireAt = 0L
        var latestExpiredPackage: ChargePackageBean? = null
        var latestExpiredAt = 0L

        packageList.forEach { bean ->
            if (!hasAlmightyAiService(bean)) return@forEach
            // A timestamp of 0 or less is treated as unknown, so status decides; a package that is
            // neither in effect nor expired is ignored.
            val isExpiredByTime = bean.expireTimeStamp > 0L && bean.expireTimeStamp < now
            if (bean.status == ChargeStatusEnum.IN_EFFECT && !isExpiredByTime) {
                if (bean.expireTimeStamp > latestActiveExpireAt) {
                    latestActiveExpireAt = bean.expireTimeStamp
                    latestActivePackage = bean
                }
            } else if (bean.status == ChargeStatusEnum.EXPIRED || isExpiredByTime) {
                if (bean.expireTimeStamp > latestExpiredAt) {
                    latestExpiredAt = bean.expireTimeStamp
                    latestExpiredPackage = bean
                }
            }
        }

        // An active package whose expireTime is not a recognized date is reported as expired
        // today; the return inside let exits the function.
        latestActivePackage?.let { bean ->
            val expireDate = formatExpireDate(bean.expireTime)
            return if (expireDate.isBlank()) {
                AlmightyAiPackageStatus(todayDate(), isExpired = true)
            } else {
                AlmightyAiPackageStatus(expireDate, isExpired = false)
            }
        }

        latestExpiredPackage?.let { bean ->
            val expireDate = formatExpireDate(bean.expireTime).ifBlank { todayDate() }
            return AlmightyAiPackageStatus(expireDate, isExpired = true)
        }

        // If no package matches, the status is expired and dated today, so the result is null only
        // for a blank id.
        return AlmightyAiPackageStatus(todayDate(), isExpired = true)
    }

    /** Stored almighty AI package status of the device (null for a blank id). */
    fun getPackageStatus(deviceId: String): AlmightyAiPackageStatus? = getAlmightyAiPackageStatus(deviceId)

    /** The almighty AI service id, used when a status carries no package id of its own. */
    fun getDefaultPackageId(): String = "300051"

    /** Whether the device has an almighty AI package at all (in effect or not), so it has an AI config page. */
    fun isAiConfigured(deviceId: String): Boolean = hasAnyAlmightyAiChargePackage(deviceId)

    fun getChargePackages(
        deviceId: String,
    ): List<ChargePackageBean> = CloudChargePackageManager
        .getInstance()
        .getChargePackages(deviceId, false)

    /** 今天的日期 "yyyy-MM-dd"，用作到期日期为空或已过期时的兜底显示。 */
    fun todayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }
}
