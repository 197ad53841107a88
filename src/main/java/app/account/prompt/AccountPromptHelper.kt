/*
 * Builds an account label from a user profile and shows a two-button dialog that leads to the
 * learn-more add-device screen or the main screen. getAccountDisplayText picks the masked mobile,
 * else the email, else the nickname, passes the bare value to
 * AddDeviceLearnMoreActivity.setAccount and wraps it in a string resource. showAccountPrompt
 * appends that label to the tips text. The helper is one shared instance from getInstance.
 */
package app.account.prompt

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.hm.base.R
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity
import com.torrelia.care.viewer.main.CareMainActivity
import app.callbacks.ConfirmCallback
import app.util2.DialogHelper

class AccountPromptHelper private constructor() {
    fun getAccountDisplayText(activity: Activity, userVCardBean: UserVCardBean?): String {
        var account: String? = ""
        if (userVCardBean != null) {
            val mobile = userVCardBean.mobile
            if (TextUtils.isEmpty(mobile)) {
                account = userVCardBean.email
            } else {
                // Keeps the first three and last four digits of an 11-digit run, so "13812345678"
                // becomes "138****5678"; numbers with fewer than 11 digits stay unchanged.
                val regex = Regex("(\\d{3})\\d{4}(\\d{4})")
                account = regex.replace(mobile ?: "", "$1****$2")
            }
            // Email is used only when mobile is empty; a null email counts as empty and skips this
            // block.
            if (!TextUtils.isEmpty(account)) {
                AddDeviceLearnMoreActivity.setAccount(account ?: "")
                account = String.format(activity.getString(R.string.account_prompt_num), account)
            }
            // Reached only when both mobile and email are empty, because a formatted label is
            // never empty.
            if (TextUtils.isEmpty(account)) {
                account = userVCardBean.nickName
                if (!TextUtils.isEmpty(account)) {
                    AddDeviceLearnMoreActivity.setAccount(account ?: "")
                    account =
                        String.format(activity.getString(R.string.account_prompt_third_party), account)
                }
            }
        }
        if (TextUtils.isEmpty(account)) {
            account = ""
        }
        return account ?: ""
    }

    fun showAccountPrompt(activity: Activity, account: String) {
        val helper = DialogHelper.getInstance()
        helper.showUtilLayoutDialog(activity, object : ConfirmCallback {
            override fun onAddDevice() {
                // 跳转到添加设备
                val intent = Intent(activity, AddDeviceLearnMoreActivity::class.java)
                activity.startActivity(intent)
            }

            override fun onOpenMain() {
                // 打开主界面
                activity.startActivity(Intent(activity, CareMainActivity::class.java))
            }
        })
        // The account label is appended with no separator, and only when it is non-empty.
        var content = String.format(
            activity.getString(R.string.account_prompt_tips_pro),
            activity.getString(R.string.app_name_pro)
        )
        content = if (!TextUtils.isEmpty(account)) {
            content + account
        } else {
            content
        }
        // These fields are set on the shared DialogHelper after showUtilLayoutDialog has been
        // called.
        helper.content = content
        helper.leftButtonText = activity.getString(R.string.ok_btn)
        helper.rightButtonText = activity.getString(R.string.understanding_details)
        helper.rightButtonColor = com.hm.adbase.R.color.theme_color
        helper.leftButtonColor = com.hm.adbase.R.color.theme_color
        helper.title = activity.getString(R.string.alert_title)
    }

    companion object {
        private var instance: AccountPromptHelper? = null

        /**
         * The instance is created on the first call and returned on every later call.
         */
        fun getInstance(): AccountPromptHelper {
            if (instance == null) {
                synchronized(AccountPromptHelper::class.java) {
                    if (instance == null) {
                        instance = AccountPromptHelper()
                    }
                }
            }
            return instance!!
        }
    }
}
