/*
 * Holds one calendar cell's date, its day label and whether it falls in the month.
 */
package com.torrelia.care.msgfeature.dialog

data class MonthCell(
    val date: String,
    val inMonth: Boolean,
    val dayOfMonth: String,
)
