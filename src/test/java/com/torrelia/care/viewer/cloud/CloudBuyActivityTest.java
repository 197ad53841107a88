/*
 * Drives the cloud purchase screen through its WebView JavaScript bridge. Each test builds the
 * activity with a device id, an entry URL and a source tag. prompt imitates the page calling the
 * bridge through onJsPrompt, and the test reads the app's replies from the last evaluated
 * JavaScript, the order record in Shop, and the last toast. The third test feeds a load error into
 * the screen's WebViewClient and taps its reload control.
 */
package com.torrelia.care.viewer.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cloud.Shop;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

import app.weburl.WebUrls;

/**
 * The cloud purchase page of a device loads; the page asks for Google Play prices (the store stand-in
 * has none, the page's own list comes back), then pays its order through the cloud, which ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBuyActivityTest {

    private static void prompt(WebView web, String call) {
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "https://jsbridge/" + call, "", new JsPromptResult(r -> { }));
    }

    @Test
    public void orderPaidFromPageEndsUnpaid() throws Exception {
        String did = SettingsTestSupport.addDevice();
        String page = WebUrls.cloudServiceOrderDetailsUrl("ord-77");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudBuyActivity.class)
                .putExtra("deviceId", did).putExtra("web_url", page).putExtra("from_where", "P19");
        CloudBuyActivity screen = Robolectric.buildActivity(CloudBuyActivity.class, intent).setup().get();
        // Lets the posted load run so that the WebView shadow has recorded the URL.
        ShadowLooper.idleMainLooper();
        WebView web = screen.findViewById(R.id.cloud_buy_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // Callback id 6 asks for the price of one non-subscription product key.
        prompt(web, "6/obtainAppStorePrice?[{\"google_key\":\"cloud_30d\",\"subscription\":\"0\"}]");
        ShadowLooper.idleMainLooper();
        String prices = shadowOf(web).getLastEvaluatedJavascript();
        // The reply must answer callback 6 through torrelia.success and still name the requested
        // key, which shows that the page's own list came back.
        assertTrue(prices, prices.startsWith("javascript:torrelia.success(6, ") && prices.contains("cloud_30d"));

        // Callback 7 pays order "ord-77" with the same key through the Google platform.
        prompt(web, "7/buyCloudServiceByOrderNo?{\"orderno\":\"ord-77\",\"platform\":\"google\",\"google_key\":\"cloud_30d\",\"poid\":\"p-30\"}");
        // The order is written asynchronously, so the test waits until Shop holds it before
        // settling the remaining work.
        SettingsTestSupport.await(() -> Shop.orders().containsKey("ord-77"));
        SettingsTestSupport.settle();
        assertEquals("unpaid", Shop.orders().get("ord-77").get("state").getAsString());
        assertEquals("google", Shop.orders().get("ord-77").get("platform").getAsString());
        assertEquals("Google Play billing unavailable", SettingsTestSupport.toast());
    }

    /** A page that pays without an order number is refused by the cloud (no order data): the app tells the order failed. */
    @Test
    public void orderWithoutNumberIsRefused() throws Exception {
        // A fresh device id lets the check at the end look only at orders from this test.
        String did = SettingsTestSupport.addDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudBuyActivity.class)
                .putExtra("deviceId", did).putExtra("web_url", WebUrls.cloudServiceOrderDetailsUrl("")).putExtra("from_where", "P19");
        CloudBuyActivity screen = Robolectric.buildActivity(CloudBuyActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.cloud_buy_webview);

        prompt(web, "7/buyCloudServiceByOrderNo?{\"orderno\":\"\",\"platform\":\"google\",\"google_key\":\"cloud_30d\"}");
        String refused = screen.getString(R.string.create_orderid_fail);
        // The refusal arrives asynchronously, so the test waits for the toast before asserting on
        // it.
        SettingsTestSupport.await(() -> refused.equals(SettingsTestSupport.toast()));

        assertEquals(refused, SettingsTestSupport.toast());
        // No order in Shop carries this device's id, so the refused payment created nothing.
        assertTrue(Shop.orders().values().stream().noneMatch(o -> did.equals(o.get("did").getAsString())));
    }

    /** The page fails to load; Reload loads the entry address again as it came, its percent-encoding kept. */
    @Test
    public void reloadAfterFailedLoadOpensTheEntryPageAgain() throws Exception {
        String did = SettingsTestSupport.addDevice();
        // "%2F" is an encoded slash; the final assertion fails if reload decodes it to "ord/78" or
        // encodes the percent sign again.
        String page = WebUrls.cloudServiceOrderDetailsUrl("ord%2F78");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudBuyActivity.class)
                .putExtra("deviceId", did).putExtra("web_url", page).putExtra("from_where", "P19");
        CloudBuyActivity screen = Robolectric.buildActivity(CloudBuyActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.cloud_buy_webview);
        // A minimal main-frame GET for the entry URL; the error only counts as a page failure
        // because isForMainFrame returns true.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(page); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // Lets the screen show its failure state before the reload control is tapped.
        ShadowLooper.idleMainLooper();

        ScreenTaps.tap(screen, R.id.reset_loading);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
