package com.torrelia.care.viewer.timeLine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Dragging the card timeline onto a record and letting go starts that record's playback. */
@RunWith(RobolectricTestRunner.class)
public class SdRecordPlayTest extends CardTimelineTestBase {
    @Test
    public void releasingOnRecordStartsPlayback() throws Exception {
        View decor = openWithRecord();
        sizeTimeline();
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, decor.findViewById(R.id.progressBar_rl).getVisibility());
        view.scrollTo(0, (int) view.getPositionByTime(today + " 00:15:00"));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        TextView shown = decor.findViewById(R.id.current_time_tv);
        assertEquals("00:1", shown.getText().toString().substring(0, 4));
        assertEquals(View.VISIBLE, decor.findViewById(R.id.progressBar_rl).getVisibility());
        assertEquals(View.INVISIBLE, decor.findViewById(R.id.play_imgBtn).getVisibility());
    }
}
