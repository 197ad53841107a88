/*
 * Builds and shows two kinds of modal prompts through one shared instance that callers obtain from
 * fetchInstance. showAddedByOtherDialog builds a notice from string resources plus the optional
 * account and shows it in an InputDialog whose buttons only close it. showAlertDialog sets up the
 * shared DialogHelper dialog as a one-button, non-cancelable alert and passes the user's choice on
 * to the caller after closing every helper dialog.
 */
package app.account

import android.app.Activity
import android.text.TextUtils
import app.callbacks.ConfirmCallback
import app.callbacks.TextActionCallback
import app.util2.DialogHelper
import app.util2.InputDialog
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.base.HmBaseApplication
import com.hm.base.R
import com.torrelia.framwork.bean.DialogContentBean

class AddedByOtherDialog {
    fun showAddedByOtherDialog(activity: Activity, account: String?, dialogCallback: TextActionCallback) {
        ZJLog.d("onAddedByOther", "account = $account")
        val inputDialog = InputDialog(activity)
        val dialogContentBean = DialogContentBean()
        val string = HmBaseApplication.getInstance().resources.getString(R.string.account_prompt_tips_pro)
        val sb = StringBuilder()
        // The format resource takes the app name as its one argument. A non-empty account is
        // appended after the formatted text, not substituted into it, so a null or empty account
        // leaves only the formatted sentence.
        sb.append(String.format(string, *arrayOf(HmBaseApplication.getInstance().resources.getString(R.string.app_name_pro))))
        if (!TextUtils.isEmpty(account)) {
            sb.append(account)
        }
        ZJLog.d("onAddedByOther", "content = $sb")
        dialogContentBean.setTitle(HmBaseApplication.getInstance().resources.getString(R.string.prompt))
        dialogContentBean.setContent(sb.toString())
        dialogContentBean.setContentTextVisible(true)
        dialogContentBean.setLeftBtnText(HmBaseApplication.getInstance().resources.getString(R.string.camera_tips_confirm))
        dialogContentBean.setLeftBtnTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_007AFF))
        dialogContentBean.setRightBtnText(HmBaseApplication.getInstance().resources.getString(R.string.understanding_details))
        dialogContentBean.setRightBtnTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_007AFF))
        // Both callback paths only dismiss the dialog; neither button reports anything further.
        inputDialog.show(activity, dialogContentBean, object : TextActionCallback {
            override fun onStart() {
                inputDialog.dismiss()
            }

            override fun onTextInput(inputMessage: String) {
                inputDialog.dismiss()
            }
        })
    }

    fun showAlertDialog(activity: Activity, res: Int, callBack: ConfirmCallback) {
        DialogHelper.factory.getInstance().apply {
            showUtilLayoutDialog(activity, object : ConfirmCallback {
                override fun onConfirm() {
                    // dismissAll runs before the caller's callback, so a dialog the caller opens
                    // from onConfirm or onCancel is not closed by it.
                    dismissAll()
                    callBack.onConfirm()
                }

                override fun onCancel() {
                    dismissAll()
                    callBack.onCancel()
                }
            })
            setTitle(activity.getString(R.string.alert_title))
            setContent(activity.getString(res))
            // With cancel disabled and the left button hidden, the right OK button is the only
            // control left that closes the dialog.
            setDialogCancelable(false)
            setLeftButtonVisible(false)
            setRightButtonText(activity.getString(R.string.ok_btn))
            setRightButtonColor(com.hm.adbase.R.color.theme_color)
        }
    }

    companion object {
        private var instance: AddedByOtherDialog? = null

        @JvmStatic
        fun getInstance(): AddedByOtherDialog? {
            return instance
        }

        @JvmStatic
        fun setInstance(addedByOtherDialog: AddedByOtherDialog?) {
            instance = addedByOtherDialog
        }

        @JvmStatic
        fun fetchInstance(): AddedByOtherDialog {
            // Double-checked creation: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads that both saw null from each creating one. After
            // setInstance(null), the next call creates a fresh instance.
            if (getInstance() == null) {
                synchronized(AddedByOtherDialog::class.javaObjectType) {
                    if (getInstance() == null) {
                        setInstance(AddedByOtherDialog())
                    }
                }
            }
            return getInstance()!!
        }
    }
}
