package serviceicon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.url.ServerUrls
import com.torrelia.care.viewer.webview.ServiceWebViewActivity

/** The customer-service button of the purchase page: shown on the service site's pages, it opens the chat. */
object ServiceIconHelper {
    @JvmStatic
    fun refreshIcon(activity: Activity, url: String?, icon: ImageView?, deviceId: String?) {
        if (icon == null) return
        val show = !url.isNullOrBlank() && url.contains("careProcloud")
        icon.visibility = if (show) View.VISIBLE else View.GONE
        icon.setOnClickListener {
            activity.startActivity(
                Intent(activity, ServiceWebViewActivity::class.java).putExtra("web_url", ServerUrls.getChatUrl(deviceId))
            )
        }
    }
}
