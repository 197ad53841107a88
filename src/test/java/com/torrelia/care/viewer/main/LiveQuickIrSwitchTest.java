/*
 * Opens the live screen of a camera marked as having an IR LED, taps the infrared button, and
 * clicks the colourful row in the night-mode dialog that appears. The test then waits until the
 * camera info's current IR work mode is FULLCOLOR and checks that the dialog has closed.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** Live view's quick IR switch: the night-mode sheet writes the chosen mode to the camera. */
@RunWith(RobolectricTestRunner.class)
public class LiveQuickIrSwitchTest extends LiveViewTestBase {
    @Test
    public void infraredButtonSetsFullColourNightMode() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-ir-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        NativeDevice.getInstance().getCamInfo(camera, 0).setSupportIRLed(true);
        openLive(camera);
        // Lets startup work finish before the IR button's visibility is read.
        SettingsTestSupport.settle();
        View ir = live.get().findViewById(R.id.infrared_imgBtn);
        assertEquals(View.VISIBLE, ir.getVisibility());
        ScreenTaps.tap(ir);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        // performClick returns true only if a click listener ran, so this also fails when the row
        // has no listener.
        assertTrue(sheet.findViewById(R.id.night_mode_setting_colorful_clayout).performClick());
        // The camera info is fetched again inside the lambda on each check, rather than held from
        // before the click.
        SettingsTestSupport.await(() -> NativeDevice.getInstance().getCamInfo(camera, 0).getCurIRWorkMode() == IRModeEnum.FULLCOLOR);
        assertEquals(IRModeEnum.FULLCOLOR, NativeDevice.getInstance().getCamInfo(camera, 0).getCurIRWorkMode());
        assertTrue(!sheet.isShowing());
    }
}
