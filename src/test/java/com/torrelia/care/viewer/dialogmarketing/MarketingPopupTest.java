/*
 * Builds a marketing popup from a hand-filled MarketingInfoBean and checks what it shows, records
 * and passes on. createMarketing shows the dialog on a bare FragmentActivity and stores a record
 * under the given key. Its Kotlin callback receives the bean when the buy button is tapped. The
 * dialog is found through ShadowDialog once the main looper has run.
 */
package com.torrelia.care.viewer.dialogmarketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.dialogmarketing.util.MarketingSpKt;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.carepro.model.AfterClickAction;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.bean.MarketingInfoBean;
import com.torrelia.framwork.network.model.PayInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** A marketing popup shows its package price, is recorded as shown, and its button hands the package on. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPopupTest {

    @Test
    public void popupShowsPriceAndButtonBuys() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageTitleBean image = new ImageTitleBean();
        // Display and click settings for the image part of the popup; the values are only needed
        // to fill the bean.
        image.setShow_time_length(30);
        image.setAfter_click_action(new AfterClickAction(2, null));
        PayInfoBean pay = new PayInfoBean();
        // From these fields the popup should show "4.99" as the show price, "$ 9.99" (symbol,
        // space, price) as the full price, and "/" plus the month string for unit MONTH with
        // number 1.
        pay.setCurrency_symbol("$");
        pay.setShow_price("4.99");
        pay.setPrice("9.99");
        pay.setUnit("MONTH");
        pay.setNumber(1);
        MarketingInfoBean bean = new MarketingInfoBean();
        bean.setImageTitleBean(image);
        bean.setPayInfoBean(pay);
        // A unique key means that the record found at the check below can only come from this run.
        String key = "mkt-" + System.nanoTime();
        AtomicReference<MarketingInfoBean> bought = new AtomicReference<>();

        // The lambda returns Unit.INSTANCE because the parameter is a Kotlin function type that
        // Java must satisfy.
        MarketingDialogKt.createMarketing(host, 1, "mkt-dev", key, bean, b -> { bought.set(b); return Unit.INSTANCE; });
        // The dialog is shown through posted work, so the looper is run before the latest dialog
        // is looked up.
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("4.99", ((TextView) popup.findViewById(R.id.tvShowPrice)).getText().toString());
        assertEquals("$ 9.99", ((TextView) popup.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("/" + host.getString(R.string.calender_m), ((TextView) popup.findViewById(R.id.tvTime)).getText().toString());
        // A non-null record under the key shows that the popup was stored as shown.
        assertNotNull(MarketingSpKt.getMarketing(host, key));

        ScreenTaps.tap(popup, R.id.vBtn);
        ShadowLooper.idleMainLooper();
        // assertSame requires the exact bean given to createMarketing, not just an equal one.
        assertSame(bean, bought.get());
    }
}
