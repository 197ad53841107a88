/*
 * Shows a centered popup describing one coupon and lets the user claim it. On creation the views
 * are looked up and then filled from the CouponCard: its value, its tag, its validity range, a cap
 * or threshold tag, and a use-button label that is stacked one character per line for short CJK
 * text. Both claim buttons lead to one guarded claim call, which runs on a main-thread coroutine
 * scope. That scope is cancelled when the popup is destroyed. A successful claim, or an existing
 * unused coupon, dismisses the popup before the caller's callback receives a message resource ID.
 */
package com.torrelia.care.viewer.dialog

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.log.Logger
import app.util2.ToastUtil
import com.hm.base.HmBaseApplication
import com.hm.xpopup.core.CenterPopupView
import com.torrelia.care.network.bean.CouponCard
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.home.coupon.HomeCouponRepository
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 优惠券详情弹窗。
 *
 * @param activity 用于加载弹窗的 Activity。
 * @param coupon 当前卡片对应的优惠券聚合数据。
 * @param onClaimResult 领取成功或已有可用券时回传提示文案的资源 ID。
 */
class HomeCouponDialog(
    activity: Activity,
    private val coupon: CouponCard,
    private val onClaimResult: (messageResId: Int) -> Unit
) : CenterPopupView(activity) {

    private val repository = HomeCouponRepository()
    /**
     * SupervisorJob keeps a failed claim coroutine from cancelling the scope for later taps, and
     * Main.immediate keeps result handling and view updates on the main thread.
     */
    private val dialogScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set before the request is launched and cleared once the repository call returns, so repeated
     * taps start only one request at a time.
     */
    private var claiming = false

    /**
     * These views are assigned in initView, and reading any of them before onCreate throws.
     */
    private lateinit var valueLl: LinearLayout
    private lateinit var valueTv: TextView
    private lateinit var valueUnitTv: TextView
    private lateinit var subTagTv: TextView
    private lateinit var nameTv: TextView
    private lateinit var validityTv: TextView
    private lateinit var maxTagTv: TextView
    private lateinit var useTv: TextView
    private lateinit var buyBtnTv: TextView

    companion object {
        /**
         * 日志标签。
         */
        private const val TAG = "HomeCouponDialog"

        /**
         * 日期文案格式。
         */
        private const val DATE_PATTERN = "yyyy.MM.dd"

        /**
         * 金额与金额价格统一保留两位小数。
         */
        private const val DECIMAL_SCALE = 2

        /**
         * 用券按钮文案为 2 到该字数的汉字时纵向展示，否则横向展示。
         */
        private const val MAX_VERTICAL_LENGTH = 6
        /**
         * Line limit for a use label that is not laid out vertically.
         */
        private const val MAX_USE_BUTTON_LINES = 3

        /**
         * 中文环境下折扣按十分制展示。
         */
        private const val DISCOUNT_UNIT = 10.0

        /**
         * 接口金额以分为单位，弹窗展示按元换算。
         */
        private const val MONEY_UNIT = 100.0
        /**
         * Scales fractional rates up to percent and also caps rates that are already given as
         * percent.
         */
        private const val PERCENT = 100.0
        private const val SYMBOL_CNY = "¥"
        private const val SYMBOL_USD = "$"
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_home_coupon

    override fun onCreate() {
        super.onCreate()
        // initView has to run first, because bindData writes into the lateinit views.
        initView()
        bindData()
    }

    override fun onDestroy() {
        // Cancelling here stops a pending claim coroutine from resuming against a popup that is
        // already gone.
        dialogScope.cancel()
        super.onDestroy()
    }

    private fun initView() {
        valueLl = findViewById(R.id.coupon_activity_value_ll)
        valueTv = findViewById(R.id.coupon_activity_value_tv)
        valueUnitTv = findViewById(R.id.coupon_activity_value_unit_tv)
        subTagTv = findViewById(R.id.coupon_activity_sub_tag_tv)
        nameTv = findViewById(R.id.coupon_activity_name_tv)
        validityTv = findViewById(R.id.coupon_activity_validity_tv)
        maxTagTv = findViewById(R.id.coupon_activity_max_tag_tv)
        useTv = findViewById(R.id.coupon_activity_use_tv)
        buyBtnTv = findViewById(R.id.coupon_activity_buy_btn_tv)

        findViewById<View>(R.id.coupon_activity_close_iv).setOnClickListener { dismiss() }
        useTv.setOnClickListener { claimCoupon() }
        buyBtnTv.setOnClickListener { claimCoupon() }
    }

    private fun bindData() {
        // Chooses between the USD and CNY fields for every amount shown below.
        val googlePlayVersion = HmBaseApplication.isGooglePlayVersion()
        bindValue(googlePlayVersion)
        bindTag()
        nameTv.text = coupon.name
        bindValidity()
        bindMaxDiscount(googlePlayVersion)
        val useText = context.getString(R.string.coupon_activity_use_btn)
        useTv.text = buildUseButtonText(useText)
        // A vertical CJK label gets one line per character, so a 4-character label allows 4 lines;
        // any other label allows 3.
        useTv.maxLines = if (isCjkText(useText)) useText.length else MAX_USE_BUTTON_LINES
    }

    private fun bindTag() {
        // The package name is preferred, and the coupon type text is used only when the package
        // name is blank.
        val tag = coupon.packageName.ifBlank { coupon.couponTypeText }
        if (tag.isBlank()) {
            subTagTv.visibility = View.GONE
            return
        }
        subTagTv.visibility = View.VISIBLE
        subTagTv.text = tag
    }

    private fun bindValue(googlePlayVersion: Boolean) {
        val discountRate = coupon.discountRate
        // A positive discount rate takes precedence over a reduction amount, and a null or
        // non-positive rate falls through to the amount.
        if (discountRate != null && discountRate > 0) {
            bindDiscountValue(discountRate)
            return
        }

        val reduceAmount = if (googlePlayVersion) coupon.reduceAmountUsd else coupon.reduceAmountCny
        if (reduceAmount != null && reduceAmount > 0) {
            // Amounts arrive in cents, so 1999 shows as "19.99" and 1000 shows as "10".
            valueTv.text = formatNumber(reduceAmount / MONEY_UNIT)
            valueUnitTv.text = if (googlePlayVersion) SYMBOL_USD else SYMBOL_CNY
            return
        }

        // When there is neither a rate nor an amount, the whole value block is hidden.
        valueLl.visibility = View.GONE
    }

    private fun bindDiscountValue(discountRate: Double) {
        // A rate above 1 is read as a percent capped at 100, and otherwise as a fraction, so both
        // 0.85 and 85 become 85.
        val discountPercent = if (discountRate > 1) {
            discountRate.coerceAtMost(PERCENT)
        } else {
            discountRate * PERCENT
        }
        // A Chinese locale shows 85 / 10 = "8.5", while other locales show the amount off, 100 -
        // 85 = "15", never below 0.
        val displayValue = if (Locale.getDefault().language.startsWith("zh")) {
            formatNumber(discountPercent / DISCOUNT_UNIT)
        } else {
            formatNumber((PERCENT - discountPercent).coerceAtLeast(0.0))
        }
        valueTv.text = displayValue
        valueUnitTv.text = context.getString(R.string.coupon_activity_unit_discount)
    }

    private fun bindValidity() {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.US)
        // startTime is in seconds, and a value of 0 or less leaves the start text empty.
        val startText = if (coupon.startTime > 0) {
            dateFormat.format(Date(coupon.startTime * 1000))
        } else {
            ""
        }
        // The end date is computed from the current time plus remainSeconds, so with 86400 it is
        // tomorrow's date relative to when the popup opens.
        val endText = dateFormat.format(Date(System.currentTimeMillis() + coupon.remainSeconds * 1000))
        validityTv.text = context.getString(R.string.coupon_activity_validity_range, startText, endText)
    }

    private fun bindMaxDiscount(googlePlayVersion: Boolean) {
        // Type 2 shows its maximum discount, type 3 shows its full-amount threshold, and every
        // other type hides this tag.
        val amount = when (coupon.couponType) {
            2 -> {
                if (googlePlayVersion) coupon.maxDiscountUsd else coupon.maxDiscountCny
            }
            3 -> {
                if (googlePlayVersion) coupon.fullAmountUsd else coupon.fullAmountCny
            }
            else -> null
        }
        if (amount == null || amount <= 0) {
            maxTagTv.visibility = View.GONE
            return
        }
        val amountText = formatNumber(amount / MONEY_UNIT)
        maxTagTv.visibility = View.VISIBLE
        // Only the USD text gets its symbol prefixed here, and the CNY amount is passed in bare.
        maxTagTv.text = context.getString(
            R.string.coupon_activity_max_discount,
            if (googlePlayVersion) "$SYMBOL_USD$amountText" else amountText
        )
    }

    private fun setClaimButtonsEnabled(enabled: Boolean) {
        useTv.isEnabled = enabled
        buyBtnTv.isEnabled = enabled
        // Only the buy button is dimmed, and both buttons are disabled.
        buyBtnTv.alpha = if (enabled) 1f else 0.6f
    }

    private fun buildUseButtonText(text: String): String {
        if (!isCjkText(text)) return text
        // A label such as "领取" becomes "领\n取".
        return text.toCharArray().joinToString("\n")
    }

    private fun isCjkText(text: String): Boolean {
        if (text.length !in 2..MAX_VERTICAL_LENGTH) return false
        // Any character outside the CJK Unified Ideographs block, such as a letter, digit or
        // punctuation mark, makes the result false.
        return text.all { it.code in 0x4E00..0x9FFF }
    }

    /**
     * 调用领取接口并按结果关闭弹窗；失败时恢复按钮并提示。
     */
    private fun claimCoupon() {
        // Ignores taps while a request is still in flight.
        if (claiming) return
        claiming = true
        setClaimButtonsEnabled(false)
        dialogScope.launch {
            val result = repository.claim(coupon.couponId)
            // Cleared before the result is handled, so the Fail branch leaves the buttons tappable
            // again.
            claiming = false
            when (result) {
                is HomeCouponRepository.ClaimResult.Success -> {
                    Logger.info(TAG, "claim success, couponId=${coupon.couponId}")
                    // The callback runs once dismissal finishes, so the caller can show its tip
                    // after the popup is gone.
                    dismissWith {
                        onClaimResult.invoke(R.string.coupon_activity_claim_success_tip)
                    }
                }

                is HomeCouponRepository.ClaimResult.ExistingUnused -> {
                    Logger.info(TAG, "claim exist unused coupon, couponId=${coupon.couponId}")
                    dismissWith {
                        onClaimResult.invoke(R.string.coupon_activity_claim_exist_unused)
                    }
                }

                is HomeCouponRepository.ClaimResult.Fail -> {
                    setClaimButtonsEnabled(true)
                    // A server message is preferred, and a blank one falls back to the generic
                    // failure text.
                    if (result.errMsg.isNotBlank()) {
                        ToastUtil.showShortText(context, result.errMsg)
                    } else {
                        ToastUtil.showCenteredRes(R.string.coupon_activity_claim_fail)
                    }
                }
            }
        }
    }

    /**
     * 保留两位小数并去掉末尾的零。
     */
    private fun formatNumber(value: Double): String {
        // valueOf uses the double's shortest decimal string, and toPlainString avoids output like
        // "2E+1": 20.0 becomes 20.00, then 2E+1, then "20", while 19.995 rounds to "20".
        return BigDecimal.valueOf(value)
            .setScale(DECIMAL_SCALE, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }
}
