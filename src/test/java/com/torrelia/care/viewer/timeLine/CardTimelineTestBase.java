/*
 * Gives subclasses one way to reach a card timeline that already holds data. openWithRecord starts
 * the SDK, logs in with a fresh camera, puts one ten-minute record in that camera's card list,
 * builds the activity and waits until the widget has taken the record in. It keeps the controller
 * and the widget in fields for subclasses to drive, and tearDown closes both the activity and the
 * SDK after each test. sizeTimeline lays out the activity that openWithRecord created, so it must
 * come after that call.
 */
package com.torrelia.care.viewer.timeLine;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.find;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.ui.timeline.TimeLineView;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.UUID;

/** Opens the SD-card timeline (mode 1002) of a new online camera holding one record today, 00:10-00:20. */
abstract class CardTimelineTestBase {
    /**
     * Computed once, as a yyyy-MM-dd string, when the test instance is made, so the record's times
     * and any times a subclass builds from it share one date.
     */
    final String today = LocalDate.now().toString();
    ActivityController<TimerLineActivity> timeline;
    TimeLineView view;

    @After
    public void tearDown() {
        // Null when a test failed before the activity was built, so the guard keeps tearDown from
        // hiding the first failure behind a NullPointerException; the SDK is destroyed either way.
        if (timeline != null) timeline.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    View openWithRecord() throws Exception {
        SettingsTestSupport.startSdk();
        // A random suffix gives each test its own camera id, so records added to one camera's card
        // list never count in another test.
        String camera = "cam-pb-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        RecordBean record = new RecordBean();
        record.setStartTime(today + " 00:10:00");
        record.setEndTime(today + " 00:20:00");
        // 600 seconds, the same ten minutes that lie between the start and end times.
        record.setDuration(600);
        NativeDevice.getInstance().getSdRecords(camera).add(record);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerLineActivity.class)
                .putExtra("deviceId", camera).putExtra("device_name", "cam").putExtra("time_line_mode", 1002);
        timeline = Robolectric.buildActivity(TimerLineActivity.class, intent).setup();
        View decor = timeline.get().getWindow().getDecorView();
        view = find(decor, TimeLineView.class);
        // Blocks until the widget's list holds something, because the tests read that list
        // straight after this call returns.
        SettingsTestSupport.await(() -> !view.timeLineVideoList.isEmpty());
        return decor;
    }

    /** Lays the screen out at 1080x1920, so the timeline takes the height left under the video and day bar and can be scrolled. */
    void sizeTimeline() {
        ScreenTaps.layout(timeline.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

}
