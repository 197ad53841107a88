/*
 * Covers the same setup as the shared timeline base, written out in full. The test puts one record
 * in a fresh camera's card list, opens the timeline activity in mode 1002, finds the TimeLineView
 * by walking the window's view tree and waits for its list to fill. It then checks that the list
 * holds exactly that record, by its start time. tearDown closes the activity and then the SDK.
 */
package com.torrelia.care.viewer.timeLine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.ui.timeline.TimeLineView;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.UUID;

/** The SD-card timeline (mode 1002, as a message opens it in AP mode) lists the day's records the camera holds. */
@RunWith(RobolectricTestRunner.class)
public class SdCardTimelineTest {
    private ActivityController<TimerLineActivity> timeline;

    @After
    public void tearDown() {
        if (timeline != null) timeline.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void todaysCardRecordsReachTheTimeline() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-sd-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        String today = LocalDate.now().toString();
        RecordBean record = new RecordBean();
        record.setStartTime(today + " 00:10:00");
        record.setEndTime(today + " 00:20:00");
        record.setDuration(600);
        NativeDevice.getInstance().getSdRecords(camera).add(record);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerLineActivity.class)
                .putExtra("deviceId", camera).putExtra("device_name", "cam").putExtra("time_line_mode", 1002);
        timeline = Robolectric.buildActivity(TimerLineActivity.class, intent).setup();
        // Fails early if the activity finished itself during setup, before any views are looked up
        // in it.
        assertFalse(timeline.get().isFinishing());
        TimeLineView view = find(timeline.get().getWindow().getDecorView());
        assertNotNull(view);
        // The list is filled after setup returns, so the test polls for it instead of reading it
        // at once.
        SettingsTestSupport.await(() -> !view.timeLineVideoList.isEmpty());

        // One record was added, so exactly one entry is expected; the same record listed twice
        // fails here.
        assertEquals(1, view.timeLineVideoList.size());
        assertEquals(today + " 00:10:00", view.timeLineVideoList.get(0).getStartTime());
    }

    /**
     * Depth-first search that returns the first TimeLineView in child order, or null when the tree
     * has none. It checks the view itself before its children, so it also works when given the
     * widget directly.
     */
    private static TimeLineView find(View v) {
        if (v instanceof TimeLineView) return (TimeLineView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TimeLineView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
