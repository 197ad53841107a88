package com.torrelia.care.viewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Registration from the login landing, by e-mail and by phone: the new account is logged in and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMainActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static RegisterMainActivity openRegister() throws InterruptedException {
        AtomicBoolean out = new AtomicBoolean();
        ZJViewerSdk.getInstance().getUserInstance().logout(new IResultCallback() {
            @Override public void onSuccess() { out.set(true); }

            @Override public void onError(int errCode) { out.set(true); }
        });
        await(out::get);
        MainLoginActivity landing = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        landing.findViewById(R.id.register_btn).performClick();
        RegisterMainActivity activity = Robolectric.buildActivity(RegisterMainActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View page(RegisterMainActivity activity, Class<?> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertLoggedInOnMainScreen(RegisterMainActivity activity) throws InterruptedException {
        await(activity::isFinishing);
        assertEquals(CareMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void registeringByEmailLogsTheNewAccountIn() throws InterruptedException {
        RegisterMainActivity activity = openRegister();
        View page = page(activity, RegisterEmailFragment.class);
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
        View page = page(activity, RegisterPhoneFragment.class);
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
