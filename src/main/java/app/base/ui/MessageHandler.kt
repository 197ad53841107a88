/*
 * Forwards each message this Handler receives to a single optional listener; setListener replaces
 * any earlier one, and with none set, messages are dropped after the base handling.
 */
package app.base.ui

import android.os.Handler
import android.os.Message

/**
 * 信息类
 */
class MessageHandler : Handler() {
    private var listener: MessageListener? = null

    interface MessageListener {
        fun handleMsg(msg: Message)
    }

    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        listener?.handleMsg(msg)
    }
}
