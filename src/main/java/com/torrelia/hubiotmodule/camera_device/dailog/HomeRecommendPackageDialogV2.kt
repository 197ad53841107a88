/*
 * Shows a centered popup that promotes one cloud package, draws its look from a
 * RecommendPopupContent and its price and pay options from a PayInfoBean, and hands the purchase
 * to a RecommendPayListener. onCreate binds every view, reports a show event, renders each
 * section, then wires the clicks. Shared state is small: displayedPayCodes and selectedSlotIndex
 * track the pay slot, and isRuleChecked gates the CTA. handlePayment either pays at once with the
 * order devices or opens a commit-order dialog. That dialog's device list comes from
 * packageSupportDevices, orderDeviceIds or orderDevices, and its callback finishes the payment.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evlevio.smarthome.viewer.bean.Device
import com.hm.base.AdAnalysisManager
import com.hm.base.utils.ex.formatMoneyDouble
import com.hm.xpopup.core.CenterPopupView
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.network.model.PackageSupportDeviceInfo
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.hubiotmodule.R

import app.core.DialogShower
import app.log.Logger
import app.weburl.WebUrls

import java.util.Locale

/**
 * The content drives visuals, payInfoBean drives prices, pay codes and device counts, and the
 * order and support-device lists feed the device choice at payment time. The funnel, scene,
 * recommend, package and segment ids are read only by reportData.
 */
