/*
 * Turns a Gregorian date into a Persian year, month and day by counting days from a fixed origin,
 * then splitting that count into years and months.
 */
package util

import java.util.Calendar
import java.util.Date

/**
 * Converts Gregorian dates to the Persian (Jalali) calendar.
 */
object PersianDateUtil {
    /** A Persian date; month 1..12, dayOfMonth 1..31. */
    data class PersianDate(val year: Int, val month: Int, val dayOfMonth: Int) {
        val dateText: String get() = String.format("%04d-%02d-%02d", year, month, dayOfMonth)
    }

    fun convert(date: Date): PersianDate {
        val c = Calendar.getInstance().apply { time = date }
        // Calendar months start at 0, hence the +1; the default time zone decides which day it is.
        return convert(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }

    fun convert(gy: Int, gm: Int, gd: Int): PersianDate {
        val monthDays = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        // monthDays gives the days before each month of a common year; gy2 makes a leap day count
        // only once February is over.
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthDays[gm - 1]
        // Each 12053-day cycle adds 33 years and each 1461-day block adds 4; a remainder past 365
        // adds whole years.
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        // Months 1–6 have 31 days and 7–12 have 30: days = 40 gives month 2, day 10; days = 200
        // gives month 7, day 15.
        val jm = if (days < 186) 1 + days / 31 else 7 + (days - 186) / 30
        val jd = 1 + if (days < 186) days % 31 else (days - 186) % 30
        return PersianDate(jy, jm, jd)
    }
}
