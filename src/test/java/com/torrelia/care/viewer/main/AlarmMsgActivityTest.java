/*
 * Drives camera events through the logged-in main screen and checks which alarm screen each one
 * starts. A device whose saved strong-reminder row is on and set to full screen gets the
 * full-screen alarm for event 100000, which shows its type label and time; while it is up, a
 * second event starts nothing, and its skip button opens the live view. A device with a video-call
 * IoT entry gets the strong reminder for event 103701: its close button only finishes it, and its
 * view button opens the live view. Built controllers are kept in fields so tearDown can destroy
 * them, delete the saved row and shut the SDK down.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.Button;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.hubiotmodule.camera_device.model.StrongReminderModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.event.EventConfig;

/**
 * A camera's events reported while the app is open reach the app's event notice listener
 * (MessageNoticeManager), which raises the full-screen alarm or the strong reminder as the event and the device call for.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgActivityTest {
    private ActivityController<CareMainActivity> main;
    private ActivityController<AlarmMsgActivity> alarm;
    /**
     * Holds every strong-reminder screen a test builds (one test builds two), so each one is
     * destroyed in tearDown.
     */
    private final List<ActivityController<AlarmStrongReminderActivity>> reminders = new ArrayList<>();
    private String did;

    @After
    public void tearDown() {
        // The null checks cover a test that failed before building that screen; the alarm and
        // reminder screens are taken down before the main one.
        if (alarm != null) alarm.pause().stop().destroy();
        for (ActivityController<AlarmStrongReminderActivity> r : reminders) r.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        // The reminder row saved by the full-screen test persists in the LitePal database, so it
        // is deleted by this test's device id; the random id keeps rows from different runs apart.
        LitePal.deleteAll(StrongReminderModel.class, "deviceId = ?", did);
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void motionEventsShowTheFullScreenAlarmWhichOpensTheLiveView() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        did = "cam-full-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        // The camera's strong reminder, on and set to full screen: the row its settings screen (not in the tree) keeps.
        StrongReminderModel reminder = new StrongReminderModel();
        reminder.setDeviceId(did);
        reminder.setStrongReminderSwitch(true);
        reminder.setFullScreenRemindRadio(true);
        // save() reports whether the row was written; asserting it makes a failed save fail here,
        // not later as a missing alarm.
        assertTrue(reminder.save());
        main = SettingsTestSupport.openMain();
        SettingsTestSupport.settle();
        // Clearing the queue drops whatever the main screen started while opening, so the next
        // started intent is the one the event caused.
        shadowOf(app).clearNextStartedActivities();

        // Event times are today's ISO date plus a clock time; the alarm screen is then expected to
        // show only the clock part, for example 10:11:12.
        String today = LocalDate.now().toString();
        NativeStandIn.cameraEvent(did, 100000, today + " 10:11:12");
        Intent started = SettingsTestSupport.awaitStarted(main.get());
        assertEquals(AlarmMsgActivity.class.getName(), started.getComponent().getClassName());
        alarm = Robolectric.buildActivity(AlarmMsgActivity.class, started).setup();
        AlarmMsgActivity screen = alarm.get();
        assertEquals(app.getString(R.string.alarm_motion_detect_label), ((TextView) screen.findViewById(R.id.msg_type_text)).getText().toString());
        assertEquals("10:11:12", ((TextView) screen.findViewById(R.id.event_crate_time)).getText().toString());
        // While the alarm is up, the camera's next event opens no second one.
        assertTrue(!EventConfig.fullScreenAlert);
        NativeStandIn.cameraEvent(did, 100000, today + " 10:12:00");
        // Settling lets the second event be handled before the check that it started no activity.
        SettingsTestSupport.settle();
        assertNull(shadowOf(app).getNextStartedActivity());

        ScreenTaps.tap(screen, R.id.skip);
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertNotNull(live);
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(did, live.getStringExtra("deviceId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoCallEventsRaiseTheStrongReminder() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the phone's own camera
        did = "cam-call-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        // A camera with a screen for two-way video calls.
        InnerIoTBean video = new InnerIoTBean();
        video.setIoTType(AIIoTTypeEnum.AIIOT_TYPE_RVSVIDEO.intValue());
        NativeDevice.getInstance().getInnerIoTInfo(did).getIoTList().add(video);
        main = SettingsTestSupport.openMain();
        SettingsTestSupport.settle();
        shadowOf(app).clearNextStartedActivities();

        String today = LocalDate.now().toString();
        NativeStandIn.cameraEvent(did, 103701, today + " 09:00:00");
        Intent started = SettingsTestSupport.awaitStarted(main.get());
        assertEquals(AlarmStrongReminderActivity.class.getName(), started.getComponent().getClassName());
        AlarmStrongReminderActivity first = reminder(started);
        ScreenTaps.tap(button(first, R.string.alarm_strong_reminder_close));
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        NativeStandIn.cameraEvent(did, 103701, today + " 09:05:00");
        AlarmStrongReminderActivity second = reminder(SettingsTestSupport.awaitStarted(main.get()));
        ScreenTaps.tap(button(second, R.string.alarm_strong_reminder_view));
        Intent live = shadowOf(second).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(did, live.getStringExtra("deviceId"));
        assertTrue(second.isFinishing());
    }


    /**
     * Builds and fully sets up a strong-reminder screen from the started intent, records its
     * controller for tearDown, and returns the screen.
     */
    private AlarmStrongReminderActivity reminder(Intent started) {
        reminders.add(Robolectric.buildActivity(AlarmStrongReminderActivity.class, started).setup());
        return reminders.get(reminders.size() - 1).get();
    }

    /**
     * Lays the screen out through ScreenTaps, then searches the whole window from the decor view
     * down for the button whose text is the given string resource.
     */
    private static Button button(AlarmStrongReminderActivity screen, int text) {
        ScreenTaps.layout(screen);
        return find(screen.getWindow().getDecorView(), screen.getString(text));
    }

    /**
     * Depth-first search in child order that returns the first Button whose text equals the given
     * string, or null when nothing in the tree matches; contentEquals compares directly against
     * the button's CharSequence text.
     */
    private static Button find(android.view.View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
