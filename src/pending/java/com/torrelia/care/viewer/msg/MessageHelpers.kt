package com.torrelia.care.viewer.msg

import android.app.Activity
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Deletes cloud events of a device; true when the server accepted the deletion.
 */
suspend fun deleteEvents(deviceId: String, iotType: Int, iotId: String, events: List<EventBean?>): Boolean =
    suspendCancellableCoroutine { cont ->
        ZJViewerSdk.getInstance().newMessageInstance(deviceId)
            .deleteCloudEvent(deviceId, iotType, iotId, events.filterNotNull(), object : IResultCallback {
                override fun onSuccess() {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onError(code: Int) {
                    if (cont.isActive) cont.resume(false)
                }
            })
    }

/** Result a detail page reports after it deleted events, so the list reloads. */
fun deleteResultCode(): Int = Activity.RESULT_OK

/** Now as "yyyy-MM-dd HH:mm:ss", for a list opened without an event. */
fun defaultCreateTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

/** Distance from the top the selected event row is scrolled to. */
fun itemScrollOffset(): Int = 0

/** Hands a list action to the view model. */
fun MessageViewModelV2.handleIntent(action: MessageAction) = dispatchAction(action)

/** Actions of the multi-select message list. */
object ByteUtil {
    /** Reloads the events of the given day ("yyyy-MM-dd"). */
    fun ChooseEvent(day: String): MessageAction = MessageAction.SelectMessageDate(day)
}
