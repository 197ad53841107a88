/*
 * A bottom-sheet month calendar in a full-screen dialog lets the user pick a day, passed around as
 * a "yyyy-MM-dd" string. MsgDatePickerDialog holds the shown year and month as state seeded from
 * selectedDate, and the header arrows step them. MonthGrid turns that month into cells through
 * buildMonthCells and draws each one as a DayCell. Selection, marking and the upper date bound are
 * plain string comparisons, which work because the zero-padded format sorts like the dates
 * themselves. Days after today are disabled and forward navigation stops at the current month,
 * while on Android 12 and later the dialog window's background is blurred.
 */
package com.torrelia.care.msgfeature.dialog

import android.os.Build
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import com.torrelia.care.msgfeature.R
import brivaro.BrivaRo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
fun MsgDatePickerDialog(
    selectedDate: String,
    markedDates: Set<String>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    // The current moment is captured once per dialog composition with its time cleared, and today
    // and canGoNext are derived from it, so an open dialog does not move on past midnight.
    val calendar = remember { Calendar.getInstance().apply { clearTimeOfDay(this) } }
    val today = remember { dateFormat.format(calendar.time) }
    // Keyed on selectedDate so a new value from the caller is re-parsed; a blank or unparseable
    // string throws inside runCatching and falls back to today, and the lenient default parser
    // rolls out-of-range fields over instead of failing.
    val selectedCalendar = remember(selectedDate) {
        Calendar.getInstance().apply {
            time = runCatching { dateFormat.parse(selectedDate) }.getOrNull()
                ?: calendar.time
            clearTimeOfDay(this)
        }
    }
    // Both are keyed on selectedDate, so arrow navigation changes the shown month until the caller
    // passes a different date, which resets the view to that date's month; month is 1-based, hence
    // the +1 on Calendar.MONTH.
    var year by remember(selectedDate) { mutableIntStateOf(selectedCalendar.get(Calendar.YEAR)) }
    var month by remember(selectedDate) { mutableIntStateOf(selectedCalendar.get(Calendar.MONTH) + 1) }
    // True only while the shown month is before the current one, e.g. with today 2024-03-10,
    // showing 2024-03 gives false, while 2023-12 gives true through the year test alone.
    val canGoNext = year < calendar.get(Calendar.YEAR) ||
        (year == calendar.get(Calendar.YEAR) && month < calendar.get(Calendar.MONTH) + 1)

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Called inside the dialog content so LocalView belongs to the dialog's own window tree,
        // which findComposeWindow climbs.
        ApplyDialogBlur()
        // Full-screen scrim: a tap anywhere outside the sheet dismisses, with no ripple since
        // indication is null.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x6B000000))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Consumes taps so they don't reach the dismissing backdrop
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(Color(0xFFDDDDDD))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    )
                    .safeDrawingPadding()
                    .padding(top = 16.dp, bottom = 12.dp),
            ) {
                PickerHeader(
                    title = stringResource(R.string.msg_v3_month_title, year, month),
                    textSize = 18,
                    horizontalPadding = 16.dp,
                    onClose = onDismiss,
                ) {
                    // Backward navigation has no lower bound; January wraps to December of the
                    // previous year.
                    ArrowButton(
                        pointsLeft = true,
                        enabled = true,
                        onClick = {
                            if (month == 1) {
                                month = 12
                                year -= 1
                            } else {
                                month -= 1
                            }
                        },
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // canGoNext is checked again inside onClick as well as through enabled, so a
                    // stale click cannot step past the current month; December wraps to January of
                    // the next year.
                    ArrowButton(
                        pointsLeft = false,
                        enabled = canGoNext,
                        onClick = {
                            if (canGoNext) {
                                if (month == 12) {
                                    month = 1
                                    year += 1
                                } else {
                                    month += 1
                                }
                            }
                        },
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // A blank selectedDate highlights today, and maxDate set to today disables every
                // later day.
                MonthGrid(
                    year = year,
                    month = month,
                    selectedDate = selectedDate.ifBlank { today },
                    maxDate = today,
                    markedDates = markedDates,
                    onSelect = onSelect,
                )
            }
        }
    }
}

