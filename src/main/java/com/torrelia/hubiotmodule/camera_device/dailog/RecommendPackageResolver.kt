/*
 * Builds one popup's copy by choosing a group, then a title from that group's pool, then up to
 * three shuffled images, with the domestic flag taken from the build type. Group and title picks
 * are stored in a private preferences file so the next call avoids repeating them, with separate
 * keys for domestic and overseas and per-group title keys. A separate helper turns a plan's price
 * and duration into a per-day price string.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.content.Context
import android.content.SharedPreferences
import com.hm.base.HmBaseApplication
import com.hm.base.utils.ex.formatCentsString
import com.hm.base.utils.ex.formatMoneyDouble
import com.torrelia.framwork.network.model.PayInfoBean
import app.log.Logger
import kotlin.random.Random

/**
 * 推荐套餐文案解析：国内/海外 -> 分组 -> 上次不重复的标题，图片独立随机。
 */
object RecommendPackageResolver {

    /**
     * AT keys are used when domestic and BT keys otherwise; title keys get the group number
     * appended, e.g. last_title_at_2.
     */
    private const val SP_NAME = "recommend_popup_v2"
    private const val KEY_LAST_GROUP_AT = "last_group_at"
    private const val KEY_LAST_GROUP_BT = "last_group_bt"
    private const val KEY_LAST_TITLE_AT_PREFIX = "last_title_at_"
    private const val KEY_LAST_TITLE_BT_PREFIX = "last_title_bt_"

    fun isDomestic(): Boolean = !HmBaseApplication.isGooglePlayVersion()

    /**
     * @param specifiedGroupName 优先使用的分组名，可为 null
     */
    fun resolve(
        context: Context,
        specifiedGroupName: String?,
        random: Random = Random.Default
    ): RecommendCopy? {
        val domestic = isDomestic()
        val group = pickGroup(context, domestic, specifiedGroupName, random)
        val titles = RecommendTitlePool.titlesFor(domestic, group)
        // An empty title pool is the only null result; an empty image pool still yields a copy
        // with no images.
        if (titles.isEmpty()) {
            Logger.d("RecommendPackageCopy", "title pool empty, domestic=$domestic group=$group")
            return null
        }
        val title = pickTitle(context, domestic, group, titles, random)
        // Images are picked independently of the title: a shuffled pool of five gives three, and a
        // pool of two gives both.
        val images = RecommendTitlePool.imagesFor(domestic, group).shuffled(random).take(3)
        if (images.isEmpty()) {
            Logger.d("RecommendPackageCopy", "image pool empty, domestic=$domestic group=$group")
        }
        Logger.d(
            "RecommendPackageCopy",
            "resolve group=$group domestic=$domestic title=${title.key} images=${images.size}"
        )
        return RecommendCopy(domestic, group, title, images)
    }

    private fun pickGroup(
        context: Context,
        domestic: Boolean,
        specifiedGroupName: String?,
        random: Random
    ): Int {
        // A named group wins and is not stored, so the saved rotation is left untouched.
        RecommendTitlePool.specifiedGroup(domestic, specifiedGroupName)?.let { specified ->
            Logger.d(
                "RecommendPackageCopy",
                "specified group=$specified domestic=$domestic"
            )
            return specified
        }

        val max = RecommendTitlePool.groupCount(domestic)
        if (max <= 1) {
            return 1
        }

        val prefs = getPreferences(context)
        val lastKey = lastGroupKey(domestic)
        val last = prefs.getInt(lastKey, 0)
        // A stored 0 means nothing has been picked yet and excludes nothing; otherwise the last
        // group is dropped, e.g. max 3 and last 2 leaves [1, 3].
        val candidates = (1..max).filter { it != last }.ifEmpty { (1..max).toList() }
        val picked = candidates[random.nextInt(candidates.size)]
        prefs.edit().putInt(lastKey, picked).apply()
        Logger.d(
            "RecommendPackageCopy",
            "random group=$picked domestic=$domestic last=$last max=$max"
        )
        return picked
    }

    private fun pickTitle(
        context: Context,
        domestic: Boolean,
        group: Int,
        titles: List<RecommendTitle>,
        random: Random
    ): RecommendTitle {
        if (titles.size == 1) {
            return titles.first()
        }
        val prefs = getPreferences(context)
        val key = lastTitleKey(domestic, group)
        val last = prefs.getInt(key, 0)
        // Same rotation as for groups, keyed by RecommendTitle.key per domestic flag and group.
        val candidates = titles.filter { it.key != last }.ifEmpty { titles }
        val picked = candidates[random.nextInt(candidates.size)]
        prefs.edit().putInt(key, picked.key).apply()
        return picked
    }

    private fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    private fun lastGroupKey(domestic: Boolean): String =
        if (domestic) KEY_LAST_GROUP_AT else KEY_LAST_GROUP_BT

    private fun lastTitleKey(domestic: Boolean, group: Int): String =
        "${if (domestic) KEY_LAST_TITLE_AT_PREFIX else KEY_LAST_TITLE_BT_PREFIX}$group"

    /** 按天折算单价 */
    fun formatDailyPrice(bean: PayInfoBean?): String? {
        if (bean == null) return null
        val rawPrice = if (bean.subscription == 1) bean.price else bean.noSubscriptionPrice
        val priceText = rawPrice.ifBlank { bean.show_price }.ifBlank { bean.price.formatCentsString() }
        // The price comes from the field for the subscription flag, then show_price, then price
        // passed through formatCentsString; text that is not a number, or is zero or negative,
        // gives null.
        val priceValue = priceText.toDoubleOrNull() ?: return null
        if (priceValue <= 0) return null
        val days = toDays(bean)
        if (days <= 0) return null
        val dailyValue = priceValue / days
        val symbol = CurrencySymbolFormatter.formatCurrencySymbol(bean)
        return "$symbol${dailyValue.formatMoneyDouble()}"
    }

    private fun toDays(bean: PayInfoBean): Int {
        val number = bean.number
        if (number <= 0) return 0
        // Units compare case-insensitively; YEAR counts 360 days and anything but DAY or YEAR
        // counts 30, so 3 with unit month gives 90, and price 360 over 1 YEAR gives 1.0 per day.
        return when (bean.unit.uppercase()) {
            "DAY" -> number
            "YEAR" -> number * 360
            else -> number * 30
        }
    }
}
