/*
 * Exercises account deletion, reached from the me tab through account info to the delete screen.
 * One test registers and logs in a new email account with no devices, confirms the prompt, and
 * checks that the user is logged out, sent to the login screen and unable to log in again. The
 * other logs in with a camera and checks that the prompt asks for devices to be removed first. It
 * then confirms and cancels, and checks that the user is still logged in after both. open walks
 * the screens, and shows reports whether a given text is visible anywhere in a view tree.
 */
package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

/** Account deletion from the me tab: account info, delete account, the prompt. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @After
    public void tearDown() {
        // No activity controllers are kept here, so only the SDK is destroyed.
        ZJViewerSdk.getInstance().destroy();
    }

    /** Me tab, account info, delete account. */
    private static DeleteAccountActivity open() {
        CareMainActivity main = SettingsTestSupport.openMain().get();
        // Selects the me tab and idles the main looper so the tab's content is in place before
        // user_setting_iv is clicked.
        main.findViewById(R.id.user_layout).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.user_setting_iv).performClick();
        UserInfoActivity info = SettingsTestSupport.follow(main, UserInfoActivity.class);
        info.findViewById(R.id.delete_account).performClick();
        return SettingsTestSupport.follow(info, DeleteAccountActivity.class);
    }

    /**
     * Depth-first over the tree; it returns true when some TextView's text equals the given text
     * exactly and that view is shown. A matching view that is hidden returns false, so the search
     * moves on to its siblings.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.isShown();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void confirmedDeletionRemovesTheAccountAndGoesToLogin() throws Exception {
        SettingsTestSupport.startSdk();
        String email = UUID.randomUUID() + "@example.com";
        // A random address gives a new account with no devices; both register and login must
        // return the code 0 before the screens are opened.
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(email, "pw", cb)));
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, "pw", cb)));
        DeleteAccountActivity screen = open();

        ScreenTaps.tap(screen, R.id.delete_account);
        ShadowLooper.idleMainLooper();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shows(prompt.getWindow().getDecorView(), screen.getString(R.string.device_delete_account_tip5)));
        ScreenTaps.tap(prompt, R.id.ok_btn);
        // Waits for the screen to finish before the login state and the next started activity are
        // checked.
        SettingsTestSupport.await(screen::isFinishing);

        assertFalse(prompt.isShowing());
        assertFalse(ZJViewerSdk.getInstance().getUserInstance().isLogin());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        // A non-zero code when logging in again with the same credentials shows that the account
        // itself is gone, not only the session.
        assertNotEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, "pw", cb)));
    }

    @Test
    public void withACameraThePromptAsksToRemoveItFirstAndNothingIsDeleted() throws Exception {
        SettingsTestSupport.startSdk();
        SettingsTestSupport.loginWithDevices("cam-" + UUID.randomUUID());
        DeleteAccountActivity screen = open();

        ScreenTaps.tap(screen, R.id.delete_account);
        ShadowLooper.idleMainLooper();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(shows(prompt.getWindow().getDecorView(), screen.getString(R.string.device_delete_account_tip4)));
        ScreenTaps.tap(prompt, R.id.ok_btn);
        // Lets pending work run, so any deletion the OK tap started would have time to finish
        // before the login state is checked.
        SettingsTestSupport.settle();

        assertFalse(prompt.isShowing());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
        assertFalse(screen.isFinishing());

        // No looper idling follows, so the screen must be finishing as soon as cancel is tapped.
        ScreenTaps.tap(screen, R.id.cancel);
        assertTrue(screen.isFinishing());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }
}
