/*
 * Drives the timed recording screen for a fresh device that has no schedule yet. The test switches
 * on the second period, saves, and then reads the device's record-time policies back through the
 * SDK. The private lookup finds a policy by id and returns null until it exists, so the test can
 * poll it while the save completes asynchronously.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** The timed recording schedule (two periods a day) of the device settings. */
@RunWith(RobolectricTestRunner.class)
public class TimeRecordScheduleTest {
    /**
     * Destroys the shared SDK instance so the next test's login does not inherit this session or
     * its devices.
     */
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void secondPeriodSwitchedOnIsSavedToTheDevice() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        // A random suffix keeps the device id unique, so no schedule from an earlier run can be
        // read back.
        String did = "cam-rec-" + UUID.randomUUID();
        String groupId = SettingsTestSupport.loginWithDevices(did);
        // Opened with the extras NewDeviceSettingActivity's timed-recording row gives (that row gets no click listener).
        TimeRecordSettingActivity rec = MotionAlarmPolicyTest.open(TimeRecordSettingActivity.class,
                new Intent(app, TimeRecordSettingActivity.class).putExtra("groupId", groupId).putExtra("deviceId", did).putExtra("cameraId", 0));

        // No schedule yet: period 1 covers the whole day, period 2 is off.
        assertEquals("00:00-23:59", ((TextView) rec.findViewById(R.id.time_1_tv)).getText().toString());
        assertEquals(View.GONE, rec.findViewById(R.id.record_timer_period2).getVisibility());
        View period2 = rec.findViewById(R.id.timer_2_switch);
        period2.setPressed(true);
        ScreenTaps.tap(period2);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.record_timer_period2).getVisibility());
        assertEquals("00:00-23:59", ((TextView) rec.findViewById(R.id.time_2_tv)).getText().toString());

        // Tapping the option area saves; the screen must then finish and return TIMING_RECORDING
        // with the timing flag set.
        ScreenTaps.tap(rec.findViewById(R.id.option_layout));
        SettingsTestSupport.await(rec::isFinishing);
        assertTrue(rec.isFinishing());
        assertEquals(TimeRecordSettingActivity.TIMING_RECORDING, shadowOf(rec).getResultCode());
        assertTrue(shadowOf(rec).getResultIntent().getBooleanExtra("intent_timing_recording", false));
        // Polls until period 2 appears, since the save need not be done when the screen finishes.
        SettingsTestSupport.await(() -> find(did, DefaultPolicyIDEnum.TIME_RECORD_2) != null);
        TimePolicyBean second = find(did, DefaultPolicyIDEnum.TIME_RECORD_2);
        assertNotNull(second);
        assertTrue(second.isOpenFlag());
        // 0 and 86399 match the 00:00-23:59 label: 86399 = 23*3600 + 59*60 + 59.
        assertEquals(0, second.getStartTime());
        assertEquals(86399, second.getEndTime());
        assertTrue(find(did, DefaultPolicyIDEnum.TIME_RECORD_1).isOpenFlag());
    }

    /**
     * Matches each record-time policy's id against the enum's intValue and returns null when none
     * matches, which keeps the wait above polling.
     */
    private static TimePolicyBean find(String did, DefaultPolicyIDEnum id) {
        for (TimePolicyBean p : ZJViewerSdk.getInstance().newPolicyInstance(did).getRecordTimePolicy(RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY)) {
            if (p.getPolicyId() == id.intValue()) return p;
        }
        return null;
    }
}
