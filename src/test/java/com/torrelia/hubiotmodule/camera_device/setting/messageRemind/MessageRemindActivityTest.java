/*
 * Robolectric test checking that policy state from one device does not carry over to another on
 * the message push page. It logs in with two cameras. The first gets a motion alarm policy whose
 * event output has a 600-second interval, and the second gets only an event IoT entry. The test
 * opens and finishes the page for the first camera, then opens it for the second and taps its
 * switch. Once that page reports RESULT_OK, the second camera's alarm policy list must still be
 * empty.
 */
package com.torrelia.hubiotmodule.camera_device.setting.messageRemind;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/** The message push page of a device, opened as the settings hub opens it. */
@RunWith(RobolectricTestRunner.class)
public class MessageRemindActivityTest {
    @After
    public void tearDown() {
        // Destroys the shared SDK instance after each test; the test calls startSdk again at its
        // start.
        ZJViewerSdk.getInstance().destroy();
    }

    /** A camera's page, then the page of one with no motion policy: its push switch sends it none of the first one's. */
    @Test
    public void deviceWithoutMotionPolicyGetsNoneOfTheOneOpenedBefore() throws Exception {
        SettingsTestSupport.startSdk();
        String first = "cam-" + UUID.randomUUID();
        String second = "cam-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(first, second);
        // The first camera notifies of motion every 10 minutes; the second has only its event (push) function.
        OutputBean event = new OutputBean();
        event.setIoTType(AIIoTTypeEnum.EVENT.intValue());
        // The param is a JSON string; 600 seconds is a value that would be easy to spot if it
        // leaked to the second camera.
        event.setParam("{\"Interval\":\"600\"}");
        PolicyEventBean motion = new PolicyEventBean();
        motion.setEventId(100000);
        // The singleton list is wrapped in an ArrayList because Collections.singletonList cannot
        // be changed, and the page may add to or remove from these lists.
        motion.setOutputList(new ArrayList<>(Collections.singletonList(event)));
        AlarmPolicyBean policy = new AlarmPolicyBean();
        policy.setIoTType(AIIoTTypeEnum.MOTION.intValue());
        policy.setPolicyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue());
        policy.setPolicyEventList(new ArrayList<>(Collections.singletonList(motion)));
        // The policy is added to the list the policy instance returns, so it is already there when
        // the first camera's page opens.
        ZJViewerSdk.getInstance().newPolicyInstance(first).getAlarmPolicyInfo().add(policy);
        InnerIoTBean eventIoT = new InnerIoTBean();
        eventIoT.setIoTType(AIIoTTypeEnum.EVENT.intValue());
        // The second camera gets an event entry but no policy, so its page has no motion policy of
        // its own to send.
        ZJViewerSdk.getInstance().newIoTInstance(second).getInnerIoTInfo().getIoTList().add(eventIoT);

        // Opening and then finishing the first page is the step that could leave its motion policy
        // in shared state; the test passes only if the second page does not pick it up.
        Robolectric.buildActivity(MessageRemindActivity.class, device(first)).setup().get().finish();
        MessageRemindActivity page = Robolectric.buildActivity(MessageRemindActivity.class, device(second)).setup().get();
        // The push switch is found by type rather than by id, so it must be the SwitchCompat that
        // find returns from the page's view tree.
        ScreenTaps.tap(SettingsTestSupport.find(page.getWindow().getDecorView(), SwitchCompat.class));
        SettingsTestSupport.await(() -> shadowOf(page).getResultCode() == Activity.RESULT_OK);

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // An empty list means the tap saved no policy for the second camera, and in particular not
        // the first camera's motion policy.
        assertTrue(ZJViewerSdk.getInstance().newPolicyInstance(second).getAlarmPolicyInfo().isEmpty());
    }
}
