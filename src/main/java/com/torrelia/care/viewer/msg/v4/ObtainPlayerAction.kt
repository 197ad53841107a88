/*
 * Function object that returns the activity's player view via obtainPlayer on each call.
 */
package com.torrelia.care.viewer.msg.v4

import com.torrelia.care.viewer.msg.view.MessageDetailVideoView

internal class ObtainPlayerAction(private val activity: MessageDetailActivityV4) : () -> MessageDetailVideoView {
    override fun invoke(): MessageDetailVideoView = activity.obtainPlayer()
}
