package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.event.EventConfig;

/** Issue 13: the full-screen alarm for a camera's motion event: shown, then on to the live view. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMsgActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void motionAlarmIsShownAndOpensTheLiveView() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-full-" + UUID.randomUUID();
        SettingsTestSupport.loginWithCamera(did);
        EventBean event = new EventBean();
        event.setDeviceId(did);
        event.setEventId(100000);
        event.setCreateTime("2026-01-01 10:11:12");
        shadowOf(app).clearNextStartedActivities();
        NotificationManager.getInstance().alarmMsgFromPush(app, did, event);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AlarmMsgActivity.class.getName(), started.getComponent().getClassName());

        AlarmMsgActivity alarm = Robolectric.buildActivity(AlarmMsgActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.alarm_motion_detect_label), ((TextView) alarm.findViewById(R.id.msg_type_text)).getText().toString());
        assertEquals("10:11:12", ((TextView) alarm.findViewById(R.id.event_crate_time)).getText().toString());
        // While the alarm is up, no second full-screen alert may open.
        assertTrue(!EventConfig.fullScreenAlert);

        ScreenTaps.tap(alarm, R.id.skip);
        Intent live = shadowOf(alarm).getNextStartedActivity();
        assertNotNull(live);
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(did, live.getStringExtra("deviceId"));
        assertTrue(alarm.isFinishing());
    }
}
