/*
 * Holds the notify call type, the elapsed-time text and whether that text is shown.
 */
package call.state

data class VideoCallState(
    val notifyCallType: Int = 0,
    var callingTime: String = "00:00:00",
    var isShowCallingTime: Boolean = false
)
