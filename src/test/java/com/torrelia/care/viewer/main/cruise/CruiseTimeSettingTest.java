/*
 * Edits a cruise time entry, starting from a bean whose repeat days are 1 and 3. The repeat row
 * opens the week picker, which must receive those days. Picking the fifth row adds day 5, and back
 * returns result 4, which is handed to the setting screen so its repeat label lists three weekday
 * names. Saving returns result 5 with a bean that keeps its start time and id, holds days 1, 3 and
 * 5, and finishes the screen.
 */
package com.torrelia.care.viewer.main.cruise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.util2.DateUtils2;

/** A cruise time entry is edited: its repeat days picked on the week screen, then saved back with result 5. */
@RunWith(RobolectricTestRunner.class)
public class CruiseTimeSettingTest {
    @Test
    public void weekPickedAndEntrySaved() {
        Application app = RuntimeEnvironment.getApplication();
        // Of the constructor arguments, the test relies on id 2, start time 08:30 and the day list
        // 1 and 3, which is passed as a mutable ArrayList.
        CruiseTimeSetBean bean = new CruiseTimeSetBean(2, "08:30", 3, new ArrayList<>(Arrays.asList(1, 3)), true, 2, 10);
        ActivityController<CruiseTimeSettingActivity> setting = Robolectric.buildActivity(CruiseTimeSettingActivity.class,
                new Intent(app, CruiseTimeSettingActivity.class).putExtra("cruise_time_set_bean", bean)).setup();
        CruiseTimeSettingActivity activity = setting.get();
        assertEquals("08:30", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());

        ScreenTaps.tap(activity, R.id.lin_time_repeat);
        // The repeat row starts the week picker for a result; Robolectric records the request
        // instead of launching it.
        Intent weekIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CruiseWeekSelectActivity.class.getName(), weekIntent.getComponent().getClassName());
        assertEquals(Arrays.asList(1, 3), weekIntent.getIntegerArrayListExtra("week_select_list_key"));

        ActivityController<CruiseWeekSelectActivity> week = Robolectric.buildActivity(CruiseWeekSelectActivity.class, weekIntent).setup();
        // The day list is the root's second child; it is measured and laid out by hand so its rows
        // exist as child views.
        RecyclerView days = (RecyclerView) ((ViewGroup) week.get().getRootView()).getChildAt(1);
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 4000);
        // Child index 4 is the fifth row, which the later checks expect as day 5.
        assertTrue(days.getChildAt(4).findViewById(R.id.lin_con).performClick()); // Friday
        // Pressing back is what sets the picker's result here.
        week.get().onBackPressed();
        ShadowActivity weekShadow = shadowOf(week.get());
        assertEquals(4, weekShadow.getResultCode());
        // Delivers the picker's result to the setting screen as if returning from it, with the
        // same intent and result code 4.
        shadowOf(activity).receiveResult(weekIntent, 4, weekShadow.getResultIntent());
        // The names are joined with 、 in list order: days 1 and 3, then the newly picked 5.
        assertEquals(DateUtils2.Companion.getWeekdayName(app, 1) + "、" + DateUtils2.Companion.getWeekdayName(app, 3) + "、"
                + DateUtils2.Companion.getWeekdayName(app, 5), ((TextView) activity.findViewById(R.id.tv_daily)).getText().toString());

        // The option layout acts as the save action.
        assertTrue(activity.findViewById(R.id.option_layout).performClick());
        assertEquals(5, shadowOf(activity).getResultCode());
        CruiseTimeSetBean saved = shadowOf(activity).getResultIntent().getParcelableExtra("cruise_time_set_bean");
        assertEquals(Arrays.asList(1, 3, 5), saved.getWeekList());
        assertEquals("08:30", saved.getStartTime());
        assertEquals(2, saved.getTimeId());
        assertTrue(activity.isFinishing());
    }
}
