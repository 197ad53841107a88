/*
 * Checks that an alarm event's legacy detail page shows the camera it came from and that its
 * view-video button hands off to the timeline. The test signs an account in with one camera and
 * builds the detail page from the same extras the alarm prompt passes. It then taps the button and
 * reads the recorded intent instead of launching the timeline, checking the mode, the camera and
 * the event's time.
 */
package com.torrelia.care.viewer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** The detail of an alarm event (legacy page), and on from it to the event on the timeline. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailsTest {
    /**
     * Destroying the SDK singleton after each test keeps sign-ins and devices from leaking into
     * the next test in the same process.
     */
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void eventDetailOpensTheTimelineAtTheEvent() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        // A random suffix gives each run its own camera id, so nothing left under an earlier id
        // can match.
        String did = "cam-detail-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        EventBean event = new EventBean();
        event.setDeviceId(did);
        event.setEventId(100000);
        event.setCreateTime("2026-01-01 10:11:12");
        // The extras the in-app alarm prompt gives when the camera cannot take a call.
        MessageDetailsActivity detail = Robolectric.buildActivity(MessageDetailsActivity.class, new Intent(app, MessageDetailsActivity.class)
                .putExtra("intent_event_bean", event).putExtra("ap_mode", false).putExtra("image_time", event.getCreateTime())
                .putExtra("image_name", "").putExtra("deviceId", did)).setup().get();
        // The device id text view must show exactly the id passed in the deviceId extra.
        assertEquals(did, ((TextView) detail.findViewById(R.id.device_id_tv)).getText().toString());
        assertEquals(app.getString(R.string.view_video), ((TextView) detail.findViewById(R.id.view_event_btn)).getText().toString());

        // Robolectric records started activities rather than running them, so the tap only queues
        // an intent for the next lines to inspect.
        ScreenTaps.tap(detail, R.id.view_event_btn);
        // getNextStartedActivity removes and returns the oldest recorded intent, or null if the
        // tap started nothing, which the next assertion catches.
        Intent timeline = shadowOf(detail).getNextStartedActivity();
        assertNotNull(timeline);
        assertEquals(com.torrelia.care.viewer.timeLine.TimerLineActivity.class.getName(), timeline.getComponent().getClassName());
        // The default of 0 makes a missing mode extra fail against the expected 1003.
        assertEquals(1003, timeline.getIntExtra("time_line_mode", 0));
        assertEquals(did, timeline.getStringExtra("deviceId"));
        // The timeline receives the event's create time unchanged as given_time, so it opens at
        // that event.
        assertEquals("2026-01-01 10:11:12", timeline.getStringExtra("given_time"));
    }
}
