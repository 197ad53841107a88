/*
 * Checks that the record calendar marks the day holding the record in bold and leaves other days
 * plain. It waits for the bold mark before opening the calendar, then taps the day label and
 * checks that the calendar layout is visible and the mark is unchanged. Cells are found by
 * matching their text to the day number among the CalendarView's direct children.
 */
package com.torrelia.care.viewer.timeLine;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;
import com.haibin.calendarview.CalendarView;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/** The record calendar, opened from the day label of the card timeline, marks the days the card holds records of. */
@RunWith(RobolectricTestRunner.class)
public class RecordCalendarTest extends CardTimelineTestBase {
    @Test
    public void dayWithRecordIsMarked() throws Exception {
        View decor = openWithRecord();
        CalendarView calendar = find(decor, CalendarView.class);
        int day = LocalDate.now().getDayOfMonth();
        // The comparison day must differ from today: if today is the 1st the other day is 2, and
        // otherwise it is 1, e.g. today 15 gives 1.
        int other = day == 1 ? 2 : 1;
        SettingsTestSupport.await(() -> Typeface.DEFAULT_BOLD.equals(cell(calendar, day).getTypeface()));

        ScreenTaps.tap(decor.findViewById(R.id.current_day_tv));
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, decor.findViewById(R.id.calendar_layout).getVisibility());
        assertEquals(Typeface.DEFAULT_BOLD, cell(calendar, day).getTypeface());
        assertNotEquals(Typeface.DEFAULT_BOLD, cell(calendar, other).getTypeface());
    }

    /**
     * Casts every direct child to TextView, so the calendar's children are expected to be text
     * cells. When no cell matches, the assert fails the test with the day in its message, and the
     * final return only satisfies the compiler.
     */
    private static TextView cell(CalendarView calendar, int day) {
        for (int i = 0; i < calendar.getChildCount(); i++) {
            TextView cell = (TextView) calendar.getChildAt(i);
            if (String.valueOf(day).contentEquals(cell.getText())) return cell;
        }
        assertNotNull("no cell for day " + day, null);
        return null;
    }
}
