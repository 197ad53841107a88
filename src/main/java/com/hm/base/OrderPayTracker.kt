package com.hm.base

import com.hm.base.utils.ex.formatCentsString

/**
 * 订单支付相关埋点工具类
 */
object OrderPayTracker {

    /** Recommendation slot and plan of the order being placed. */
    @Volatile
    var lastRecommendId: String = ""
        private set

    @Volatile
    var lastPackageId: String = ""
        private set

    @JvmStatic
    fun record(recommendId: String, packageId: String) {
        lastRecommendId = recommendId
        lastPackageId = packageId
    }

    /**
     * 创建订单成功
     * @param orderId 订单号
     * @param payAmount 支付金额（单位：分）
     * @param currencyType 货币类型
     * @param payType 支付类型
     * @param planId 商品ID
     * @param entryScene 支付页来源
     * @param conditionParams 自定义参数（可选）
     */
    @JvmStatic
    fun trackOrderPayCreate(
        orderId: String,
        payAmount: String,
        currencyType: String,
        payType: String,
        planId: String,
        entryScene: String,
        conditionParams: Map<String, String> = mapOf()
    ) {
        // A created order has no payment result yet, so return_code and return_msg are sent empty.
        reportEvent("order_pay_create", mutableMapOf(
            "entry_scene" to entryScene,
            "order_id" to orderId,
            "pay_amount" to payAmount.formatCentsString(),
            "currency_type" to currencyType,
            "pay_type" to payType,
            "plan_id" to planId,
            "return_code" to "",
            "return_msg" to "",
            "condition_params" to filterConditionParams(conditionParams)
        ))
    }

    /**
     * 支付成功
     * @param entryScene 支付页来源
     * @param orderId 订单号
     * @param payAmount 支付金额（单位：分）
     * @param currencyType 货币类型
     * @param payType 支付类型
     * @param planId 商品ID
     * @param mes 支付成功提示信息
     * @param conditionParams 自定义参数（可选）
     */
    @JvmStatic
    fun trackOrderPaySuccess(
        entryScene: String,
        orderId: String,
        payAmount: String,
        currencyType: String,
        payType: String,
        planId: String,
        mes: String,
        conditionParams: Map<String, String> = mapOf()
    ) {
        reportEvent("order_pay_success", mutableMapOf(
            "entry_scene" to entryScene,
            "order_id" to orderId,
            "pay_amount" to payAmount.formatCentsString(),
            "currency_type" to currencyType,
            "pay_type" to payType,
            "plan_id" to planId,
            "return_code" to "SUCCESS",
            "return_msg" to mes,
            "condition_params" to filterConditionParams(conditionParams)
        ))
    }

    /**
     * 支付失败
     * @param entryScene 支付页来源
     * @param orderId 订单号
     * @param payAmount 支付金额（单位：分）
     * @param currencyType 货币类型
     * @param payType 支付类型
     * @param planId 商品ID
     * @param returnCode 支付返回码
     * @param returnMsg 支付返回描述
     * @param conditionParams 自定义参数（可选）
     */
    @JvmStatic
    fun trackOrderPayFail(
        entryScene: String,
        orderId: String,
        payAmount: String,
        currencyType: String,
        payType: String,
        planId: String,
        returnCode: String,
        returnMsg: String,
        conditionParams: Map<String, String> = mapOf()
    ) {
        reportEvent("order_pay_fail", mutableMapOf(
            "entry_scene" to entryScene,
            "order_id" to orderId,
            "pay_amount" to payAmount.formatCentsString(),
            "currency_type" to currencyType,
            "pay_type" to payType,
            "plan_id" to planId,
            "return_code" to returnCode,
            "return_msg" to returnMsg,
            "condition_params" to filterConditionParams(conditionParams)
        ))
    }

    /**
     * 进入支付页面
     * @param entryScene 支付页来源
     * @param packageId 商品ID
     */
    @JvmStatic
    fun trackOrderPayView(entryScene: String, packageId: String = "") {
        // Order fields are empty because no order exists yet. This event carries no
        // condition_params key.
        reportEvent("order_pay_view", mapOf(
            "entry_scene" to entryScene,
            "order_id" to "",
            "pay_amount" to "",
            "currency_type" to "",
            "pay_type" to "",
            "plan_id" to packageId,
            "return_code" to "",
            "return_msg" to ""
        ))
    }


    /**
     * 过滤条件参数，只保留condition_1、condition_2、condition_3三个特定参数
     * @param conditionParams 原始条件参数映射
     * @return 过滤后的条件参数映射，原始参数为空时返回空映射
     */
    private fun filterConditionParams(conditionParams: Map<String, String>): Map<String, String> {
        // Empty input gives an empty map. Any other input gives exactly the three condition keys,
        // with missing ones set to "" and other keys dropped. For example, {condition_2:"x",
        // foo:"y"} becomes {condition_1:"", condition_2:"x", condition_3:""}.
        if (conditionParams.isEmpty()) {
            return mutableMapOf()
        }

        // 只保留特定的三个condition参数
        return mutableMapOf(
            "condition_1" to (conditionParams["condition_1"] ?: ""),
            "condition_2" to (conditionParams["condition_2"] ?: ""),
            "condition_3" to (conditionParams["condition_3"] ?: "")
        )
    }

    /**
     * 上报事件
     */
    private fun reportEvent(eventName: String, params: Map<String, Any>) {
        // All four events share the same base keys and go through this one call with the same
        // second argument.
        AdAnalysisManager.reportBussEventWithParams(eventName,"1", params)
    }
}
