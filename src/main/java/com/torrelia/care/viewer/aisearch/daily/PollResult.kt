package com.torrelia.care.viewer.aisearch.daily

import com.torrelia.care.viewer.aisearch.common.TorveDexReportData

/** End of polling a report generation. */
sealed class PollResult {
    data class Success(val data: TorveDexReportData) : PollResult()
    /** Ended without a result (unknown status). */
    object Unfinished : PollResult()
    /** Still generating when polling stopped. */
    object QuotaExhausted : PollResult()
    object Failed : PollResult()

    /** The names the report repository uses for the same results. */
    companion object {
        fun Success(data: TorveDexReportData): PollResult = PollResult.Success(data)
        val Pending: PollResult get() = QuotaExhausted
        val SummaryFailed: PollResult get() = Failed
        val Unknown: PollResult get() = Unfinished
    }
}

typealias DailyGeneratePollResult = PollResult
