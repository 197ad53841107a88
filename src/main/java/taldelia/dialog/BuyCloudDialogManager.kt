/*
 * Builds and shows the cloud-service purchase dialogs and places the resulting orders through one
 * PaymentManager. The dialogs cover first purchase, event-recording unlock, album packages, the
 * new-device package list, home recommendations, payment retention, service intercept and payment
 * failure. Most paths share one shape: pick a channel string ("alipay", "weixin", "paypal" or
 * "google") from the package's pay codes and the build flavour, record it in payType, and hand the
 * order to paymentManager; the order callbacks then dismiss the dialog and forward to the caller.
 * The recommendation flows also rewrite the deviceId field through resolveDeviceId. They save the
 * last order's device ids so the retention slot can reuse them. resetPayState clears those saved
 * ids, and clearPayment releases the manager.
 */
package taldelia.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.hm.base.AdAnalysisManager
import com.hm.base.HmBaseApplication
import com.hm.base.OrderPayTracker
import com.hm.base.bean.SceneTemplate
import com.hm.base.utils.ex.formatAmount
import com.hm.base.utils.ex.formatPrice
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.carepro.resourcesmodule.PhoneUtils
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.network.model.PackageSupportDeviceInfo
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.framwork.view.SpaceItemDecoration
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.dailog.HomeRecommendPackageDialog
import com.torrelia.hubiotmodule.camera_device.dailog.HomeRecommendPackageDialogV2
import com.torrelia.hubiotmodule.camera_device.dailog.PaymentRetainDialog
import com.torrelia.hubiotmodule.camera_device.dailog.PopupV2Switch
import com.torrelia.hubiotmodule.camera_device.dailog.RecommendPayListener
import com.torrelia.hubiotmodule.camera_device.dailog.RecommendPopupMapper
import com.torrelia.hubiotmodule.camera_device.dailog.RecommendPopupPayHelper
import com.torrelia.hubiotmodule.camera_device.dailog.ServiceInterceptRecommendDialog
import com.torrelia.hubiotmodule.pay.EventOrder
import com.torrelia.hubiotmodule.pay.PackageKind
import com.torrelia.hubiotmodule.pay.PaymentManager
import adapter2.CloudPackageAdapter
import app.util2.DialogHelper
import dialog.DialogStatusListener
import app.log.Logger
import paycallback.OrderResultCallback
import paycallback.PackageSelectCallback
import paycallback.PayCallback
import paycallback.PayResultCallback
import paycallback.PayResultCallback2
import paycallback.PaymentFailureCallback
import app.core.DialogShower
import app.core.RecommendPackageDailyStore
import app.device.DensityUtils
import app.weburl.WebUrls

