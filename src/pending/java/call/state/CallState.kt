package call.state

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * The class states are not data classes, so two instances with equal fields are still not equal.
 */
internal sealed class CallState {
    class StateOff(val isAllowed: Boolean) : CallState()
    class StateOn(val isAllowed: Boolean) : CallState()

    class StateChanged(val isAllowed: Boolean) : CallState()

    object StateIdle : CallState()

    object StateLoading : CallState()

    object StateError : CallState()

    object StateEmpty : CallState()

    object StateSuccess : CallState()

    class StateCount(val isAllowed: Boolean, val count: Int) : CallState()

    object StateNone : CallState()

    class StateEvent(val eventBean: EventBean) : CallState()

    class StateFlag(val isAllowed: Boolean) : CallState()
}
