/*
 * Checks the main screen's tab switching. The playback fragment starts hidden; tapping its tab
 * must make it the shown, resumed fragment at index 1, hide the device list and colour the tab
 * label with the theme colour. The test then switches to the Me tab and follows its local album
 * entry, checking that the started intent names the album screen. That same intent must build an
 * album activity that reaches RESUMED without finishing. The SDK starts in setUp before each test,
 * and tearDown closes the album, then the main screen, then the SDK.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2;
import com.torrelia.care.viewer.main.playBack.PlayBackFragment;
import com.torrelia.care.viewer.user.LocalAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** The playback tab (tab 1) comes up when its tab is tapped; the Me tab's album entry opens the local album. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackTabAndAlbumTest {
    private Application app;
    private ActivityController<CareMainActivity> main;
    /**
     * Built from the intent the Me tab starts; it stays null when the test fails before then,
     * which tearDown checks.
     */
    private ActivityController<LocalAlbumActivity> album;

    @Before
    public void setUp() {
        app = SettingsTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        // The album sits on top of the main screen, so it is closed first.
        if (album != null) album.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void playBackTabShowsAndAlbumOpens() throws Exception {
        SettingsTestSupport.loginWithDevices("cam-pb-" + UUID.randomUUID());
        main = SettingsTestSupport.openMain();
        CareMainActivity activity = main.get();
        PlayBackFragment playBack = SettingsTestSupport.fragment(activity, PlayBackFragment.class);
        // At launch the playback fragment already exists but is hidden; the tab tap is what must
        // show it.
        assertTrue(playBack.isHidden());

        ScreenTaps.tap(activity.findViewById(R.id.playback_layout));
        // Runs the posted fragment transaction so the visibility and lifecycle checks see the
        // switched tab.
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getShowIndex());
        assertTrue(playBack.isVisible());
        // Being visible is not enough; the fragment must also have reached RESUMED once shown.
        assertEquals(Lifecycle.State.RESUMED, playBack.getLifecycle().getCurrentState());
        assertTrue(SettingsTestSupport.fragment(activity, DeviceListFragmentV2.class).isHidden());
        assertEquals(activity.getColor(R.color.theme_color),
                ((TextView) activity.findViewById(R.id.playback_txt)).getCurrentTextColor());

        ScreenTaps.tap(activity.findViewById(R.id.user_layout));
        ShadowLooper.idleMainLooper();
        UserFragment me = SettingsTestSupport.fragment(activity, UserFragment.class);
        assertTrue(me.isVisible());
        ScreenTaps.tap(me.getView().findViewById(R.id.loacal_album_layout));
        // Robolectric records started activities instead of launching them, so the next one is the
        // intent the album entry sent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LocalAlbumActivity.class.getName(), started.getComponent().getClassName());

        // Building from the recorded intent launches the album with exactly the extras the Me tab
        // sent.
        album = Robolectric.buildActivity(LocalAlbumActivity.class, started).setup();
        assertFalse(album.get().isFinishing());
        assertEquals(Lifecycle.State.RESUMED, album.get().getLifecycle().getCurrentState());
    }
}
