/*
 * Builds and shows two kinds of promotional popups on an Activity (a timed activity dialog and a
 * marketing dialog) and reports their clicks as analytics events. For the activity popup,
 * getActivityPopType picks the style and pop id, and createActivityDialog creates a countdown
 * timer on the main thread. It then hands the timer to showActivityDialog, which returns null when
 * there is no pay info; the timer starts only when a dialog came back. For marketing, the overload
 * with a count wraps the four-argument createMarketing, and its button callback either returns the
 * current bean or fetches pay info through queryLatestUnpaidOrder or setPayGoodInfo.
 * CountdownTimerUtil is shared through its static start and stop calls, so a countdown started by
 * one click is stopped by the other buttons.
 */
package com.torrelia.care.viewer.dialogmarketing

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.constant.LanguageEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.AdAnalysisManager
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean
import com.torrelia.care.viewer.dialogmarketing.util.getMarketing
import com.torrelia.care.viewer.dialogmarketing.util.putMarketing
import com.torrelia.care.viewer.utils.CountdownTimerUtil
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.bean.ActivityPopInfo
import com.torrelia.framwork.bean.MarketingInfoBean
import com.torrelia.framwork.manager.AdManager
import com.torrelia.framwork.network.model.PayInfoBean

import app.log.Logger
import app.util2.ActivityPopStore
import app.util2.DateUtils2
import app.util2.DialogHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Objects
import kotlin.random.Random

/**
 * Random.nextInt(1) draws from [0, 1), so index is 0 and the returned info pairs style 0 with the
 * list's only pop id.
 */
fun Activity.getActivityPopType(): ActivityPopInfo {
    val poIds = mutableListOf("63801")
    val index = Random.nextInt(1) // 随机选择弹窗样式
    return ActivityPopInfo(index, poIds[index])
}


/**
 * The work is launched on Default but switches to Main at once, because the views, the dialog and
 * the timer are all created there; any exception in that block is caught and dropped.
 */
