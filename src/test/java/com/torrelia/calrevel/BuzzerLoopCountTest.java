/*
 * Opens CalreVelActivity for one camera and event with the selectCycle extra, finds
 * AlarmCycleFragment in content_layout, taps the row at adapter position 2 and then the title's
 * right text, and waits for the activity to finish. AlarmSoundManager must then have cached the
 * loop count 3 for that camera. When a motion alarm policy with a buzzer output exists, the same
 * count must also be written into that output's JSON parameter. Without a saved motion policy, the
 * save must still leave one behind.
 */
package com.torrelia.calrevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.manager.AlarmSoundManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import app.alarm.ui.AlarmCycleFragment;
import json.JsonUtils;

/** The buzzer's loop count picked on the prompt-tone screen is written into the motion alarm policy. */
@RunWith(RobolectricTestRunner.class)
public class BuzzerLoopCountTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void pickedLoopCountReachesTheBuzzerOutput() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-buzz-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        // The camera's motion alarm policy, as the alarm settings saved it: event 100000 sounds the buzzer.
        IMotionAlarmPolicy factory = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(did,
                new IMotionAlarmPolicy.Builder().policyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue()));
        // This is the factory's bean for the default motion alarm policy id, so the scan at the
        // end finds it again by that same id.
        AlarmPolicyBean motion = factory.getAlarmPolicyBean();
        PolicyEventBean onMotion = new PolicyEventBean();
        onMotion.setEventId(100000);
        // The output is copied into an ArrayList because singletonList cannot be changed, and the
        // buzzer output starts from the factory's default.
        onMotion.setOutputList(new ArrayList<>(Collections.singletonList(factory.getDefaultOutput(AIIoTTypeEnum.BUZZER))));
        motion.setPolicyEventList(new ArrayList<>(Collections.singletonList(onMotion)));
        // The save must be answered with 0 before the screen opens, so the screen starts from this
        // policy.
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newPolicyInstance(did).setAlarmPolicy(motion, cb)));
        CalreVelActivity activity = Robolectric.buildActivity(CalreVelActivity.class, new Intent(app, CalreVelActivity.class)
                .putExtra("selectCycle", "selectCycle").putExtra("deviceID", did).putExtra("eventID", 100000)).setup().get();
        AlarmCycleFragment cycles = (AlarmCycleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertNotNull(cycles);
        RecyclerView rv = cycles.cycleRecyclerView;
        ScreenTaps.layout(activity);
        // There are five rows, and tapping adapter position 2, the third row, is expected to give
        // a loop count of 3.
        assertEquals(5, rv.getAdapter().getItemCount());
        ScreenTaps.tap(rv.findViewHolderForAdapterPosition(2).itemView);
        // Tapping the title's right text confirms the pick, and the checks below wait for the
        // activity to finish before reading any result.
        ScreenTaps.tap(cycles.titleBinding.rightText);

        SettingsTestSupport.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The count is cached under the camera id in the AlarmSoundManager instance for that key.
        assertEquals(3, AlarmSoundManager.getInstanceForKey(app, did).getCachedLoopCount(did, null));
        // Stays -1 if no buzzer output is found, so the final check fails on a missing output
        // rather than passing by chance.
        int loopCnt = -1;
        for (AlarmPolicyBean p : ZJViewerSdk.getInstance().newPolicyInstance(did).getAlarmPolicyInfo()) {
            // Only the motion alarm policy is read; any other policy on the camera is skipped.
            if (p.getPolicyId() != DefaultPolicyIDEnum.MOTION_ALARM.intValue()) continue;
            for (PolicyEventBean e : p.getPolicyEventList()) {
                for (OutputBean o : e.getOutputList()) {
                    if (o.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                        // The buzzer output's param is JSON, and if several buzzer outputs exist,
                        // the last one found decides the value.
                        loopCnt = ((BuzzerOutputParam) JsonUtils.fromJson(o.getParam(), BuzzerOutputParam.class)).getLoopCnt();
                    }
                }
            }
        }
        assertEquals(3, loopCnt);
    }

    @Test
    public void loopCountIsSavedWhenTheCameraHasNoMotionPolicyYet() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-buzz-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(did);
        CalreVelActivity activity = Robolectric.buildActivity(CalreVelActivity.class, new Intent(app, CalreVelActivity.class)
                .putExtra("selectCycle", "selectCycle").putExtra("deviceID", did).putExtra("eventID", 100000)).setup().get();
        AlarmCycleFragment cycles = (AlarmCycleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertNotNull(cycles);
        RecyclerView rv = cycles.cycleRecyclerView;
        ScreenTaps.layout(activity);
        ScreenTaps.tap(rv.findViewHolderForAdapterPosition(2).itemView);
        ScreenTaps.tap(cycles.titleBinding.rightText);

        SettingsTestSupport.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(3, AlarmSoundManager.getInstanceForKey(app, did).getCachedLoopCount(did, null));
        boolean motionPolicy = false;
        for (AlarmPolicyBean p : ZJViewerSdk.getInstance().newPolicyInstance(did).getAlarmPolicyInfo()) {
            // Becomes true if any listed policy carries the motion alarm id.
            motionPolicy |= p.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue();
        }
        assertTrue(motionPolicy);
    }
}
