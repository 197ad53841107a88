/*
 * Runs one end-to-end case. It starts the SDK, resets the billing client's test data, logs in with
 * one fresh camera and opens its live view through LiveViewTestBase. It then waits for the cloud
 * tile in the strip, taps it and checks the failure toast, the order the shop recorded and that no
 * activity was started. tile forces a fixed layout so the strip has children to read, and until
 * stretches the waits.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cloud.Shop;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Live view of a camera without a cloud package (tall phone screen): the app's ad server puts the cloud tile in the
 * strip, and tapping it orders the package through Google Play, which answers unpaid: the failure toast, no order page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LiveCloudTileUnpaidTest extends LiveViewTestBase {
    @Test
    public void cloudTileShowsAndItsPurchaseEndsUnpaid() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        // Billing test data is cleared so the purchase starts with no billing state left by
        // earlier tests.
        BillingClient.resetTestData();
        String camera = "cam-offer-" + UUID.randomUUID();
        SettingsTestSupport.loginWithDevices(camera);

        openLive(camera);
        RecyclerView strip = live.get().findViewById(R.id.pritaTiaRv);
        // The strip and its first tile must both be visible; tile is called again each time
        // because it lays the strip out anew.
        until(() -> strip.getVisibility() == View.VISIBLE && tile(strip) != null && tile(strip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, tile(strip).getVisibility());

        ScreenTaps.tap(tile(strip));
        String failed = app.getString(R.string.order_paid_fail);
        until(() -> failed.equals(SettingsTestSupport.toast()));

        assertEquals(failed, SettingsTestSupport.toast());
        // The order for this camera is found by its did field; orElseThrow fails the test if none
        // was recorded, and it must be cloud-30d, google and unpaid.
        JsonObject order = Shop.orders().values().stream().filter(o -> camera.equals(o.get("did").getAsString()))
                .findFirst().orElseThrow();
        assertEquals("cloud-30d", order.get("poid").getAsString());
        assertEquals("google", order.get("platform").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertNull("no order page opens for an unpaid order", shadowOf(live.get()).getNextStartedActivity());
    }

    /** Waits up to about 15 s (image download over TLS, order round trip). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Calls await at most five times and stops early once the condition holds; it returns
        // either way, so callers assert afterwards.
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) SettingsTestSupport.await(done);
    }

    /**
     * Measures and lays out the strip at exactly 1080 by 400 px so it attaches children, then
     * returns the first child, or null when none is attached.
     */
    private static View tile(RecyclerView strip) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        return strip.getChildCount() > 0 ? strip.getChildAt(0) : null;
    }
}
