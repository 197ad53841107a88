/*
 * Covers two modes of the bind screen, chosen by the "account_type" extra. With 2 and a logged-in
 * user, a phone number and code are confirmed, and the screen must close with result code 8012 and
 * no loading dialog left showing. With 1, the single address field must ask the keyboard for an
 * e-mail address.
 */
package com.torrelia.care.viewer.login;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewBindPhoneNumberActivityTest {

    /** A phone bound with no account to merge returns the number and closes the screen with its loading dialog gone. */
    @Test
    public void boundPhoneClosesWithoutLoadingDialog() throws InterruptedException {
        // Logs in before the screen is built, so the confirm runs for a logged-in user.
        SettingsTestSupport.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewBindPhoneNumberActivity.class)
                .putExtra("account_type", 2).putExtra("login_account_type", 2);
        NewBindPhoneNumberActivity screen = Robolectric.buildActivity(NewBindPhoneNumberActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.phone_number_edit)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.verify_code_edit)).setText("1234");
        ScreenTaps.tap(screen, R.id.confirm_btn);
        // Waiting for the screen to finish means the result code and the dialog are read only
        // after the bind answer has been handled.
        await(screen::isFinishing);

        assertEquals(8012, shadowOf(screen).getResultCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** In e-mail bind mode the address field asks the keyboard for text, as an e-mail address. */
    @Test
    public void emailModeFieldTakesAnEmailAddress() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewBindPhoneNumberActivity.class).putExtra("account_type", 1);
        NewBindPhoneNumberActivity screen = Robolectric.buildActivity(NewBindPhoneNumberActivity.class, open).setup().get();
        EditorInfo keyboard = new EditorInfo();
        // Asking the field for an input connection fills the EditorInfo with the input type the
        // keyboard would receive.
        screen.findViewById(R.id.phone_number_edit).onCreateInputConnection(keyboard);

        // Masking keeps only the class and variation bits, so flag bits such as no-suggestions
        // play no part in the comparison.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                keyboard.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
    }
}
