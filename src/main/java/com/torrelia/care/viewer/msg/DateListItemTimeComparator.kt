/*
 * Sorts calendar date items newest first by comparing preciseTime with the arguments swapped.
 */
package com.torrelia.care.viewer.msg

import com.torrelia.framwork.bean.DateListItemBean

/** 报警日历日期项：按 preciseTime 降序（时间从大到小）*/
class DateListItemTimeComparator : Comparator<DateListItemBean> {
    override fun compare(a: DateListItemBean, b: DateListItemBean): Int {
        return compareValues(b.preciseTime, a.preciseTime)
    }
}
