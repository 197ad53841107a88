/*
 * Runs the Google UMP consent flow and reports its outcome, using one shared instance built from
 * the first context passed in. gatherConsent asks the SDK for updated consent info and shows the
 * form when the SDK requires it. It then writes a timestamped record to preferences and calls the
 * listener. If the info request fails, it goes straight to the listener. getConsentStatus combines
 * the stored TCF purpose string with the SDK's canRequestAds flag, and resetConsent clears only
 * the SDK's consent state.
 */
package com.hm.adforeign

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import com.evlevio.smarthome.viewer.util.EasySP
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.hm.adforeign.bean.AdPrivacyBean
import com.hm.base.HmBaseApplication

/**
 * 通用GDPR管理类
 * 使用Google UMP SDK处理隐私和GDPR同意
 * 
 * @param context 应用上下文
 */
class ConsentManager private constructor(private val context: Context) {

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside the lock stops two threads from each building an instance. Contexts passed
     * after the first call are ignored.
     */
    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager {
            return instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
        }
    }

    /**
     * Fetched once per instance, so every method works on the same SDK consent state.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)



    /**
     * 收集用户同意信息，完成后通过listener回调
     * 
     * @param activity 用于显示UMP表单
     * @param onConsentGatheringCompleteListener 完成回调
     */
    fun gatherConsent(

        activity: Activity,
        onConsentGatheringCompleteListener: ConsentGatheringCompleteListener
    ) {
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .build()

        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        // Only one of the two callbacks runs, and only the success path can show a form and write
        // the preference record.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // 同意信息更新成功，加载并显示表单
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    // 1. 表单已被关闭。
                    // 2. 表单当前不是必填项（例如，之前已收集过同意）。
                    // 3. 表单加载过程中出现错误。

                    // 记录隐私授权状态及时间
                    val bean = AdPrivacyBean().apply {
                        // Status true and the current time are written whenever the form callback
                        // fires, including when formError is non-null.
                        this.status = true
                        this.time = System.currentTimeMillis()
                    }
                    // Stored as JSON under "ad_privacy_status" through the application instance,
                    // not the activity.
                    EasySP.init(HmBaseApplication.getInstance()).putString("ad_privacy_status", JsonSerializer.serialize(bean))
                    // 无论成功与否，都通知主应用程序表单处理已完成。
                    onConsentGatheringCompleteListener.onConsentGatheringComplete(formError)
                }
            },
            { formError ->
                // 请求同意信息更新失败。
                onConsentGatheringCompleteListener.onConsentGatheringComplete(formError)
            }
        )
    }

    /**
     * 获取用户同意状态
     * 
     * @return ConsentStatus对象，包含用户同意状态信息
     */
    fun getConsentStatus(): ConsentStatus {
        // Purpose positions are 1-based. With "1011", positions 1, 3 and 4 are all '1', so
        // personalized ads are allowed. With "111", position 4 is missing, so the result is false.
        // An empty or missing value gives true.
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // 从同意弹窗返回的字符串中获取各用途编号的同意状态
        val purposeConsentsStr = prefs.getString("IABTCF_PurposeConsents", "")?:""

        // 确定是否可以显示个性化广告
        // 如果purposeConsentsStr为空，说明用户没有交互过弹窗，或者使用的是非GDPR地区。
        // 如果purposeConsentsStr不为空，则严格检查关键用途。
        val personalizedAdsAllowed = purposeConsentsStr.isEmpty() || (
                isPurposeGranted(purposeConsentsStr, 1) &&
                        isPurposeGranted(purposeConsentsStr, 3) &&
                        isPurposeGranted(purposeConsentsStr, 4)
        )

        // SDK的基础授权状态决定是否可以请求广告
        return ConsentStatus(consentInformation.canRequestAds(), personalizedAdsAllowed)
    }

    fun canShowAds():Boolean{
        // The result follows the SDK's canRequestAds flag, whatever TCF string is stored.
        return getConsentStatus().canRequestAds
    }

    /**
     * 检查指定用途编号的同意状态
     * 
     * @param purposeConsentsStr IABTCF_PurposeConsents字符串
     * @param purposeId 用途编号（从1开始）
     * @return 是否已同意
     */
    private fun isPurposeGranted(purposeConsentsStr: String, purposeId: Int): Boolean {
        // A purposeId past the end of the string counts as not granted instead of throwing.
        return purposeConsentsStr.length >= purposeId && purposeConsentsStr[purposeId - 1] == '1'
    }

    /**
     * 重置用户同意信息，清除所有存储的同意数据
     */
    fun resetConsent() {
        // The "ad_privacy_status" record written by gatherConsent is left unchanged.
        consentInformation.reset()
    }

    /**
     * UMP同意收集过程完成的回调
     */
    interface ConsentGatheringCompleteListener {
        /**
         * 当同意表单已完成或无需采取行动时调用。
         *
         * @param formError 如果同意收集过程中发生错误，
         *                  则为非空值，否则为 null。
         */
        fun onConsentGatheringComplete(formError: FormError?)

    }

    /**
     * 同意状态数据类
     * 
     * @param canRequestAds 应用是否可以请求广告
     * @param personalizedAdsAllowed 用户是否允许个性化广告
     */
    data class ConsentStatus(
        val canRequestAds: Boolean,
        val personalizedAdsAllowed: Boolean
    ) {
        
        /**
         * Replaces the data class's default format with a compact form, e.g. {canRequestAds:true,
         * personalizedAdsAllowed:false}.
         */
        override fun toString(): String {
            return "{canRequestAds:$canRequestAds, personalizedAdsAllowed:$personalizedAdsAllowed}"
        }
    }
}
