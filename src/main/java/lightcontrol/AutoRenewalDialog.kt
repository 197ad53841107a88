/*
 * Builds and shows a confirmation dialog whose title, body and button texts are chosen by
 * dialogType, with cancel and confirm buttons that report back through a ConfirmCallback.
 * showDialog inflates the layout and passes it to bindDialogViews, which sets the texts, wires the
 * buttons and only then hands the view to DialogHelper to show. While binding, it collects the
 * distinct pay modes of the charge packages that are in effect or unused and keeps only the
 * ALIPAY, IOSPAY, GOOGLE and PAYPAL modes. The optional cancel-auto-renewal link passes that list
 * to openPayModeWebPage. That method joins the mode names into one string and opens
 * OtherWebPageActivity on the URL built from it.
 */
package lightcontrol

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ConfirmCallback
import app.util2.DialogHelper
import app.weburl.WebUrls
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.PayModeTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.framwork.R

/**
 * dialogType picks the text set: 1 and 2 share one set, 3 and 4 each have their own, and any other
 * value keeps the texts from the inflated layout.
 */
class AutoRenewalDialog(
    private val activity: AppCompatActivity,
    private val deviceId: String,
    private val dialogType: Int,
    private val automaticRenewalPackages: ArrayList<ChargePackageBean>,
    private val listener: ConfirmCallback?,
) {

    /**
     * 显示自动续费窗口
     */
    fun showDialog() {
        val context = activity
        val dialogHelper = DialogHelper.create3()
        // The helper is set not cancelable and shown with showNoCancelDialog, so the handlers on
        // cancel_tv and ok_btn are the code's only paths that call dismissAll.
        dialogHelper.setMainDialogCancelable(false)
        val dialogContentView = LayoutInflater.from(context)
            .inflate(
                R.layout.automatic_renewal_dialog_layout,
                null,
                false,
            )
        // Binding runs before showNoCancelDialog, so the texts and click listeners are in place
        // when the view is first displayed.
        bindDialogViews(dialogContentView, dialogHelper)
        dialogHelper.showNoCancelDialog(context, dialogContentView)
    }

    /**
     * 设置自动续费dialog弹框中的控件和事件
     * @param dialogContentView dialog view
     * @param dialogHelper 弹窗帮助类
     */
    private fun bindDialogViews(dialogContentView: View, dialogHelper: DialogHelper) {
        val context = activity
        val dialogTile: TextView = dialogContentView.findViewById(R.id.dialog_title)
        val dialogContent: TextView = dialogContentView.findViewById(R.id.dialog_content)
        val paymentRv: RecyclerView = dialogContentView.findViewById(R.id.paymentRv)
        // The only view looked up as nullable, so every use of it below goes through a safe call
        // and is skipped when the layout lacks it.
        val cancelAutoRenew: AppCompatTextView? =
            dialogContentView.findViewById(R.id.cancel_automatic_renewal)
        val cancel: AppCompatTextView = dialogContentView.findViewById(R.id.cancel_tv)
        val okBtn: AppCompatTextView = dialogContentView.findViewById(R.id.ok_btn)
        when (dialogType) {
            1, 2 -> {
                dialogTile.text =
                    HmBaseApplication.getInstance().getString(R.string.setting_delete_device_btn)
                okBtn.text = HmBaseApplication.getInstance().getString(R.string.confirm_deletion)
                cancel.text = HmBaseApplication.getInstance().getString(R.string.cancel_btn)
                cancel.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                dialogContent.text =
                    HmBaseApplication.getInstance().getString(R.string.text_continue_charge)
            }

            4 -> {
                dialogTile.text =
                    HmBaseApplication.getInstance().getString(R.string.cancel_share_device)
                okBtn.text =
                    HmBaseApplication.getInstance().getString(R.string.share_cancel_authorize_btn)
                cancel.text =
                    HmBaseApplication.getInstance().getString(R.string.continue_to_share)
                cancel.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                dialogContent.text =
                    HmBaseApplication.getInstance().getString(R.string.sharing_device_tip)
            }

            3 -> {
                dialogTile.text =
                    HmBaseApplication.getInstance().getString(R.string.transfer_device)
                okBtn.text =
                    HmBaseApplication.getInstance().getString(R.string.auto_renewal_transfer_device)
                cancel.text =
                    HmBaseApplication.getInstance().getString(R.string.cancel_btn)
                cancel.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                dialogContent.text =
                    HmBaseApplication.getInstance().getString(R.string.transfer_device_tip)
            }

            else -> {}
        }
        // list keeps each distinct pay mode of in-effect or unused packages in first-seen order;
        // e.g. GOOGLE in effect, ALIPAY unused and GOOGLE unused give [GOOGLE, ALIPAY], and
        // packages with any other status add nothing.
        val list = ArrayList<PayModeTypeEnum>()
        val packageBuyAccountList = ArrayList<String>()
        var isCurrentLogin = false
        for (bean in automaticRenewalPackages) {
            if (bean.status == ChargeStatusEnum.IN_EFFECT || bean.status == ChargeStatusEnum.UNUSED) {
                if (!list.contains(bean.payModeType)) {
                    list.add(bean.payModeType)
                }
                //判断是别人购买，还是当前登录账号购买的套餐包
                val isCurrentLoginAccount =
                    bean.packageBuyUID == ZJViewerSdk.getInstance().userInstance.userId
                if (!isCurrentLogin && isCurrentLoginAccount) {
                    isCurrentLogin = true
                }
                // Buyer accounts other than the current user are recorded once each.
                if (!isCurrentLoginAccount && !packageBuyAccountList.contains(
                        bean.packageBuyAccout,
                    )
                ) {
                    packageBuyAccountList.add(bean.packageBuyAccout)
                }
            }
        }
        // Removal goes through the iterator because removing from list inside a for-each loop
        // would throw ConcurrentModificationException; after this only ALIPAY, IOSPAY, GOOGLE and
        // PAYPAL remain.
        val it = list.listIterator()
        while (it.hasNext()) {
            val item = it.next()
            if (item != PayModeTypeEnum.ALIPAY && item != PayModeTypeEnum.IOSPAY && item != PayModeTypeEnum.GOOGLE && item != PayModeTypeEnum.PAYPAL) {
                it.remove()
            }
        }
        // Assigning replaces all of the paint's existing flags with the underline flag alone.
        cancelAutoRenew?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        // The lambda captures the list object itself, which is already filtered by the time the
        // link is clicked.
        cancelAutoRenew?.setOnClickListener { openPayModeWebPage(list) }
        // The dialog is dismissed before the listener is told, and a null listener only dismisses.
        cancel.setOnClickListener { v ->
            dialogHelper.dismissAll()
            listener?.onCancel()
        }
        okBtn.setOnClickListener { v ->
            dialogHelper.dismissAll()
            listener?.onConfirm()
        }
    }

    /**
     * Joins mode names with commas and passes the URL built from them as the web_url extra; e.g.
     * [GOOGLE, PAYPAL] gives "google,paypal", and an empty list gives an empty string.
     */
    private fun openPayModeWebPage(payModes: List<PayModeTypeEnum>) {
        val intent = Intent(activity, OtherWebPageActivity::class.java)
        val stringBuilder = StringBuilder()
        for (i in payModes.indices) {
            val modeName =
                when (val item = payModes[i]) {
                    PayModeTypeEnum.PAYPAL -> "paypal"
                    PayModeTypeEnum.IOSPAY -> "iospay"
                    PayModeTypeEnum.ALIPAY -> "alipay"
                    PayModeTypeEnum.GOOGLE -> "google"
                    else -> ""
                }
            stringBuilder.append(modeName)
            // A comma is added only between names, never after the last one.
            if (i < payModes.size - 1) {
                stringBuilder.append(",")
            }
        }
        val payMode = stringBuilder.toString()
        intent.putExtra("web_url", WebUrls.cancelAutoRenewalUrl(payMode))
        activity.startActivity(intent)
    }
}
