/*
 * Robolectric test that launches a cloud package purchase through GooglePayManagerV2 and records
 * each listener callback as a string. Both payment callbacks record "paid", so a single list
 * covers every outcome. The purchase must end with exactly one event: an error carrying
 * BillingClient.BILLING_UNAVAILABLE, with no payment, cancel or response code.
 */
package com.torrelia.pay.modle;

import static org.junit.Assert.assertEquals;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.i0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import paycallback.GooglePurchaseListener;

/** Buying a cloud package on the billing stand-in ends unpaid: the listener hears an error, never a payment. */
@RunWith(RobolectricTestRunner.class)
public class CloudPurchaseUnpaidTest {

    @Test
    public void packagePurchaseReportsFailure() {
        // The asserts read this list right after launchPurchase returns, with no waiting, so the
        // error must arrive during the call.
        List<String> events = new ArrayList<>();
        PayParams params = new PayParams();
        params.setOrderNo("order-" + System.nanoTime());
        // The package's Google product key; the order number above is unique for each run.
        params.setGoogleKey("cloud_month_7d");
        GooglePayManagerV2.Companion.getInstance(RuntimeEnvironment.getApplication()).launchPurchase(params,
                new GooglePurchaseListener() {
                    @Override public void onResponseCode(int code) { events.add("code " + code); }
                    @Override public void onPurchaseConfirmed(i0_2 p, String orderNo, String key) { events.add("paid"); }
                    @Override public void onPaidOrderSuccess(int e, String f, i0_2 p, String o, String k) { events.add("paid"); }
                    @Override public void onUserCanceled() { events.add("canceled"); }
                    @Override public void onError(int resp, String msg) { events.add("error " + resp); }
                });
        // A single event rules out a response code or a payment being reported alongside the
        // error.
        assertEquals(1, events.size());
        assertEquals("error " + BillingClient.BILLING_UNAVAILABLE, events.get(0));
    }
}
