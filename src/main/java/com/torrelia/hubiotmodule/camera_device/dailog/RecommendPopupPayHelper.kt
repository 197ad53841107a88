/*
 * Decides which payment codes a plan may show and maps them to platform names. Configured codes
 * from the plan are trimmed, limited to the four known codes and filtered by build type and plan
 * flags; when none are configured, defaults are built from the same flags. Ordering helpers put a
 * primary platform first, and pick helpers map a tapped index back to a code or platform, falling
 * back to the first available code.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import com.hm.base.HmBaseApplication
import com.torrelia.framwork.network.model.PayInfoBean
import app.log.Logger

/**
 * 推荐弹窗支付方式：从已配置的支付方式中筛选当前包可用的支付方式。
 * 国内：1=支付宝 2=微信。海外：3=PayPal 4=Google。
 */
object RecommendPopupPayHelper {

    const val PAY_ALIPAY = "1"
    const val PAY_WECHAT = "2"
    const val PAY_PAYPAL = "3"
    const val PAY_GOOGLE = "4"

    /**
     * Codes outside this list are dropped from both configured and default lists.
     */
    val ALL_PAY_CODES = listOf(PAY_ALIPAY, PAY_WECHAT, PAY_PAYPAL, PAY_GOOGLE)

    /** 海外：任一套餐类型开放。 */
    fun isAnyPlanEnabled(bean: PayInfoBean): Boolean =
        bean.noSubscription == 1 || bean.subscription == 1

    /** 国内：任一套餐类型开放。 */
    fun hasAnyPlan(bean: PayInfoBean): Boolean =
        bean.noSubscription == 1 || bean.subscription == 1

    /** 海外：Google 计划键存在。 */
    fun hasGooglePlanKey(bean: PayInfoBean): Boolean =
        (bean.subscription == 1 && !bean.google_key.isBlank()) ||
            (bean.noSubscription == 1 && !bean.googleKeyNoSub.isBlank())

    /** 是否为海外支付方式（PayPal/Google）。 */
    fun isWalletCode(code: String): Boolean = code == PAY_PAYPAL || code == PAY_GOOGLE

    /** 返回当前包可用的支付方式，最多取前两种。 */
    fun getTopPayCodes(payInfoBean: PayInfoBean): List<String> = getPayCodes(payInfoBean).take(2)

    /** 默认支付平台：国内自动续费优先支付宝，否则取第一个可用支付方式。 */
    fun getPrimaryPayCode(payInfoBean: PayInfoBean): String? {
        val codes = getPayCodes(payInfoBean)
        // On a domestic build with subscription on, alipay is preferred when present, e.g. codes
        // [2, 1] give alipay; otherwise the first code wins, and no codes gives null.
        val code = if (!HmBaseApplication.isGooglePlayVersion() && payInfoBean.subscription == 1) {
            codes.firstOrNull { it == PAY_ALIPAY } ?: codes.firstOrNull()
        } else {
            codes.firstOrNull()
        }
        return codeToPlatform(code)
    }

    /** 完整支付平台顺序，默认支付平台排第一。 */
    fun getPayCodeOrder(payInfoBean: PayInfoBean): List<String> {
        val primary = getPrimaryPayCode(payInfoBean)
        val ordered = getPayCodes(payInfoBean).mapNotNull { codeToPlatform(it) }
        // The primary platform comes first, then the rest in their usual order without it, e.g.
        // [2, 1] with subscription on gives [alipay, weixin].
        return listOfNotNull(primary) + ordered.filter { it != primary }
    }

    /** 获取当前包允许展示的支付方式。 */
    fun getPayCodes(bean: PayInfoBean): List<String> {
        // Configured order is kept; entries are trimmed and blanks are dropped before filtering.
        val configuredPayCodes = bean.pay.orEmpty()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        if (configuredPayCodes.isEmpty()) {
            // 未配置支付方式时，按套餐状态兜底。
            val defaultCodes = getDefaultPayCodes(bean)
            return defaultCodes
        }
        val availableCodes = filterAvailable(bean, configuredPayCodes)
        return availableCodes
    }

