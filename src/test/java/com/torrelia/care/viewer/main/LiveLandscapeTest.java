/*
 * Opens one logged-in camera's live screen and rotates it with the inherited rotate helper, which
 * takes a resource qualifier and an orientation constant. One test checks that landscape shows the
 * landscape panels and hides the portrait title and bottom bar. The other rotates back and checks
 * the reverse.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Configuration;
import android.view.View;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** Rotating the live screen (it handles orientation itself) swaps portrait controls for the landscape ones. */
@RunWith(RobolectricTestRunner.class)
public class LiveLandscapeTest extends LiveViewTestBase {
    /**
     * Shared setup for both tests: SDK start, login with a fresh device id, then the opened
     * activity, which the tests keep using across rotations.
     */
    private LiveVideoActivity open() throws Exception {
        SettingsTestSupport.startSdk();
        String camera = "cam-land-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);
        return openLive(camera);
    }

    @Test
    public void rotatingToLandscapeShowsTheLandscapeControls() throws Exception {
        LiveVideoActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_ll).getVisibility());

        rotate("+land", Configuration.ORIENTATION_LANDSCAPE);

        // The activity object taken before rotating is still queried afterwards, so it must not
        // have been finished by the configuration change.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.land_screen_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_up).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_down).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_ll).getVisibility());
    }

    @Test
    public void rotatingBackToPortraitRestoresThePortraitControls() throws Exception {
        LiveVideoActivity activity = open();
        rotate("+land", Configuration.ORIENTATION_LANDSCAPE);
        // Going back uses the "+port" qualifier; of the landscape views, only land_screen_rl and
        // relative_up are re-checked as GONE.
        rotate("+port", Configuration.ORIENTATION_PORTRAIT);

        assertEquals(View.GONE, activity.findViewById(R.id.land_screen_rl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_up).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.double_screen_title_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_ll).getVisibility());
    }
}
