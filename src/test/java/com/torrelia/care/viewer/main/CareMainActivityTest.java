/*
 * Drives the logged-in main screen under Robolectric. Each test launches it through
 * SettingsTestSupport.openMain and idles the main looper so queued work runs. It then taps tabs
 * and entries and checks the shown tab index, the logout confirm dialog, the next started activity
 * and what the cloud supplies. Every test starts from the login done in @Before, and launch fails
 * a test if the screen finishes itself during setup. The tab indices checked are 0 for devices, 3
 * for messages and 4 for the Me tab.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.user.AboutActivity;
import com.torrelia.care.viewer.user.HelpActivity;
import com.torrelia.care.viewer.user.UserInfoActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cloud.AppServices;

@RunWith(RobolectricTestRunner.class)
public class CareMainActivityTest {
    @Before
    public void loggedIn() throws InterruptedException {
        SettingsTestSupport.login();
    }

    /**
     * Returns the activity only after the main looper has run its queued tasks, so anything posted
     * during creation has already run when isFinishing is checked.
     */
    private CareMainActivity launch() {
        CareMainActivity activity = SettingsTestSupport.openMain().get();
        ShadowLooper.idleMainLooper();
        assertFalse("main screen closed itself during setup", activity.isFinishing());
        return activity;
    }

    @Test
    public void tabsSwitch() {
        CareMainActivity activity = launch();
        // The device tab, index 0, is the one shown right after launch and again after tapping
        // device_layout.
        assertEquals(0, activity.getShowIndex());

        // Tabs are reached by tapping their layouts; idling after each tap runs what the tap
        // posted before getShowIndex is read.
        ScreenTaps.tap(activity, R.id.user_layout);
        ShadowLooper.idleMainLooper();
        assertEquals(4, activity.getShowIndex());
        // The logout button is shown only on the Me tab: isShown is true here and false once the
        // message tab (index 3) is up.
        assertTrue(activity.findViewById(R.id.logout_btn).isShown());

        ScreenTaps.tap(activity, R.id.message_layout);
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.getShowIndex());
        assertFalse(activity.findViewById(R.id.logout_btn).isShown());

        ScreenTaps.tap(activity, R.id.device_layout);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.getShowIndex());
    }

    @Test
    public void meTabLogoutGoesBackToLogin() throws InterruptedException {
        CareMainActivity activity = launch();
        ScreenTaps.tap(activity, R.id.user_layout);
        ShadowLooper.idleMainLooper();

        ScreenTaps.tap(activity, R.id.logout_btn);
        ShadowLooper.idleMainLooper();
        // The confirm dialog is taken as the latest dialog Robolectric recorded; right_btn
        // confirms here, and in the cancel test left_btn dismisses.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(confirm, R.id.right_btn);
        // Logout ends asynchronously, so the test waits until the SDK reports no login and the
        // screen is finishing before reading the next intent.
        SettingsTestSupport.await(() -> !ZJViewerSdk.getInstance().getUserInstance().isLogin() && activity.isFinishing());

        assertFalse(ZJViewerSdk.getInstance().getUserInstance().isLogin());
        // getNextStartedActivity returns the oldest started intent not yet read; the first one
        // after logout must target the login screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancelledLogoutKeepsTheUser() {
        CareMainActivity activity = launch();
        ScreenTaps.tap(activity, R.id.user_layout);
        ShadowLooper.idleMainLooper();

        ScreenTaps.tap(activity, R.id.logout_btn);
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(confirm, R.id.left_btn);
        ShadowLooper.idleMainLooper();

        // Cancelling only closes the dialog: the SDK session and the main screen stay as they
        // were.
        assertFalse(confirm.isShowing());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void meTabEntriesOpenTheirScreens() {
        CareMainActivity activity = launch();
        ScreenTaps.tap(activity, R.id.user_layout);
        ShadowLooper.idleMainLooper();

        // entries and screens are parallel arrays where entries[i] must open screens[i], so both
        // must keep the same order and length.
        int[] entries = {R.id.user_setting_iv, R.id.help_layout, R.id.about_layout};
        Class<?>[] screens = {UserInfoActivity.class, HelpActivity.class, AboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            ScreenTaps.tap(activity, entries[i]);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A null intent is mapped to a null class name, so a missing start fails as an
            // assertion rather than as a NullPointerException.
            assertEquals(screens[i].getName(), next == null ? null : next.getComponent().getClassName());
            // Each screen is built from the very intent that was sent and fully set up, so a
            // screen that finishes itself on those extras fails the test.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertFalse(screens[i].getSimpleName() + " closed itself", screen.isFinishing());
        }
    }

    /** The Me tab asks the cloud for its banners, which offer the cloud package to the camera without one; a tap opens the offer. */
    @Test
    public void meTabBannersOfferTheCloudPackage() throws Exception {
        // System.nanoTime makes the camera id unique to this run, so the URL check below can only
        // match this camera.
        String camera = "cam-banner-" + System.nanoTime();
        SettingsTestSupport.groupWith(camera);
        CareMainActivity activity = launch();
        activity.findViewById(R.id.user_layout).performClick();
        View banners = activity.findViewById(R.id.user_banner_view);
        // The first child of the banner view is read before it is bound; the wait ends once it has
        // a click listener.
        ImageView full = (ImageView) ((ViewGroup) banners).getChildAt(0);
        SettingsTestSupport.await(() -> full.hasOnClickListeners());

        assertTrue(full.isShown());
        assertTrue(full.hasOnClickListeners());
        full.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The offer's web_url ends with deviceId= and this camera's id, tying the offer to the
        // camera added by groupWith.
        assertTrue(next.getStringExtra("web_url").endsWith("deviceId=" + camera));
    }

    /** The Me tab shows the points balance the cloud holds for the account. */
    @Test
    public void meTabShowsThePointsBalance() throws InterruptedException {
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // A balance of 120 is seeded in the cloud points store for this user; the label must then
        // read exactly "120 points".
        AppServices.points().put(uid, 120);
        try {
            CareMainActivity activity = launch();
            ScreenTaps.tap(activity, R.id.user_layout);
            TextView points = activity.findViewById(R.id.sign_integral_tv);
            SettingsTestSupport.await(() -> "120 points".equals(points.getText().toString()));

            assertEquals("120 points", points.getText().toString());
            assertTrue(points.isShown());
        } finally {
            // The seeded balance is removed even when the test fails, so other tests see no points
            // for this user.
            AppServices.points().remove(uid);
        }
    }
}