class HomeRecommendPackageDialogV2(
    private val activity: Activity,
    private var payInfoBean: PayInfoBean,
    private var packageId: String,
    private var funnelId: String,
    private var funnelLevel: String,
    private var sceneId: String,
    private var recommendId: String,
    private val noCloudCount: Int,
    private val userDeviceCount: Int,
    private val orderDid: String,
    private val orderDeviceIds: List<String>,
    private val orderDevices: List<Device>,
    private val packageSupportDevices: List<PackageSupportDeviceInfo>,
    private val content: RecommendPopupContent,
    private val segmentCode: String = "",
    private var payCallback: RecommendPayListener
) : CenterPopupView(activity) {

    companion object {
        /**
         * Log tag shared by every Logger.info call in the popup.
         */
        private const val TAG = "HomeRecommendPackageV2"
        /**
         * Base accent used by renderLabel and renderPrice when content.accentColor is null;
         * lighten derives the light end of their gradients from it.
         */
        private val DEFAULT_ACCENT_COLOR = Color.parseColor("#FF515C")
    }

    // ─── View refs ───

    private lateinit var vCardCl: ConstraintLayout

    private lateinit var vBgIv: AppCompatImageView
    /**
     * Typed as a plain View because only its visibility and background are set.
     */
    private lateinit var vBottomIv:View
    private lateinit var vLabelTv: TextView
    private lateinit var vTagIconIv: AppCompatImageView
    /**
     * Badge image that replaces vPriceTv whenever content.badgeImageUrl is not blank.
     */
    private lateinit var vBadgeIv: AppCompatImageView

    private lateinit var vCloseIv: AppCompatImageView

    private lateinit var vTitleTv: TextView
    /**
     * GradientTextView takes start and end colors through setGradientColors; renderTitle passes
     * the same color twice for a flat tint.
     */
    private lateinit var vSubtitleTv: GradientTextView

    private lateinit var vCarouselRv: RecyclerView
    /**
     * Page dots kept in step with the carousel by the scroll listener in renderCarousel.
     */
    private lateinit var vIndicator: CarouselIndicatorView

    // 支付区域
    private lateinit var vPaymentMethodsCl: View
    private lateinit var vPay1Cl: View
    private lateinit var vPay1Iv: AppCompatImageView
    private lateinit var vPay1NameTv: TextView
    private lateinit var vPay1CheckIv: AppCompatImageView
    private lateinit var vPay2Cl: View
    private lateinit var vPay2Iv: AppCompatImageView
    private lateinit var vPay2NameTv: TextView
    private lateinit var vPay2CheckIv: AppCompatImageView
    /**
     * Pay codes shown on screen: index 0 fills slot 1 and index 1 fills slot 2. An empty list
     * hides the payment row and disables the CTA.
     */
    private var displayedPayCodes: List<String> = emptyList()
    /**
     * 0 or 1, reset to 0 in initPayUI and passed to pickPayCode, so it must match the index of a
     * code in displayedPayCodes.
     */
    private var selectedSlotIndex = 0

    private lateinit var vCtaTv: TextView
    private lateinit var vPriceTv: TextView

    // 规则勾选
    private lateinit var vRuleCheckIv: AppCompatImageView
    private lateinit var vRuleTipsTv: TextView
    /**
     * Starts false, so the first CTA tap opens the rule dialog instead of paying.
     */
    private var isRuleChecked = false

    // ─── 生命周期 ───

    override fun getImplLayoutId(): Int = R.layout.dialog_home_recommend_package_v2_layout

    /**
     * initView runs after super.onCreate so the layout from getImplLayoutId is in place for
     * findViewById.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Binds views, renders content, then attaches listeners. Renders run once here, so data
     * changes after creation are not reflected.
     */
    private fun initView() {
        vCardCl = findViewById(R.id.dg_recommend_v2_card_cl)

        vBgIv = findViewById(R.id.dg_recommend_v2_bg_iv)
        vBottomIv = findViewById(R.id.dg_recommend_v2_bottom_iv)
        vLabelTv = findViewById(R.id.dg_recommend_v2_label_tv)
        vTagIconIv = findViewById(R.id.dg_recommend_v2_tag_icon_iv)
        vBadgeIv = findViewById(R.id.dg_recommend_v2_cta_badge_iv)

        vCloseIv = findViewById(R.id.dg_recommend_v2_close_iv)

        vTitleTv = findViewById(R.id.dg_recommend_v2_title_tv)
        vSubtitleTv = findViewById(R.id.dg_recommend_v2_subtitle_tv)

        vCarouselRv = findViewById(R.id.dg_recommend_v2_carousel_rv)
        vIndicator = findViewById(R.id.dg_recommend_v2_indicator)

        vCtaTv = findViewById(R.id.dg_recommend_v2_cta_tv)
        vPriceTv = findViewById(R.id.dg_recommend_v2_price_tv)

        vRuleCheckIv = findViewById(R.id.dg_recommend_v2_rule_check_iv)
        vRuleTipsTv = findViewById(R.id.dg_recommend_v2_rule_tips_tv)

        vPaymentMethodsCl = findViewById(R.id.dg_recommend_v2_payment_methods_cl)
        vPay1Cl = findViewById(R.id.dg_recommend_v2_pay1_cl)
        vPay1Iv = findViewById(R.id.dg_recommend_v2_pay1_iv)
        vPay1NameTv = findViewById(R.id.dg_recommend_v2_pay1_name_tv)
        vPay1CheckIv = findViewById(R.id.dg_recommend_v2_pay1_check_iv)
        vPay2Cl = findViewById(R.id.dg_recommend_v2_pay2_cl)
        vPay2Iv = findViewById(R.id.dg_recommend_v2_pay2_iv)
        vPay2NameTv = findViewById(R.id.dg_recommend_v2_pay2_name_tv)
        vPay2CheckIv = findViewById(R.id.dg_recommend_v2_pay2_check_iv)

        // Captured once; both the close and the open click measure stay time from this moment.
        val startTime = System.currentTimeMillis()
        // The show event carries zero stay time and an empty click element.
        reportData("popup_show", 0,"")

        renderBackground()
        renderLabel()
        renderTagIcon()
        renderTitle()
        renderCarousel()
        // initPayUI must come before renderCta, which reads displayedPayCodes to enable or disable
        // the button.
        initPayUI()
        renderCta()
        renderPrice()

        // Rule text depends on subscription == 1; the same choice is repeated for the rule dialog
        // in the CTA listener.
        setupRuleTipsText(payInfoBean.subscription)
        // Paints the unchecked icon, since isRuleChecked starts false.
        updateRuleCheckState()

        vCloseIv.setOnClickListener {
            val stayDurationMillis = System.currentTimeMillis() - startTime
            // Close reports the stay time with click element "close" and dismisses without calling
            // payCallback.
            reportData("popup_click", stayDurationMillis,"close")
            dismiss()
        }

        vPay1Cl.setOnClickListener {
            // Slot taps are ignored unless a code backs that slot, so selectedSlotIndex can only
            // point at an existing code.
            if (displayedPayCodes.isEmpty()) return@setOnClickListener
            selectedSlotIndex = 0
            updatePaySelection()
        }
        vPay2Cl.setOnClickListener {
            // Slot 2 needs at least two codes; with one code it is also hidden.
            if (displayedPayCodes.size < 2) return@setOnClickListener
            selectedSlotIndex = 1
            updatePaySelection()
        }
        vRuleCheckIv.setOnClickListener {
            // Toggles the flag and icon together through updateRuleCheck.
            updateRuleCheck(!isRuleChecked)
        }
        vRuleTipsTv.setOnClickListener {
            //点击跳转套餐协议
            try {
                // Opens the user agreement in OtherWebPageActivity; any failure is only logged and
                // the popup stays open.
                val intent = Intent(activity, OtherWebPageActivity::class.java)
                intent.putExtra(
                    "web_url",
                    WebUrls.userAgreementUrl()
                )
                activity.startActivity(intent)
            } catch (e: Throwable) {
                Logger.info(TAG, "open user agreement failed: ${e.message}")
            }
        }

        vCtaTv.setOnClickListener {
            // Until the rule is checked, a tap opens the rule dialog instead of paying.
            if (!isRuleChecked) {
                val ruleContentResId = if(payInfoBean.subscription == 1) {
                    R.string.recommend_package_subscription_rule_content
                } else {
                    R.string.recommend_package_rule_content
                }
                // Accepting the dialog only checks the rule box; the user must tap the CTA again
                // to pay.
                DialogShower.showRuleDialog(
                    activity = activity,
                    messageResId = ruleContentResId,
                    callback = { updateRuleCheck(true) }
                )
                return@setOnClickListener
            }
            val stayDurationMillis = System.currentTimeMillis() - startTime
            // The open click is reported before payment is tried, so it is sent even when
            // handlePayment returns false.
            reportData("popup_click", stayDurationMillis, "open")
            val success = handlePayment()
            // Dismiss only on a direct payment; on the commit-order path handlePayment returns
            // false and showCommitOrderDialog decides when to dismiss.
            if (success) dismiss()
        }
    }

    // ─── 内容渲染 ───

    /** 背景图 + 底部圆角背景色 */
    private fun renderBackground() {
        // One radius is used for both the top and bottom corners of the bottom layer.
        val cornerRadiusPx = resources.getDimensionPixelSize(R.dimen.dp_30)

        val bgColor = content.backgroundColor ?: Color.WHITE
        val imageUrl = content.backgroundImageUrl

        // Clears the card's own background so only vBgIv and vBottomIv paint it.
        vCardCl.setBackground(null)

        // 底部扩展背景（始终渲染）—— 底部圆角
        vBottomIv.visibility = View.VISIBLE
        // The solid color is painted before any image load, so a slow or failed load still leaves
        // a colored card.
        vBottomIv.background = cardBackground(bgColor, cornerRadiusPx, cornerRadiusPx)

        if (!imageUrl.isNullOrBlank()) {
            vBgIv.visibility = View.VISIBLE
            Glide.with(vBgIv)
                .load(imageUrl)
                .listener(object : RequestListener<Drawable> {
                    // On failure the image view is hidden and the bottom color reapplied;
                    // returning false leaves Glide's normal failure handling in place.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        Logger.info(TAG, "background image failed, fallback to solid color: $model")
                        vBgIv.visibility = View.GONE
                        vBottomIv.background = cardBackground(bgColor, cornerRadiusPx, cornerRadiusPx)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide put the loaded drawable into vBgIv.
                        return false
                    }
                })
                .into(vBgIv)
        } else {
            vBgIv.visibility = View.GONE
            // 背景色已在 vBottomIv 渲染
        }
    }

    /** 标签 */
    private fun renderLabel() {
        val label = content.label

        vLabelTv.visibility =
            if (!label.isNullOrBlank()) View.VISIBLE else View.GONE

        // A blank label hides the view and skips building its background.
        if (label.isNullOrBlank()) return

        vLabelTv.text = label
        val radius = resources.getDimensionPixelSize(R.dimen.dp_30).toFloat()
        // Corner pairs run top-left, top-right, bottom-right, bottom-left, so every corner but the
        // bottom-left is rounded.
        vLabelTv.background = accentGradientBackground(
            content.accentColor ?: DEFAULT_ACCENT_COLOR,
            floatArrayOf(radius, radius, radius, radius, radius, radius, 0f, 0f)
        )
    }

    /** 标题区域 */
    private fun renderTitle() {
        val title = content.mainTitle
        vTitleTv.visibility = if(!title.isNullOrBlank()) View.VISIBLE else View.GONE
        // Text is set even when the view is hidden, so a blank title leaves an empty, gone view.
        vTitleTv.text = title
        vTitleTv.setTextColor(content.mainColor)

        val subtitle = content.subTitle

        vSubtitleTv.visibility = if(subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        vSubtitleTv.text = subtitle

        content.subTitleColor?.let {
            // A single subtitle color gives a flat tint; with none, the two resource colors form
            // the gradient.
            vSubtitleTv.setGradientColors(it, it)
        } ?: run {
            vSubtitleTv.setGradientColors(
                ContextCompat.getColor(context, R.color.recommend_v2_subtitle_start),
                ContextCompat.getColor(context, R.color.recommend_v2_subtitle_end)
            )
        }
    }

    /** 轮播图 (RecyclerView) */
    private fun renderCarousel() {
        val images = content.images
        // With no images, both the carousel and its indicator are hidden and no adapter is set.
        if (images.isEmpty()) {
            vCarouselRv.visibility = View.GONE
            vIndicator.visibility = View.GONE
            return
        }
        vCarouselRv.visibility = View.VISIBLE
        // One image shows without dots, since there is nothing to page between.
        vIndicator.visibility = if (images.size > 1) View.VISIBLE else View.GONE

        vCarouselRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vCarouselRv.adapter = PackageCarouselAdapter(images)
        vCarouselRv.itemAnimator = null

        val snapHelper = PagerSnapHelper()
        // attachToRecyclerView throws if the RecyclerView already has a fling listener, so this
        // setup must run only once per view, as it does from initView.
        snapHelper.attachToRecyclerView(vCarouselRv)

        // 指示器
        if (images.size > 1) {
            // Dot count equals the adapter's item count, so each page maps to one dot.
            vIndicator.setCount(images.size)
        }
        vCarouselRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    ?: return
                val position =
                    layoutManager.findFirstVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) {
                    // The modulo keeps the index within the dot count; with three images, position
                    // 2 stays 2. The first visible item is the leftmost page, so while dragging
                    // from page 0 to 1 the dot stays on 0 until page 0 leaves the screen.
                    vIndicator.setSelection(position % images.size)
                }
            }
        })
    }

    /** CTA 按钮 (每日价格 / + 按钮文案) */
    private fun renderCta() {
        // Null or blank means no daily price part, and the button shows only its text.
        val dailyPriceText = RecommendPackageResolver.formatDailyPrice(payInfoBean)
        val hasPayCode = displayedPayCodes.isNotEmpty()
        val buttonTextIsEmpty = content.buttonText.isNullOrBlank()

        val builder = SpannableStringBuilder()
        if (!dailyPriceText.isNullOrBlank()) {
            // 价格部分 - 字体16dp，加粗
            val priceStart = builder.length
            builder.append(dailyPriceText)
            builder.append("/")
            // Price and slash get 16 dp-scaled bold text, so a daily price plus button text reads
            // like "price/" large, the day unit small, a space, then the text at 14.
            builder.setSpan(AbsoluteSizeSpan(16, true), priceStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(StyleSpan(Typeface.BOLD), priceStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // DAY 部分 - 普通字体10dp
            val dayStart = builder.length
            builder.append(context.getString(R.string.recommend_v2_price_unit_day))
            builder.setSpan(AbsoluteSizeSpan(10, true), dayStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The space is added only when button text follows, so there is no trailing blank.
            if(!buttonTextIsEmpty) builder.append(" ")

        }
        if(!buttonTextIsEmpty) {
            val buttonTextStart = builder.length
            builder.append(content.buttonText)
            builder.setSpan(AbsoluteSizeSpan(14, true), buttonTextStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        vCtaTv.text = builder
        // With no pay codes the button is disabled and half transparent, so its click listener
        // does not run.
        vCtaTv.isEnabled = hasPayCode
        vCtaTv.alpha = if (hasPayCode) 1f else 0.5f
    }

    /** 角标 (图片优先，文字 fallback) */
    private fun renderPrice() {
        val badgeUrl = content.badgeImageUrl
        // An image badge takes priority, and the price text is hidden.
        if (!badgeUrl.isNullOrBlank()) {
            vPriceTv.visibility = View.GONE
            vBadgeIv.visibility = View.VISIBLE
            Glide.with(vBadgeIv)
                .load(badgeUrl)
                .into(vBadgeIv)
            return
        }

        vBadgeIv.visibility = View.GONE

        val priceText = buildPriceText(payInfoBean)
        // buildPriceText returns null for a missing, non-numeric or non-positive price, which
        // hides the price view.
        if (priceText.isNullOrBlank()) {
            vPriceTv.visibility = View.GONE
            return
        }

        vPriceTv.visibility = View.VISIBLE
        vPriceTv.text = priceText
        val radius = resources.getDimensionPixelSize(R.dimen.dp_10).toFloat()
        val accentColor = content.accentColor ?: DEFAULT_ACCENT_COLOR
        // Same corner pattern as the label, with the smaller dp_10 radius.
        vPriceTv.background = accentGradientBackground(
            accentColor,
            floatArrayOf(radius, radius, radius, radius, radius, radius, 0f, 0f)
        )
    }

    /** 标签上层图标 */
    private fun renderTagIcon() {
        val iconUrl = content.tagIconUrl
        val hasIcon = !iconUrl.isNullOrBlank()
        vTagIconIv.visibility = if (hasIcon) View.VISIBLE else View.GONE

        // 有图标时 Card 需保留较大的上边距
        val cardTopMarginPx = resources.getDimensionPixelSize(if (hasIcon) R.dimen.dp_38 else R.dimen.dp_10)
        (vCardCl.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            if (lp.topMargin != cardTopMarginPx) {
                lp.topMargin = cardTopMarginPx
                vCardCl.layoutParams = lp
            }
        }

        if (!hasIcon) {
            // Clears any earlier drawable so a hidden view does not keep an old icon.
            vTagIconIv.setImageDrawable(null)
            return
        }

        Glide.with(vTagIconIv)
            .load(iconUrl)
            .into(vTagIconIv)
    }

    // ─── 支付方式 ───

    private fun initPayUI() {
        // Only the first two codes of this list are ever placed in slots.
        val codes = RecommendPopupPayHelper.getTopPayCodes(payInfoBean)
        displayedPayCodes = codes
        // The first slot is selected by default each time the pay UI is built.
        selectedSlotIndex = 0

        if (codes.isEmpty()) {
            vPaymentMethodsCl.visibility = View.GONE
            return
        }
        vPaymentMethodsCl.visibility = View.VISIBLE

        applyPaySlotUi(vPay1Iv, vPay1NameTv, codes[0])
        if (codes.size >= 2) {
            vPay2Cl.visibility = View.VISIBLE
            applyPaySlotUi(vPay2Iv, vPay2NameTv, codes[1])
        } else {
            vPay2Cl.visibility = View.GONE
        }
        // Constraints are set after visibility so pay1 either shares the row with pay2 or spans it
        // alone.
        applyPayRowConstraints(codes.size >= 2)
        // Paints the default selection on slot 1.
        updatePaySelection()
    }

    /** 根据支付方式数量（一列 / 两列）调整 pay1、pay2 的约束 */
    private fun applyPayRowConstraints(twoColumns: Boolean) {
        val root = R.id.dg_recommend_v2_payment_methods_cl
        // Width 0 means match constraints, so each slot's width comes from its constraints and
        // weight.
        val pay1Lp = vPay1Cl.layoutParams as ConstraintLayout.LayoutParams
        pay1Lp.width = 0
        // In two columns pay1's end links to pay2's start while pay2's start links to pay1's end,
        // forming a chain in which equal weights of 1 split the row in half.
        if (twoColumns) {
            pay1Lp.startToStart = root
            pay1Lp.endToStart = R.id.dg_recommend_v2_pay2_cl
            pay1Lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
        } else {
            // In one column pay1 spans the whole row; pay2 keeps its links but is GONE.
            pay1Lp.startToStart = root
            pay1Lp.endToEnd = root
            pay1Lp.endToStart = ConstraintLayout.LayoutParams.UNSET
        }
        pay1Lp.horizontalWeight = 1f
        vPay1Cl.layoutParams = pay1Lp

        val pay2Lp = vPay2Cl.layoutParams as ConstraintLayout.LayoutParams
        pay2Lp.width = 0
        pay2Lp.startToEnd = R.id.dg_recommend_v2_pay1_cl
        pay2Lp.endToEnd = root
        pay2Lp.horizontalWeight = 1f
        vPay2Cl.layoutParams = pay2Lp
    }

    private fun applyPaySlotUi(icon: AppCompatImageView, nameTv: TextView, code: String) {
        // The pay code is stored in the name view's tag.
        nameTv.tag = code
        val logoSize = resources.getDimensionPixelSize(R.dimen.dp_24)
        val iconLp = icon.layoutParams as ConstraintLayout.LayoutParams
        // Wallet codes hide the name and let the logo keep its own aspect ratio at a fixed height;
        // other codes get a square logo with a visible name.
        if (RecommendPopupPayHelper.isWalletCode(code)) {
            nameTv.visibility = View.GONE
            nameTv.text = ""
            // 固定图标高度，宽度按 drawable 内在宽度（WRAP_CONTENT），不强制正方形，减少留白
            iconLp.height = logoSize
            iconLp.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            icon.layoutParams = iconLp
        } else {
            nameTv.visibility = View.VISIBLE
            iconLp.height = logoSize
            iconLp.width = logoSize
            icon.layoutParams = iconLp
        }
        // Codes "1" and "2" get a logo and a name; "3" and "4" get only a logo. Any other code
        // clears both.
        when (code) {
            "1" -> {
                icon.setBackgroundResource(R.drawable.pay_logo_alipay)
                nameTv.setText(R.string.alipay)
            }
            "2" -> {
                icon.setBackgroundResource(R.drawable.pay_logo_wechat)
                nameTv.setText(R.string.wechat)
            }
            "3" -> {
                icon.setBackgroundResource(R.drawable.paypal_payment_img)
            }
            "4" -> {
                icon.setBackgroundResource(R.drawable.google_payment_img)
            }
            else -> {
                icon.background = null
                nameTv.text = ""
            }
        }
    }

    /**
     * Slot background for the selected or unselected state.
     */
    private fun paySelectBg(selected: Boolean): Int {
        return if (selected) {
            R.drawable.shape_recommend_v2_package_pay_selected_bg
        } else {
            R.drawable.shape_recommend_package_pay_unselected_bg
        }
    }

    /**
     * Check icon for the selected or unselected state; the rule checkbox uses the same two
     * drawables.
     */
    private fun paySelectCheck(selected: Boolean): Int {
        return if (selected) {
            R.drawable.ic_recommend_v2_pay_selected
        } else {
            R.drawable.ic_recommend_pay_unselected
        }
    }


    private fun updatePaySelection() {
        // Nothing is painted without codes, which matches the hidden payment row.
        if (displayedPayCodes.isEmpty()) return
        val s0 = selectedSlotIndex == 0
        vPay1Cl.setBackgroundResource(paySelectBg(s0))
        vPay1CheckIv.setImageResource(paySelectCheck(s0))
        // Slot 2 is repainted only when it is shown and backed by a second code.
        if (vPay2Cl.visibility == View.VISIBLE && displayedPayCodes.size >= 2) {
            val s1 = selectedSlotIndex == 1
            vPay2Cl.setBackgroundResource(paySelectBg(s1))
            vPay2CheckIv.setImageResource(paySelectCheck(s1))
        }
    }

    // ─── 规则区域 ───

    private fun updateRuleCheckState() {
        // Mirrors isRuleChecked in the checkbox icon; updateRuleCheck calls it after every change.
        if (isRuleChecked) {
            vRuleCheckIv.setImageResource(R.drawable.ic_recommend_v2_pay_selected)
        } else {
            vRuleCheckIv.setImageResource(R.drawable.ic_recommend_pay_unselected)
        }
    }

    // ─── 工具方法 ───

    /** 圆角色块背景（指定上、下圆角像素值） */
    private fun cardBackground(color: Int, topRadiusPx: Int, bottomRadiusPx: Int): GradientDrawable {
        val t = topRadiusPx.toFloat()
        val b = bottomRadiusPx.toFloat()
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadii = floatArrayOf(t, t, t, t, b, b, b, b)
        }
    }

    /** 左→右浅→深渐变 + 指定圆角 */
    private fun accentGradientBackground(accentBase: Int, corners: FloatArray): GradientDrawable {
        val light = lighten(accentBase, 0.55f)
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(light, accentBase)
            cornerRadii = corners
        }
    }

    private fun lighten(color: Int, factor: Float): Int {
        // Moves each channel toward 255 by the factor; at 0.55 a red of 100 becomes 100 + 155 ×
        // 0.55 = 185.25, truncated to 185. Alpha is kept.
        val r = (Color.red(color) + (255 - Color.red(color)) * factor).toInt()
        val g = (Color.green(color) + (255 - Color.green(color)) * factor).toInt()
        val b = (Color.blue(color) + (255 - Color.blue(color)) * factor).toInt()
        return Color.argb(Color.alpha(color), r, g, b)
    }

    /**
     * Name order: a non-blank fallbackName, else the DeviceManager name, and if that is blank, the
     * device id itself.
     */
    private fun resolveDeviceName(deviceId: String, fallbackName: String = ""): String {
        val resolved = when {
            !fallbackName.isNullOrBlank() -> fallbackName
            else -> DeviceManager.getInstance().getDeviceNameOrDefault(deviceId)
        }
        return resolved.ifBlank { deviceId }
    }

    private fun buildPriceText(bean: PayInfoBean?): String? {
        // A null bean returns null, and renderPrice hides the price view.
        bean ?: return null
        // Subscriptions use price; other plans use noSubscriptionPrice, falling back to price when
        // it is blank.
        val rawPrice = if (bean.subscription == 1) {
            bean.price
        } else {
            bean.noSubscriptionPrice.ifBlank { bean.price }
        }
        // A non-numeric price such as "abc" or a value such as "0" yields null.
        val amount = rawPrice.toDoubleOrNull() ?: return null
        if (amount <= 0.0) return null

        val symbol = CurrencySymbolFormatter.formatCurrencySymbol(bean)
        val valueText = amount.formatMoneyDouble()
        val unitSuffix = priceUnitSuffix(bean)
        // Built from currency symbol, formatted amount and unit suffix; the amount itself is not
        // converted between units.
        return "$symbol$valueText$unitSuffix"
    }

    private fun priceUnitSuffix(bean: PayInfoBean): String {
        // Locale.ROOT keeps the uppercase match independent of the device language.
        val unit = bean.unit.uppercase(Locale.ROOT)
        // A 12-month plan takes the per-year suffix; any other month count takes the per-month
        // one.
        if (unit == "MONTH" && bean.number == 12) {
            return context.getString(R.string.recommend_v2_price_per_year)
        }
        return when (unit) {
            "MONTH" -> context.getString(R.string.recommend_v2_price_per_month)
            "YEAR" -> context.getString(R.string.recommend_v2_price_per_year)
            "DAY" -> context.getString(R.string.recommend_v2_price_per_day)
            else -> ""
        }
    }

    /**
     * 用户选择支付方式后，判断是否需要跳转到确认订单对话框。
     *
     * 条件：套餐设备数 > 0 且用户设备数 > 1
     * 不满足时直接使用现有设备执行支付。
     */
    private fun handlePayment() : Boolean {
        val payCode = RecommendPopupPayHelper.pickPayCode(
            displayedPayCodes,
            selectedSlotIndex,
            payInfoBean
        ) ?: run {
            // Without a pay code, or a platform mapped from it, the method returns false and the
            // popup stays open.
            Logger.info(TAG, "handlePayment skipped, no valid pay code")
            return false
        }
        val payPlatform = RecommendPopupPayHelper.codeToPlatform(payCode)

        if (payPlatform == null) {
            Logger.info(TAG, "handlePayment skipped, no valid pay platform")
            return false
        }

        Logger.info(TAG, "handlePayment start payCode=$payCode platform=$payPlatform")

        // Returns false so the CTA listener does not dismiss; showCommitOrderDialog dismisses once
        // a device choice is made.
        if (shouldShowCommitOrderDialog()) {
            showCommitOrderDialog(payCode, payPlatform)
            return false
        }

        // Blank ids are dropped; if orderDid is blank, the first remaining id is used, or an empty
        // string when none remain.
        val directDeviceIds = orderDeviceIds.filter { it.isNotBlank() }
        val directDid = orderDid.ifBlank { directDeviceIds.firstOrNull() ?: "" }
        payCallback.onPay(payInfoBean, payCode, payPlatform, directDid, directDeviceIds)
        return true
    }

    // ─── 确认订单对话框 ───

    private fun shouldShowCommitOrderDialog(): Boolean {
        // The dialog appears only when the package covers devices and the user owns more than one;
        // for example, deviceNum 1 and two devices gives true, and one device goes straight to
        // payment.
        return payInfoBean.deviceNum > 0 && userDeviceCount > 1
    }

    private fun showCommitOrderDialog(payCode: String, payPlatform: String) {
        val deviceItems = buildCommitOrderDeviceItems()

        // With no device items there is nothing to choose, so this popup dismisses and pays with
        // the order ids as handlePayment does.
        if (deviceItems.isEmpty()) {
            val deviceIds = orderDeviceIds.filter { it.isNotBlank() }
            val did = orderDid.ifBlank { deviceIds.firstOrNull() ?: "" }
            dismiss()
            payCallback.onPay(payInfoBean, payCode, payPlatform, did, deviceIds)
            return
        }

        val selectableItems = deviceItems.filter { it.selectable }
        // Preselection: a one-device package picks the first selectable item; otherwise a single
        // selectable item is picked. For example, deviceNum 3 with selectable [a, b] preselects
        // nothing, and with [a] preselects a.
        val initialSelectedIds: List<String> = if (payInfoBean.deviceNum == 1) {
            listOfNotNull(selectableItems.firstOrNull()?.deviceId)
        } else if (selectableItems.size == 1) {
            listOf(selectableItems.first().deviceId)
        } else {
            emptyList()
        }
        // coerceAtLeast(1) keeps the count passed to the dialog at 1 or more.
        val packageDeviceNum = payInfoBean.deviceNum.coerceAtLeast(1)

        // initialPayCode receives the platform string, and the dialog's own pay method list is
        // hidden. An empty selection leaves both dialogs open; otherwise this popup dismisses and
        // pays with the first chosen id as did.
        val commitOrderDialog = PopupCormitOrderDialog(
            context = activity,
            payInfoBean = payInfoBean,
            deviceItems = deviceItems,
            packageDeviceNum = packageDeviceNum,
            initialPayCode = payPlatform,
            initialSelectedDeviceIds = initialSelectedIds,
            showPaymentMethods = false
        ) { selectedPayPlatform, selectedDeviceIds ->
            if (selectedDeviceIds.isNotEmpty()) {
                dismiss()
                payCallback.onPay(
                    payInfoBean,
                    payCode,
                    selectedPayPlatform,
                    selectedDeviceIds.firstOrNull() ?: "",
                    selectedDeviceIds
                )
            }
        }

        // Not cancelable, so the user must confirm or close it through the dialog's own controls.
        DialogShower.showCommitDialog(activity, commitOrderDialog, cancelable = false)
    }

    private fun buildCommitOrderDeviceItems(): List<OrderDeviceItem> {
        // The simple path applies only to one-device packages without support info; every other
        // case goes through the support-state path.
        if (payInfoBean.deviceNum == 1 && packageSupportDevices.isEmpty()) {
            return buildSinglePackageDeviceItems()
        }
        return buildMultiPackageDeviceItems()
    }

    private fun buildSinglePackageDeviceItems(): List<OrderDeviceItem> {
        // orderDeviceIds win when non-empty; otherwise ids come from orderDevices, with null ids
        // turned into "" and then dropped.
        val sourceDeviceIds = orderDeviceIds.takeIf { it.isNotEmpty() }
            ?: orderDevices.map { it.deviceId ?: "" }
        // Ids are trimmed and blanks removed; duplicates are kept. Every item is marked supported
        // and selectable.
        return sourceDeviceIds
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { deviceId ->
                OrderDeviceItem(
                    deviceId = deviceId,
                    deviceName = resolveDeviceName(deviceId),
                    supportState = "supported",
                    selectable = true
                )
            }
    }

    private fun buildMultiPackageDeviceItems(): List<OrderDeviceItem> {
        // Support info is used when present; otherwise each trimmed order id becomes a supported
        // entry with its resolved name.
        val packageDeviceInfos = if (packageSupportDevices.isNotEmpty()) {
            packageSupportDevices
        } else {
            orderDeviceIds
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { deviceId ->
                    PackageSupportDeviceInfo(
                        did = deviceId,
                        deviceName = resolveDeviceName(deviceId),
                        supportState = "supported"
                    )
                }
        }

        return packageDeviceInfos
            .asSequence()
            .map { packageDevice ->
                val deviceId = packageDevice.did.trim()
                // Entries with blank ids yield null and are removed by filterNotNull.
                if (deviceId.isEmpty()) return@map null
                // A blank support state counts as "supported", and OrderDeviceItem.isSupported
                // decides selectability against a device count of at least 1.
                val supportStateKey = packageDevice.supportState.ifBlank { "supported" }
                OrderDeviceItem(
                    deviceId = deviceId,
                    deviceName = resolveDeviceName(deviceId, packageDevice.deviceName),
                    supportState = supportStateKey,
                    selectable = OrderDeviceItem.isSupported(
                        supportState = supportStateKey,
                        channelUseage = payInfoBean.deviceNum.coerceAtLeast(1)
                    )
                )
            }
            .filterNotNull()
            .toList()
    }

    // ─── 适配器 ───

    inner class PackageCarouselAdapter(
        private val images: List<String>
    ) : RecyclerView.Adapter<PackageCarouselAdapter.CarouselViewHolder>() {

        inner class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * Each page holds one image view from item_home_recommend_carousel.
             */
            val itemImageView: AppCompatImageView = view.findViewById(R.id.dg_recommend_v2_item_iv)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_recommend_carousel, parent, false)
            return CarouselViewHolder(view)
        }

        /**
         * Item count matches the image list, so the scroll listener's positions fall within the
         * indicator's dot count.
         */
        override fun getItemCount(): Int = images.size

        override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
            val imageUrl = images[position]
            // Glide.with the item view ties the request to it, and into cancels any earlier load
            // for a recycled holder; fitCenter shows the whole image.
            Glide.with(holder.itemImageView)
                .load(imageUrl)
                .fitCenter()
                .into(holder.itemImageView)
        }
    }

    // ─── 上报数据 ───

    private fun reportData(event: String, stayDurationMillis: Long, clickElement: String) {
        // Stay time is sent in whole seconds by integer division, so 2500 ms reports 2.
        val params = mutableMapOf<String, Any?>(
            "funnel_id" to funnelId,
            "funnel_level" to funnelLevel,
            "recommend_id" to recommendId,
            "scene_condition_id" to sceneId,
            "plan_id" to packageId,
            "segment_code" to segmentCode,
            "stay_duration" to (stayDurationMillis / 1000),
            "click_element" to clickElement
        )

        // Every event is sent with type "1"; only the event id and params differ.
        AdAnalysisManager.reportBussEventWithParams(
            eventId = event,
            type = "1",
            params = params
        )
    }

    /**
     * Styles each 《…》 run, brackets included, in bold link color. For "agree 《A》 and 《B》" both
     * runs are styled. An opening bracket with no closing one ends the scan, and the spannable
     * must wrap fullText so the indexes line up.
     */
    private fun applyStyleToBracketContent(spannable: SpannableString, fullText: String) {
        val highlightColor = ContextCompat.getColor(context, R.color.recommend_v2_rule_link)
        var startIndex = 0

        while (true) {
            val openIndex = fullText.indexOf('《', startIndex)
            if (openIndex == -1) break

            // Searches for the closing bracket from the opening one, so nested openings are not
            // paired separately.
            val closeIndex = fullText.indexOf('》', openIndex)
            if (closeIndex == -1) break

            // 设置《》及其之间内容的样式：加粗 + 颜色
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                openIndex,
                closeIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                openIndex,
                closeIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Resumes after the closing bracket so the next pair is found.
            startIndex = closeIndex + 1
        }
    }

    /**
     * Called once from initView with payInfoBean.subscription, the same switch the CTA uses to
     * choose the rule dialog text.
     */
    private fun setupRuleTipsText(isSubscription: Int) {
        // 根据 subscription 获取对应的文案
        val ruleContentResId = if (isSubscription == 1) {
            R.string.recommend_package_subscription_rule_content
        } else {
            R.string.recommend_package_rule_content
        }

        val fullText = context.getString(ruleContentResId)

        // 创建 SpannableString 并处理《》内容的样式
        val spannable = SpannableString(fullText)
        applyStyleToBracketContent(spannable, fullText)

        vRuleTipsTv.text = spannable

        // 文字居中
        vRuleTipsTv.gravity = Gravity.CENTER

        // 设置 LayoutParams 为 WRAP_CONTENT，让父 LinearLayout 按内容大小分配
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // New LinearLayout params replace the old ones, so the parent must be a LinearLayout; the
        // margin is 4 dp converted with dpToPx.
        lp.marginStart = dpToPx(4)
        vRuleTipsTv.layoutParams = lp

        // 允许多行显示，最多 3 行
        vRuleTipsTv.setHorizontallyScrolling(false)
        vRuleTipsTv.ellipsize = null // 不添加省略号
        vRuleTipsTv.isSingleLine = false
        vRuleTipsTv.maxLines = 3

        // 使用简单断行策略，不使用连字符
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vRuleTipsTv.breakStrategy = android.text.Layout.BREAK_STRATEGY_SIMPLE
        } else {
            vRuleTipsTv.breakStrategy = android.text.Layout.BREAK_STRATEGY_SIMPLE
        }
        vRuleTipsTv.hyphenationFrequency = android.text.Layout.HYPHENATION_FREQUENCY_NONE

        vRuleTipsTv.includeFontPadding = false // 减少字体内边距
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated; 4 dp at density 2.625 gives 10.5, which becomes 10.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    private fun updateRuleCheck(checked: Boolean) {
        // Shared by the checkbox tap and the rule-dialog callback, keeping the flag and icon in
        // step.
        isRuleChecked = checked
        updateRuleCheckState()
    }
}
