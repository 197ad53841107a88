/*
 * Opens a human-region camera's live screen, where title_rl shows and double_screen_title_rl is
 * hidden. It then opens the play-mode picker dialog, waits for its double-picture icon to appear
 * and taps the single-picture row. The pick must close the dialog and swap the visibilities of the
 * two title bars.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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

/** A single-lens camera with human-region ability opens with two pictures; the play-mode picker switches it to one. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayModePickerTest extends LiveViewTestBase {
    @Test
    public void pickingSinglePictureLeavesTheTwoPictureLayout() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-mode-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        NativeDevice.getInstance().getCamInfo(camera, 0).setHumanRegionAbility(1);
        LiveVideoActivity activity = openLive(camera);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());

        View picker = activity.findViewById(R.id.play_mode_select);
        assertEquals(View.VISIBLE, picker.getVisibility());
        ScreenTaps.tap(picker);
        // Runs the main looper so the dialog started by the tap is shown before getLatestDialog
        // reads it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View single = dialog.findViewById(R.id.video_single_layout);
        assertEquals(View.VISIBLE, single.getVisibility());
        // The icon's visibility is checked only after waiting, since it is not relied on to be set
        // at the moment the dialog opens.
        SettingsTestSupport.await(() -> dialog.findViewById(R.id.video_double_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.video_double_iv).getVisibility());

        ScreenTaps.tap(single);
        ShadowLooper.idleMainLooper();

        // The dialog object kept from before the tap is checked again, so this shows that the pick
        // dismissed it.
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.title_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());
    }
}
