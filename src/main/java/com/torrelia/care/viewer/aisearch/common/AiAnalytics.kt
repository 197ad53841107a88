/*
 * Builds named analytics events with small key-value parameter maps and passes each one to a
 * single private helper, which forwards it to AdAnalysisManager.reportBussEventWithParams with a
 * fixed "1" argument. The public methods share no state and can be called in any order. Each one
 * maps its arguments to fixed keys, sometimes translating values (a boolean to on/off, a plan type
 * to monthly/yearly) or skipping the report entirely.
 */
package com.torrelia.care.viewer.aisearch.common

import com.hm.base.AdAnalysisManager

/**
 * AI / 支付 / 落地页等埋点
 * 统一通过 [AdAnalysisManager.reportBussEventWithParams] 上报。
 */
object AiAnalytics {

    /**
     * 首页 AI Search 入口点击
     * agi_home_ai_entry_click | did
     */
    fun reportHomeAiEntryClick(deviceId: String) {
        reportWithParams("agi_home_ai_entry_click", mutableMapOf("did" to deviceId))
    }

    /** AI 搜索输入提交：agi_ai_search_input | did | query_length */
    fun reportAiSearchInput(deviceId: String, queryLength: Int) {
        reportWithParams("agi_ai_search_input", mutableMapOf("did" to deviceId, "query_length" to queryLength))
    }

    /** 每日生成点击：agi_daily_generate_click | did | remain_free */
    fun reportDailyGenerateClick(deviceId: String, remainFree: Int) {
        reportWithParams("agi_daily_generate_click", mutableMapOf("did" to deviceId, "remain_free" to remainFree))
    }

    /** 关注事件新增：agi_focus_event_add | event_name | current_count */
    fun reportFocusEventAdd(eventName: String, currentCount: Int) {
        reportWithParams("agi_focus_event_add", mutableMapOf("event_name" to eventName, "current_count" to currentCount))
    }

    /** 智能推送开关：agi_smart_push_toggle | action (on/off) */
    fun reportSmartPushToggle(enabled: Boolean) {
        // A true value is sent as action "on" and false as "off", so the boolean itself never
        // reaches the map.
        reportWithParams("agi_smart_push_toggle", mutableMapOf("action" to if (enabled) "on" else "off"))
    }

    /**
     * 落地页浏览：agi_page_view_landing | source
     * source 为空白时不上报。
     */
    fun reportPageViewLanding(source: String) {
        // isBlank also matches whitespace-only input, so a source of "  " sends nothing.
        if (source.isBlank()) return
        reportWithParams("agi_page_view_landing", mutableMapOf("source" to source))
    }

    /** 支付发起：pay_start | plan_type | pay_method | amount */
    fun reportStarPay(planType: String?, paymentId: String, amount: String) {
        // Only the exact string "MONTH" becomes "monthly". Null, "month" or any other value is
        // labelled "yearly".
        reportWithParams(
            "pay_start",
            mutableMapOf(
                "plan_type" to if (planType == "MONTH") "monthly" else "yearly",
                "pay_method" to paymentId,
                "amount" to amount
            )
        )
    }

    /**
     * 支付结果：eventId 为 pay_success 时上报 plan_type | pay_method | order_id | amount，
     * 否则上报 plan_type | pay_fail | order_id | amount
     */
    fun reportPayResult(eventId: String, planType: String?, orderId: String, paymentId: String, amount: String) {
        val planTypeLabel = if (planType == "MONTH") "monthly" else "yearly"
        // Only the exact eventId "pay_success" takes this branch. Any other eventId is reported
        // under its own name, with paymentId sent under the key "pay_fail" instead of
        // "pay_method".
        if (eventId == "pay_success") {
            reportWithParams(
                eventId,
                mutableMapOf(
                    "plan_type" to planTypeLabel,
                    "pay_method" to paymentId,
                    "order_id" to orderId,
                    "amount" to amount
                )
            )
        } else {
            reportWithParams(
                eventId,
                mutableMapOf(
                    "plan_type" to planTypeLabel,
                    "pay_fail" to paymentId,
                    "order_id" to orderId,
                    "amount" to amount
                )
            )
        }
    }

    /**
     * The Any key and value types let String and Int values share one map, as query_length and
     * remain_free need.
     */
    private fun reportWithParams(eventId: String, params: MutableMap<Any, Any>) {
        AdAnalysisManager.reportBussEventWithParams(eventId, "1", params)
    }
}
