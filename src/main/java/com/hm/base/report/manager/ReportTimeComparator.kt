/*
 * Orders cached reports by the number after data_ in their keys, oldest first; keys without a
 * parseable number sort last.
 */
package com.hm.base.report.manager

class ReportTimeComparator : Comparator<CachedReport> {
    override fun compare(left: CachedReport, right: CachedReport): Int {
        val leftTime = left.key.substringAfter("data_").toLongOrNull() ?: Long.MAX_VALUE
        val rightTime = right.key.substringAfter("data_").toLongOrNull() ?: Long.MAX_VALUE
        return leftTime.compareTo(rightTime)
    }
}
