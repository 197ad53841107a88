/*
 * A single shared helper for the login screens. It fills the third-party login area from the page
 * configuration, forwards taps on those buttons to one LoginOptionListener, and passes login,
 * register, password-reset and user-ID lookups to the user API, choosing email or mobile by a
 * flag. Verification codes go through sendVerifyCode, which lets only one request run at a time
 * via requestEnabled and reports results to one VerifyCodeListener. When the server cannot send an
 * SMS, the send switches to SMSSDK; the handler registered at construction then reports the
 * outcome and reopens requests. verifyCodePlat records which platform the next mobile register or
 * reset must name.
 */
package login.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.hm.HmSdk
import com.hm.base.HmBaseApplication
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.login.R
import config.AppConfigHolder
import java.util.Objects
import kotlin.LazyThreadSafetyMode

class LoginHelper : View.OnClickListener {

    /**
     * Only one listener is kept: a new call replaces the old one, and clearListeners drops it.
     */
    fun setClickListener(listener: LoginOptionListener) {
        this.clickListener = listener
    }

    /**
     * 登录选项点击事件
     */
    interface LoginOptionListener {
        /**
         * Receives the tapped button view, so the receiver tells platforms apart by its ID.
         */
        fun onOptionClick(view: View?)
    }

    /**
     * 验证码发送请求回调
     */
    interface VerifyCodeListener {
        fun onVerifyCodeSuccess()
        /**
         * isShowToast is true only from the SMSSDK path, where this helper shows no toast itself.
         * The server paths pass false after or alongside showing their own toast.
         */
        fun onVerifyCodeError(isShowToast: Boolean)
    }

    private var clickListener: LoginOptionListener? = null
    /**
     * The platform named in mobile register and reset calls. It is ZJSDK by default and after a
     * server send succeeds, and MOBSDK after the server reports it cannot send SMS.
     */
    private var verifyCodePlat = VerifyCodePlatEnum.ZJSDK
    private var verifyCodeListener: VerifyCodeListener? = null
    /**
     * False while a verification-code request is in flight; sendVerifyCode ignores calls until a
     * callback sets it back to true.
     */
    private var requestEnabled = true

    companion object {
        /**
         * Created once, under a lock, on the first getInstance, so the SMSSDK handler below is
         * registered only once.
         */
        private val mInstance: LoginHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginHelper()
        }

