/*
 * Closed set of call-screen events covering lifecycle signals, incoming EventBean payloads with a
 * type, device changes and user call-control requests. Because the class is sealed, a `when` over
 * these events can be exhaustive.
 */
package call.state

import com.evlevio.smarthome.viewer.bean.config.EventBean

sealed class CallEvent {
    object EventOpened : CallEvent()

    class EventReceived(val type: Int, val eventBean: EventBean) : CallEvent()

    object EventClosed : CallEvent()

    object EventRetry : CallEvent()

    object EventDismissed : CallEvent()

    object EventCancelled : CallEvent()

    /**
     * Carries the device id, its channel and whether the network can reach it.
     */
    class EventDeviceChanged(val deviceId: String, val channel: Int, val isNetWorkAccessed: Boolean) : CallEvent()

    object EventRefreshed : CallEvent()
    object EventUnknown : CallEvent()


    // Requests from the live screen's call controls.
    object StartVoice : CallEvent()
    object StartVideoCall : CallEvent()
    object HangUp : CallEvent()
    object SwitchMic : CallEvent()
    object SwitchCamera : CallEvent()
}
