/*
 * Opens the live screen of a camera given human-region ability and drives the play-mode picker
 * dialog twice. Choosing immersion shows the immersion fragment and moves the render view into it,
 * emptying the normal video container. Tapping the immersed video reopens the picker, and choosing
 * the single picture there hides the fragment and puts the render view back. Both containers are
 * found once and re-checked after each switch.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** A camera with human-region ability offers the immersion mode in the play-mode picker; the video moves into it and back. */
@RunWith(RobolectricTestRunner.class)
public class LiveImmersionModeTest extends LiveViewTestBase {
    @Test
    public void immersionTakesTheVideoAndTheNormalViewGetsItBack() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-imm-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        NativeDevice.getInstance().getCamInfo(camera, 0).setHumanRegionAbility(1);
        LiveVideoActivity activity = openLive(camera);
        View immersion = activity.getSupportFragmentManager().findFragmentById(R.id.immersion_mode_fragment).getView();
        ViewGroup normal = activity.findViewById(R.id.video_bg_rl);
        assertEquals(View.GONE, immersion.getVisibility());
        assertNotNull(renderView(normal));

        ScreenTaps.tap(activity, R.id.play_mode_select);
        pick(R.id.video_immersion_layout);
        assertEquals(View.VISIBLE, immersion.getVisibility());
        assertNotNull(renderView(immersion));
        // Zero children shows the render view was moved rather than duplicated: it now sits only
        // under the immersion view.
        assertEquals(0, normal.getChildCount());

        // Tapping the video in immersion offers the modes again; the single picture leaves immersion.
        ScreenTaps.tap(((ViewGroup) immersion).getChildAt(0));
        pick(R.id.video_single_layout);
        assertEquals(View.GONE, immersion.getVisibility());
        assertNotNull(renderView(normal));
    }

    /**
     * Runs queued main-thread work so the dialog opened by the previous tap exists, taps the given
     * row of the newest dialog, then runs the queue again so the switch has been applied before
     * the caller asserts.
     */
    private static void pick(int row) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ScreenTaps.tap(dialog, row);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for the first ZJMediaRenderView at or below v, returning null if there is
     * none; for a leaf view the instanceof ViewGroup test stops the loop before any cast.
     */
    private static ZJMediaRenderView renderView(View v) {
        if (v instanceof ZJMediaRenderView) return (ZJMediaRenderView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ZJMediaRenderView r = renderView(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
