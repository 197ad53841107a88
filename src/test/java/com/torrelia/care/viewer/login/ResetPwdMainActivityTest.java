/*
 * Checks that an account lookup answered while the reset screen is stopped, with its state already
 * saved, still ends in the e-mail reset form. It registers an address, submits it and backgrounds
 * the screen. It waits for the e-mail fragment to be added, then brings the screen back and checks
 * that the fragment is visible.
 */
package com.torrelia.care.viewer.login;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.call;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.fragment;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdMainActivityTest {
    private static final String EMAIL = "reset.test@example.com";

    /** The account lookup answers while the app is in the background: back in the app, the e-mail reset form shows. */
    @Test
    public void lookupAnsweredInBackgroundShowsTheEmailFormOnReturn() throws InterruptedException {
        call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(EMAIL, "Secret123", cb));
        ActivityController<ResetPwdMainActivity> screen = Robolectric.buildActivity(ResetPwdMainActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.phone_number_edit)).setText(EMAIL);
        ScreenTaps.tap(screen.get(), R.id.reset_next_btn);
        // The state is saved and the screen stopped before the answer is awaited, so the answer is
        // handled after the fragment manager has saved its state.
        screen.pause().saveInstanceState(new Bundle()).stop();
        await(() -> fragment(screen.get(), ResetPwdEmailFragment.class) != null);

        screen.restart().resume();
        assertTrue(fragment(screen.get(), ResetPwdEmailFragment.class).isVisible());
    }
}
