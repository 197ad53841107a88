package com.torrelia.care.viewer.main;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.evlevio.smarthome.viewer.ui.timeline.TimeLineView;
import com.haibin.calendarview.CalendarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The playback tab of a camera that reported two events today: the timeline's calendar marks the day, its
 * timeline holds the clips the camera recorded of them in the cloud, and a tapped event plays its clip.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackEventsTest {
    private ActivityController<CareMainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void reportedEventsAreMarkedAndShownOnTheTimeline() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-pbev-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        // A cloud camera with its cloud package open (the test's own setting): the tab shows its cloud timeline.
        NativeDevice.getInstance().getInnerIoTInfo(camera).setSupportCloud(true);
        NativeDevice.getInstance().getDeviceChargeInfo(camera).setDayExpireFlag(2);
        LocalDate today = LocalDate.now();
        NativeStandIn.cameraEvent(camera, 100000, today + " 00:30:00");
        NativeStandIn.cameraEvent(camera, 100000, today + " 00:45:00");
        main = SettingsTestSupport.openMain();
        CareMainActivity activity = main.get();
        SettingsTestSupport.await(() -> MainViewModel.getDeviceList().stream().anyMatch(d -> camera.equals(d.getDeviceId())));
        assertTrue(activity.findViewById(R.id.playback_layout).performClick());
        // Shows the tab: it reloads and restarts the timeline it began while hidden at launch.
        ShadowLooper.idleMainLooper();
        ViewGroup root = activity.findViewById(R.id.hmTimeLineViewRoot);
        SettingsTestSupport.await(() -> root.getChildCount() > 0 && find(root, TimeLineView.class).timeLineVideoList.size() == 2);
        TimeLineView view = find(root, TimeLineView.class);
        assertEquals(List.of(today + " 00:30:00", today + " 00:45:00"),
                view.timeLineVideoList.stream().map(r -> r.getStartTime()).sorted().collect(Collectors.toList()));

        // Tapping the earlier event in the timeline's event list plays the clip the camera recorded of it.
        View timeline = root.getChildAt(0);
        ScreenTaps.tap(timeline.findViewById(com.evlevio.smarthome.viewer.R.id.timeline_menu));
        RecyclerView events = timeline.findViewById(com.evlevio.smarthome.viewer.R.id.event_recyclerView);
        SettingsTestSupport.await(() -> events.getAdapter().getItemCount() == 2);
        ScreenTaps.layout(activity);
        assertEquals(2, events.getChildCount());
        ScreenTaps.tap(events.getChildAt(1).findViewById(com.evlevio.smarthome.viewer.R.id.item_view));
        TextView shown = timeline.findViewById(com.evlevio.smarthome.viewer.R.id.current_time_tv);
        View play = timeline.findViewById(com.evlevio.smarthome.viewer.R.id.play_imgBtn);
        for (int i = 0; i < 300 && !(play.getVisibility() == View.VISIBLE && shown.getText().toString().matches("00:30:(0[2-9]|10)")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, play.getVisibility()); // the clip's first frame is shown
        String time = shown.getText().toString(); // the clip's own time, running on
        assertTrue(time, time.matches("00:30:(0[2-9]|10)"));

        // The day is marked (bold) on the timeline's calendar.
        assertTrue(timeline.findViewById(com.evlevio.smarthome.viewer.R.id.current_day_tv).performClick());
        ShadowLooper.idleMainLooper();
        CalendarView calendar = find(timeline, CalendarView.class);
        TextView cell = null;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            TextView c = (TextView) calendar.getChildAt(i);
            if (String.valueOf(today.getDayOfMonth()).contentEquals(c.getText())) cell = c;
        }
        assertNotNull(cell);
        assertEquals(Typeface.DEFAULT_BOLD, cell.getTypeface());
    }

    /** The day's oldest event is a clip whose upload failed: the later event's picture still shows on the timeline. */
    @Test
    public void eventPictureShowsWhenTheOldestEventIsAnUploadFailure() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-pbev-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        NativeDevice.getInstance().getInnerIoTInfo(camera).setSupportCloud(true);
        NativeDevice.getInstance().getDeviceChargeInfo(camera).setDayExpireFlag(2);
        LocalDate today = LocalDate.now();
        NativeStandIn.cameraEvent(camera, 500001, today + " 00:10:00");
        NativeStandIn.cameraEvent(camera, 100000, today + " 00:30:00");
        main = SettingsTestSupport.openMain();
        CareMainActivity activity = main.get();
        SettingsTestSupport.await(() -> MainViewModel.getDeviceList().stream().anyMatch(d -> camera.equals(d.getDeviceId())));
        assertTrue(activity.findViewById(R.id.playback_layout).performClick());
        ShadowLooper.idleMainLooper();
        ViewGroup root = activity.findViewById(R.id.hmTimeLineViewRoot);
        SettingsTestSupport.await(() -> root.getChildCount() > 0 && find(root, TimeLineView.class).timeLineEventList.size() == 2);
        TimeLineView view = find(root, TimeLineView.class);
        SettingsTestSupport.await(() -> find(view, RoundedImageView.class) != null);
        assertNotNull(find(view, RoundedImageView.class));
    }

}
