/*
 * Builds a localized duration label from a unit code and an amount. "DAY" puts the number into a
 * format string, "MONTH" and "YEAR" append a suffix, and any other unit, matched case-sensitively,
 * gives an empty string.
 */
package com.torrelia.care.viewer.utils

import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R

internal object TimeUnitFormatter {

    fun formatTimeUnit(unit: String, amount: Int): String {
        val amountText = amount.toString()
        return when (unit) {
            "DAY" -> String.format(HmBaseApplication.getInstance().getString(R.string.unit_day), amountText)
            "MONTH" -> amountText + HmBaseApplication.getInstance().getString(R.string.calender_m_num)
            "YEAR" -> amountText + HmBaseApplication.getInstance().getString(R.string.calender_y)
            else -> ""
        }
    }
}
