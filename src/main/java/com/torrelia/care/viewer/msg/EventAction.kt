package com.torrelia.care.viewer.msg

/** Actions the message detail page sends its view model. */
object EventAction {
    /** Loads the day's events again, e.g. when the page comes back to the front. */
    @JvmField
    val ACTION_REFRESH: MessageAction = MessageAction.EventSelected(create = false, detail = false, event = null)
}