fun Activity.createActivityDialog(activityPopInfo: ActivityPopInfo, actionListener: ActivityDialogListener) {
    CoroutineScope(Dispatchers.Default).launch {
        try {
            withContext(Dispatchers.Main) {
                // 创建一个可变的 DialogHelper 对象，以便在后续代码中更新它
                var activityDialog: DialogHelper? = null

                // 先创建 countdownTimer，但不启动它
                val countdownTimer = CountdownTimerUtil.createTimer(10, object : CountdownTimerUtil.CountdownListener {
                    // Ticks are only logged; the visible countdown in the package view is driven
                    // separately by CountdownTimerUtil.startCountdown.
                    override fun onTick(millisUntilFinished: Long) {
                        Logger.trace("====////==", "onTick:$millisUntilFinished")
                    }

                    // Runs only if no button cancelled the timer first; this is the one path that
                    // reports onLaterBuy(true). It reaches the dialog through the activityDialog
                    // var, which is already assigned by then because start() is called only after
                    // showActivityDialog returns.
                    override fun onFinish() {
                        Logger.trace("====////==", "onFinish:")
                        actionListener.onLaterBuy(true)
                        activityDialog?.dismissAll()
                    }
                })

                // 显示活动弹窗，没有支付信息时返回 null
                activityDialog = showActivityDialog(
                    this@createActivityDialog,
                    activityPopInfo,
                    actionListener = actionListener,
                    timer = countdownTimer
                )

                // 如果对话框已经被创建，启动定时器
                activityDialog?.let { countdownTimer.start() }
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * Returns null when the info has no payInfoBean; otherwise it shows the dialog and wires a staged
 * flow: intro view, then package view with a countdown, and a hold view that the close button can
 * open.
 */
private fun showActivityDialog(activity: Activity, info: ActivityPopInfo, actionListener: ActivityDialogListener,timer: CountDownTimer
): DialogHelper? {
    Logger.trace("cedd","=========1111======lkklljnnasd==")
    // This early return is what makes the later payInfoBean!! in the package click hold, and it
    // also keeps the caller from starting the timer.
    info.payInfoBean?: return null
    Logger.trace("cedd","=========2222======lkklljnnasd==")
    // Counts vBtn presses; the close button shows the hold view only when count is exactly 1.
    var count = 0
    val contentView =
        LayoutInflater.from(activity).inflate(R.layout.dialog_activity, null)
    val dialog =
        DialogHelper.newInstance.showCenteredDialog(activity, contentView)

    val vBtn = contentView.findViewById<View>(R.id.vBtn)
    val goBuyIv = contentView.findViewById<ImageView>(R.id.dl_go_buy_iv)
    val close: ImageView = contentView.findViewById(R.id.ivClose)
    val ivMarketing: ImageView = contentView.findViewById(R.id.ivMarketing)
    val packageView: View = contentView.findViewById(R.id.dl_activity_package_cl)
    val activityView: View = contentView.findViewById(R.id.dl_activity_cl)
    val noRemindersView: View = contentView.findViewById(R.id.dl_activity_hold_cl)
    val noBuyTv: View = contentView.findViewById(R.id.no_buy_tv)
    val laterBuyTv: View = contentView.findViewById(R.id.later_buy_tv)
    // The show time is stored as soon as the dialog is on screen, whatever the user does next.
    ActivityPopStore.updateLastShown(activity, "activity_pop", System.currentTimeMillis())
    initPayView(contentView, info)

    dialog.setMainDialogCancelable(true)
    // The banner image follows the current language: zh_CN and th have their own images, and every
    // other value falls back to the US image.
    val language = ZJUtil.getCurLanguage()
    ivMarketing.setImageResource(
        when {
            language == LanguageEnum.zh_CN.intValue() ->  R.mipmap.popup_cn
            language == LanguageEnum.th.intValue() -> R.mipmap.popup_th
            else -> R.mipmap.popup_us
        }
    )

    // The first press swaps the intro for the package view and reports onLaterBuy(false). It
    // cancels the auto-dismiss timer so onFinish cannot close the dialog while the package is
    // shown, then starts a 300-unit (5*60) countdown in the minute and second views.
    vBtn.setOnClickListener {
        //点击后立马停止，Timer
        count+=1
        // The language is read again at click time, so the package image matches the language in
        // effect when the button is pressed.
        val language = ZJUtil.getCurLanguage()
        val ruleRes = when {
            language == LanguageEnum.zh_CN.intValue() -> R.mipmap.popup_package_cn
            language == LanguageEnum.th.intValue() -> R.mipmap.popup_package_th
            else -> R.mipmap.popup_package_us
        }
        packageView.setBackgroundResource(ruleRes)
        packageView.visibility = View.VISIBLE
        activityView.visibility = View.GONE
        actionListener.onLaterBuy(false)
        timer.cancel()
        //倒计时5分钟
        val minTxt: TextView = contentView.findViewById(R.id.dl_min_tv)
        val secondTxt: TextView = contentView.findViewById(R.id.dl_second_tv)
        CountdownTimerUtil.startCountdown(5*60,dialog,minTxt,secondTxt)
    }
    // Passes the pay info to onBuy and closes; the non-null assertion relies on the early return
    // at the top of this function.
    packageView.setOnClickListener {
        actionListener.onBuy(info.payInfoBean!!)
        dialog.dismissAll()
    }
    // Example: one vBtn press then close gives count 1, so the hold view appears and the close
    // icon is hidden. With no press (count 0) or two presses (count 2), both timers are cancelled,
    // onLaterBuy(false) is reported and the dialog closes.
    close.setOnClickListener {
        Logger.trace("cedd","ivClose:$count")
            if (count == 1) {
                activityView.visibility = View.GONE
                packageView.visibility = View.GONE
                close.visibility = View.GONE
                noRemindersView.visibility = View.VISIBLE
            } else {
                timer.cancel()
                CountdownTimerUtil.stopCountdown()
                actionListener.onLaterBuy(false)
                dialog.dismissAll()
            }
    }
    // Reachable only from the hold view, which needs count 1, so the timer was already cancelled
    // by vBtn; only the countdown needs stopping here.
    noBuyTv.setOnClickListener{
        actionListener.onLaterBuy(false)
        CountdownTimerUtil.stopCountdown()
        dialog.dismissAll()
    }
    // Returns from the hold view to the package view and shows the close icon again; count stays
    // 1, so the next close opens the hold view again.
    laterBuyTv.setOnClickListener{
        actionListener.onLaterBuy(false)
        activityView.visibility = View.GONE
        packageView.visibility =View.VISIBLE
        close.visibility = View.VISIBLE
        noRemindersView.visibility = View.GONE
    }
    return dialog
}

private fun initPayView(view: View, info: ActivityPopInfo) {
}

private fun reportActivityShowData(activity : Activity) {
    try {
        val map =  java.util.LinkedHashMap<String, String?>()
        map["ReferrerName"] = "P2"
        map["OptID"] = "601"
        map["optionType"] = "1"
        map["activity_ID"] = "1001"
        map["adSrcID"] = "自营"
    } catch (e: Exception) {
    }
}

/**
 * The map is a LinkedHashMap, so its keys reach setEvent in insertion order; any exception from
 * building or sending is caught and dropped.
 */
private fun reportActivityClickData(poid: String,actionId:String) {
    try {
        val map =  java.util.LinkedHashMap<String, String?>()
        map["OptID"] = "602"
        map["activity_ID"] = actionId
        map["PackageID"] = poid.toString()
        AdAnalysisManager.setEvent(600, map)
    } catch (e: Exception) {
    }
}

//付款
fun Activity.reportPayData(payInfoBean: PayInfoBean) {
    //上报订阅。
    try {
        // Entries are kept in insertion order by the LinkedHashMap; exceptions are swallowed by
        // the surrounding catch.
        val map =  java.util.LinkedHashMap<String, String?>()
        map["OptID"] = "603"
        map["ElementID"] = "T1,A1"
        map["RelationDID"] = ""
        //订单号id
        map["order_id"] = "ORDER_ID"
        map["PackageID"] = "PACKAGE_ID"
        //支付方式
        map["PayMentID"] = "PAYMENT_ID"
        map["optionType"] = "pay_" + "OPTION_TYPE"
        AdAnalysisManager.setEvent(600, map)
    } catch (ignore: Exception) {
    }
}

//营销，展示统计
private fun reportShowData(activity: Activity, bean: ImageTitleBean) {
    try {
        val map =  java.util.LinkedHashMap<String, String?>()
        map["ReferrerName"] = "P2"
        map["OptID"] = "601"
        map["optionType"] = "1"
        // If ad_id is null, Kotlin's toString on a nullable receiver yields the text "null" rather
        // than throwing.
        val ad_id = bean.ad_id.toString()
        map["ad_ID"] = ad_id
        val adtype = bean.adtype.toString()
        map["adType"] = adtype
        val adsourcecode = bean.adsourcecode
        map["adPstID"] = adsourcecode
        map["adSrcID"] = ("自营")
    } catch (e: Exception) {
    }
}

//营销，点击统计
private fun reportClickData(poid: String,adId:String) {
    // Called after a pay-info request completes and when the marketing button has no click action;
    // missing ids arrive here as empty strings.
    try {
        val map =  java.util.LinkedHashMap<String, String?>()
        map["OptID"] = "602"
        map["ad_ID"] = adId
        map["PackageID"] = poid.toString()
        AdAnalysisManager.setEvent(600, map)
    } catch (e: Exception) {
    }
}

/**
 * Without a pkg_id in the click action's body no request is made and the callback never runs.
 * Otherwise the package id is sent as text with the device id, and the result goes to the callback
 * before the click is reported.
 */
fun setPayGoodInfo(did: String, imageTitleBean: ImageTitleBean, iTitleBean: (MarketingInfoBean)->Unit) {
    val pkgId = imageTitleBean.after_click_action.body?.pkg_id ?: return
    AdManager.getInstance().requestPayInfo(pkgId.toString(), did,imageTitleBean){ info ->
        iTitleBean.invoke(info)
        reportClickData(info.payInfoBean?.poid?:"",info.imageTitleBean?.ad_id?:"")
    }

}
/**
 * Fills the currency symbol, the shown price and a struck-through original price. Example: unit
 * MONTH with number 12 gives the month label, number 13 gives the year label, and any other unit
 * gives the day label.
 */
fun Activity.setPayView(contentView: View, bean: PayInfoBean) {
    val originalPriceTv: TextView = contentView.findViewById(R.id.tvPrice)
    val currentPriceTv: TextView = contentView.findViewById(R.id.tvShowPrice)
     val symbolTv: TextView = contentView.findViewById(R.id.tvMoneyTip)
    val unitTv: TextView = contentView.findViewById(R.id.tvTime)


    symbolTv.text = bean.currency_symbol
    currentPriceTv.text = bean.show_price
    originalPriceTv.paint.isAntiAlias = true
    // Assigning flags replaces every paint flag, so anti-aliasing is set again here next to the
    // strike-through flag.
    originalPriceTv.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
    if (bean.unit == "MONTH") {
        if (bean.number < 13) {
            unitTv.setText("/" + getString(R.string.calender_m))
        } else {
            unitTv.setText("/" + getString(R.string.calender_y))
        }
    } else {
        unitTv.text = String.format("/%s", getString(R.string.unit_day))
    }
    originalPriceTv.text = bean.currency_symbol + " " + bean.price
}

/**
 * Runs entirely on Main: it shows the dialog, loads the image with Glide, records the show under
 * key, fills prices when pay info exists, and then dismisses after the configured time.
 */
fun Activity.createMarketing(did: String, key: String, marketBean:MarketingInfoBean ,onSuccess:()->Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        val imageTitleBean = marketBean.imageTitleBean
        val contentView = LayoutInflater.from(this@createMarketing).inflate(R.layout.dialog_marketing, null)

        val dialog = DialogHelper.newInstance.showCenteredDialog(this@createMarketing, contentView)
        val vBtn = contentView.findViewById<View>(R.id.vBtn)
        val close = contentView.findViewById<ImageView>(R.id.ivClose)
        val ivMarketing = contentView.findViewById<ImageView>(R.id.ivMarketing)
        //显示营销数据
        Glide.with(this@createMarketing)
            .load(imageTitleBean.imageUrl)
            .into(ivMarketing)
        //显示过营销，记录
        val marketing = MarketingBean(1, true, this@createMarketing.getMarketing(key)?.updateCount?:1, DateUtils2.getCurrDateShort())
        this@createMarketing.putMarketing(key, marketing)
        //归因统计
        reportShowData(this@createMarketing, imageTitleBean)
        //价格设置
        val payInfoBean = marketBean.payInfoBean
        if (payInfoBean != null) {
            setPayView(contentView, payInfoBean)
        }

        dialog.setMainDialogCancelable(true)

        vBtn.setOnClickListener {
            // 有点击动作时交给回调处理，否则关闭弹窗并上报点击
            if ((imageTitleBean.after_click_action?.type ?: -1) != -1) {
                onSuccess.invoke()
            } else {
                dialog.dismissAll()
                val poid = marketBean.payInfoBean?.poid ?: ""
                val ad_id = marketBean.imageTitleBean?.adId ?: ""
                reportClickData(poid, ad_id)
            }
        }

        close.setOnClickListener {
            dialog.dismissAll()
        }
        //在设置的显示时间后，自动关闭
        val duration = imageTitleBean.show_time_length * 1000.toLong()
        delay(duration)
        dialog.dismissAll()
    }
}



/**
 * Shows the marketing dialog only when count is at most 1 (for example 0 or 1). Button presses
 * with a click action go through the callback below, which picks how the bean passed to onSuccess
 * is obtained.
 */
@SuppressLint("MissingInflatedId", "SetTextI18n")
fun Activity.createMarketing(count: Int, did: String, key: String ,marketingInfoBean: MarketingInfoBean,onSuccess:(MarketingInfoBean)->Unit) {
    //初始化营销页面
    CoroutineScope(Dispatchers.Main).launch {
        // 回调中获取到的新营销数据会替换当前数据
        var currentBean = marketingInfoBean
        if (count > 1) return@launch
        Objects.toString(currentBean)
        createMarketing(did, key, currentBean, {
                val imageTitleBean = currentBean.imageTitleBean
            // 使用 ?.let 处理可能为 null 的情况
                val type = imageTitleBean?.after_click_action?.type ?: -1

            // Type 2 passes the current bean back as is; every other type needs pay info first.
            when (type){
                2 -> {
                    onSuccess.invoke(currentBean)
                }
                else -> {

                    // When is_user_no_pay() returns 1, a pending unpaid order takes priority over
                    // requesting fresh package info.
                    if(currentBean.imageTitleBean.after_click_action.body?.is_user_no_pay() == 1) {
                        AdManager.getInstance().queryLatestUnpaidOrder { info ->
                            if (info != null) {
                                //未支付不显示活动页
                                currentBean.payInfoBean = info
                                onSuccess.invoke(currentBean)
                            } else {
                                // The request always uses the original bean's imageTitleBean. The
                                // result replaces currentBean, so a later press in the same dialog
                                // reads the fetched bean's click type.
                                setPayGoodInfo(did, marketingInfoBean.imageTitleBean) { iTitle ->
                                    currentBean = iTitle
                                    onSuccess.invoke(iTitle)
                                }
                            }
                        }
                    }else{
                        setPayGoodInfo(did, marketingInfoBean.imageTitleBean) { iTitle ->
                            currentBean = iTitle
                            onSuccess.invoke(iTitle)
                        }
                    }
                }
            }
        })
    }
}