/** 购买云套餐弹窗管理器 */
class BuyCloudDialogManager(activity: Activity, private var deviceId: String?) {
    /**
     * Created once from the constructor's activity. Every use goes through a null check or a safe
     * call, so a null manager means no order and, except in the event dialog, no callback either.
     */
    private var paymentManager: PaymentManager? = PaymentManager(activity)
    /**
     * This flag and the other three channel flags are set by resolvePayType, resolveDefaultPayType
     * and markPayTypeUsed. Only this class writes them, and no method here clears them.
     */
    private var googlePayUsed:Boolean = false
    /**
     * Backing list for the new-device dialog's adapter. It is cleared and refilled on each show,
     * so the list the caller passes in is never changed.
     */
    private val packageList = mutableListOf<PayInfoBean>()
    private var alipayUsed:Boolean = false
    private var weixinUsed:Boolean = false
    private var paypalUsed:Boolean = false
    private val TAG = "BuyCloudDialogManager"
    /**
     * The last channel string handed to an order call. payCloudPackageWithScene, payWithConditions
     * and the event dialog's startPay write it. The new-device dialog reads it to prefer the
     * channel used before, and PayStatusCallback reads it to mark that channel used.
     */
    var payType = ""
    /**
     * 32sp is turned into pixels once, at construction, with the application's display metrics;
     * AbsoluteSizeSpan(Int) treats the value as pixels. For example, a scaled density of 3.0 gives
     * 96 px.
     */
    private var priceSizeSpan = AbsoluteSizeSpan(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            32f,
            HmBaseApplication.getInstance().resources.displayMetrics
        ).toInt()
    )
    private var priceStyleSpan = StyleSpan(Typeface.BOLD)
    /**
     * bindPrice clears and reuses this one builder and both span objects on every call rather than
     * allocating new ones.
     */
    private var priceBuilder: SpannableStringBuilder? = SpannableStringBuilder()
    /**
     * Set on each order-success path through setSelectedPackage.
     */
    private var selectedPackage: PayInfoBean? = null

    init {
        // The app-wide retain type goes back to 0 whenever a manager is built; payWithRetain later
        // sets it to 1 for weixin orders.
        HmBaseApplication.payRetainType = 0
    }

    // 最近一次推荐下单使用的订单参数，供 ALL_HOME_BS_003 挽留弹窗复用
    private var savedOrderDid: String = ""
    /**
     * Holds the blank-filtered device ids from the last payWithRetain call. resetPayState empties
     * it.
     */
    private var savedOrderDeviceIds: List<String> = emptyList()

    /** 记录当前下单的套餐 */
    fun setSelectedPackage(pkg: PayInfoBean?) {
        selectedPackage = pkg
    }

    /**
     * 首次购买套餐
     * @param entryScene 入口场景，需要和支付流程传递的一致
     * @param showTipOnce 是否显示套餐提示文案
     *
     * */
    fun showFirstBuyCloudDialog(activity: Activity, deviceId: String?, cloudPackage: PayInfoBean?, callback: PayCallback, entryScene: String = "", showTipOnce: Boolean = false) {
        // A null package or an empty device id returns silently. In that case the caller gets
        // neither onClose nor onOrderFailed.
        if (cloudPackage == null || TextUtils.isEmpty(deviceId) ) {
            return
        }
        // resolvePayType returns the first channel that suits this build, and as a side effect it
        // sets one of the used flags.
        val payTypeValue = resolvePayType(cloudPackage)
        // 国内版本且为微信支付时直接下单，不弹窗
        if (!HmBaseApplication.isGooglePlayVersion() && payTypeValue == "weixin") {
            payCloudPackageWithScene(deviceId?: "", payTypeValue, cloudPackage, object : OrderResultCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData) {
                    setSelectedPackage(cloudPackage)
                    callback.onOrderCreated(data)
                }

                override fun onError(errorCode: Int) {
                    callback.onOrderFailed(errorCode)
                }
            }, entryScene)
            return
        }
        var contentView = activity.layoutInflater.inflate(R.layout.alert_first_buy_cloud_layout, null)
        var closeView = contentView.findViewById<View>(R.id.close_dialog_iv)
        var payTypeIv = contentView.findViewById<AppCompatImageView>(R.id.pay_type_icon)
        var cloudPackageNameTv = contentView.findViewById<TextView>(R.id.cloud_package_name_tv)
        var cloudPackagePriceTv = contentView.findViewById<AppCompatTextView>(R.id.cloud_package_price)
        var payBtnView = contentView.findViewById<View>(R.id.pay_button)
        var payTypeTv = contentView.findViewById<TextView>(R.id.pay_type_tv)
        var tipTv = contentView.findViewById<AppCompatTextView>(R.id.cloud_package_tip)
        // The tip is shown only when showTipOnce is true; otherwise it is removed from layout with
        // GONE.
        tipTv.visibility = if ( showTipOnce ) { View.VISIBLE } else {View.GONE}
        // Sets the icon and label for the chosen channel. resolvePayType only returns these four
        // strings, so one branch always matches.
        when(payTypeValue) {
            "alipay" -> {
                payTypeIv.setImageResource(R.drawable.alipay_icon)
                payTypeTv.setText(R.string.alipay_payment)
            }
            "weixin" -> {
                payTypeIv.setImageResource(R.mipmap.wx_icon)
                payTypeTv.setText(R.string.weixin_payment)
            }
            "paypal" -> {
                payTypeIv.setImageResource(R.drawable.paypal_pay_icon)
                payTypeTv.setText(R.string.paypal_pay)
            }
            "google" -> {
                payTypeIv.setImageResource(R.drawable.google_pay_icon)
                payTypeTv.setText(R.string.google_pay)
            }
        }
        cloudPackageNameTv.text = cloudPackage.name
        // Renders the symbol, a large bold amount and a cycle suffix into the price view.
        bindPrice(cloudPackage, cloudPackagePriceTv)
        val dialogHelper = DialogHelper.factory.create()
        // Cancelling the dialog reports onClose with the package, the same result the close button
        // gives.
        dialogHelper.showDialogOnCancel(activity, contentView) {
            callback.onClose(cloudPackage)
        }
        closeView.setOnClickListener{
            dialogHelper.dismissAll()
            callback.onClose(cloudPackage)
        }
        // Each click places an order. The dialog stays open until the order callback arrives, and
        // then closes on either outcome.
        payBtnView.setOnClickListener {
            payCloudPackageWithScene(deviceId?: "", payTypeValue, cloudPackage, object : OrderResultCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData) {
                    dialogHelper.dismissAll()
                    setSelectedPackage(cloudPackage)
                    callback.onOrderCreated(data)
                }

                override fun onError(errorCode: Int) {
                    dialogHelper.dismissAll()
                    callback.onOrderFailed(errorCode)
                }
            }, entryScene)
        }
    }

    /**
     * 事件录像解锁购买弹窗
     * @param entryScene 入口场景
     */
    fun showEventOrderDialog(activity: Activity, deviceId: String, eventOrder: EventOrder, callback: PayCallback, entryScene: String = "") {
        // Both the device id and the event id must be non-blank; otherwise no dialog is built and
        // the method falls through to onOrderFailed(-1).
        if (!deviceId.isBlank() && !eventOrder.eventId.isBlank()) {
            // The list order decides the buttons. The first entry goes to the main button, and a
            // second entry, present only in the domestic build, goes to pay2.
            val payTypes = if (HmBaseApplication.isGooglePlayVersion()) listOf("paypal") else listOf("weixin", "alipay")
            val contentView = activity.layoutInflater.inflate(R.layout.alert_first_buy_cloud_layout, null)
            val closeView = contentView.findViewById<View>(R.id.close_dialog_iv)
            val payTypeIv = contentView.findViewById<AppCompatImageView>(R.id.pay_type_icon)
            val pay2TypeIv = contentView.findViewById<AppCompatImageView>(R.id.pay2_type_icon)
            val cloudPackageNameTv = contentView.findViewById<TextView>(R.id.cloud_package_name_tv)
            val cloudPackagePriceTv = contentView.findViewById<TextView>(R.id.cloud_package_price)
            val payBtnView = contentView.findViewById<View>(R.id.pay_button)
            val pay2BtnView = contentView.findViewById<View>(R.id.pay2_button)
            val payTypeTv = contentView.findViewById<AppCompatTextView>(R.id.pay_type_tv)
            val pay2TypeTv = contentView.findViewById<AppCompatTextView>(R.id.pay2_type_tv)
            cloudPackageNameTv.setText(com.torrelia.carepro.resourcesmodule.R.string.event_unlock_event_recording)
            cloudPackagePriceTv.text = (if (HmBaseApplication.isGooglePlayVersion()) "\$" else "\u00a5") +
                eventOrder.price.formatPrice()
            val dialogHelper = DialogHelper.factory.create()
            dialogHelper.showDialogOnCancel(activity, contentView) {
                callback.onClose(null)
            }
            closeView.setOnClickListener {
                dialogHelper.dismissAll()
                callback.onClose(null)
            }
            // 防止重复下单
            var isPaying = false

            // A local function, so each dialog display gets its own isPaying flag. Once a payment
            // starts, the flag stays true and both buttons stay disabled for the rest of that
            // display.
            fun startPay(payType: String) {
                if (isPaying) {
                    return
                }
                // Copied into a local val so the null check can smart-cast. A null manager is
                // reported as error -1.
                val manager = paymentManager
                if (manager == null) {
                    callback.onOrderFailed(-1)
                    return
                }
                isPaying = true
                payBtnView.isEnabled = false
                pay2BtnView.isEnabled = false
                // this.payType records the channel on the class field; the parameter of the same
                // name would otherwise shadow it.
                this.payType = payType
                // onPayStart is left empty, so the dialog stays up until the failure or success
                // callback dismisses it.
                manager.payEvent(deviceId, payType, eventOrder, object : PayResultCallback<SuborderRespData> {
                    override fun onPayStart(data: SuborderRespData) {
                    }

                    override fun onPayFailed(data: SuborderRespData, errorCode: Int) {
                        dialogHelper.dismissAll()
                        callback.onOrderFailed(errorCode)
                    }

                    override fun onSuccess(data: SuborderRespData) {
                        dialogHelper.dismissAll()
                        callback.onOrderCreated(data)
                    }
                }, entryScene)
            }

            // Any channel other than weixin or paypal gets the alipay background, icon and label.
            // The click listener captures the channel string bound here.
            fun bindPayButton(button: View, iconView: AppCompatImageView, textView: AppCompatTextView, payType: String) {
                when (payType) {
                    "weixin" -> {
                        button.setBackgroundResource(R.drawable.round_radius_39cd43_button_bg)
                        iconView.setImageResource(R.mipmap.wx_icon)
                        textView.setText(R.string.weixin_payment)
                    }
                    "paypal" -> {
                        button.setBackgroundResource(R.drawable.round_radius_003087_button_bg)
                        iconView.setImageResource(R.drawable.paypal_pay_icon)
                        textView.setText(R.string.paypal_pay)
                    }
                    else -> {
                        button.setBackgroundResource(R.drawable.round_radius_2485fc_button_bg)
                        iconView.setImageResource(R.drawable.alipay_icon)
                        textView.setText(R.string.alipay_payment)
                    }
                }
                button.setOnClickListener { startPay(payType) }
            }

            // The main button always gets the first channel. pay2 is made visible only when a
            // second channel exists, so the Google Play build shows a single button.
            bindPayButton(payBtnView, payTypeIv, payTypeTv, payTypes.first())
            val secondPayType = payTypes.getOrNull(1)
            if (secondPayType != null) {
                pay2BtnView.visibility = View.VISIBLE
                bindPayButton(pay2BtnView, pay2TypeIv, pay2TypeTv, secondPayType)
            }
            return
        }
        callback.onOrderFailed(-1)
    }


    /**
     * 首次购买相册套餐
     *
     * */
    fun showFirstBuyAlbumDialog(activity: Activity, deviceId: String?, cloudPackage: PayInfoBean?, callback: PayCallback) {
        // Returns silently, the same way as the first-buy dialog, when the package is null or the
        // device id is empty.
        if (cloudPackage == null || TextUtils.isEmpty(deviceId) ) return
        // 相册套餐
        setPackageKind(PackageKind.ALBUM)
        val payTypeValue = resolvePayType(cloudPackage)
        // 国内版本且为微信支付时直接下单，不弹窗
        if (!HmBaseApplication.isGooglePlayVersion() && payTypeValue == "weixin") {
            // Uses payCloudPackage, so these orders carry an empty entry scene.
            payCloudPackage(deviceId?: "", payTypeValue, cloudPackage, object : OrderResultCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData) {
                    setSelectedPackage(cloudPackage)
                    callback.onOrderCreated(data)
                }

                override fun onError(errorCode: Int) {
                    callback.onOrderFailed(errorCode)
                }
            })
            return
        }
        var contentView = activity.layoutInflater.inflate(R.layout.alert_first_buy_album_layout, null)
        var closeView = contentView.findViewById<View>(R.id.close_dialog_iv)
        var payTypeIv = contentView.findViewById<AppCompatImageView>(R.id.pay_type_icon)
        var cloudPackageNameTv = contentView.findViewById<TextView>(R.id.cloud_package_name_tv)
        var cloudPackagePriceUnitTv = contentView.findViewById<TextView>(R.id.cloud_package_price_unit)
        var cloudPackagePriceTv = contentView.findViewById<TextView>(R.id.cloud_package_price)
        var payBtnView = contentView.findViewById<View>(R.id.pay_button)
        var payTypeTv = contentView.findViewById<AppCompatTextView>(R.id.pay_type_tv)
        // The amount is split into a unit view and a plain-text price view; no spans are applied,
        // unlike bindPrice.
        cloudPackageNameTv.text = cloudPackage.name
        cloudPackagePriceUnitTv.text = cloudPackage.currency_symbol
        cloudPackagePriceTv.text = cloudPackage.show_price
        val dialogHelper = DialogHelper.factory.create()
        dialogHelper.showDialogOnCancel(activity, contentView) {
            callback.onClose(cloudPackage)
        }
        closeView.setOnClickListener{
            dialogHelper.dismissAll()
            callback.onClose(cloudPackage)
        }
        payBtnView.setOnClickListener {
            payCloudPackage(deviceId?: "", payTypeValue, cloudPackage, object : OrderResultCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData) {
                    dialogHelper.dismissAll()
                    setSelectedPackage(cloudPackage)
                    callback.onOrderCreated(data)
                }

                override fun onError(errorCode: Int) {
                    dialogHelper.dismissAll()
                    callback.onOrderFailed(errorCode)
                }
            })
        }
    }

    /** 设置下单的套餐类型 */
    fun setPackageKind(kind: PackageKind) {
        paymentManager?.setPackageKind(kind)
    }

    /**
     * 新设备专享套餐选择弹窗
     */
    fun showNewDeviceExclusiveDialog(activity: Activity,
                                     packageList: List<PayInfoBean>?,
                                     callback: PackageSelectCallback,
                                     entryScene: String) {
        // A null or empty list returns with no dialog and no callback.
        if (packageList == null || packageList.isEmpty()) return
        var contentView = activity.layoutInflater.inflate(R.layout.dialog_new_device_exclusive_layout, null)
        var closeView = contentView.findViewById<View>(R.id.close_dialog_iv)
        var cloudPackageListRv = contentView.findViewById<RecyclerView>(R.id.cloud_package_list_rv)
        val paymentBtn = contentView.findViewById<AppCompatButton>(R.id.firm_payment_button)
        val rootLayout = contentView.findViewById<ConstraintLayout>(R.id.root_layout)

        val screenHeight = PhoneUtils.instance.getScreenHeight(activity)
        val screenProportion = DensityUtils.dp2px(activity, 56f)

        // Caps the dialog height at the screen height minus the pixel value returned for 56dp, so
        // the sheet never fills the whole screen.
        rootLayout.maxHeight = (screenHeight - screenProportion)

        cloudPackageListRv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Clearing first matters because the field persists across shows and would otherwise
        // accumulate packages from earlier calls.
        this.packageList.clear()//每次弹窗使用之前，清空数据
        this.packageList.addAll(packageList)
        this.packageList.removeAt(0)//移除第一个套餐

        val cloudPackageAdapter = CloudPackageAdapter(this.packageList)

        // With more than three remaining packages the list gets a fixed dp_290 height and scrolls.
        // For example, five input packages leave four rows, which triggers the fixed height, while
        // four input packages leave three and keep the layout's own height.
        if (this.packageList.size > 3){
            // 超过3个套餐时固定列表高度
            val params = cloudPackageListRv.layoutParams
            params.height = HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_290).toInt()
            cloudPackageListRv.layoutParams = params
        }
        cloudPackageListRv.adapter = cloudPackageAdapter
        // The RecyclerView is freshly inflated for each show, so the spacing decoration never
        // stacks.
        cloudPackageListRv.addItemDecoration(SpaceItemDecoration(activity, 0,
            HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_16).toInt(),
            ContextCompat.getColor(activity, R.color.color_FFFFFF)))

        val dialogHelper = DialogHelper.factory.create()

        // Reports the adapter's current selection, which may be null, and then dismisses.
        closeView.setOnClickListener{
            callback.onClose(cloudPackageAdapter.selectedBean)
            dialogHelper.dismissAll()
        }

        dialogHelper.showBottomDialog(activity, contentView)

        // The dialog is dismissed on every click. When nothing is selected, no order is placed and
        // no callback fires.
        paymentBtn.setOnClickListener {
            var selectedBean = cloudPackageAdapter.selectedBean
            if(selectedBean != null) {
                // 已有 payType 时优先使用，否则根据套餐可用支付方式决定
                val resolvedPayType = if (!TextUtils.isEmpty(payType)) {
                    payType
                } else if (HmBaseApplication.isGooglePlayVersion()) {
                    // In the Google Play build, pay code "4" wins over list order. For example,
                    // pay ["3","4"] would give "paypal" through resolvePayType but gives "google"
                    // here.
                    if (selectedBean.pay?.contains("4") == true) {
                        "google"
                    } else {
                        resolvePayType(selectedBean)
                    }
                } else {
                    resolvePayType(selectedBean)
                }
                // Uses the class field deviceId, not a parameter. That field may have been
                // rewritten by a recommendation flow, and !! requires it to be non-null.
                payCloudPackage(deviceId!!, resolvedPayType, selectedBean, PayStatusCallback(cloudPackageAdapter, callback, selectedBean))
            }
            dialogHelper.dismissAll()
        }
    }

    /**
     * 成功购买后，跳转支付成功页
     * @param orderNo 订单号
     *
     * */
    private fun paySuccessResultV3(activity: Activity, orderNo: String) {
        // Opens the web result page for the order. The device id and the flag telling that page
        // not to go to the main screen travel as extras.
        Logger.info(TAG, "paySuccessResultV3 orderNo:$orderNo")
        val intent = Intent(activity, OtherWebPageActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        intent.putExtra("web_url", WebUrls.appUrl(orderNo))
        intent.putExtra("intent_not_goto_main", true)
        activity.startActivity(intent)
    }

    /**
     * 微信查询支付结果回调处理
     * @param resultCode 微信支付结果码
     * */
    fun onWxPayResult(resultCode:Int) {
        Logger.info(TAG, "wxPayResult resultCode:$resultCode")
        // Overwrites the app-wide payResultCode with -10000 before forwarding the raw code to the
        // payment manager.
        HmBaseApplication.payResultCode = -10000
        if (paymentManager != null) {
            paymentManager?.onWxPayResult(resultCode)
        }
    }

    /** 查询设备相关支付信息 */
    fun queryPaymentInfo(deviceIds: List<String>?, callback: IResultValueCallback<List<PayInfoBean>>) {
        // When the manager is null, the callback is never invoked.
        if (paymentManager != null) {
            paymentManager?.queryPayInfo(deviceIds, callback)
        }
    }

    /**
     * Walks the pay codes in list order and returns the first one usable in this build. Null,
     * empty or no match returns "alipay", even on Google Play. PayPal and Google codes set their
     * flags even in the domestic build. For example, Google Play with ["1","3"] skips "1" and
     * returns "paypal"; domestic with ["3","2"] marks paypal and returns "weixin".
     */
    fun resolvePayType(payInfo: PayInfoBean?): String {
        val pay = payInfo?.pay
        if (pay.isNullOrEmpty()) {
            return "alipay"
        }
        for (item in pay) {
            when (item) {
                "1" -> {
                    if (!HmBaseApplication.isGooglePlayVersion()) {
                        alipayUsed = true
                        return "alipay"
                    }
                }
                "2" -> {
                    if (!HmBaseApplication.isGooglePlayVersion()) {
                        weixinUsed = true
                        return "weixin"
                    }
                }
                "3" -> {
                    paypalUsed = true
                    if (HmBaseApplication.isGooglePlayVersion()) {
                        return "paypal"
                    }
                }
                "4" -> {
                    googlePayUsed = true
                    if (HmBaseApplication.isGooglePlayVersion()) {
                        return "google"
                    }
                }
            }
        }
        return "alipay"
    }

    /** 当前用户 ID（推荐弹窗次数统计口径） */
    fun currentUserId(): String = ZJViewerSdk.getInstance().userInstance.userId ?: ""

    /**
     * 判定推荐弹窗是否允许展示，同时按 [recommendId] 插槽累加当天已展示次数。
     *
     * @return true=允许展示；false=已达上限
     */
    private fun isRecommendAllowed(recommendId: String): Boolean {
        // The check runs before the record, and a show is counted as soon as the slot is allowed.
        // Both callers that count always display a dialog after this returns true.
        val uid = currentUserId()
        if (!RecommendPackageDailyStore.isUnderDailyLimit(recommendId, uid)) {
            Logger.info(TAG, "recommend dialog skip: daily limit reached, slot=$recommendId")
            return false
        }
        RecommendPackageDailyStore.recordShow(recommendId, uid)
        return true
    }

    /**
     * 直接下单购买套餐，Google Play 版本直接回调失败
     * */
    fun startPayment(activity: Activity, deviceId: String?, cloudPackage: PayInfoBean?, callback: PayCallback,
                     entryScene: String, showTipOnce: Boolean) {
        // A null package returns silently. In the domestic build the order is placed at once with
        // no dialog; in the Google Play build the caller gets onOrderFailed(-1) and no order is
        // placed.
        if (cloudPackage == null) return
        // 非 Google Play 版本直接下单
        val payTypeValue = resolveDefaultPayType(cloudPackage)
        if (!HmBaseApplication.isGooglePlayVersion()) {
            payCloudPackageWithScene(deviceId ?: "", payTypeValue, cloudPackage, object : OrderResultCallback<SuborderRespData> {
                override fun onSuccess(data: SuborderRespData) {
                    setSelectedPackage(cloudPackage)
                    callback.onOrderCreated(data)
                }

                override fun onError(errorCode: Int) {
                    callback.onOrderFailed(errorCode)
                }
            }, entryScene)
            return
        }
        callback.onOrderFailed(-1)
    }

    /** 套餐的主支付方式 */
    fun getPayChannelKey(payInfo: PayInfoBean?): String? {
        // Returns null only when payInfo is null; otherwise the helper's primary code is returned
        // as is.
        return payInfo?.let { RecommendPopupPayHelper.getPrimaryPayCode(it) }
    }

    /** 获取当前套餐支持的支付方式编码，"1"=支付宝、"2"=微信、"3"=PayPal、"4"=GooglePlay */
    fun getPayMethods(payInfo: PayInfoBean?): List<String> {
        // A null payInfo gives an empty list; otherwise the helper's code order is returned.
        return payInfo?.let { RecommendPopupPayHelper.getPayCodeOrder(it) } ?: emptyList()
    }

    /**
     * Only "1" returns immediately in the domestic build. The weixin, paypal and google codes just
     * overwrite payResult, so the last matching code wins. For example, domestic ["2","1"] returns
     * "alipay", domestic ["2"] returns "weixin", and Google Play ["4","3"] returns "paypal".
     */
    private fun resolveDefaultPayType(payInfo: PayInfoBean?): String {
        val pay = payInfo?.pay ?: ArrayList()
        var payResult = ""
        if (pay.isNotEmpty()) {
            for (item in pay) {
                when(item) {
                    "1" -> {
                        if (!HmBaseApplication.isGooglePlayVersion()) {
                            alipayUsed = true
                            return "alipay"
                        }
                    }
                    "2" -> {
                        if (!HmBaseApplication.isGooglePlayVersion()) {
                            weixinUsed = true
                            payResult = "weixin"
                        }
                    }
                    "3" -> {
                        paypalUsed = true
                        if (HmBaseApplication.isGooglePlayVersion()) {
                            payResult = "paypal"
                        }
                    }
                    "4" -> {
                        googlePayUsed = true
                        if (HmBaseApplication.isGooglePlayVersion()) {
                            payResult = "google"
                        }
                    }
                }
            }
        }
        // With no match, the fallback depends on the build: "google" for Google Play and "alipay"
        // otherwise, unlike resolvePayType, which always falls back to alipay.
        if (TextUtils.isEmpty(payResult)) {
            if (HmBaseApplication.isGooglePlayVersion()) {
                googlePayUsed = true
                payResult = "google"
            } else {
                alipayUsed = true
                payResult = "alipay"
            }
        }
        return payResult
    }

    private fun bindPrice(cloudPackage: PayInfoBean, textView: AppCompatTextView) {
        // Clearing the shared builder also drops the spans set by the previous call.
        priceBuilder?.clear()
        val priceSymbol = cloudPackage.currency_symbol
        val price = cloudPackage.show_price
        // showServiceCycle 1 derives a year or month suffix, 2 uses the package's cycle name, and
        // any other value shows no suffix.
        val priceSuffix = when {
            cloudPackage.showServiceCycle == 1 -> getCycleSuffix(cloudPackage)
            cloudPackage.showServiceCycle == 2 -> "/${cloudPackage.serviceCycleName}"
            else -> ""
        }
        priceBuilder?.append(priceSymbol + price + priceSuffix)
        val priceStart = priceSymbol.length
        // The spans cover only the amount. For example, "$" + "9.99" + "/year" gives priceStart 1
        // and priceEnd 5, so only "9.99" is bold and large.
        val priceEnd = (priceSymbol + price).length
        priceBuilder?.setSpan(priceSizeSpan, priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceBuilder?.setSpan(priceStyleSpan, priceStart, priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = priceBuilder
    }

    private fun getCycleSuffix(cloudPackage: PayInfoBean): String {
        val number = cloudPackage.number
        val unit = cloudPackage.unit
        // Only number 12 with unit "month" in any letter case counts as yearly. Number 1 with unit
        // "year" gets the month label, and so does number 3 with unit "MONTH".
        val isYear = number == 12 && unit.uppercase() == "MONTH"
        val cycle = if (isYear) {
            HmBaseApplication.getInstance().getString(R.string.calender_y)
        } else {
            HmBaseApplication.getInstance().getString(R.string.calender_m)
        }
        return "/$cycle"
    }

    //支付完成，标记渠道
    fun markPayTypeUsed(payType: String) {
        // The alipay and weixin flags are set only in the domestic build, and unknown strings are
        // ignored. PayStatusCallback calls this with the class payType.
        when (payType) {
            "alipay" -> {
                if (!HmBaseApplication.isGooglePlayVersion()) alipayUsed = true
            }
            "weixin" -> {
                if (!HmBaseApplication.isGooglePlayVersion()) weixinUsed = true
            }
            "paypal" -> {
                paypalUsed = true
            }
            "google" -> {
                googlePayUsed = true
            }
        }
    }

    /**
     * 首页套餐推荐弹窗：开启 V2 时优先展示 V2 弹窗，失败时回退到 V1 弹窗。
     */
    fun showHomeRecommendDialog(
        activity: Activity, payInfo: PayInfoBean,
        packageId: String, funnelId: String, funnelLevel: String, sceneId: String, recommendId: String,
        emptyPackage: Int, customPackage: Int,
        orderDid: String, orderDeviceIds: List<String>,
        orderDevices: List<Device>,
        packageSupportDevices: List<PackageSupportDeviceInfo>,
        templateId: String,
        groupCode: String,
        template: SceneTemplate?,
        segmentCode: String
    ) {
        // Runs before the daily check, so a package with no pay options does not use up a show
        // from the slot's quota.
        if (!RecommendPopupPayHelper.hasPayOptions(payInfo)) {
            Logger.info(TAG, "home recommend dialog skipped: no available overseas payment method payList:${payInfo.pay}")
            return
        }
        // 按 recommendId 插槽做每日展示次数限制
        if (!isRecommendAllowed(recommendId)) return
        // An exception thrown while building or showing V2, or a false result, both lead to the V1
        // dialog below.
        if (PopupV2Switch.isEnabled()) {
            val handled = runCatching {
                showRecommendPopupV2(
                    activity, payInfo,
                    packageId, funnelId, funnelLevel, sceneId, recommendId,
                    emptyPackage, customPackage,
                    orderDid, orderDeviceIds, orderDevices, packageSupportDevices, groupCode,
                    template, segmentCode,
                )
            }.onFailure {
                Logger.info(TAG, "v2 popup failed, fallback to v1: ${it.message}")
            }.getOrDefault(false)
            if (handled) return
        }
        System.currentTimeMillis()
        // orderDid 为空时使用当前 deviceId，并按 orderDeviceIds 刷新 deviceId
        val did = orderDid.ifEmpty { deviceId ?: "" }
        // A non-empty resolved id overwrites the field deviceId, which later order paths read. For
        // example, orderDid "", deviceId "A" and orderDeviceIds ["", "B"] give did "A", a resolved
        // "B", and a field value of "B".
        resolveDeviceId(did, orderDeviceIds).takeIf { it.isNotEmpty() }?.let { deviceId = it }
        // The V1 dialog receives the raw orderDid, possibly empty, while the listener passes did
        // as the fallback device id.
        val recommendDialog = HomeRecommendPackageDialog(
            activity, payInfo,
            packageId, funnelId, funnelLevel, sceneId, recommendId,
            emptyPackage, customPackage,
            orderDid, orderDeviceIds, orderDevices, packageSupportDevices, templateId,
            segmentCode,
            object : RecommendPayListener {
                override fun onPay(
                    payInfoBean: PayInfoBean, payCode: String?, payType: String,
                    orderDid: String, orderDeviceIds: List<String>
                ) {
                    // payInfo is the originally recommended package, reused if a retention dialog
                    // follows. payInfoBean is the package the user picked, and that is the one
                    // ordered.
                    payWithRetain(
                        activity, payInfo,
                        packageId, funnelId, funnelLevel, sceneId, recommendId, payInfoBean, payCode, payType,
                        orderDid, orderDeviceIds, did, segmentCode,
                    )
                }
            }
        )
        DialogShower.show(activity, recommendDialog, isOnDismissTipShower = false)
    }

    /**
     * 套餐推荐弹窗 V2 入口，内容构建失败时返回 false，由 [showHomeRecommendDialog] 回退到 V1。
     */
    private fun showRecommendPopupV2(
        activity: Activity, payInfo: PayInfoBean,
        packageId: String,
        funnelId: String, funnelLevel: String,
        sceneId: String,
        recommendId: String,
        emptyPackage: Int,
        customPackage: Int,
        orderDid: String,
        orderDeviceIds: List<String>,
        orderDevices: List<Device>,
        packageSupportDevices: List<PackageSupportDeviceInfo>,
        groupCode: String,
        sceneTemplate: SceneTemplate?,
        segmentCode: String,
    ): Boolean {
        // An exception or a null result from buildContent returns false before deviceId is
        // touched, so a failed V2 leaves the field for V1 to resolve.
        val content = runCatching {
            RecommendPopupMapper.buildContent(activity, sceneTemplate, groupCode)
        }.onFailure {
            Logger.info(TAG, "v2 content build failed: ${it.message}")
        }.getOrNull() ?: run {
            Logger.info(
                TAG,
                "v2 popup skipped: sceneTemplate=${sceneTemplate?.code}, " +
                    "groupCode=$groupCode, fallback to v1"
            )
            return false
        }
        // orderDid 为空时使用当前 deviceId，并按 orderDeviceIds 刷新 deviceId
        val did = orderDid.ifEmpty { deviceId ?: "" }
        resolveDeviceId(did, orderDeviceIds).takeIf { it.isNotEmpty() }?.let { deviceId = it }
        val recommendPopupDialog = HomeRecommendPackageDialogV2(
            activity, payInfo,
            packageId, funnelId, funnelLevel, sceneId, recommendId,
            emptyPackage, customPackage,
            orderDid, orderDeviceIds, orderDevices, packageSupportDevices, content, segmentCode,
            object : RecommendPayListener {
                override fun onPay(
                    payInfoBean: PayInfoBean, payCode: String?, payType: String,
                    orderDid: String, orderDeviceIds: List<String>
                ) {
                    payWithRetain(
                        activity, payInfo,
                        packageId, funnelId, funnelLevel, sceneId, recommendId, payInfoBean, payCode, payType,
                        orderDid, orderDeviceIds, did, segmentCode,
                    )
                }
            }
        )
        DialogShower.show(activity, recommendPopupDialog, isOnDismissTipShower = false)
        // True means the dialog was handed to DialogShower; showHomeRecommendDialog then skips V1.
        return true
    }

    /**
     * 支付挽留弹窗入口
     *
     * @param orderDid       下单设备 id，为空时使用当前 deviceId
     * @param orderDeviceIds 下单设备 id 列表（用于解析 deviceId）
     */
    fun showPaymentRetainDialog(
        activity: Activity, payInfo: PayInfoBean,
        packageId: String, funnelId: String, funnelLevel: String, sceneId: String, recommendId: String,
        orderDid: String = "",
        orderDeviceIds: List<String> = emptyList()
    ) {
        // The same gate as the home dialog, and it also runs before the daily count.
        if (!RecommendPopupPayHelper.hasPayOptions(payInfo)) {
            Logger.info(TAG, "payment retain dialog skipped: no available overseas payment method payList:${payInfo.pay}")
            return
        }
        // 按 recommendId 插槽做每日展示次数限制
        if (!isRecommendAllowed(recommendId)) return

        System.currentTimeMillis()
        // ALL_HOME_BS_003 插槽优先复用上一次下单的订单参数
        val effectiveOrderDid = when {
            recommendId == "ALL_HOME_BS_003" && savedOrderDid.isNotBlank() -> savedOrderDid
            orderDid.isEmpty() -> deviceId ?: ""
            else -> orderDid
        }
        val effectiveOrderDeviceIds = when {
            // Saved ids replace the given ones only for that slot, and only when the saved list is
            // non-empty.
            recommendId == "ALL_HOME_BS_003" && savedOrderDeviceIds.isNotEmpty() -> savedOrderDeviceIds
            else -> orderDeviceIds
        }
        resolveDeviceId(effectiveOrderDid, effectiveOrderDeviceIds).takeIf { it.isNotEmpty() }
            ?.let { deviceId = it }
        // The listener keeps the effective ids computed here and ignores whatever ids the
        // retention dialog later passes to onPay.
        val retainDialog = PaymentRetainDialog(
            activity, payInfo,
            packageId, funnelId, funnelLevel, sceneId, recommendId,
            RetainPayListener(funnelId, funnelLevel, recommendId, sceneId, packageId, effectiveOrderDid, effectiveOrderDeviceIds, activity)
        )
        DialogShower.show(activity, retainDialog, isOnDismissTipShower = false)
    }

    /**
     * 套餐服务拦截弹窗入口
     */
    fun showServiceInterceptDialog(
        activity: Activity,
        payInfo: PayInfoBean,
        packageId: String,
        funnelId: String,
        funnelLevel: String,
        sceneId: String,
        recommendId: String,
        packageType: Int,
        templateId: String
    ) {
        if (!RecommendPopupPayHelper.hasPayOptions(payInfo)) {
            Logger.info(TAG, "service intercept dialog skipped: no available overseas payment method payList:${payInfo.pay}")
            return
        }
        // 不做每日展示次数限制
        System.currentTimeMillis()
        // Shown on every call with pay options; no show is counted against any slot.
        val dialog = ServiceInterceptRecommendDialog(
            activity, payInfo,
            packageId, funnelId, funnelLevel, sceneId, recommendId,
            packageType, templateId,
            InterceptPayListener(funnelId, funnelLevel, recommendId, sceneId, packageId, activity, payInfo)
        )
        DialogShower.show(activity, dialog, isOnDismissTipShower = false)
    }

    /** 支付挽留弹窗的下单监听 */
    private inner class RetainPayListener(
        private val funnelId: String,
        private val funnelLevel: String,
        private val recommendId: String,
        private val sceneId: String,
        private val packageId: String,
        private val orderDid: String,
        private val orderDeviceIds: List<String>,
        private val activity: Activity
    ) : RecommendPayListener {
        override fun onPay(
            payInfoBean: PayInfoBean, payCode: String?, payType: String,
            orderDid: String, orderDeviceIds: List<String>
        ) {
            // The chosen package is passed as both payInfo and subPayInfo, so a failed order
            // re-shows retention with the package just tried. The stored orderDid also serves as
            // the fallback, and the segment code is empty.
            payWithRetain(
                activity, payInfoBean, packageId, funnelId, funnelLevel, sceneId, recommendId,
                payInfoBean, payCode, payType, this.orderDid, this.orderDeviceIds, this.orderDid, "",
            )
        }
    }

    /** 服务拦截弹窗的下单监听 */
    private inner class InterceptPayListener(
        private val funnelId: String,
        private val funnelLevel: String,
        private val recommendId: String,
        private val sceneId: String,
        private val packageId: String,
        private val activity: Activity,
        private val payInfo: PayInfoBean
    ) : RecommendPayListener {
        override fun onPay(
            payInfoBean: PayInfoBean, payCode: String?, payType: String,
            orderDid: String, orderDeviceIds: List<String>
        ) {
            // Keeps the stored intercept package for any retention that follows, and orders with
            // the ids the dialog supplies.
            payWithRetain(
                activity, payInfo, packageId, funnelId, funnelLevel, sceneId, recommendId,
                payInfoBean, payCode, payType, orderDid, orderDeviceIds, orderDid, "",
            )
        }
    }

    /**
     * 推荐/挽留弹窗选择套餐后的下单及埋点。
     * 下单失败时按错误码提示不可再次购买，或重新弹出支付挽留弹窗。
     */
    private fun payWithRetain(activity: Activity, payInfo: PayInfoBean,
                              packageId: String, funnelId: String, funnelLevel: String, sceneId: String,
                              recommendId: String,
                              subPayInfo: PayInfoBean, payCode: String?, payType: String,
                              orderDid: String,
                              orderDeviceIds: List<String>, fallbackDid: String, segmentCode: String) {
        // App-wide state: 1 after a weixin selection, 0 for every other channel.
        HmBaseApplication.payRetainType = if (payType == "weixin") 1 else 0
        // One map is shared by all three callbacks, and each of them overwrites its order_info
        // before reporting.
        var map = mutableMapOf<String, Any?>()
        map["funnel_id"] = funnelId
        map["funnel_level"] = funnelLevel
        map["recommend_id"] = recommendId
        map["scene_condition_id"] = sceneId
        map["plan_id"] = packageId
        map["segment_code"] = segmentCode
        // 过滤空的设备 id
        val filteredDeviceIds: List<String> = orderDeviceIds.filter { it.isNotBlank() }
        // orderDid 为空时依次回退到首个非空设备 id、fallbackDid
        val didResolved = orderDid.ifBlank { filteredDeviceIds.firstOrNull().orEmpty().ifBlank { fallbackDid } }
        // Saved before the order is placed, so failed orders also update what the ALL_HOME_BS_003
        // retention reuses. For example, orderDid "" with ids [" ", "D2"] saves "D2" and ["D2"].
        savedOrderDid = didResolved
        savedOrderDeviceIds = filteredDeviceIds

        OrderPayTracker.record(recommendId, packageId)

        // Keys are condition_1 = funnelId, condition_2 = funnelLevel and condition_3 = "", in that
        // insertion order.
        val conditionParams = buildConditionParams(funnelId, funnelLevel)
        // recommendId is passed in the entryScene position.
        payWithConditions(
            didResolved, payType, subPayInfo, filteredDeviceIds,
            object : PayResultCallback<SuborderRespData?> {
                override fun onPayStart(data: SuborderRespData?) {
                    var orderInfo = mutableMapOf<String, Any?>()
                    orderInfo["order_id"] = data?.orderno ?: ""
                    orderInfo["pay_type"] = payCode ?: ""
                    orderInfo["pay_amount"] = data?.let { it.ofmoney.formatAmount() } ?: ""
                    orderInfo["currency_type"] = data?.unit ?: ""
                    map["order_info"] = orderInfo
                    // The state argument is "-1" for start, "1" for failure and "0" for success,
                    // and the type is "1" in every case.
                    trackEvent("pay_common", "1", "-1", map)
                    Logger.info(TAG, "v2 popup pay start orderno:" + data?.orderno)
                }

                override fun onPayFailed(data: SuborderRespData?, errorCode: Int) {
                    var orderInfo = mutableMapOf<String, Any?>()
                    orderInfo["order_id"] = data?.orderno ?: ""
                    orderInfo["pay_type"] = payCode ?: ""
                    orderInfo["pay_amount"] = data?.let { it.ofmoney.formatAmount() } ?: ""
                    orderInfo["currency_type"] = data?.unit ?: ""
                    map["order_info"] = orderInfo
                    trackEvent("pay_common", "1", "1", map)
                    Logger.info(TAG, "v2 popup pay error errorCode:" + errorCode)
                    // Code 2205 gets the reminder from showNoMoreReminderDialog and ends the flow.
                    // Any other code re-enters showPaymentRetainDialog with the resolved ids,
                    // still subject to its pay-option and daily checks.
                    if (errorCode == 2205) {
                        showNoMoreReminderDialog(activity)
                        return
                    }
                    showPaymentRetainDialog(activity, payInfo, packageId, funnelId, funnelLevel, sceneId, recommendId, didResolved, filteredDeviceIds)
                }

                override fun onSuccess(data: SuborderRespData?) {
                    setSelectedPackage(subPayInfo)
                    var orderInfo = mutableMapOf<String, Any?>()
                    orderInfo["order_id"] = data?.orderno ?: ""
                    orderInfo["pay_type"] = payCode ?: ""
                    orderInfo["pay_amount"] = data?.let { it.ofmoney.formatAmount() } ?: ""
                    orderInfo["currency_type"] = data?.unit ?: ""
                    map["order_info"] = orderInfo
                    trackEvent("pay_common", "1", "0", map)
                    Logger.info(TAG, "v2 popup pay success orderno:" + data?.orderno)
                    // A null response opens the result page with an empty order number.
                    paySuccessResultV3(activity, data?.orderno ?: "")
                }
            },
            recommendId,
            conditionParams
        )
    }

    private fun buildConditionParams(condition1: String, condition2: String): LinkedHashMap<String, String> {
        // linkedMapOf keeps the key order stable for whatever serialises these parameters.
        return linkedMapOf(
            "condition_1" to condition1,
            "condition_2" to condition2,
            "condition_3" to ""
        )
    }

    /** 下单失败弹框 */
    fun showPaymentFailureDialog(activity: Activity, payInfoBean1: PayInfoBean, callback: PaymentFailureCallback) {
        var failureDialogView = activity.layoutInflater.inflate(R.layout.dialog_payment_failure_layout, null)
        var closeView = failureDialogView.findViewById<View>(R.id.close_dialog_iv)
        var continuePayButton = failureDialogView.findViewById<AppCompatButton>(R.id.continue_pay_button)
        var seeOtherOffersButton = failureDialogView.findViewById<AppCompatButton>(R.id.see_other_offers_button)
        val dialogHelper = DialogHelper.factory.create()
        // A no-cancel dialog, so the three buttons are the only ways out.
        dialogHelper.showNoCancelDialog(activity, failureDialogView)
        // Close dismisses before reporting, while the other two buttons report first and dismiss
        // afterwards.
        closeView.setOnClickListener {
            dialogHelper.dismissAll()
            callback.onClose(payInfoBean1)
        }
        continuePayButton.setOnClickListener{
            callback.onContinuePay()
            dialogHelper.dismissAll()
        }
        seeOtherOffersButton.setOnClickListener {
            callback.onSeeOtherOffers()
            dialogHelper.dismissAll()
        }
    }

    /**
     * 支付失败弹框：按版本展示套餐可用的支付方式，点击后重新下单。
     */
    fun showPaymentFailureAlarm(activity: Activity, cloudPackage: PayInfoBean?, entryScene: String, callback: PayResultCallback2) {
        var failureDialogView = activity.layoutInflater.inflate(R.layout.alarmt_payment_failure_layout, null)
        var closeView = failureDialogView.findViewById<View>(R.id.close_dialog_iv)
        var payButton = failureDialogView.findViewById<View>(R.id.pay_button)
        var payTypeIcon = failureDialogView.findViewById<AppCompatImageView>(R.id.pay_type_icon_iv)
        var payType = failureDialogView.findViewById<AppCompatTextView>(R.id.payment_method_tv)
        var payButton2 = failureDialogView.findViewById<View>(R.id.pay2_button)
        var pay2Icon = failureDialogView.findViewById<AppCompatImageView>(R.id.pay2_type_icon_iv)
        var pay2Type = failureDialogView.findViewById<AppCompatTextView>(R.id.payment2_method_tv)
        // Google Play offers Google ("4") on the main button and PayPal ("3") on the second;
        // domestic offers Alipay ("1") and WeChat ("2"). A button whose code is absent is hidden,
        // and a null package hides both, leaving only close.
        if (HmBaseApplication.isGooglePlayVersion()) { //海外
            if (cloudPackage?.pay?.contains("4") == true) { //google
                payTypeIcon.setImageResource(R.drawable.google_pay_icon)
                payType.setText(R.string.google_pay)
                payButton.setBackgroundResource(R.drawable.round_radius_2485fc_button_bg)
                // The tag carries the channel string that the click handler reads back.
                payButton.setTag("google")
            } else {
                payButton.visibility = View.GONE
            }
            if (cloudPackage?.pay?.contains("3") == true) { //paypal
                pay2Icon.setImageResource(R.drawable.paypal_pay_icon)
                pay2Type.setText(R.string.paypal_pay)
                payButton2.setBackgroundResource(R.drawable.round_radius_003087_button_bg)
                payButton2.setTag("paypal")
            } else {
                payButton2.visibility = View.GONE
            }
        } else { //国内
            if (cloudPackage?.pay?.contains("1") == true) { //alipay
                payTypeIcon.setImageResource(R.drawable.alipay_icon)
                payType.setText(R.string.alipay_payment)
                payButton.setBackgroundResource(R.drawable.round_radius_2485fc_button_bg)
                payButton.setTag("alipay")
            } else {
                payButton.visibility = View.GONE
            }
            if (cloudPackage?.pay?.contains("2") == true) { //weixin
                pay2Icon.setImageResource(R.mipmap.wx_icon)
                pay2Type.setText(R.string.weixin_payment)
                payButton2.setBackgroundResource(R.drawable.round_radius_39cd43_button_bg)
                payButton2.setTag("weixin")
            } else {
                payButton2.visibility = View.GONE
            }
        }
        // Built only after the views are configured, so the dialog appears with its final buttons.
        val dialogHelper = DialogHelper.factory.create()
        dialogHelper.showNoCancelDialog(activity, failureDialogView)
        closeView.setOnClickListener {
            callback.onClose(cloudPackage)
            dialogHelper.dismissAll()
        }
        payButton.setOnClickListener {
            // Only visible buttons can be clicked, and every visible one had its tag set above, so
            // the cast always finds a string. The local payType here shadows the class field.
            val payType = payButton.getTag() as String
            // The dialog closes right after the order starts; the outcome arrives through
            // callback.
            payWithCallback(payType, cloudPackage, entryScene, callback)
            dialogHelper.dismissAll()
        }
        payButton2.setOnClickListener {
            val payType = payButton2.getTag() as String
            payWithCallback(payType, cloudPackage, entryScene, callback)
            dialogHelper.dismissAll()
        }
    }

    /** 再次弹窗 @see [showPaymentFailureAlarm] */
    fun retryPaymentFailureAlarm(activity: Activity, cloudPackage: PayInfoBean?, callback: PayResultCallback2) {
        // The same failure dialog with an empty entry scene.
        showPaymentFailureAlarm(activity, cloudPackage, "", callback)
    }

    /** 埋点统一入口，避免各调用点重复 `AdAnalysisManager.reportPayEvent` 引用 */
    private fun trackEvent(eventName: String, type: String, state: String, params: MutableMap<String, Any?>) {
        AdAnalysisManager.reportPayEvent(eventName, type, state, params)
    }

    /**
     * 下单失败，选择支付方式支付
     * @param payType 支付类型
     */
    private fun payWithCallback(payType: String, payInfoBean: PayInfoBean?, entryScene: String?, callback: PayResultCallback2) {
        // Requires both the deviceId field and the package to be non-null, because !! throws
        // otherwise.
        val currentDeviceId = deviceId!!
        val cloudPackage = payInfoBean!!
        payCloudPackage(currentDeviceId, payType, cloudPackage, object : OrderResultCallback<SuborderRespData> {

            override fun onSuccess(result: SuborderRespData) {
                setSelectedPackage(cloudPackage)
                callback.onOrderCreated(result)
            }

            override fun onError(errorCode: Int) {
                callback.onError(errorCode)
            }
        })
    }

    /**
     * 下单
     *
     * @param deviceId     设备id
     * @param payType      支付类型
     * @param cloudPackage 套餐数据
     * */
    fun payCloudPackage(deviceId: String, payType: String, cloudPackage: PayInfoBean, callback: OrderResultCallback<SuborderRespData>) {
        // Equivalent to the scene variant with an empty entry scene.
        payCloudPackageWithScene(deviceId, payType, cloudPackage, callback, "")
    }

    /**
     * 下单
     *
     * @param entryScene 套餐入口场景
     * */
    fun payCloudPackageWithScene(deviceId: String, payType: String, cloudPackage: PayInfoBean, callback: OrderResultCallback<SuborderRespData>, entryScene: String) {
        // payType is recorded even when the manager is null, in which case no callback follows.
        this.payType = payType
        if (paymentManager != null) {
            paymentManager?.pay(deviceId, payType, cloudPackage, callback, entryScene)
        }
    }

    /**
     * 下单（携带推荐条件参数）
     * @param orderDeviceIds  下单关联的设备 id 列表
     * @param conditionParams 推荐条件参数
     */
    fun payWithConditions(
        deviceId: String, payType: String, cloudPackage: PayInfoBean,
        orderDeviceIds: List<String> = emptyList(), callback: PayResultCallback<SuborderRespData?>,
        entryScene: String = "", conditionParams: Map<String, String> = emptyMap(),
    ) {
        // Same recording rule as payCloudPackageWithScene. With a null manager the call is skipped
        // silently.
        this.payType = payType
        paymentManager?.payWithConditions(deviceId, payType, cloudPackage, orderDeviceIds, callback, entryScene, conditionParams)
    }

    /** 清空支付记录 */
    fun resetPayState() {
        // After this, the retention slot falls back to the arguments it is given.
        savedOrderDid = ""
        savedOrderDeviceIds = emptyList()
        paymentManager?.reset()
    }

    /**
     * 清理资源
     */
    fun clearPayment() {
        // Releases the manager. Nothing in this class recreates it.
        paymentManager?.release()
    }

    /**
     * 解析下单使用的设备 id：优先取首个非空 orderDeviceIds，其次取 did
     */
    private fun resolveDeviceId(did: String, orderDeviceIds: List<String>): String {
        // The first non-blank element of orderDeviceIds wins, so ["", "b"] returns "b". A did
        // that is empty or only whitespace falls back to the current deviceId field.
        val firstId = orderDeviceIds.firstOrNull { !it.isBlank() }
        if (firstId != null && !firstId.isBlank()) {
            return firstId
        }
        val trimmed = did.trim()
        if (trimmed.isEmpty()) {
            return deviceId ?: ""
        }
        // 兼容 "[id1,id2]" 形式的字符串，取第一个非空 id
        if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
            return trimmed.removePrefix("[").removeSuffix("]").split(",")
                .map { it.trim() }
                .firstOrNull { !it.isBlank() } ?: ""
        }
        return trimmed
    }

    /**
     * Bound to the new-device dialog. On success it marks the class payType as used, resets the
     * adapter selection to its default recommendation and reports the package that was ordered.
     */
    private inner class PayStatusCallback(val cloudPackageAdapter: CloudPackageAdapter, val callback: PackageSelectCallback, val selectedBean: PayInfoBean) : OrderResultCallback<SuborderRespData> {
        override fun onSuccess(data: SuborderRespData) {
            markPayTypeUsed(payType)
            cloudPackageAdapter.selectedPosition = cloudPackageAdapter.findDefaultRecommend()
            callback.onPaySuccess(selectedBean, data)
        }

        override fun onError(errorCode: Int) {
            callback.onPayFailed(errorCode)
        }
    }

    /**
     * Both buttons only dismiss the dialog, and a null helper makes both a no-op.
     */
    private class DialogCloseListener(val dialogHelper: DialogHelper?): DialogStatusListener {
        override fun onButtonCancel() {
            dialogHelper?.dismissAll()
        }

        override fun onButtonConfirm() {
            dialogHelper?.dismissAll()
        }
    }

    /** 提示不能再次购买 */
    fun showNoMoreReminderDialog(activity: Activity) {
        // The dialog is shown first and then configured: title, content, a hidden left button and
        // a single acknowledgement button.
        var dialogHelper = DialogHelper.factory.create()
        var dialogStateListener = DialogCloseListener(dialogHelper)
        dialogHelper.showUtilLayoutDialog(activity, dialogStateListener)
        dialogHelper.setTitleRes(R.string.alert_title)
        dialogHelper.setContentRes(R.string.text_no_again)
        dialogHelper.setLeftButtonVisible(false)
        dialogHelper.setRightButtonTextRes(R.string.confirm_know_btn)
        dialogHelper.setRightButtonColor(R.color.color_1077ff)
    }

}
