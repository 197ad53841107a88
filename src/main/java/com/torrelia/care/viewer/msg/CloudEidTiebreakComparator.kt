/*
 * Orders EventBean values by the wrapped comparator first and, only when it reports a tie, by
 * cloudEid in descending order.
 */
package com.torrelia.care.viewer.msg

import com.evlevio.smarthome.viewer.bean.config.EventBean

/**
 * 报警事件排序（组合 Comparator）：
 *  - 第一级：用 [baseComparator] 比较
 *  - 第二级：比较为 0 时，按 cloudEid 从大到小（小的靠后）
 */
class CloudEidTiebreakComparator(
    private val baseComparator: Comparator<EventBean>,
) : Comparator<EventBean> {
    override fun compare(a: EventBean, b: EventBean): Int {
        val r = baseComparator.compare(a, b)
        if (r != 0) return r
        return compareValues(b.cloudEid, a.cloudEid)
    }
}
