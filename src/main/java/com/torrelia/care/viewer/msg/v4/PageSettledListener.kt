/*
 * Function object that passes each settled page index to the activity's onPageSettled.
 */
package com.torrelia.care.viewer.msg.v4

internal class PageSettledListener(private val activity: MessageDetailActivityV4) : (Int) -> Unit {
    override fun invoke(index: Int) = activity.onPageSettled(index)
}