    /** 未配置支付方式时的兜底配置。 */
    private fun getDefaultPayCodes(bean: PayInfoBean): List<String> =
        if (HmBaseApplication.isGooglePlayVersion()) {
            buildList {
                if (isAnyPlanEnabled(bean)) {
                    add(PAY_PAYPAL)
                }
                if (hasGooglePlanKey(bean)) {
                    add(PAY_GOOGLE)
                }
            }
        } else {
            buildList {
                if (hasAnyPlan(bean)) {
                    add(PAY_ALIPAY)
                }
                if (bean.noSubscription == 1) {
                    add(PAY_WECHAT)
                }
            }
        }.filter { it in ALL_PAY_CODES }

    /**
     * 已知配置下，返回最终可用的支付方式。
     */
    private fun filterAvailable(bean: PayInfoBean, payList: List<String>): List<String> {
        // On a Play build only PayPal and Google can remain, otherwise only Alipay and WeChat.
        // E.g. on a Play build, pay [" 3", "4", "1"] with subscription 1 and a blank google_key is
        // trimmed to [3, 4, 1]; 1 is dropped by build type and 4 by the missing key, leaving [3].
        val result = payList.filter { it in ALL_PAY_CODES }.let { codes ->
            if (HmBaseApplication.isGooglePlayVersion()) {
                codes.filter {
                    when (it) {
                        PAY_PAYPAL -> isAnyPlanEnabled(bean)
                        PAY_GOOGLE -> hasGooglePlanKey(bean)
                        else -> false
                    }
                }
            } else {
                codes.filter {
                    when (it) {
                        PAY_ALIPAY -> hasAnyPlan(bean)
                        PAY_WECHAT -> bean.noSubscription == 1
                        else -> false
                    }
                }
            }
        }
        Logger.d(
            "RecommendPopupPayHelper",
            "resolveConfiguredAvailablePayCodes payList:$result subscription:${bean.subscription}" +
                " rawSubscription:${bean.rawSubscription} rawIsSubscription:${bean.rawIsSubscription}" +
                " noSubscription:${bean.noSubscription} rawIsNoSubscription:${bean.rawIsNoSubscription}" +
                " rawSupportNoSubscription:${bean.rawSupportNoSubscription} configured:${bean.pay}"
        )
        return result
    }

    /**
     * weixin always gets 0; google needs subscription on and a non-blank google_key; other
     * platforms follow the subscription flag.
     */
    fun getSubscriptionFlag(payInfoBean: PayInfoBean, payPlatform: String): Int = when (payPlatform) {
        "google" -> if (payInfoBean.subscription == 1 && !payInfoBean.google_key.isBlank()) 1 else 0
        "weixin" -> 0
        else -> if (payInfoBean.subscription == 1) 1 else 0
    }

    /**
     * Returns the subscription key only when the google flag is 1, otherwise the non-subscription
     * key.
     */
    fun getGoogleKey(payInfoBean: PayInfoBean): String? =
        if (getSubscriptionFlag(payInfoBean, "google") == 1) payInfoBean.google_key else payInfoBean.googleKeyNoSub

    // ---- 选项选中 ----

    /** 是否存在可用的支付选项（未配置支付方式时视为可用）。 */
    fun hasPayOptions(payInfoBean: PayInfoBean): Boolean {
        val payList = payInfoBean.pay.orEmpty().map { it.trim() }.filter { it.isNotEmpty() }
        // Plans with no configured codes count as having options, without checking the default
        // list.
        return payList.isEmpty() || filterAvailable(payInfoBean, payList).isNotEmpty()
    }

    fun pickPayCode(displayedPayCodes: List<String>, i: Int, bean: PayInfoBean?): String? {
        // An index outside the displayed list, such as -1, falls back to the first of the top two
        // codes when a bean is given.
        val code = displayedPayCodes.getOrNull(i) ?: if (bean != null) {
            getTopPayCodes(bean).firstOrNull()
        } else {
            null
        }
        return code
    }

    fun pickPlatform(displayedPayCodes: List<String>, i: Int, bean: PayInfoBean?): String? {
        val code = pickPayCode(displayedPayCodes, i, bean)
        val platform = codeToPlatform(code)
        return platform
    }

    /**
     * Unknown codes map to null, which callers drop with mapNotNull or listOfNotNull.
     */
    fun codeToPlatform(code: String?): String? = when (code) {
        PAY_ALIPAY -> "alipay"
        PAY_WECHAT -> "weixin"
        PAY_PAYPAL -> "paypal"
        PAY_GOOGLE -> "google"
        else -> null
    }
}
