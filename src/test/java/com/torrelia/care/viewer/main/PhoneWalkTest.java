/*
 * Walks the way into the app on a phone-sized screen: the launcher screen and its consent dialog,
 * the landing screen, login, then every home tab. At each window it lays the window out and
 * asserts that its controls are reached. ScreenTaps' screen size is static and shared, so it is
 * set to the display's pixels before the case and restored afterwards, and the app is ended there
 * too. Each next screen is taken from the intent the previous one started.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.login.LoginMainActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The way in from the start on a phone of 360x740 dp: each screen's controls have a size, lie on it and take a touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneWalkTest {
    /**
     * The screen size in force before this case, saved so that other test classes get it back.
     */
    private int width;
    private int height;

    /** Windows are laid out on the phone's screen, as the qualifiers above give it (1080x2220 px). */
    @Before
    public void phoneScreen() {
        width = ScreenTaps.WIDTH;
        height = ScreenTaps.HEIGHT;
        // Display metrics follow the class's qualifiers, so taps and layout use the phone's own
        // pixel size.
        DisplayMetrics phone = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        ScreenTaps.WIDTH = phone.widthPixels;
        ScreenTaps.HEIGHT = phone.heightPixels;
    }

    @After
    public void screenBackAndAppEnded() {
        ScreenTaps.WIDTH = width;
        ScreenTaps.HEIGHT = height;
        // Ends the app so that no login or SDK state carries into other classes.
        SettingsTestSupport.endApp();
    }

    @Test
    public void everyControlFromTheStartToEachTabCanBeTapped() throws Exception {
        // A unique camera id per run; the returned email is what the login form is filled with.
        String email = SettingsTestSupport.accountWith("cam-walk-" + System.nanoTime());
        AdvertisingActivity launcher = Robolectric.buildActivity(AdvertisingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The consent dialog is shown at launch and must be accepted before the app goes on.
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ScreenTaps.assertControlsReached(ScreenTaps.layout(consent));
        ScreenTaps.tap(consent.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling lets the launcher act on the acceptance and start the landing screen.
        ShadowLooper.idleMainLooper();

        MainLoginActivity landing = SettingsTestSupport.follow(launcher, MainLoginActivity.class);
        ScreenTaps.assertControlsReached(ScreenTaps.layout(landing));
        ScreenTaps.tap(landing, R.id.login_btn);
        LoginMainActivity login = SettingsTestSupport.follow(landing, LoginMainActivity.class);
        ScreenTaps.assertControlsReached(ScreenTaps.layout(login));
        ((EditText) login.findViewById(R.id.acconut_edit)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit)).setText("pw");
        ScreenTaps.tap(login, R.id.login_btn);

        // The login tap starts the home screen asynchronously; awaitStarted yields that intent,
        // and the home screen is built from it.
        CareMainActivity home = Robolectric.buildActivity(CareMainActivity.class, SettingsTestSupport.awaitStarted(login)).setup().get();
        // The order matches the tab indexes, so tapping tabs[i] must leave getShowIndex at i, from
        // 0 to 4.
        int[] tabs = {R.id.device_layout, R.id.playback_layout, R.id.intelligent_service, R.id.message_layout, R.id.user_layout};
        for (int i = 0; i < tabs.length; i++) {
            ScreenTaps.tap(home, tabs[i]);
            // Lets the tab switch and its loading finish before the index and layout are checked.
            SettingsTestSupport.settle();
            assertEquals(i, home.getShowIndex());
            ScreenTaps.assertControlsReached(ScreenTaps.layout(home));
        }
    }
}
