/*
 * Tests the payment-failure dialog from BuyCloudDialogManager with one callback that records each
 * choice in order. The dialog is shown twice: the first time "continue pay" is tapped and the
 * dialog must close, the second time "see other offers" is tapped. The exact list ["pay",
 * "offers"] also shows that neither tap calls onClose.
 */
package taldelia.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.framwork.network.model.PayInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import paycallback.PaymentFailureCallback;

/** After a failed order the payment-failure dialog offers to pay again or see other offers, and closes. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFailureDialogTest {

    @Test
    public void failureDialogRoutesChoices() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyCloudDialogManager manager = new BuyCloudDialogManager(host, "pay-dev");
        List<String> choices = new ArrayList<>();
        PaymentFailureCallback callback = new PaymentFailureCallback() {
            @Override public void onClose(PayInfoBean bean) { choices.add("close"); }
            @Override public void onContinuePay() { choices.add("pay"); }
            @Override public void onSeeOtherOffers() { choices.add("offers"); }
        };

        // An empty PayInfoBean is enough; the test checks only how taps are routed.
        manager.showPaymentFailureDialog(host, new PayInfoBean(), callback);
        ShadowLooper.idleMainLooper();
        Dialog first = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(first, R.id.continue_pay_button);
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());

        manager.showPaymentFailureDialog(host, new PayInfoBean(), callback);
        ShadowLooper.idleMainLooper();
        Dialog second = ShadowDialog.getLatestDialog();
        // After the first dialog closed, the manager shows a new one that is on screen.
        assertTrue(second.isShowing());
        ScreenTaps.tap(second, R.id.see_other_offers_button);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("pay", "offers"), choices);
    }
}
