/*
 * Drives the alarm settings screen through its pickers as a user would and checks what reaches the
 * device: a weekday-only schedule and high sensitivity are saved into the motion alarm policy, a
 * saved lamp output shows the lighting switch on, and the tone and loop rows open CalreVelActivity
 * with the right fragment and event. Each picker is built from the intent its caller started, and
 * answer hands its result back, so the caller's result handling runs as on a device. Every test
 * starts the SDK and logs a new account in, and tearDown destroys the SDK.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.Sensitivity;
import com.torrelia.calrevel.CalreVelActivity;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.bean.prop.MotionProp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.alarm.ui.AlarmCycleFragment;
import app.alarm.ui.CalreVelSettingFragment;
import json.JsonUtils;

/** The motion alarm policy of the device settings, with its time and sensitivity pickers. */
@RunWith(RobolectricTestRunner.class)
public class MotionAlarmPolicyTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /** Starts the screen the intent names, as the launching screen would, and returns it. */
    static <T extends Activity> T open(Class<T> type, Intent started) {
        // Fails when the tap started nothing, and checks that the request names the expected
        // screen before building it from that very intent, so the extras the caller put in reach
        // the new screen.
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the result of a finished picker back to the screen that asked for it. */
    static void answer(Activity caller, Intent request, Activity picker) {
        // The caller only gets a result once the picker closes, so the picker must be finishing
        // before its result code and intent are passed on.
        assertTrue(picker.isFinishing());
        // receiveResult matches the request against the caller's started activities, so the
        // request passed must be the intent getNextStartedActivity returned for this picker.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickedScheduleAndSensitivityAreSavedToTheDevice() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-alarm-" + UUID.randomUUID();
        String groupId = SettingsTestSupport.loginWithDevices(did);
        // Opened as DeviceSettingActivity's alarm row opens it (that screen itself fails to start: custom title).
        AlarmSettingActivity alarm = open(AlarmSettingActivity.class, new Intent(app, AlarmSettingActivity.class)
                .putExtra("groupId", groupId).putExtra("deviceId", did).putExtra("iCam", 0));

        // Motion detection switched on by the user; then the schedule: weekdays only.
        alarm.findViewById(R.id.motion_detect_switch).setPressed(true);
        // With the switch marked pressed, this tap turns motion detection on; the saved status is
        // checked at the end.
        ScreenTaps.tap(alarm.findViewById(R.id.motion_detect_switch));
        ScreenTaps.tap(alarm.findViewById(R.id.alarm_time_setting_rl));
        // A row tap only records the started intent; open builds the picker from it, and the same
        // intent is kept so answer can hand the result back.
        Intent timeRequest = shadowOf(alarm).getNextStartedActivity();
        AlarmTimePickerActivity time = open(AlarmTimePickerActivity.class, timeRequest);
        ScreenTaps.tap(time.findViewById(R.id.date_layout));
        Intent dateRequest = shadowOf(time).getNextStartedActivity();
        AlarmDateActivity date = open(AlarmDateActivity.class, dateRequest);
        // Saturday and Sunday are tapped to leave them out, leaving Monday to Friday;
        // option_layout then confirms the date picker.
        ScreenTaps.tap(date.findViewById(R.id.sat_layout));
        ScreenTaps.tap(date.findViewById(R.id.sun_layout));
        ScreenTaps.tap(date.findViewById(R.id.option_layout));
        // The date result goes back to the time picker first, since that screen, not the alarm
        // screen, asked for it.
        answer(time, dateRequest, date);
        ScreenTaps.tap(time.findViewById(R.id.option_layout));
        // Result code 1001 with weekFlag 0x1F is what the time picker returns here, and the alarm
        // screen turns it into 00:00-23:59 and the weekday names checked below.
        assertEquals(1001, shadowOf(time).getResultCode());
        assertEquals(0x1F, shadowOf(time).getResultIntent().getIntExtra("weekFlag", 0));
        answer(alarm, timeRequest, time);
        assertEquals("00:00-23:59", ((TextView) alarm.findViewById(R.id.alarm_time_tv)).getText().toString());
        // The expected text is built from the app's own strings, joined by commas, so the check
        // holds in whatever locale the test runs under.
        String weekdays = String.join(",", app.getString(R.string.motion_setting_schedule_mon), app.getString(R.string.motion_setting_schedule_tue),
                app.getString(R.string.motion_setting_schedule_wed), app.getString(R.string.motion_setting_schedule_thu),
                app.getString(R.string.motion_setting_schedule_fri));
        assertEquals(weekdays, ((TextView) alarm.findViewById(R.id.alarm_week_tv)).getText().toString());

        // Sensitivity picker: high.
        ScreenTaps.tap(alarm.findViewById(R.id.sensitivity_rl));
        Intent sensRequest = shadowOf(alarm).getNextStartedActivity();
        SensitivitySettingActivity sens = open(SensitivitySettingActivity.class, sensRequest);
        ScreenTaps.tap(sens.findViewById(R.id.sensitivity_high_layout));
        answer(alarm, sensRequest, sens);
        assertEquals(app.getString(R.string.alarm_sensitivity_level_high_tips),
                ((TextView) alarm.findViewById(R.id.sensitivity_tv)).getText().toString());

        // Save: the policy reaches the device's client and the screen closes.
        ScreenTaps.tap(alarm.findViewById(R.id.option_layout));
        // Saving answers asynchronously, so the looper is idled until the screen finishes, at most
        // 500 rounds of 20 ms, before the toast and the device are checked.
        SettingsTestSupport.await(alarm::isFinishing);
        assertTrue(alarm.isFinishing());
        assertEquals(app.getString(R.string.warnning_save_successfully), SettingsTestSupport.toast());
        MotionProp saved = null;
        // The policies are read back through a new policy instance; the motion one is found by its
        // IoT type and its JSON prop parsed as MotionProp, and if none matches, saved stays null
        // and the next assertion fails.
        for (AlarmPolicyBean p : ZJViewerSdk.getInstance().newPolicyInstance(did).getAlarmPolicyInfo()) {
            if (p.getIoTType() == AIIoTTypeEnum.MOTION.intValue()) saved = (MotionProp) JsonUtils.fromJson(p.getProp(), MotionProp.class);
        }
        assertNotNull(saved);
        assertTrue(saved.getMotion().getStatus());
        assertEquals(Sensitivity.HIGH, saved.getMotion().getSensitive());
    }

    @Test
    public void lampAlarmSavedOnShowsTheLampSwitchOn() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-lamp-" + UUID.randomUUID();
        String groupId = SettingsTestSupport.loginWithDevices(did);
        // Gives the device white-lamp support before the screen reads the device.
        NativeDevice.getInstance().getInnerIoTInfo(did).setSupportWhiteLamp(true);
        // The camera's motion alarm policy as saved before: event 100000 lights the lamp.
        IMotionAlarmPolicy factory = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(did,
                new IMotionAlarmPolicy.Builder().policyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue()));
        AlarmPolicyBean motion = factory.getAlarmPolicyBean();
        PolicyEventBean onMotion = new PolicyEventBean();
        onMotion.setEventId(100000);
        // Both lists are ArrayList copies of List.of, because List.of is immutable and any code
        // that adds to them would throw.
        onMotion.setOutputList(new ArrayList<>(List.of(new OutputBean(AIIoTTypeEnum.INNER_LAMP.intValue(), 0L, "{\"CtrlType\":\"1\"}"))));
        motion.setPolicyEventList(new ArrayList<>(List.of(onMotion)));
        // The save must answer 0 before the screen opens, so the screen loads the saved policy
        // instead of racing the save.
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newPolicyInstance(did).setAlarmPolicy(motion, cb)));

        AlarmSettingActivity alarm = open(AlarmSettingActivity.class, new Intent(app, AlarmSettingActivity.class)
                .putExtra("groupId", groupId).putExtra("deviceId", did).putExtra("iCam", 0));
        ScreenTaps.assertVisible(alarm.findViewById(R.id.lightingAlarm_switch));
        // A checked switch shows the screen read the lamp output from the saved policy's event.
        assertTrue(((CompoundButton) alarm.findViewById(R.id.lightingAlarm_switch)).isChecked());
    }

    @Test
    public void soundAndLoopRowsOpenTheToneAndLoopLists() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-tone-" + UUID.randomUUID();
        String groupId = SettingsTestSupport.loginWithDevices(did);
        AlarmSettingActivity alarm = open(AlarmSettingActivity.class, new Intent(app, AlarmSettingActivity.class)
                .putExtra("groupId", groupId).putExtra("deviceId", did).putExtra("iCam", 0));

        // The tone row's tap starts CalreVelActivity; once built it must hold a
        // CalreVelSettingFragment, and the intent must carry the device id under "deviceID" and
        // event 100000.
        ScreenTaps.tap(alarm.findViewById(R.id.goto_video));
        Intent tones = shadowOf(alarm).getNextStartedActivity();
        assertNotNull(SettingsTestSupport.fragment(open(CalreVelActivity.class, tones), CalreVelSettingFragment.class));
        assertEquals(did, tones.getStringExtra("deviceID"));
        assertEquals(100000, tones.getIntExtra("eventID", -1));

        // The loop row opens the same activity with the same extras, told apart by the
        // AlarmCycleFragment it shows.
        ScreenTaps.tap(alarm.findViewById(R.id.select_cycle_num));
        Intent loops = shadowOf(alarm).getNextStartedActivity();
        assertNotNull(SettingsTestSupport.fragment(open(CalreVelActivity.class, loops), AlarmCycleFragment.class));
        assertEquals(did, loops.getStringExtra("deviceID"));
        assertEquals(100000, loops.getIntExtra("eventID", -1));
    }
}
