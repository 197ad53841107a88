package com.torrelia.care.viewer.gateway.model

/**
 * A row of a sub-device's alarm list: a day header (title), one alarm of that day, or the end row.
 * The dis* values are the texts shown, empty when unset.
 */
class GatewayIotMessageModel {
    var title: Boolean = false
    var isEnd: Boolean = false
    var msgMonth: String? = null
    var messageTime: String? = null
    var eventId: Int = 0
    var msgContent: String? = null
    var msgID: Int = 0
    var newMessage: Boolean = false

    val isTitle: Boolean get() = title
    val isNewMessage: Boolean get() = newMessage
    val disMsgMonth: String get() = msgMonth ?: ""
    val disMessageTime: String get() = messageTime ?: ""
}
