package app.core

import android.content.Context
import android.content.SharedPreferences
import app.log.Logger
import com.hm.base.HmBaseApplication

/**
 * 推荐套餐弹窗时间间隔存储（SP）。
 *
 * 规则：同一 uid + 同一 slotCode，本次请求距上次 show 的时间差必须大于存储的间隔值方可再次请求。
 */
object RecommendPackageIntervalStore {

    /**
     * 判断当前 uid + slotCode 本次请求距上次 show 的间隔是否已超过配置值。
     * 若间隔未配置、未曾 show 过，或间隔 <= 0，返回 true（允许请求）；
     * 若当前时间距上次 show 的毫秒差 > 存储的间隔值，返回 true（允许请求），否则 false。
     */
    fun isIntervalElapsed(slotCode: String, uid: String): Boolean {
        // Empty slotCode or uid is always allowed, and markShown stores nothing for them either.
        if (slotCode.isEmpty() || uid.isEmpty()) return true
        val requiredHours = getDuration(slotCode, uid)
        Logger.info("RecommendPackageIntervalStore","canRequest slotCode:$slotCode,uid:$uid,durationHours:$requiredHours")
        // A zero or negative stored duration turns the gap check off.
        if (requiredHours <= 0L) return true
        val lastShownAt = getLastShowTime(slotCode, uid)
        // With no recorded show timestamp there is nothing to wait for.
        if (lastShownAt <= 0L) return true
        // The stored duration in hours is converted to milliseconds before comparing, and the
        // difference must be strictly greater.
        return (System.currentTimeMillis() - lastShownAt) > requiredHours * 60L * 60L * 1000L
    }

    fun buildDurationKey(slotCode: String, uid: String): String =
        "recommend_pkg_duration_${uid}_${slotCode}"

    fun getDuration(slotCode: String, uid: String): Long {
        return getPrefs().getLong(buildDurationKey(slotCode, uid), 0L)
    }

    /** 获取上次 show 的时间戳（毫秒）。 */
    fun getLastShowTime(slotCode: String, uid: String): Long {
        return getPrefs().getLong(buildLastShowKey(slotCode, uid), 0L)
    }

    fun buildLastShowKey(slotCode: String, uid: String): String =
        "recommend_pkg_last_show_${uid}_${slotCode}"

    /**
     * 记录 uid + slotCode 的 show 时间戳，并同时存 durationHours。
     */
    fun markShown(slotCode: String, uid: String, durationHours: Long) {
        Logger.info("RecommendPackageIntervalStore","markShown slotCode:$slotCode,uid:$uid,durationHours:$durationHours")
        if (slotCode.isEmpty() || uid.isEmpty()) return
        // Timestamp and duration go in one edit so they stay paired. apply() writes to disk
        // asynchronously.
        getPrefs().edit()
            .putLong(buildLastShowKey(slotCode, uid), System.currentTimeMillis())
            .putLong(buildDurationKey(slotCode, uid), durationHours)
            .apply()
    }

    fun getPrefs(): SharedPreferences = HmBaseApplication.getInstance()
        .getSharedPreferences("recommend_package_interval", Context.MODE_PRIVATE)
}