@Composable
private fun PickerHeader(
    title: String,
    textSize: Int,
    onClose: () -> Unit,
    horizontalPadding: Dp = 20.dp,
    content: @Composable () -> Unit = {},
) {
    // Title, then the caller's content (the arrows), then a weighted spacer that pushes the close
    // button to the far end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = BrivaRo.onSurface(),
            fontSize = textSize.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.width(16.dp))
        content()
        Spacer(modifier = Modifier.weight(1f))
        CloseButton(onClose = onClose)
    }
}

@Composable
private fun ArrowButton(
    pointsLeft: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // A disabled arrow is drawn at 30% alpha and its click handler is switched off rather than
    // hidden, so the layout stays stable.
    Box(
        modifier = Modifier
            .size(20.dp)
            .alpha(if (enabled) 1f else 0.3f)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        ChevronIcon(
            pointsLeft = pointsLeft,
            color = BrivaRo.text(),
            modifier = Modifier.size(16.dp),
        )
    }
}

@Composable
private fun CloseButton(onClose: () -> Unit) {
    // Translucent white circle with a solid white ring, holding the cross drawn by CrossIcon.
    Box(
        modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.6f))
            .border(1.dp, Color.White, CircleShape)
            .clickable(onClick = onClose),
        contentAlignment = Alignment.Center,
    ) {
        CrossIcon(
            color = BrivaRo.text(),
            modifier = Modifier.size(10.dp),
        )
    }
}

@Composable
private fun CrossIcon(
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Two round-capped diagonals from corner to corner of the given size form the cross.
    Canvas(modifier = modifier) {
        val stroke = 1.6.dp.toPx()
        val width = size.width
        val height = size.height
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(width, height),
            strokeWidth = stroke,
            cap = StrokeCap.Round,
        )
        drawLine(
            color = color,
            start = Offset(width, 0f),
            end = Offset(0f, height),
            strokeWidth = stroke,
            cap = StrokeCap.Round,
        )
    }
}

@Composable
private fun ChevronIcon(
    pointsLeft: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) {
        val width = size.width
        val height = size.height
        val stroke = 1.6.dp.toPx()
        // The tip sits at 38% of the width for a left chevron and 62% for a right one, with both
        // arms starting on the opposite side at 22% and 78% of the height and meeting at
        // mid-height.
        val tipX = if (pointsLeft) width * 0.38f else width * 0.62f
        val shouldX = if (pointsLeft) width * 0.62f else width * 0.38f

        drawLine(
            color = color,
            start = Offset(shouldX, height * 0.22f),
            end = Offset(tipX, height * 0.5f),
            strokeWidth = stroke,
            cap = StrokeCap.Round,
        )
        drawLine(
            color = color,
            start = Offset(tipX, height * 0.5f),
            end = Offset(shouldX, height * 0.78f),
            strokeWidth = stroke,
            cap = StrokeCap.Round,
        )
    }
}

