/*
 * Each test logs in a fresh camera whose info reports a PTZ head, duplex audio and preset support,
 * opens its live screen and waits for the picture. It then taps tabs or buttons and drains the
 * main looper after every tap. The checks cover which panels and tab selections follow each tap
 * and the preset panel's contents. They also cover the intent the playback button starts, the
 * requested orientation after the full-screen button, and the PTZ tab being unclickable only while
 * the mic is held.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.content.pm.ActivityInfo;
import android.view.View;


import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetFragment;

import com.torrelia.care.viewer.timeLine.TimerLineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/** The live screen's bottom tabs and title buttons, on a camera of a logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoJobsTest extends LiveViewTestBase {
    /**
     * Set fresh in setUp, so each test works on its own device id.
     */
    private String camera;

    @Before
    public void setUp() throws Exception {
        SettingsTestSupport.startSdk();
        camera = "cam-jobs-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        // The camera reports a PTZ head, two-way audio and presets.
        NativeDevice device = NativeDevice.getInstance();
        device.getCamInfo(camera, 0).setSupportPtz(true);
        device.getCamInfo(camera, 0).voicePlayAbility = VoicePlayAbilityEnum.DUPLEX;
        device.getPresetInfo(camera).setSupportPreset(true);
        device.getDeviceInfo(camera).setSdkVersion(3010000);
    }

    /**
     * Tests call this only after any extra device setup of their own, as the preset test does with
     * its preset list.
     */
    private void open() {
        openLive(camera);
        assertFalse(live.get().isFinishing());
        // The camera is on.
        awaitPicture();
    }

    private View view(int id) {
        return live.get().findViewById(id);
    }

    /**
     * Taps by id on the live activity, then runs queued main-thread work so the view changes are
     * done before the next assertion.
     */
    private void click(int id) {
        ScreenTaps.tap(live.get(), id);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ptzTabShowsTheRockerPanel() {
        open();
        click(R.id.ptz_imgBtn);
        assertEquals(View.VISIBLE, view(R.id.ptz_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ptz_ability_layout).getVisibility());
        assertTrue(((LiveVideoBottomTabView) view(R.id.ptz_imgBtn)).isSelectStatus());
        assertEquals(View.GONE, view(R.id.mic_layout).getVisibility());
    }

    @Test
    public void talkTabShowsTheMicPanelAndHidesPtz() {
        open();
        // PTZ is opened first so the talk tab has a shown panel to replace; the PTZ tab must then
        // lose its selection.
        click(R.id.ptz_imgBtn);
        click(R.id.mic_imgBtn);
        assertEquals(View.GONE, view(R.id.ptz_layout).getVisibility());
        assertTrue(((LiveVideoBottomTabView) view(R.id.mic_imgBtn)).isSelectStatus());
        assertFalse(((LiveVideoBottomTabView) view(R.id.ptz_imgBtn)).isSelectStatus());
        assertEquals(View.VISIBLE, view(R.id.mic_layout).getVisibility());
    }

    @Test
    public void presetIconOpensThePresetPanelWithTheDevicesPresets() {
        PresetBean door = new PresetBean();
        door.setPresetId(1);
        door.setName("door");
        door.setPicId("pic-door");
        // The single preset is wrapped in an ArrayList because Collections.singletonList is
        // unmodifiable.
        NativeDevice.getInstance().getPresetInfo(camera).setPresetList(new ArrayList<>(Collections.singletonList(door)));
        open();
        click(R.id.ptz_imgBtn);
        assertEquals(View.VISIBLE, view(R.id.added_preset_icon).getVisibility());
        click(R.id.added_preset_icon);
        assertEquals(View.VISIBLE, view(R.id.preset_bit_favorites).getVisibility());
        PresetFragment presets = SettingsTestSupport.fragment(live.get(), PresetFragment.class);
        assertNotNull(presets);
        assertEquals(1, presets.getPresetCount());
        // Lays out the live activity before the preset image is looked up in the fragment's view.
        ScreenTaps.layout(live.get());
        // The row's picture is loaded into the preset image, which is tagged with the picture's file id.
        assertEquals("pic-door", presets.getView().findViewById(R.id.preset_imge).getTag());
    }

    @Test
    public void functionTabShowsTheFunctionPanel() {
        open();
        click(R.id.dunction_imgBtn);
        assertTrue(((LiveVideoBottomTabView) view(R.id.dunction_imgBtn)).isSelectStatus());
        assertNotNull(SettingsTestSupport.fragment(live.get(), VideoFunctionFragment.class));
        assertEquals(View.GONE, view(R.id.ptz_layout).getVisibility());
    }

    @Test
    public void playBackButtonOpensTheCloudTimeline() {
        open();
        click(R.id.play_back_btn);
        Intent started = shadowOf(live.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TimerLineActivity.class.getName(), started.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing mode extra also fails against 1003.
        assertEquals(1003, started.getIntExtra("time_line_mode", 0));
        ActivityController<TimerLineActivity> timeline = Robolectric.buildActivity(TimerLineActivity.class, started).setup();
        assertFalse(timeline.get().isFinishing());
        // This controller is local to the test, so it is torn down here.
        timeline.pause().stop().destroy();
    }

    @Test
    public void fullScreenButtonAsksForLandscape() {
        open();
        click(R.id.fullScreen_imgBtn);
        // Only the requested orientation is checked; the rotation itself is not carried out.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.get().getRequestedOrientation());
    }

    @Test
    public void holdingTheMicTalksAndReleasingStops() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        click(R.id.mic_imgBtn);
        View mic = view(R.id.mic_image);
        ScreenTaps.assertVisible(mic);
        // performLongClick is true only if a long-click listener consumed it.
        assertTrue(mic.performLongClick());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(R.id.sound_progress).getVisibility());
        // While the mic is held, the PTZ tab is not clickable.
        assertFalse(view(R.id.ptz_imgBtn).isClickable());

        // A touch-up at (0, 0) with zero times and no meta state, sent straight to the mic view to
        // end the hold.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
        mic.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
        // Releasing the mic makes the PTZ tab clickable again.
        assertTrue(view(R.id.ptz_imgBtn).isClickable());
    }
}
