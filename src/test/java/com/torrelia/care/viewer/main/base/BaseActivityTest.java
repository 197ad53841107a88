/*
 * Exercises shared screen behaviour through AddDeviceLearnMoreActivity. The first test covers the
 * title, the account text and closing via the back layout. The second checks that asking twice for
 * a progress dialog shows only one, and that it dismisses. The third reads a toast's text whether
 * its view is a plain TextView or a layout of nested views.
 */
package com.torrelia.care.viewer.main.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Passes the account extra the screen shows on its account line, then runs the full setup
     * through resume.
     */
    private static AddDeviceLearnMoreActivity launch() {
        Intent intent = new Intent().putExtra("intent_user_account", "owner@example.com");
        return Robolectric.buildActivity(AddDeviceLearnMoreActivity.class, intent).setup().get();
    }

    /** The text of a toast, also when it carries the app's own view. */
    private static String text(View view) {
        // A TextView ends the recursion with its own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Any other view yields its children's text joined in child order; a view with no text
        // below it gives an empty string.
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void screenOpensWithTitleAndBackCloses() {
        AddDeviceLearnMoreActivity activity = launch();
        assertEquals(activity.getString(R.string.add_device_learn_more_title),
                ((TextView) activity.findViewById(R.id.title_content)).getText().toString());
        assertEquals("owner@example.com",
                ((TextView) activity.findViewById(R.id.learn_more_account_tv)).getText().toString());

        activity.findViewById(R.id.back_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressDialogShowsOnceAndDismisses() {
        AddDeviceLearnMoreActivity activity = launch();
        activity.progressDialogs();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        activity.progressDialogs();
        // The second call must not create another dialog: the latest dialog is still the first
        // one.
        assertEquals(progress, ShadowDialog.getLatestDialog());

        activity.dismissDialog();
        assertFalse(progress.isShowing());
    }

    @Test
    public void toastShowsItsText() {
        AddDeviceLearnMoreActivity activity = launch();
        activity.showToast(R.string.add_device_learn_more_tips);
        // Showing the toast is posted to the main looper, so the looper must run before the toast
        // is read.
        ShadowLooper.idleMainLooper();

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(activity.getString(R.string.add_device_learn_more_tips), text(toast.getView()));
    }
}
