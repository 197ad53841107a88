/*
 * Counts, per uid and slotCode, how many times the recommended-package popup was shown today, and
 * stores the count in SharedPreferences. Each record is one string of the form "yyyyMMdd|count".
 * Readers return the count only when its date equals today, so a new day reads as 0 without any
 * reset. recordShow starts again at 1 when the date changes. isUnderDailyLimit allows a show while
 * the count is below 2.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.hm.base.HmBaseApplication
import java.util.Calendar

/**
 * 推荐套餐弹窗每日展示计数存储（SP）。
 */
object RecommendPackageDailyStore {

    /**
     * 判断当前 uid + slotCode 今日展示次数是否未超过上限（>= 2 时不可展示）。
     */
    fun isUnderDailyLimit(slotCode: String, uid: String): Boolean {
        // An empty slotCode or uid skips the limit: this returns true, and recordShow stores
        // nothing for it.
        if (slotCode.isEmpty() || uid.isEmpty()) return true
        return getShownCount(slotCode, uid) < 2
    }

    /** 获取当前 uid + slotCode 今日已展示次数（辅助方法）。 */
    fun getShownCount(slotCode: String, uid: String): Int {
        if (slotCode.isEmpty() || uid.isEmpty()) return 0
        return readShownCount(slotCode, uid)
    }

    /** 读取当前 uid + slotCode 今日已展示次数。 */
    fun readShownCount(slotCode: String, uid: String): Int {
        val raw = getPrefs().getString(buildShownKey(slotCode, uid), null) ?: return 0
        val (date, count) = parseShownRecord(raw)
        return if (date == getTodayDate()) count else 0
    }

    /** 解析展示记录字符串，返回 (日期, 次数)。格式：yyyyMMdd|count */
    fun parseShownRecord(raw: String?): Pair<String, Int> {
        if (raw.isNullOrEmpty()) return Pair("", 0)
        val parts = raw.split("|")
        // Any record without exactly two parts, or with a count part such as "x", reads as no
        // record with count 0.
        return if (parts.size == 2) Pair(parts[0], parts[1].toIntOrNull() ?: 0) else Pair("", 0)
    }

    /**
     * 记录一次展示（当前 uid 当天展示次数 +1）。
     */
    fun recordShow(slotCode: String, uid: String) {
        if (slotCode.isEmpty() || uid.isEmpty()) return
        val key = buildShownKey(slotCode, uid)
        val today = getTodayDate()
        val raw = getPrefs().getString(key, null)
        val (date, count) = parseShownRecord(raw)
        // If the stored date is today with count 1, this writes today|2, and isUnderDailyLimit
        // then returns false.
        val next = if (date == today) count + 1 else 1
        getPrefs().edit().putString(key, "$today|$next").apply()
    }

    fun getPrefs(): SharedPreferences = HmBaseApplication.getInstance()
        .getSharedPreferences("recommend_package_daily_show", Context.MODE_PRIVATE)

    fun buildShownKey(slotCode: String, uid: String): String =
        "recommend_pkg_daily_${uid}_${slotCode}"

    fun getTodayDate(): String {
        val c = Calendar.getInstance()
        // Calendar months start at 0, hence the +1; the date follows the device's default time
        // zone.
        return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }
}
