/*
 * Wraps another event comparator and, only when that comparator reports a tie, orders the two
 * events by cloudEid from highest to lowest.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean

internal class ByCloudEidComparator(
    private val comparator: Comparator<EventBean>
) : Comparator<EventBean> {
    override fun compare(left: EventBean, right: EventBean): Int {
        val primary = comparator.compare(left, right)
        if (primary != 0) {
            return primary
        }
        return compareValues(right.cloudEid, left.cloudEid)
    }
}
