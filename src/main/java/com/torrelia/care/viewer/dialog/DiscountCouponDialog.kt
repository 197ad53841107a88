/*
 * Shows a coupon popup whose image is loaded from the coupon's media URL, with a bundled image
 * picked by the app language shown if that load fails. Tapping the image opens the coupon web page
 * and closes the popup, while tapping the close icon only dismisses it. All lookups and listeners
 * are set up in initView, which onCreate calls after the base popup setup.
 */
package com.torrelia.care.viewer.dialog

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import app.log.Logger
import app.weburl.WebUrls
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.constant.LanguageEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.hm.xpopup.core.CenterPopupView
import com.torrelia.care.network.bean.DiscountCouponInfo
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.OtherWebPageActivity

class DiscountCouponDialog(
    private val activity: Activity, private var couponStatus: DiscountCouponInfo?
) : CenterPopupView(activity) {

    private lateinit var vCloseIv: AppCompatImageView
    private lateinit var vContentBgIv: AppCompatImageView

    private fun initView() {
        Logger.d("GradeAppDialog", "status:${couponStatus?.status},//mediaUrl:${couponStatus?.mediaUrl}")
        vCloseIv = findViewById(R.id.dg_coupon_close_iv)
        vContentBgIv = findViewById(R.id.dg_coupon_bg_iv)
        // Only simplified and traditional Chinese have their own images; every other language
        // value falls back to the English image.
        val defaultBg = when {
            ZJUtil.getCurLanguage() == LanguageEnum.zh_CN.intValue() -> R.mipmap.discount_coupon_bg_cn
            ZJUtil.getCurLanguage() == LanguageEnum.zh_TW.intValue() -> R.mipmap.discount_coupon_bg_tw
            else -> R.mipmap.discount_coupon_bg_en
        }
        // Glide is given the application instance rather than the activity, and the
        // language-specific image is used as the error drawable when the load fails.
        Glide.with(HmBaseApplication.getInstance()).load(couponStatus?.mediaUrl).error(defaultBg).into(vContentBgIv)

        vCloseIv.setOnClickListener {
            dismiss()
        }
        vContentBgIv.setOnClickListener {
            val intent = Intent(context, OtherWebPageActivity::class.java)
            intent.putExtra("web_url", WebUrls.discountCouponUrl())
            // The page is started from the activity passed in, and the popup is dismissed
            // afterwards so it does not stay over the new screen.
            activity.startActivity(intent)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_discount_coupon_layout


    override fun onCreate() {
        super.onCreate()
        initView()
    }


}
