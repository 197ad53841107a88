package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean

/** 报警事件：按 createTime 降序（时间从大到小）*/
class EventCreateTimeComparator : Comparator<EventBean> {
    /**
     * Sorts events newest first by comparing createTime strings with the arguments swapped, so the
     * ordering is lexicographic.
     */
    override fun compare(a: EventBean, b: EventBean): Int {
        return compareValues(b.createTime, a.createTime)
    }
}
