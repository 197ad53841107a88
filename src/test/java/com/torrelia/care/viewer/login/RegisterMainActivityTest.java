package com.torrelia.care.viewer.login;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.call;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** Registration from the login landing, by e-mail and by phone: the new account is logged in and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMainActivityTest {
    private static RegisterMainActivity openRegister() throws InterruptedException {
        call(cb -> ZJViewerSdk.getInstance().getUserInstance().logout(cb));
        MainLoginActivity landing = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        landing.findViewById(R.id.register_btn).performClick();
        RegisterMainActivity activity = Robolectric.buildActivity(RegisterMainActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertLoggedInOnMainScreen(RegisterMainActivity activity) throws InterruptedException {
        await(activity::isFinishing);
        assertEquals(CareMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void registeringByEmailLogsTheNewAccountIn() throws InterruptedException {
        RegisterMainActivity activity = openRegister();
        View page = fragment(activity, RegisterEmailFragment.class).getView();
        ((EditText) page.findViewById(R.id.email_edit)).setText(UUID.randomUUID() + "@example.com");
        ((EditText) page.findViewById(R.id.password_edit)).setText("Secret123");
        page.findViewById(R.id.register_btn).performClick();
        assertLoggedInOnMainScreen(activity);
    }

    @Test
    public void registeringByPhoneWithAVerificationCodeLogsTheNewAccountIn() throws InterruptedException {
        RegisterMainActivity activity = openRegister();
        activity.findViewById(R.id.phone_register_tv).performClick();
        ShadowLooper.idleMainLooper();
        View page = fragment(activity, RegisterPhoneFragment.class).getView();
        ((EditText) page.findViewById(R.id.phone_number_edit)).setText("139" + String.format("%08d", System.nanoTime() % 100000000L));
        page.findViewById(R.id.send_verify_code).performClick();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ((EditText) page.findViewById(R.id.verify_code_edit)).setText("123456");
        ((EditText) page.findViewById(R.id.password_edit)).setText("Secret123");
        page.findViewById(R.id.register_btn).performClick();
        assertLoggedInOnMainScreen(activity);
    }
}
