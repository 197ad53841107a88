/*
 * Exercises AlarmNoticeActivity, reached by tapping the alarm notice row of DeviceSettingActivity.
 * One test builds a camera in the SDK's local state with a motion IoT, an event output IoT and
 * motion event 100000. It then switches push off, saves, and reads the saved alarm policies back
 * to find the pushFlag of the event output. The other test starts from a device with no SMS set up
 * and expects a zero count with the SMS section hidden. Turning SMS on must then reveal the count
 * row, which opens SMSBuyActivity with sms_num 0.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.user.SMSBuyActivity;
import com.torrelia.framwork.bean.output.EventOutputParam;
import com.torrelia.framwork.network.JsonSerializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alarm notification by push and SMS, opened from the legacy settings hub. */
@RunWith(RobolectricTestRunner.class)
public class AlarmNoticeActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Opens the sub-page the way a user would: the hub is built for the device, its row is tapped,
     * and follow returns the AlarmNoticeActivity that the tap started. The page therefore gets
     * only the extras the hub supplies.
     */
    private static AlarmNoticeActivity open(String deviceId) {
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();
        ScreenTaps.tap(hub.findViewById(R.id.alarm_notice_rl));
        return SettingsTestSupport.follow(hub, AlarmNoticeActivity.class);
    }

    /**
     * Adds an inner IoT entry with id 0 directly to the SDK's IoT list for the device. Here prop
     * is the JSON status string, or null for an entry without one, as with the event output.
     */
    private static void ioT(String deviceId, AIIoTTypeEnum type, String prop) {
        InnerIoTBean bean = new InnerIoTBean();
        bean.setIoTType(type.intValue());
        bean.setIoTId(0);
        bean.setProp(prop);
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList().add(bean);
    }

    /**
     * Sets the pressed state before the tap, so the click looks like a touch to any listener that
     * checks isPressed(). Rows and buttons use the plain ScreenTaps.tap instead.
     */
    private static void tap(View v) {
        v.setPressed(true);
        ScreenTaps.tap(v);
    }

    @Test
    public void pushTurnedOffIsSavedToTheDevice() throws Exception {
        String deviceId = addDevice();
        // A camera with motion detection (motion event 100000) and event (push/SMS) outputs.
        ioT(deviceId, AIIoTTypeEnum.MOTION, "{\"Motion\":{\"Status\":1}}");
        ioT(deviceId, AIIoTTypeEnum.EVENT, null);
        EventInfBean motionEvent = new EventInfBean();
        motionEvent.setEventId(100000);
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getAlgorithmEvents().getEventIdList().add(motionEvent);
        AlarmNoticeActivity notice = open(deviceId);
        // Push starts on for this setup, so a single tap must turn it off.
        assertTrue(((android.widget.CompoundButton) notice.findViewById(R.id.push_switch)).isChecked());

        tap(notice.findViewById(R.id.push_switch));
        // option_layout is the save action; await blocks until the page finishes after saving.
        ScreenTaps.tap(notice.findViewById(R.id.option_layout));
        SettingsTestSupport.await(notice::isFinishing);

        assertTrue(notice.isFinishing());
        assertEquals(notice.getString(R.string.warnning_save_successfully), SettingsTestSupport.toast());
        EventOutputParam event = null;
        // Walks every saved policy to find the motion one, then reads the outputs of its first
        // policy event. Only the EVENT output's param holds the push setting, as JSON parsed into
        // an EventOutputParam; if several outputs match, the last one wins.
        for (AlarmPolicyBean p : ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo()) {
            if (p.getIoTType() != AIIoTTypeEnum.MOTION.intValue()) continue;
            for (OutputBean o : p.getPolicyEventList().get(0).getOutputList()) {
                if (o.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) event = JsonSerializer.fromJson(o.getParam(), EventOutputParam.class);
            }
        }
        assertNotNull(event);
        // CLOSE shows that the switch change reached the saved policy, not just the view.
        assertEquals(PushTypeEnum.CLOSE, event.getPushFlag());
    }

    @Test
    public void unpaidSmsShowsNoMessagesAndOffersThePurchase() throws Exception {
        String deviceId = addDevice();
        AlarmNoticeActivity notice = open(deviceId);
        // Lets the SMS count load before it is read.
        SettingsTestSupport.settle();
        assertEquals("0", ((TextView) notice.findViewById(R.id.sms_num_tv)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.sms_ll).getVisibility());

        tap(notice.findViewById(R.id.sms_switch));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.sms_ll).getVisibility());
        ScreenTaps.tap(notice.findViewById(R.id.sms_count_rl));
        Intent buy = shadowOf(notice).getNextStartedActivity();
        assertEquals(SMSBuyActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase page receives the count that was displayed, 0 here; the -1 default makes a
        // missing extra fail.
        assertEquals(0, buy.getIntExtra("sms_num", -1));
    }
}
