/*
 * Function object that forwards each DetailIntent to the activity's handleIntent.
 */
package com.torrelia.care.viewer.msg.v4

internal class HandleIntentListener(private val activity: MessageDetailActivityV4) : (DetailIntent) -> Unit {
    override fun invoke(intent: DetailIntent) = activity.handleIntent(intent)
}
