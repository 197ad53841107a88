/*
 * Checks that the landing screen's login and register buttons each record an intent for their own
 * screen.
 */
package com.torrelia.care.viewer.prologin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.LoginMainActivity;
import com.torrelia.care.viewer.login.RegisterMainActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric records each started intent, so each test reads the target class from the recorded
 * intent without opening that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {

    @Test
    public void loginButtonOpensAccountLogin() {
        MainLoginActivity landing = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ScreenTaps.tap(landing.findViewById(R.id.login_btn));
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerButtonOpensRegistration() {
        MainLoginActivity landing = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ScreenTaps.tap(landing.findViewById(R.id.register_btn));
        assertEquals(RegisterMainActivity.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
