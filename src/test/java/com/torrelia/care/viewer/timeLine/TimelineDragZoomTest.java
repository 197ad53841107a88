package com.torrelia.care.viewer.timeLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The timeline widget: its zoom button switches the scale, and a drag moves the shown time. */
@RunWith(RobolectricTestRunner.class)
public class TimelineDragZoomTest extends CardTimelineTestBase {
    @Test
    public void zoomChangesScaleAndDragMovesTime() throws Exception {
        View decor = openWithRecord();
        View zoom = decor.findViewById(R.id.zoom_iv);
        int pixelsPerHour = view.scaleValue;
        ScreenTaps.tap(zoom);
        assertEquals(2, view.scale);
        assertEquals(2 * pixelsPerHour, view.scaleValue);
        ScreenTaps.tap(zoom);
        assertEquals(1, view.scale);
        assertEquals(pixelsPerHour, view.scaleValue);

        sizeTimeline();
        TextView shown = decor.findViewById(R.id.current_time_tv);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The record plays: let the scrolls its frames posted before the touch run first.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        String noon = dragTo(shown, "12:30:00");
        dragTo(shown, "06:30:00");

        assertEquals("12:", noon.substring(0, 3));
        assertEquals("06:", shown.getText().toString().substring(0, 3));
        assertNotEquals(noon, shown.getText().toString());
    }

    /** Drags the timeline to the time and returns the label; a frame the play posted just before may move it back
     *  once, so the finger drags again, as a user does. */
    private String dragTo(TextView shown, String time) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            view.scrollTo(0, (int) view.getPositionByTime(today + " " + time));
            ShadowLooper.idleMainLooper();
            if (shown.getText().toString().startsWith(time.substring(0, 3))) break;
            Thread.sleep(100);
        }
        return shown.getText().toString();
    }
}
