/*
 * Adds a buzzer to a camera's inner IoT list, switches its one-click alarm flag on through the
 * SDK, then opens the live screen in landscape. Tapping the landscape siren button must report
 * buzzer status 1 and show a countdown. Tapping the countdown must report status 0 and hide it.
 * Each status is read back from the SDK through buzzerStatus, not from the screen.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** Live view's quick siren switch: on a camera with a buzzer and the one-click alarm on, it sounds and silences the siren. */
@RunWith(RobolectricTestRunner.class)
public class LiveQuickSirenSwitchTest extends LiveViewTestBase {
    @Test
    public void sirenButtonSoundsAndSilencesTheCamerasSiren() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-siren-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        // The camera has a buzzer; its one-click alarm is switched on as its settings page does it.
        InnerIoTBean buzzer = new InnerIoTBean();
        buzzer.setIoTType(AIIoTTypeEnum.BUZZER.intValue());
        // The buzzer goes into the list the SDK holds for this camera before the live screen is
        // opened and reads it.
        NativeDevice.getInstance().getInnerIoTInfo(camera).getIoTList().add(buzzer);
        // SettingsTestSupport.call runs the callback-style request, and the test requires the
        // value it returns to be 0; the flag is set to 1 before the screen opens.
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newDeviceInstance(camera).setClickAlarmFlag(1, cb)));

        openLive(camera);
        rotate("+land", Configuration.ORIENTATION_LANDSCAPE);

        View siren = live.get().findViewById(R.id.land_video_ic_buzzer_layout);
        View countdown = live.get().findViewById(R.id.land_video_ic_buzzer_countdown);
        assertEquals(View.VISIBLE, siren.getVisibility());
        ScreenTaps.tap(siren);
        ShadowLooper.idleMainLooper();
        assertEquals(1, buzzerStatus(camera));
        assertEquals(View.VISIBLE, countdown.getVisibility());

        ScreenTaps.tap(countdown); // the running countdown is drawn over the siren button
        ShadowLooper.idleMainLooper();
        assertEquals(0, buzzerStatus(camera));
        assertEquals(View.GONE, countdown.getVisibility());
    }

    /** The buzzer's status as the camera reports it through the SDK. */
    private static int buzzerStatus(String camera) throws InterruptedException {
        // The callback stores the list here; the AtomicReference lets the lambda passed to await
        // read what the callback wrote.
        AtomicReference<List<IoTStatusBean>> reported = new AtomicReference<>();
        ZJViewerSdk.getInstance().newIoTInstance(camera).getAIIoTStatus(new IAIIoTStatusCallback() {
            @Override public void onGetIoTStatus(List<IoTStatusBean> list) { reported.set(list); }

            // Errors are ignored, so reported stays null and the assertNotNull below fails with
            // "no status report" once await returns.
            @Override public void onError(int errorCode) { }
        });
        SettingsTestSupport.await(() -> reported.get() != null);
        assertNotNull("no status report", reported.get());
        for (IoTStatusBean status : reported.get()) {
            if (status.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) return status.getStatus();
        }
        // -1 means no buzzer entry was reported, which matches neither 0 nor 1 in the test's
        // checks.
        return -1;
    }
}
