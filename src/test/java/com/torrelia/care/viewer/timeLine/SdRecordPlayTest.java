package com.torrelia.care.viewer.timeLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Opening the card timeline plays its latest record: the record's picture shows and the clock runs on inside it. */
@RunWith(RobolectricTestRunner.class)
public class SdRecordPlayTest extends CardTimelineTestBase {
    @Test
    public void latestRecordPlaysWithItsPicture() throws Exception {
        View decor = openWithRecord();
        sizeTimeline();
        View play = decor.findViewById(R.id.play_imgBtn);
        TextView shown = decor.findViewById(R.id.current_time_tv);
        for (int i = 0; i < 300 && !(play.getVisibility() == View.VISIBLE && shown.getText().toString().compareTo("00:10:02") >= 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, play.getVisibility()); // the first frame is shown
        assertEquals(View.GONE, decor.findViewById(R.id.progressBar_rl).getVisibility());
        String time = shown.getText().toString(); // the record's own time, running on
        assertTrue(time, time.compareTo("00:10:02") >= 0 && time.compareTo("00:20:00") <= 0);
    }
}
