/*
 * Turns system and ad notices into in-app events or system notifications that open a page.
 * toSystemNotice maps ad notices to SystemNoticeBean first. showNotice then uses the notice type
 * and HmBaseApplication's foreground flags to choose a bus event, an EventBus post, or a
 * high-priority notification. The notification's tap target comes from buildIntentFromUrl, which
 * maps "native" URLs to app screens and everything else to a web page via buildWebIntent.
 * Notification IDs come from the shared ConnectionState.notifyId counter, which this code advances
 * and wraps.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.device.ConnectionState
import app.weburl.WebUrls
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean
import com.evlevio.smarthome.viewer.constant.NoticeTypeEnum
import com.eightbitlab.rxbus.Bus
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.user.AlleDorActivity
import com.torrelia.framwork.R
import notice.BusNotifySystemNotice
import org.greenrobot.eventbus.EventBus

object NoticeNotifier {
    /**
     * The title becomes the subject, and the AD_PUBLISH tag is one of the types that showNotice
     * handles.
     */
    fun toSystemNotice(adBean: AdNoticeBean): SystemNoticeBean {
        val bean= SystemNoticeBean()
        bean.url = adBean.url
        bean.brief = adBean.brief
        bean.subject = adBean.title
        bean.setNoticeType(NoticeTypeEnum.AD_PUBLISH.intValue())
        return bean
    }

    /**
     * An empty URL opens the main screen, and URLs not starting with "native" (in any case) open
     * the web page. Native URLs are matched on their path segments.
     */
    fun buildIntentFromUrl(context: Context, urlStr: String, did: String): Intent {
        try {
            ZJLog.writeLogToFile("pushUrl", "url:$urlStr")
            if (urlStr.isEmpty()) {
                // 打开首页
                return Intent(context, CareMainActivity::class.java)
            }
            if (!urlStr.startsWith("native", true)) {
                //加载详情页面
                return buildWebIntent(
                    context, urlStr
                )
            }
            val uri = Uri.parse(urlStr)
            if (uri.scheme == "native") {
                var intent: Intent? = null
                val parts = uri.path?.split("/")
                parts?.run {
                    val partList = ArrayList<String>()
                    this.forEach {
                        // Empty segments from leading, trailing or doubled slashes are dropped,
                        // and the first two that remain are read as page type and subtype.
                        if (it.isNotEmpty()) {
                            partList.add(it)
                        }
                    }
                    if (partList.isNotEmpty() && partList.size >= 2) {
                        partList.run {
                            val pageType = this[0]
                            val subType = this[1]
                            when (pageType) {
                                "Main" -> {
                                    // 打开首页
                                    var tab = 0
                                    // An unknown subtype keeps tab 0, so "Main/Other" opens the
                                    // first tab.
                                    when (subType) {
                                        "Home" -> {
                                            tab = 0
                                        }
                                        "Message" -> {
                                            tab = 3
                                        }
                                        "Mine" -> {
                                            tab = 4
                                        }
                                    }
                                    intent = Intent(context, CareMainActivity::class.java)
                                    intent!!.putExtra("intent_main_page_index", tab)
                                    return intent!!
                                }
                                "Add" -> {
                                    // A subtype that does not match here or under "Album" leaves
                                    // the when and drops to the default main-screen intent at the
                                    // end.
                                    if (subType == "AddDevice") {
                                        intent = Intent(
                                            context,
                                            AddSelectDeviceTypeActivity1::class.java
                                        )
                                        return intent!!
                                    }
                                }
                                "Album" -> {
                                    if (subType == "Home") {
                                        intent =
                                            Intent(context, AlleDorActivity::class.java)
                                        // The caller's did is the only data passed to the album
                                        // page.
                                        intent!!.putExtra("deviceId", did)
                                        return intent!!
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                //加载详情页面
                return buildWebIntent(context, urlStr)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached by native URLs with fewer than two segments, unmatched pages and caught
        // exceptions.
        return Intent(context, CareMainActivity::class.java)
    }

    /**
     * In the foreground only the first ad is shown. In the background every ad becomes its own
     * notification, each taking the next notify ID.
     */
    fun postAdNotices(adNotices: List<AdNoticeBean>) {
        if (adNotices.isNotEmpty()) {
            //如果是在前台，则直接展示第一条广告即可
            if (HmBaseApplication.isForeground) {
                showNotice(toSystemNotice(adNotices[0]))
            } else if (!HmBaseApplication.isForeground) {
                adNotices.forEach {
                    //在通知栏中进行展示
                    showNotice(toSystemNotice(it))
                }
            }
        }
    }

    /**处理系统通知时候的通知栏消息
     * return true: 消息被拦住处理;
     * return false: 消息被透传*/
    fun showNotice(systemNoticeBean: SystemNoticeBean?): Boolean {
        // A null bean, and any type not listed here or below, returns false.
        systemNoticeBean?.run {
            if (noticeType == NoticeTypeEnum.ALBUM_UPDATE.intValue()
                || noticeType == NoticeTypeEnum.DEDUCTION.intValue()
                || noticeType == NoticeTypeEnum.AD_PUBLISH.intValue()
                || noticeType == NoticeTypeEnum.CUSTOM_UPDATE.intValue()
            ) {
                if (HmBaseApplication.isForeground) {
                    // In the foreground the notice is sent as a BusNotifySystemNotice only when
                    // isShowNotice is set; otherwise false reports it as not handled.
                    if (HmBaseApplication.isShowNotice) {
                        //前台
                        Bus.send(
                            BusNotifySystemNotice(
                                "systemNoticeDeduction", this
                            )
                        )
                    } else {
                        return false
                    }
                } else {
                    val nm =
                        HmBaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val sdkInt = Build.VERSION.SDK_INT
                    //适配Android 8.0
                    if (sdkInt >= Build.VERSION_CODES.O) {
                        @SuppressLint("WrongConstant") val m =
                            NotificationChannel("push", "push", 4)
                        m.description = "local Push"
                        nm.createNotificationChannel(m)
                    }
                    // The shared counter wraps once it passes maxNotifyId. With a max of 5, the ID
                    // goes from 5 to 6 and is reset to 0, so IDs cycle and a new notification
                    // replaces an older one that has the same ID.
                    ConnectionState.notifyId++
                    if (ConnectionState.notifyId > ConnectionState.maxNotifyId) {
                        ConnectionState.notifyId = 0
                    }
                    var notificationBuilder: NotificationCompat.Builder
                    notificationBuilder = NotificationCompat.Builder(HmBaseApplication.getInstance(), "push")
                    notificationBuilder.setContentTitle(subject)
                        .setVibrate(longArrayOf(200, 2000, 2000, 200, 200, 200))
                        .setContentText(brief).setPriority(2).setOngoing(false).setAutoCancel(true).setOnlyAlertOnce(true)
                        .setVisibility(1).setWhen(System.currentTimeMillis()).setDefaults(-0x1)
                        .setTicker(brief)

                    notificationBuilder.setSmallIcon(R.drawable.push_small)
                    notificationBuilder.setColor(
                        HmBaseApplication.getInstance().resources.getColor(R.color.push_small_bg_color)
                    )
                    val i: Intent
                    // Album updates open the album page for the notice's did; every other type
                    // follows its URL.
                    if (noticeType == NoticeTypeEnum.ALBUM_UPDATE.intValue()) {
                        i =Intent(HmBaseApplication.getInstance(), AlleDorActivity::class.java)
                        i.putExtra("deviceId", did)
                    } else {
                         i = buildIntentFromUrl(
                            HmBaseApplication.getInstance(),
                            url,
                            did
                        )
                    }
                    val pendingIntent: PendingIntent
                    // From API 31 a PendingIntent must declare whether it is mutable, so
                    // FLAG_IMMUTABLE is added there. Using the notify ID as request code keeps the
                    // PendingIntents apart, because with FLAG_UPDATE_CURRENT an equal intent with
                    // the same code would share one PendingIntent and have its extras overwritten.
                    pendingIntent = if (sdkInt >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(
                            HmBaseApplication.getInstance(),
                            ConnectionState.notifyId,
                            i,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    } else {
                        PendingIntent.getActivity(
                            HmBaseApplication.getInstance(),
                            ConnectionState.notifyId,
                            i,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                    // The same PendingIntent serves as both the full-screen intent and the tap
                    // action.
                    notificationBuilder.setFullScreenIntent(pendingIntent, true)
                    notificationBuilder.setContentIntent(pendingIntent)
                    notificationBuilder.setChannelId("push")
                    val noti = notificationBuilder.build()
                    noti.flags = noti.flags or Notification.FLAG_AUTO_CANCEL
                    nm.notify(ConnectionState.notifyId, notificationBuilder.build())
                }
                return true
            } else if (noticeType == NoticeTypeEnum.APP_UPDATE.intValue()) {
                // APP_UPDATE notices are posted to EventBus as the bean itself and counted as
                // handled.
                EventBus.getDefault().post(this)
                return true
            }
        }
        return false
    }

    private fun buildWebIntent(context: Context, url: String): Intent {
        val webUrl = if (!url.startsWith("http://") && !url.startsWith("https://")
        ) {
            WebUrls.getBaseUrl() + url
        } else {
            url
        }
        val i = Intent(context, OtherWebPageActivity::class.java)
        i.putExtra("web_url", webUrl)
        return i
    }
}
