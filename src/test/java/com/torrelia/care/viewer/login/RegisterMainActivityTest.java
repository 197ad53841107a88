/*
 * Goes from the login landing's register button into the register screen and creates a new account
 * through one of its pager pages, e-mail or phone. It then checks that the screen finishes into
 * the main screen with the user logged in. The phone path sends a verification code and waits for
 * its success toast before submitting. A third test leaves the screen while the resend countdown
 * runs, then advances the clock so any pending ticks fire after the screen is destroyed.
 */
package com.torrelia.care.viewer.login;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.call;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.fragment;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Registration from the login landing, by e-mail and by phone: the new account is logged in and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMainActivityTest {
    /**
     * Static so the last test can drive the opened screen's lifecycle down to destroy; each
     * openRegister call replaces it.
     */
    private static ActivityController<RegisterMainActivity> register;

    private static RegisterMainActivity openRegister() throws InterruptedException {
        // Starts from a logged-out user, so isLogin at the end can only be true through this
        // registration.
        call(cb -> ZJViewerSdk.getInstance().getUserInstance().logout(cb));
        MainLoginActivity landing = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ScreenTaps.tap(landing.findViewById(R.id.register_btn));
        register = Robolectric.buildActivity(RegisterMainActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup();
        RegisterMainActivity activity = register.get();
        // Runs the screen's queued main-thread work before callers look up its page fragments.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertLoggedInOnMainScreen(RegisterMainActivity activity) throws InterruptedException {
        // Finishing is awaited first; the started intent and the login state are read once the
        // registration answer has been handled.
        await(activity::isFinishing);
        assertEquals(CareMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void registeringByEmailLogsTheNewAccountIn() throws InterruptedException {
        RegisterMainActivity activity = openRegister();
        // The e-mail field then gets a random UUID local part, so a run does not reuse an address
        // from an earlier run.
        View page = fragment(activity, RegisterEmailFragment.class).getView();
        ((EditText) page.findViewById(R.id.email_edit)).setText(UUID.randomUUID() + "@example.com");
        ((EditText) page.findViewById(R.id.password_edit)).setText("Secret123");
        ScreenTaps.tap(page.findViewById(R.id.register_btn));
        assertLoggedInOnMainScreen(activity);
    }

    @Test
    public void registeringByPhoneWithAVerificationCodeLogsTheNewAccountIn() throws InterruptedException {
        RegisterMainActivity activity = openRegister();
        // The tab showing the mobile label (email_register_tv) turns the pager to the phone page.
        ScreenTaps.tap(activity.findViewById(R.id.email_register_tv));
        // Advancing the main looper by one second lets the pager's turn to the phone page settle
        // before that page's fragment is fetched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The number typed next is "139" plus the last eight digits of nanoTime, zero-padded. For
        // a nonnegative nanoTime a remainder of 4521 gives 13900004521, an eleven-digit number
        // that changes from run to run.
        View page = fragment(activity, RegisterPhoneFragment.class).getView();
        ((EditText) page.findViewById(R.id.phone_number_edit)).setText("139" + String.format("%08d", System.nanoTime() % 100000000L));
        ScreenTaps.tap(page.findViewById(R.id.send_verify_code));
        String sent = activity.getString(R.string.send_verify_code_success);
        await(() -> sent.equals(toast()));
        ((EditText) page.findViewById(R.id.verify_code_edit)).setText("123456");
        ((EditText) page.findViewById(R.id.password_edit)).setText("Secret123");
        ScreenTaps.tap(page.findViewById(R.id.register_btn));
        assertLoggedInOnMainScreen(activity);
    }

    @Test
    public void leavingDuringTheResendCountdownDoesNotCrash() throws InterruptedException {
        RegisterMainActivity activity = openRegister();
        ScreenTaps.tap(activity.findViewById(R.id.email_register_tv));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View page = fragment(activity, RegisterPhoneFragment.class).getView();
        ((EditText) page.findViewById(R.id.phone_number_edit)).setText("139" + String.format("%08d", System.nanoTime() % 100000000L));
        ScreenTaps.tap(page.findViewById(R.id.send_verify_code));
        String sent = activity.getString(R.string.send_verify_code_success);
        await(() -> sent.equals(toast()));
        // The user backs out while the resend countdown still runs; its later ticks must not reach the gone screen.
        activity.finish();
        register.pause().stop().destroy();
        // Five seconds of main-looper time are advanced after destroy so that countdown ticks
        // scheduled in that span run; the test passes if none of them throws and the screen
        // reports destroyed.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(activity.isDestroyed());
    }
}