@Composable
fun WeekdayRow(
    modifier: Modifier = Modifier,
) {
    // The resource is split on commas into equal-width columns; to line up with buildMonthCells it
    // has to hold seven names starting with Sunday, and spaces around commas are kept as part of
    // each name.
    val days = stringResource(R.string.msg_v3_week_days).split(",")
    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        days.forEach { day ->
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Text(
                    text = day,
                    color = BrivaRo.text(),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

@Composable
private fun MonthGrid(
    year: Int,
    month: Int,
    selectedDate: String,
    maxDate: String,
    markedDates: Set<String>,
    onSelect: (String) -> Unit,
) {
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    // Cells are rebuilt only when the shown year or month changes, not when the selection or marks
    // change.
    val cells = remember(year, month) {
        buildMonthCells(year, month, dateFormat)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WeekdayRow()
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each chunk of seven cells is one Sunday-to-Saturday row.
            cells.chunked(7).forEach { week ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    week.forEach { cell ->
                        val isSelected = cell.inMonth && cell.date == selectedDate
                        val isMarked = cell.inMonth && markedDates.contains(cell.date)
                        // String order stands in for date order: with maxDate "2024-03-10",
                        // "2024-03-09" is enabled and "2024-03-11" is not.
                        val isEnabled = cell.inMonth && cell.date <= maxDate
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            // onClick fires only for enabled cells because DayCell passes enabled
                            // to clickable.
                            DayCell(
                                cell = cell,
                                selected = isSelected,
                                marked = isMarked,
                                enabled = isEnabled,
                                onClick = { onSelect(cell.date) },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DayCell(
    cell: MonthCell,
    selected: Boolean,
    marked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The disabled check comes first, so a selected day beyond maxDate still gets muted text;
    // otherwise a selected day gets white text over the primary circle.
    val textColor = when {
        !enabled || !cell.inMonth -> BrivaRo.muted()
        selected -> Color.White
        else -> BrivaRo.onSurface()
    }
    Column(
        modifier = Modifier
            .width(28.dp)
            .clickable(enabled = enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(
                    color = if (selected) BrivaRo.primary() else Color.Transparent,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Out-of-month cells keep their 28dp box but show no number, so the grid stays
            // aligned.
            if (cell.inMonth) {
                Text(
                    text = cell.dayOfMonth,
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                )
            }
        }
        Spacer(modifier = Modifier.height(2.dp))
        // Dot under days that have messages
        if (marked) {
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(
                        if (selected) Color.Transparent else BrivaRo.onSurface(),
                    ),
            )
        } else {
            // Takes the dot's 4dp when there is no mark, keeping every cell the same height.
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

// Six weeks of cells starting on Sunday; the first week is dropped when it holds no day of the month.
private fun buildMonthCells(
    year: Int,
    month: Int,
    dateFormat: SimpleDateFormat,
): List<MonthCell> {
    // Time is cleared and the calendar set to the first of the shown month; month is converted
    // back to Calendar's 0-based value.
    val calendar = Calendar.getInstance().apply {
        clearTimeOfDay(this)
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month - 1)
        set(Calendar.DAY_OF_MONTH, 1)
    }
    val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this is how many days of the
    // previous month lead the grid; March 2024 starts on a Friday (6), giving 5, so the grid opens
    // on Sunday 25 February.
    val startOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1
    calendar.add(Calendar.DAY_OF_MONTH, -startOffset)
    // Forty-two consecutive days; the calendar is advanced after each cell is read, so cells run
    // in date order.
    val cells = MutableList(6 * 7) { index ->
        val date = dateFormat.format(calendar.time)
        // Comparing the month alone is enough, because a 42-day window cannot reach the same month
        // in another year.
        val inMonth = calendar.get(Calendar.MONTH) == month - 1
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        MonthCell(date = date, inMonth = inMonth, dayOfMonth = day)
    }
    val firstWeek = cells.take(7)
    return if (firstWeek.any { it.inMonth }) cells else cells.drop(7)
}

/**
 * Zeroes HOUR_OF_DAY (the 24-hour field) and the smaller fields so each calendar represents
 * midnight of its day.
 */
private fun clearTimeOfDay(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}

// Walks up the view tree to find the window hosting the dialog.
private fun findComposeWindow(view: View): Window? {
    // Starts at the parent and climbs until a DialogWindowProvider supplies the dialog's window;
    // it returns null when the view is not hosted in a dialog.
    var current: ViewParent? = view.parent
    while (current != null) {
        if (current is DialogWindowProvider) return current.window
        current = current.parent
    }
    return null
}

@Composable
private fun ApplyDialogBlur(radius: Dp = 15.dp) {
    val view = LocalView.current
    val density = LocalDensity.current
    // Runs once per view; before API 31 (Android 12) the window blur call does not exist, so the
    // effect stops there.
    LaunchedEffect(view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return@LaunchedEffect
        val window = findComposeWindow(view) ?: return@LaunchedEffect
        // The dp radius is turned into whole pixels with the current density, e.g. 15dp at density
        // 2.75 gives 41.25, rounded to 41.
        window.setBackgroundBlurRadius(with(density) { radius.roundToPx() })
    }
}
