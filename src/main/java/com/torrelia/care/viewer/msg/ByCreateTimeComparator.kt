/*
 * Orders events by createTime in descending order by passing the right event's value to
 * compareValues first.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean

internal class ByCreateTimeComparator : Comparator<EventBean> {
    override fun compare(left: EventBean, right: EventBean): Int {
        return compareValues(right.createTime, left.createTime)
    }
}
