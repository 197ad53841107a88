/*
 * Turns a push payload string into an on-screen action. Each entry point first asks PushHandler
 * whether the content is in the old format, which is parsed with JsonSerializer into
 * OldMediaPushBean; other content is parsed with Gson into MediaPushBean. The parsed media info
 * then goes either back to PushHandler.handlePushMessage or into an activity chosen from the push
 * flag, AI IoT type, event ID and the app state reported by ConnectionState. routePushMessage also
 * records gateway IoT sightings in shared preferences before it routes. The class keeps no state
 * of its own and is reached through the lazily created instance.
 */
package app.push

import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import app.device.ConnectionState
import app.util2.SharedPrefsHelper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.LocalAlgorithmManager
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.google.gson.Gson
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.CareViewerApplication
import com.torrelia.care.viewer.main.HmSdkHelper
import com.torrelia.care.viewer.msg.MessageDetailRouter
import com.torrelia.care.viewer.push.mediapush.MediaPushBean
import com.torrelia.care.viewer.push.mediapush.PushHandler
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean
import com.torrelia.framwork.network.JsonSerializer

class PushRouter private constructor() {
    companion object {
        @JvmStatic
        val instance: PushRouter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            create()
        }

        private fun create():PushRouter {
            return PushRouter()
        }
    }

    /**
     * Stores a true flag in the "GatewayIotStatus" preferences when the push comes from a gateway
     * device and has a non-zero IoT ID and a non-zero type that is not a door switch. The key is
     * the type followed by the ID, so type 5 with ID 12 gives "512". The checks short-circuit, so
     * the device lookup runs only once the ID is non-empty and HmSdkHelper reports the SDK as
     * initialized.
     */
    private fun markGatewayIotStatus(mediaInfo: MediaPushBean.MediaInfoBean) {
        if(TextUtils.isEmpty(mediaInfo.did).not()
            && HmSdkHelper.initialized
            && ZJViewerSdk.getInstance().newDeviceInstance(mediaInfo.did).deviceInfo.deviceType == DeviceTypeEnum.GATEWAY
            && mediaInfo.getAIIoTID() != 0L
            && mediaInfo.getAIIoTType() != 0
            && mediaInfo.getAIIoTType() != AIIoTTypeEnum.DOOR_SWITCH.intValue()){
            SharedPrefsHelper.getNamedInstance(HmBaseApplication.getInstance(),"GatewayIotStatus").putBoolean("${mediaInfo.getAIIoTType()}${mediaInfo.getAIIoTID()}",true)
        }
    }

    /**
     * 处理GIF类型的push消息
     */
    fun routePushGif(content: String, title: String, body: String) {
        // Only GIF pushes are forwarded; a push of any other mode, in either format, is dropped
        // without opening anything.
        if (PushHandler.getInstance().isOldPush(content)) {
            // The cast to a nullable type lets a null parse result reach the check below, where it
            // falls back to the splash screen, as does a media type of -1.
            val oldMediaBean = JsonSerializer.fromJson(content, OldMediaPushBean::class.java) as OldMediaPushBean?
            if (oldMediaBean == null || oldMediaBean.getMedia_info().type ==
                -1
            ) {
                PushHandler.getInstance().startSplashActivity()
                return
            }
            val mediaInfoBean = oldMediaBean.getMedia_info()
            if (mediaInfoBean.pushmode == PushTypeEnum.PUSH_GIF.intValue()) {
                mediaInfoBean.title = title
                mediaInfoBean.body = body
                // The first argument marks the format: true passes the old bean in the second slot
                // and null in the third.
                PushHandler.getInstance().handlePushMessage(true, oldMediaBean.getMedia_info(), null, true)
            }
            return
        } else {
            val gson = Gson()
            // Gson returns null for empty content and throws on malformed JSON, and nothing here
            // catches that. A null bean or an AI IoT type of -1 is ignored without opening the
            // splash screen.
            val mediaPushBean = gson.fromJson(content, MediaPushBean::class.java)
            if (mediaPushBean != null && mediaPushBean!!.media_info.getAIIoTType() != -1) {
                val mPushed_media_info = mediaPushBean!!.media_info
                // The notification's title and body overwrite the parsed values before hand-off;
                // false marks the new format, with the bean in the third slot.
                if (mPushed_media_info.pushFlag == PushTypeEnum.PUSH_GIF.intValue()) {
                    mPushed_media_info.title = title
                    mPushed_media_info.body = body
                    PushHandler.getInstance().handlePushMessage(false, null, mediaPushBean!!.media_info, true)
                }
            }
        }
    }

    /**
     * Old-format content goes to handlePushMessage only for GIF pushes, and every other old push
     * opens the splash screen. New-format content is routed by flag, type, event ID and app state.
     */
    fun routePushMessage(content: String, title: String, body: String) {
        if (PushHandler.getInstance().isOldPush(content)) {
            val oldMediaPushBean =
                JsonSerializer.fromJson(content, OldMediaPushBean::class.java) as OldMediaPushBean?
            if (oldMediaPushBean == null || oldMediaPushBean.getMedia_info().type ==
                -1
            ) {
                PushHandler.getInstance().startSplashActivity()
                return
            }
            val mediaInfoBean = oldMediaPushBean.getMedia_info()
            if (mediaInfoBean.pushmode == PushTypeEnum.PUSH_GIF.intValue()) {
                mediaInfoBean.title = title
                mediaInfoBean.body = body
                PushHandler.getInstance().handlePushMessage(true, oldMediaPushBean.getMedia_info(), null, true)
            } else {
                PushHandler.getInstance().startSplashActivity()
            }
            return
        }
        // Any exception from parsing or routing in the new-format path ends at the splash screen
        // through the catch at the end.
        try {
            if (TextUtils.isEmpty(content)) {
                PushHandler.getInstance().startSplashActivity()
                return
            }
            val mediaPushBean = Gson().fromJson(content, MediaPushBean::class.java)
            if (mediaPushBean == null || mediaPushBean.media_info.getAIIoTType() == -1)
            {
                PushHandler.getInstance().startSplashActivity()
                return
            }
            val mPushedMediaInfo = mediaPushBean.media_info
            // Recorded before routing, so the gateway flag is set whichever page opens. In the
            // test below, && binds tighter than ||. The test is therefore true when the push flag
            // is none of GIF, OPEN or TXT, or when the type is missing from
            // LocalAlgorithmManager's supported set and the event ID is not in the list. When it
            // is false, the push takes the detail route in the final else. For example, a GIF push
            // with a supported type, or with event ID 102500, goes to the detail route.
            markGatewayIotStatus(mPushedMediaInfo)
            // 按推送类型、AI IoT类型和事件ID决定跳转页面
            if (mPushedMediaInfo.pushFlag != PushTypeEnum.PUSH_GIF.intValue()
                && mPushedMediaInfo.pushFlag != PushTypeEnum.PUSH_OPEN.intValue()
                && mPushedMediaInfo.pushFlag != PushTypeEnum.PUSH_TXT.intValue()
                || !LocalAlgorithmManager.getSupportAIIotTypeSet().contains(mPushedMediaInfo.getAIIoTType()) &&
                mPushedMediaInfo.eventID != 109701 &&
                mPushedMediaInfo.eventID != 109702 &&
                mPushedMediaInfo.eventID != 102500 &&
                mPushedMediaInfo.eventID != 108901 &&
                mPushedMediaInfo.eventID != 102901 &&
                mPushedMediaInfo.eventID != 102800 &&
                mPushedMediaInfo.eventID != 102902 &&
                mPushedMediaInfo.eventID != 102903 &&
                mPushedMediaInfo.eventID != 102904 &&
                mPushedMediaInfo.eventID != 102905 &&
                mPushedMediaInfo.eventID != 102906 &&
                mPushedMediaInfo.eventID != 109600 &&
                mPushedMediaInfo.eventID != 109601 &&
                mPushedMediaInfo.eventID != 109604 &&
                mPushedMediaInfo.eventID != 109602 &&
                mPushedMediaInfo.eventID != 109603 &&
                mPushedMediaInfo.eventID != 109605 &&
                mPushedMediaInfo.eventID != 109606 &&
                mPushedMediaInfo.eventID != 102600 &&
                mPushedMediaInfo.eventID != 108200 &&
                mPushedMediaInfo.eventID != 109703 &&
                mPushedMediaInfo.eventID != 100017 &&
                mPushedMediaInfo.eventID != 110900) {
                // A flag other than GIF and OPEN, or an inner doorbell, sign language or touch
                // call type, opens a screen chosen by app state. A GIF or OPEN push of any other
                // type goes to PushHandler instead. Example: a TXT push with an unsupported type
                // and an unlisted event lands here, and in the last state it opens
                // CareMainActivity.
                if (mPushedMediaInfo.pushFlag != PushTypeEnum.PUSH_GIF.intValue()
                    && mPushedMediaInfo.pushFlag != PushTypeEnum.PUSH_OPEN.intValue()
                    || AIIoTTypeEnum.INNER_DOORBELL.intValue() == mPushedMediaInfo.getAIIoTType()
                    || AIIoTTypeEnum.SIGNLANGUAGE.intValue() == mPushedMediaInfo.getAIIoTType()
                    || AIIoTTypeEnum.TOUCHCALL.intValue() == mPushedMediaInfo.getAIIoTType()
                ) {
                    // 检查APP是否启动
                    val networkStatus = ConnectionState.getAppState(
                        CareViewerApplication.getInstance().context)
                    // State 0 starts the AdvertisingActivity component, state 2 opens the alarm
                    // reminder, and any other value opens CareMainActivity; getAppState is read a
                    // second time for the state-2 test.
                    if (networkStatus == 0) {
                        // app still did NOT started
                        val startAppIntent = Intent()
                        val pkgName =
                            CareViewerApplication.getInstance().context.packageName
                        // The component is named by a string, so renaming that activity class is
                        // not caught by the compiler.
                        startAppIntent.setComponent(
                            ComponentName(
                                pkgName,
                                "com.torrelia.care.viewer.ad.AdvertisingActivity"
                            )
                        )
                        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
                        // application context, not from an activity.
                        startAppIntent.flags =
                            (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                        // The whole media info goes with the intent as the "intent_launch_content"
                        // extra.
                        startAppIntent.putExtra("intent_launch_content", mPushedMediaInfo)
                        CareViewerApplication.getInstance().context.startActivity(startAppIntent)
                    } else if (ConnectionState.getAppState(
                            CareViewerApplication.getInstance().context
                        ) == 2
                    ) {
                        // 前台
                        openAlarmReminder(mPushedMediaInfo)
                    } else {
                        val intent = Intent(
                            CareViewerApplication.getInstance().context,
                            CareMainActivity::class.java
                        )
                        intent.putExtra("active_launch", false)
                        // NEW_TASK again, because the application object is the starting context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("intent_launch_content", mPushedMediaInfo)
                        CareViewerApplication.getInstance().startActivity(intent)
                    }
                } else {
                    // Title and body from the notification replace the parsed values before
                    // PushHandler receives the new-format bean.
                    mPushedMediaInfo.title = title
                    mPushedMediaInfo.body = body
                    PushHandler.getInstance().handlePushMessage(false, null, mediaPushBean!!.media_info, true)
                }
            } else {
                // 检查APP是否启动
                val networkStatus = ConnectionState.getAppState(
                    CareViewerApplication.getInstance().context)
                // Same three-way split by app state as above, except that the last case opens the
                // detail activity class returned by MessageDetailRouter.
                if (networkStatus == 0) {
                    // app still did NOT started
                    val startAppIntent = Intent()
                    val pkgName =
                        CareViewerApplication.getInstance().context.packageName
                    startAppIntent.setComponent(
                        ComponentName(
                            pkgName,
                            "com.torrelia.care.viewer.ad.AdvertisingActivity"
                        )
                    )
                    startAppIntent.flags =
                        (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    startAppIntent.putExtra("intent_launch_content", mPushedMediaInfo)
                    CareViewerApplication.getInstance().context.startActivity(startAppIntent)
                } else if (ConnectionState.getAppState(
                        CareViewerApplication.getInstance().context
                    ) == 2
                ) {
                    // 前台
                    openAlarmReminder(mPushedMediaInfo)
                } else {
                    val intent1 = Intent(
                        CareViewerApplication.getInstance().context,
                        MessageDetailRouter.getDetailActivityClass()
                    )
                    val did = mPushedMediaInfo.did
                    // Only the event ID, creation time and device ID are put into the EventBean.
                    // The detail page also gets the device ID as its own extra and
                    // "refresh_message" set to true.
                    val eventBean = EventBean()
                    eventBean.eventId = mPushedMediaInfo.eventID
                    val createTime = mPushedMediaInfo.time
                    eventBean.createTime = createTime
                    eventBean.deviceId = did
                    intent1.putExtra("active_launch", false)
                    intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent1.putExtra("deviceId", did)
                    intent1.putExtra("intent_event_bean", eventBean)
                    intent1.putExtra("refresh_message", true)
                    CareViewerApplication.getInstance().startActivity(intent1)
                }
            }
        } catch (e: Exception) {
            PushHandler.getInstance().startSplashActivity()
        }
    }

    /**
     * Copies device ID, IoT ID and type, time and event ID into an EventBean and starts
     * AlarmStrongReminderActivity with it. Both routing branches reach this when the app state is
     * 2.
     */
    fun openAlarmReminder(content: MediaPushBean.MediaInfoBean) {
        val bean= EventBean()
        bean.deviceId = content.did
        bean.ioTId = content.getAIIoTID()
        bean.ioTType = content.getAIIoTType()
        bean.createTime = content.time
        bean.eventId = content.eventID
        val intent = Intent(CareViewerApplication.getInstance().context, AlarmStrongReminderActivity::class.java)
        intent.putExtra("deviceId", bean.deviceId)
        intent.putExtra("eventType", bean.eventType)
        intent.putExtra("intent_event_bean", bean)
        // NEW_TASK is needed because the start comes from the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        CareViewerApplication.getInstance().context.startActivity(intent)
    }

}
