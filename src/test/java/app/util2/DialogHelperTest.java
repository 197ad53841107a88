/*
 * Shows the DialogHelper singleton's confirm dialog twice in one activity and records which
 * callback each button reaches; because calls keeps the order, the final check also proves each
 * click fired exactly one callback.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ConfirmCallback;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Shows the dialog, sets its text, then takes it from ShadowDialog.getLatestDialog, so the
     * checked view belongs to the dialog just shown rather than an earlier one.
     */
    private Dialog showConfirm(Activity activity) {
        DialogHelper helper = DialogHelper.getInstance();
        helper.showUtilLayoutDialog(activity, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        helper.setContent("Log out?");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(helper.isShowing());
        assertEquals("Log out?", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        return dialog;
    }

    @Test
    public void confirmDialogCallsBackOnBothButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog first = showConfirm(activity);
        first.findViewById(R.id.right_btn).performClick();
        assertFalse(first.isShowing());

        // The same helper must be able to show again after its first dialog closed.
        Dialog second = showConfirm(activity);
        second.findViewById(R.id.left_btn).performClick();
        assertFalse(second.isShowing());

        // right_btn led to onConfirm and left_btn to onCancel.
        assertEquals(List.of("confirm", "cancel"), calls);
    }
}
