/*
 * Closed set of call-screen UI states: payload-free singletons for loading, result and idle, plus
 * classes that carry mic, camera, visibility, stream-count or EventBean data. Because the class is
 * sealed, a `when` over these states can be exhaustive.
 */
package call.state

import com.evlevio.smarthome.viewer.bean.config.EventBean

sealed class CallState {
    class StateOff(val isCameraOn: Boolean) : CallState()
    class StateOn(val isMicOn: Boolean) : CallState()

    class StateChanged(val isShowing: Boolean) : CallState()

    object StateIdle : CallState()

    object StateLoading : CallState()

    object StateError : CallState()

    object StateEmpty : CallState()

    object StateSuccess : CallState()

    class StateCount(val isMicOn: Boolean, val revStream: Int) : CallState()

    object StateNone : CallState()

    class StateEvent(val event: EventBean) : CallState()

    class StateFlag(val isCameraOn: Boolean) : CallState()
}
