/*
 * Turns a banner tap into opening the item's click URL, either through a helper or in an in-app
 * web page screen.
 */
package com.torrelia.care.viewer.msg

import android.content.Intent
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.hubiotmodule.view.newBanner.Banner
import listener.OnBannerClickListener
import app.core.JumpUtils

class BannerClickListener(private val banner: Banner) :
    OnBannerClickListener<ImageTitleBean?> {
    override fun OnBannerClick(data: ImageTitleBean?, position: Int) {
        // A null item or a null or empty click URL ends the tap with no action.
        data ?: return
        if (data.clickUrl.isNullOrEmpty()) return
        // Any jumpType other than "1", null included, goes to the web page screen.
        if ("1" == data.jumpType) {
            JumpUtils.openUrl(banner.context, data.clickUrl)
        } else {
            val webIt = Intent(
                banner.context,
                OtherWebPageActivity::class.java
            )
            webIt.putExtra("web_url", data.clickUrl)
            banner.context.startActivity(webIt)
        }
    }
}
