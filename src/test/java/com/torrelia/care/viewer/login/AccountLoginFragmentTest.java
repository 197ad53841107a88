/*
 * Drives the login form from the landing screen against the SDK's user instance. Each test starts
 * logged out with a known e-mail account registered, fills the account and password fields,
 * submits, and checks where the flow ends. Good credentials, given as an e-mail or as a mobile
 * number registered under the SIM's country code, finish the form and open the main screen. A
 * wrong password shows its toast, while an empty password or a malformed address is stopped by the
 * form and no screen is started. A last test checks that recreating the screen leaves a single
 * fragment.
 */
package com.torrelia.care.viewer.login;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginFragmentTest {
    private static final String EMAIL = "login.test@example.com";
    private static final String PASSWORD = "Secret123";

    @Before
    public void registeredAndLoggedOut() throws InterruptedException {
        // Every test starts from a logged-out user, so isLogin afterwards reflects only this
        // test's own submit.
        call(cb -> ZJViewerSdk.getInstance().getUserInstance().logout(cb));
        // The registration result is not asserted, so setup goes on whether or not the account
        // already exists from an earlier run.
        call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(EMAIL, PASSWORD, cb));
    }

    private LoginMainActivity fillAndSubmit(String account, String password) {
        MainLoginActivity landing = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ScreenTaps.tap(landing.findViewById(R.id.login_btn));
        // The login screen is built from the intent the landing actually started, so it gets the
        // same extras it would get in the app.
        Intent open = shadowOf(landing).getNextStartedActivity();
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.acconut_edit)).setText(account);
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        // Returns right after the tap; each caller then waits for, or idles toward, the outcome
        // itself.
        ScreenTaps.tap(activity.findViewById(R.id.login_btn));
        return activity;
    }

    @Test
    public void rightPasswordOpensMainScreen() throws InterruptedException {
        LoginMainActivity activity = fillAndSubmit(EMAIL, PASSWORD);
        await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CareMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void mobileNumberLogsInWithTheSimCountryCode() throws InterruptedException {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimCountryIso("us");
        // Gives each run a fresh mobile number to register. With a nonnegative nanoTime the
        // remainder runs from 0 to 999999998, giving ten digits from 2000000000 to 2999999998; for
        // example, a remainder of 123 gives 2000000123.
        String mobile = String.valueOf(2000000000L + (System.nanoTime() % 999999999L));
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance()
                .registerByMobile("1", mobile, PASSWORD, "1234", VerifyCodePlatEnum.ZJSDK, cb)));

        LoginMainActivity activity = fillAndSubmit(mobile, PASSWORD);
        await(activity::isFinishing);

        // With the SIM country set to "us", the form is expected to show +1, which matches the
        // area code 1 used for the registration above.
        assertEquals("+1", ((TextView) activity.findViewById(R.id.area_cede_tv)).getText().toString());
        assertEquals(CareMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() throws InterruptedException {
        LoginMainActivity activity = fillAndSubmit(EMAIL, "wrong-password");
        String expected = activity.getString(R.string.warnning_wrong_password_tips);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(!ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void emptyPasswordIsCaughtByTheForm() {
        LoginMainActivity activity = fillAndSubmit(EMAIL, "");
        // Idling the main looper lets the work posted by the tap run first, so the checks for no
        // toast and no started screen come after it rather than before.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.findViewById(R.id.password_edit).hasFocus());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyRequest() {
        LoginMainActivity activity = fillAndSubmit("not-an-address", PASSWORD);
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.warnning_email_address_validation), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A rotated screen shows the restored login form alone, not a second one laid over it. */
    @Test
    public void rotatedScreenKeepsOneLoginForm() {
        ActivityController<LoginMainActivity> screen = Robolectric.buildActivity(LoginMainActivity.class).setup();
        screen.recreate();

        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
