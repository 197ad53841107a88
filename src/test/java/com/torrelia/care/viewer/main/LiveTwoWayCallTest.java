/*
 * Grants audio and camera permissions, registers a front-facing phone camera with Robolectric's
 * camera shadow, and opens the live screen of a camera that reports duplex voice and reverse video
 * decoded as JPEG. The talk tab then shows the call layout instead of the mic layout. Starting a
 * call shows the open-call group with the microphone on. The mic switch turns it off with a toast,
 * and hanging up returns to the idle group.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** A camera whose screen shows the phone (reverse video) offers a call on the talk tab; the mic switch follows the call. */
@RunWith(RobolectricTestRunner.class)
public class LiveTwoWayCallTest extends LiveViewTestBase {
    @Test
    public void voiceCallStartsWithTheMicOnAndTheSwitchTurnsItOff() throws Exception {
        // Granted up front so neither the microphone nor the phone camera waits on a permission
        // request during the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front); // the phone's own camera
        SettingsTestSupport.startSdk();
        String camera = "cam-call-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        NativeDevice.getInstance().getCamInfo(camera, 0).voicePlayAbility = VoicePlayAbilityEnum.DUPLEX;
        DeviceBean info = NativeDevice.getInstance().getDeviceInfo(camera);
        info.supportRvsVideo = true;
        // supportRvsVideo and rvsDecAbility are public fields set directly, before openLive reads
        // the device info.
        info.rvsDecAbility = VideoEncTypeEnum.JPEG.intValue();
        LiveVideoActivity activity = openLive(camera);

        click(activity, R.id.mic_imgBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.double_call_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mic_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notOpenCallGroup).getVisibility()); // idle

        click(activity, R.id.voiceCallBtn);
        TextView mic = activity.findViewById(R.id.micSwitchBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.openCallGroup).getVisibility());
        assertEquals(activity.getString(R.string.text_microphone_on), mic.getText().toString());
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the icon drawn
        // above the text.
        assertEquals(R.drawable.ic_mic_open, shadowOf(mic.getCompoundDrawables()[1]).getCreatedFromResId());

        click(activity, R.id.micSwitchBtn);
        assertEquals(activity.getString(R.string.text_microphone_off), mic.getText().toString());
        assertEquals(R.drawable.ic_mic_close, shadowOf(mic.getCompoundDrawables()[1]).getCreatedFromResId());
        // Reads the last toast through the support helper; turning the mic off is expected to
        // announce it.
        assertEquals(activity.getString(R.string.toast_microphone_off_2), SettingsTestSupport.toast());

        click(activity, R.id.hangUpBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notOpenCallGroup).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.openCallGroup).getVisibility());
    }

    /**
     * Called four times here, so the test sleeps at least 4 × 600 = 2400 ms in total; the looper
     * is drained after each tap so its result is visible at once.
     */
    private static void click(LiveVideoActivity activity, int id) throws InterruptedException {
        Thread.sleep(600); // the call buttons drop taps less than 500 ms apart
        ScreenTaps.tap(activity, id);
        ShadowLooper.idleMainLooper();
    }
}
