/*
 * Robolectric test of the notice period picker, using a drag helper that turns a wheel by sending
 * touch events through the root view. The page opens with a NoticeTimeModel whose start and end
 * are 08:00 and 09:00, given in seconds. The end wheel's hours are dragged back below the start,
 * and saving is refused with a toast while the page stays open. Dragging forward past the start
 * then saves, and the period comes back as a parcelable in the result intent. Times are compared
 * as strings, which works because the labels are zero-padded HH:mm.
 */
package com.torrelia.hubiotmodule.camera_device.setting.time_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.model.NoticeTimeModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The notice period picker: start and end time wheels, saved from the title bar. */
@RunWith(RobolectricTestRunner.class)
public class SettingTimeSelectActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /** Drags the view's content by dy pixels with a finger, slowly, as a user turns a wheel (down: back, up: on). */
    private static void drag(View root, View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch lands at the view's horizontal center and a quarter of the way down, in window
        // coordinates, which are the coordinates the root view dispatches in.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 4f;
        // Every event of the gesture shares this down time, and each event time counts on from it.
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 100 ms apart spread the drag over 2 seconds; for dy = 200 each step moves
        // the finger 10 px further.
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100L, MotionEvent.ACTION_MOVE, x, y + dy * i / (float) steps, 0));
        }
        // The release comes 500 ms after the last move, at the full offset, so the finger rests
        // before lifting.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 100L + 500, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs what the gesture posted to the main looper before the caller reads the labels.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void endBeforeStartKeepsThePageOpen() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        SettingTimeSelectActivity page = Robolectric.buildActivity(SettingTimeSelectActivity.class,
                new Intent(app, SettingTimeSelectActivity.class)
                        .putExtra("push_time_param", new NoticeTimeModel(8 * 3600, 9 * 3600, 127, 0))).setup().get();
        TextView start = page.findViewById(R.id.tv_start_time);
        TextView end = page.findViewById(R.id.end_tv_start_time);
        assertEquals("08:00", start.getText().toString());
        assertEquals("09:00", end.getText().toString());

        // The user opens the end wheel and turns its hours back to before the start.
        ScreenTaps.tap(page.findViewById(R.id.lin_time_end));
        // Lays out the page so its views have the sizes and window positions that drag relies on.
        View root = ScreenTaps.layout(page);
        View hours = ((ViewGroup) page.findViewById(R.id.picker_time_end)).getChildAt(0);
        ScreenTaps.assertVisible(hours);
        // Dragging down by one wheel height turns the hours back; starting from 09:00, the result
        // must land before 08:00 for the next check to hold.
        drag(root, hours, hours.getHeight());
        // String order matches time order for zero-padded HH:mm; for example, "07:00" sorts before
        // "08:00".
        assertTrue("end still " + end.getText(), end.getText().toString().compareTo("08:00") < 0);

        // option_layout is the save action in the title bar.
        ScreenTaps.tap(page.findViewById(com.torrelia.care.viewer.R.id.option_layout));
        // The refusal toast is shown asynchronously, so await waits until any toast text exists.
        SettingsTestSupport.await(() -> SettingsTestSupport.toast() != null);
        assertEquals(app.getString(R.string.client_alarm_time_end_less_than_start), SettingsTestSupport.toast());
        // The page stays, with the user's times, so the end can be put right.
        assertFalse(page.isFinishing());
        assertTrue(end.getText().toString().compareTo("08:00") < 0);

        // Turned on past the start, the period is saved and returned.
        drag(root, hours, -2 * hours.getHeight());
        assertTrue("end still " + end.getText(), end.getText().toString().compareTo("08:00") > 0);
        ScreenTaps.tap(page.findViewById(com.torrelia.care.viewer.R.id.option_layout));
        assertTrue(page.isFinishing());
        // The expected code comes from the activity's companion, so it follows the activity's
        // constant.
        assertEquals(SettingTimeSelectActivity.Companion.getSelectTimeResult(), shadowOf(page).getResultCode());
        NoticeTimeModel saved = shadowOf(page).getResultIntent().getParcelableExtra("push_time_param");
        assertEquals(8 * 3600, saved.getStartTime());
        // Only the hours were changed, so the end label must equal the saved end in seconds
        // divided by 3600, written as HH:00; for example, 36000 becomes 10:00.
        assertEquals(end.getText().toString(), String.format("%02d:00", saved.getEndTime() / 3600));
    }
}