        // 单例模式
        fun getInstance(): LoginHelper {
            return mInstance
        }
    }

    init {
        // The handler stays registered for the helper's lifetime. Any completed event reopens
        // requests, but only a completed code request reports success. Any other result reopens
        // requests and reports an error with isShowToast true.
        SMSSDK.registerEventHandler(object : EventHandler() {
            override fun afterEvent(event: Int, result: Int, data: Any?) {
                Objects.toString(data)
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        if (verifyCodeListener != null) {
                            verifyCodeListener!!.onVerifyCodeSuccess()
                        }
                    }
                    setRequestEnabled(true)
                } else {
                    setRequestEnabled(true)
                    (data as Throwable).printStackTrace()
                    if (verifyCodeListener != null) {
                        verifyCodeListener!!.onVerifyCodeError(true)
                    }
                }
            }
        })
    }

    /**
     * Shows the domestic Sina, QQ and WeChat buttons enabled in model. With none enabled,
     * otherContainer is hidden and bottomLogin is left as it was. All three enabled uses the
     * combined layout. Otherwise the general layout is used and each disabled button is set to
     * GONE, so QQ alone leaves a single visible button.
     */
    fun setupDomesticLoginButtons(
        model: PageFunctionModel, activity: Activity, otherContainer: View,
        bottomLogin: FrameLayout
    ) {
        if (!model.login.domestic.isQQ
            && !model.login.domestic.isWechat && !model.login.domestic.isSina
        ) {
            otherContainer.visibility = View.INVISIBLE
            return
        }
        val isSina = model.login.domestic.isSina
        val isQQ = model.login.domestic.isQQ
        val isWeixin = model.login.domestic.isWechat
        val otherItem: View
        if (isSina && isQQ && isWeixin) {
            otherItem = LayoutInflater.from(activity)
                .inflate(R.layout.cn_other_login_layout, null)
            otherItem.findViewById<View>(R.id.sina_login).setOnClickListener(this)
            otherItem.findViewById<View>(R.id.qq_login).setOnClickListener(this)
            otherItem.findViewById<View>(R.id.wechat_login).setOnClickListener(this)
        } else {
            otherItem = LayoutInflater.from(activity)
                .inflate(R.layout.other_login_layout, null)
            val sinaBtn = otherItem.findViewById<View>(R.id.sina_login)
            sinaBtn.setOnClickListener(this)
            val qQBtn = otherItem.findViewById<View>(R.id.qq_login)
            qQBtn.setOnClickListener(this)
            val weChatBtn = otherItem.findViewById<View>(R.id.wechat_login)
            weChatBtn.setOnClickListener(this)
            sinaBtn.visibility = if (isSina) View.VISIBLE else View.GONE
            qQBtn.visibility = if (isQQ) View.VISIBLE else View.GONE
            weChatBtn.visibility = if (isWeixin) View.VISIBLE else View.GONE
        }
        if (!isSina && !isQQ && !isWeixin) {
            otherContainer.visibility = View.INVISIBLE
        } else {
            otherContainer.visibility = View.VISIBLE
        }
        // Clearing first keeps a repeated call from stacking a second row of buttons.
        bottomLogin.removeAllViews()
        bottomLogin.addView(otherItem)
    }

    /**
     * The singleton keeps listeners across screens, so these must be set again before the next
     * use.
     */
    fun clearListeners() {
        clickListener = null
        verifyCodeListener = null
    }

    /**
     * Gives the display name for a third-party account type; any other type gives an empty string.
     */
    fun getAccountTypeName(accountType: AccountTypeEnum): String {
        return when (accountType) {
            AccountTypeEnum.WEIBO -> "微博"
            AccountTypeEnum.WEIXIN -> "微信"
            AccountTypeEnum.QQ -> "QQ"
            AccountTypeEnum.GOOGLE -> "Google"
            AccountTypeEnum.TWITER -> "Twiter"
            else -> ""
        }
    }

    /**
     * Email lookups pass emailStr alone. Mobile lookups pass mobile with emailStr as the second
     * argument.
     */
    fun getUserId(
        isEmail: Boolean, emailStr: String?, mobile: String?, callback: IGetUserIdCallback
    ) {
        if (isEmail) {
            HmSdk.getInstance().userInstance.getUserIdByEmail(emailStr, callback)
        } else {
            HmSdk.getInstance().userInstance.getUserIdByMobile(mobile, emailStr, callback)
        }
    }

    /**
     * 登录用户操作
     */
    fun loginUser(
        isEmail: Boolean, username: String?, password: String, mobile: String?, callback: IResultCallback
    ) {
        // Email login uses username as the address, while mobile login passes mobile and username
        // together.
        if (isEmail) {
            HmSdk.getInstance().userInstance.loginByEmail(username, password, callback)
        } else {
            HmSdk.getInstance().userInstance.loginByMobile(mobile, username, password, callback)
        }
    }

    /**
     * 注册用户操作
     */
    fun registerUser(
        isEmail: Boolean, areaCode: String?, username: String?, pwd: String?,
        verifyCode: String, callback: IResultCallback
    ) {
        // The configuration decides whether email sign-up carries a verification code. The Google
        // Play build reads the foreign settings and other builds read the domestic ones. If those
        // settings are missing or off, the code-less registerByEmail call is used.
        val model = AppConfigHolder.getPageFunctionModel(
            HmBaseApplication.getInstance()
        )
        if (isEmail) {
            if (HmBaseApplication.isGooglePlayVersion()) {
                if (model != null && model.login != null && model.login.foreign != null) {
                    if (model.login.foreign.isEmailVerifySignIn) {
                        // verifyCode is sent together with the EMAILSDK platform value.
                        HmSdk.getInstance().userInstance.registerByEmail(
                            username, pwd, verifyCode, VerifyCodePlatEnum.EMAILSDK.intValue(),
                            callback
                        )
                        return
                    }
                }
            } else {
                if (model != null && model.login != null && model.login.domestic != null) {
                    if (model.login.domestic.isEmailVerifySignIn) {
                        HmSdk.getInstance().userInstance.registerByEmail(
                            username, pwd, verifyCode, VerifyCodePlatEnum.EMAILSDK.intValue(),
                            callback
                        )
                        return
                    }
                }
            }
            HmSdk.getInstance().userInstance.registerByEmail(username, pwd, callback)
        } else {
            // Mobile sign-up names verifyCodePlat, so it should follow the sendVerifyCode call
            // that set it. The same holds for the mobile reset below.
            HmSdk.getInstance().userInstance.registerByMobile(
                areaCode, username, pwd, verifyCode, verifyCodePlat, callback
            )
        }
    }

    /**
     * 重置密码
     */
    fun resetPassword(
        isEmail: Boolean, areaCode: String?, username: String?, password: String, verifyCode: String,
        callback: IResultCallback
    ) {
        if (isEmail) {
            HmSdk.getInstance().userInstance.resetPasswordByEmail(username, password, verifyCode, callback)
        } else {
            HmSdk.getInstance().userInstance.resetPasswordByMobile(
                areaCode, username, password, verifyCode, verifyCodePlat, callback
            )
        }
    }

    /**
     * 第三方短信sdk发送验证码
     */
    private fun sendSmsVerification(mobile: String?, areaCode: String?) {
        // The result arrives through the handler registered in init, not through a return value.
        SMSSDK.getVerificationCode(areaCode, mobile)
    }

    /**
     * 发送邮箱或手机验证码
     */
    fun sendVerifyCode(
        isEmail: Boolean, username: String?, areaCode: String?, codeType: VerifyCodeTypeEnum
    ) {
        // Both branches do nothing while requestEnabled is false, so calls made during a pending
        // request are dropped without notice.
        if (isEmail) {
            if (requestEnabled) {
                requestEnabled = false
                HmSdk.getInstance().userInstance.getVerifyCodeByEmail(
                    username, codeType, object : IResultCallback {
                        override fun onError(errorCode: Int) {
                            ZJLog.d("getVerifyCodeByEmail", "errorCode = $errorCode")
                            if (verifyCodeListener != null) {
                                verifyCodeListener!!.onVerifyCodeError(false)
                            }
                            // Each known error code picks its own message. Any other code shows
                            // the generic email failure text followed by "ErrCode:" and the
                            // number.
                            if (errorCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                                // 操作频繁
                                KdToast.showToast(R.string.client_operation_is_too_frequent_tips)
                            } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                                // 账户不存在
                                KdToast.showToast(R.string.login_failed_invalid_account)
                            } else {
                                KdToast.showToast(
                                    HmBaseApplication.getInstance()
                                        .getString(R.string.send_email_verify_code_failed_tips)
                                        + "ErrCode:" + errorCode
                                )
                            }
                            setRequestEnabled(true)
                        }

                        override fun onSuccess() {
                            if (verifyCodeListener != null) {
                                verifyCodeListener!!.onVerifyCodeSuccess()
                            }
                            setRequestEnabled(true)
                        }
                    })
            }
        } else {
            if (requestEnabled) {
                requestEnabled = false
                // Mobile codes are first requested with VerifyCodePlatEnum.AUTO.
                HmSdk.getInstance().userInstance.getVerifyCodeByMobile(
                    areaCode, username, codeType, VerifyCodePlatEnum.AUTO,
                    object : IResultCallback {
                        override fun onError(errorCode: Int) {
                            ZJLog.d("getVerifyCodeByMobile", "errorCode = $errorCode")
                            // The listener is not told about the cannot-send error, because that
                            // case continues through SMSSDK and its handler reports the result.
                            if (errorCode
                                != ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()
                            ) {
                                if (verifyCodeListener != null) {
                                    verifyCodeListener!!.onVerifyCodeError(false)
                                }
                            }
                            if (errorCode
                                == ErrorEnum.SMS_SEND_FREQUENCY_LIMIT_ERR.intValue()
                            ) {
                                // 超过发送频率限制
                                KdToast.showToast(R.string.verification_code_many_times)
                            } else if (errorCode
                                == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()
                            ) {
                                // 服务器无法发送短信,走第三方短信sdk
                                verifyCodePlat = VerifyCodePlatEnum.MOBSDK
                                // Returns without reopening requests. requestEnabled stays false
                                // until the SMSSDK handler fires, which blocks a second send in
                                // the meantime.
                                sendSmsVerification(username, areaCode)
                                return
                            } else if (errorCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                                // 操作频繁
                                KdToast.showToast(R.string.client_operation_is_too_frequent_tips)
                            } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                                // 账户不存在
                                KdToast.showToast(R.string.login_failed_invalid_account)
                            } else if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                                // 账户已存在
                                KdToast.showToast(R.string.register_mobile_has_registed)
                            } else {
                                KdToast.showToast(
                                    HmBaseApplication.getInstance()
                                        .getString(R.string.send_verify_code_failed_common) + "ErrCode:" + errorCode
                                )
                            }
                            setRequestEnabled(true)
                        }

                        override fun onSuccess() {
                            // A server-sent code means later mobile register and reset calls name
                            // ZJSDK again.
                            verifyCodePlat = VerifyCodePlatEnum.ZJSDK
                            if (verifyCodeListener != null) {
                                verifyCodeListener!!.onVerifyCodeSuccess()
                            }
                            setRequestEnabled(true)
                        }
                    })
            }
        }
    }

    /**
     * Forwards every tap on the inflated login buttons; with no listener set, taps are ignored.
     */
    override fun onClick(v: View?) {
        if (clickListener != null) {
            clickListener!!.onOptionClick(v)
        }
    }

    /**
     * Public so callers can also reopen sends themselves, not only through the request callbacks.
     */
    fun setRequestEnabled(enabled: Boolean) {
        requestEnabled = enabled
    }

    fun setVerifyCodeListener(listener: VerifyCodeListener) {
        verifyCodeListener = listener
    }

    /**
     * Chooses the button set by build: the Google Play build shows the foreign options and other
     * builds the domestic ones.
     */
    fun setupLoginOptions(mActivity: Activity?, parentView: FrameLayout, viewLine: View) {
        // Falls back to the parent view's context when no activity is given.
        val model = AppConfigHolder.getPageFunctionModel(mActivity ?: parentView.context)

        if (HmBaseApplication.isGooglePlayVersion()) {
            if (!model.login.foreign.isGoogle && !model.login.foreign.isTwitter && !model.login.foreign.isQuick
                && !model.login.foreign.isFacebook
            ) {
                // viewLine is hidden when the foreign build enables none of its four options, and
                // parentView is left as it was.
                viewLine.visibility = View.INVISIBLE
                return
            }

            val mThirdLogin = LayoutInflater.from(mActivity ?: parentView.context).inflate(R.layout.other_login_layout, null)
            val mGoogleLogin = mThirdLogin.findViewById<View>(R.id.google_login)
            val mTwitterLogin = mThirdLogin.findViewById<View>(R.id.twitter_login)
            val mQuickLogin = mThirdLogin.findViewById<View>(R.id.quick_login_ll)
            val mFBLogin = mThirdLogin.findViewById<View>(R.id.fb_login)

            if (model.login.foreign.isQuick) {
                mQuickLogin.visibility = View.VISIBLE
            }
            if (model.login.foreign.isFacebook) {
                mFBLogin.visibility = View.VISIBLE
            }
            if (model.login.foreign.isGoogle) {
                mGoogleLogin.visibility = View.VISIBLE
            }
            if (model.login.foreign.isTwitter) {
                mTwitterLogin.visibility = View.VISIBLE
            }

            // Listeners go on all four buttons, including hidden ones; a hidden button only
            // becomes tappable once one of the checks above makes it VISIBLE.
            mQuickLogin.setOnClickListener(this)
            mFBLogin.setOnClickListener(this)
            mGoogleLogin.setOnClickListener(this)
            mTwitterLogin.setOnClickListener(this)
            // The foreign layout also holds the domestic buttons, so those are always hidden here.
            mThirdLogin.findViewById<View>(R.id.sina_login).visibility = View.GONE
            mThirdLogin.findViewById<View>(R.id.qq_login).visibility = View.GONE
            mThirdLogin.findViewById<View>(R.id.wechat_login).visibility = View.GONE

            // Clearing first keeps a repeated call from adding a second button row.
            parentView.removeAllViews()
            parentView.addView(mThirdLogin)
        } else {
            // The domestic setup needs an activity to inflate from, so a null activity leaves the
            // area untouched.
            if (mActivity == null) {
                return
            }
            // viewLine is passed as the container to hide and parentView as the area that receives
            // the buttons.
            setupDomesticLoginButtons(model!!, mActivity, viewLine, parentView)
        }
    }
}
