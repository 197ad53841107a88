/*
 * Tracks whether the app is in the foreground from lifecycle events and broadcasts each change. On
 * ON_START and ON_STOP it logs, updates HmBaseApplication.isForeground, posts an EventMessage to
 * both EventBus and the RxBus, then tells ZJViewerSdk the new state; every other event is ignored.
 */
package app.base.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.eightbitlab.rxbus.Bus
import com.hm.base.HmBaseApplication
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import java.util.Objects

class AppLifecycleObserver: LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Objects.toString(event)
        // The flag is set before posting, so handlers that read it see the new value, and both
        // buses get the same message so subscribers on either one learn of the change.
        if (event == Lifecycle.Event.ON_START) {
            ZJLog.i("AppLicationLifeCycle", "----------------------------- App in foreground ------------------------")
            HmBaseApplication.isForeground = true
            EventBus.getDefault().post(EventMessage(1054))
            Bus.send(EventMessage(1054))
            ZJViewerSdk.getInstance().setBackgroundToFront(1)
        } else if (event == Lifecycle.Event.ON_STOP) {
            ZJLog.i(
                "AppLicationLifeCycle",
                "------------------------------ App in background ------------------------------"
            )
            HmBaseApplication.isForeground = false
            EventBus.getDefault().post(EventMessage(1053))
            Bus.send(EventMessage(1053))
            ZJViewerSdk.getInstance().setBackgroundToFront(0)
        }
    }
}
