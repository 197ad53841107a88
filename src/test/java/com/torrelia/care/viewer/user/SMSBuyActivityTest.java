/*
 * Drives the SMS package page's web bridge directly. It checks that the page loads the package
 * URL, then hands prompt messages to the WebView's chrome client as the page's script would.
 * Without a login, the buy message raises a bind-phone dialog whose button starts the bind screen.
 * With a phone account, a price query followed by a buy message leaves an unpaid order for that
 * user in the cloud's shop and shows a toast. signOut logs out after each test if a session
 * remains.
 */
package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import cloud.Shop;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.google.gson.JsonObject;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.weburl.WebUrls;

/** The SMS package page loads; buying from it without a bound phone asks to bind one first. */
@RunWith(RobolectricTestRunner.class)
public class SMSBuyActivityTest {
    @After
    public void signOut() throws InterruptedException {
        // The first test never logs in, so logout is called only when a session exists.
        if (ZJViewerSdk.getInstance().getUserInstance().isLogin()) {
            SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance().logout(cb));
        }
    }

    @Test
    public void smsPurchaseWithoutPhoneAsksToBind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSBuyActivity.class).putExtra("sms_num", 5);
        SMSBuyActivity screen = Robolectric.buildActivity(SMSBuyActivity.class, intent).setup().get();
        // Idling lets the page's first load run before the WebView's last loaded URL is read.
        ShadowLooper.idleMainLooper();
        WebView web = screen.findViewById(R.id.buy_webView);
        assertEquals(WebUrls.smsPackageUrl(), shadowOf(web).getLastLoadedUrl());

        // Calls onJsPrompt directly with a jsbridge URL as the message, and the text after the
        // question mark carries the call's JSON arguments. The empty default value and a
        // JsPromptResult whose receiver does nothing complete the call's signature.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.smsPackageUrl(),
                "https://jsbridge/4/buySMSServiceByMoney?{\"poid\":\"sms-100\",\"platform\":\"4\"}", "",
                new JsPromptResult(r -> { }));
        ShadowLooper.idleMainLooper();
        // The bind prompt is taken as the latest dialog that ShadowDialog recorded after idling.
        Dialog bind = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(bind, R.id.to_binding);
        assertEquals(BindPhoneNumberActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed in by phone, the SMS package is ordered from the cloud; Google Play answers unpaid, so the order stays unpaid. */
    @Test
    public void smsPurchaseWithPhoneReachesTheOrderAndEndsUnpaid() throws Exception {
        SettingsTestSupport.startSdk();
        // Builds an 11-digit number from a fixed prefix plus System.nanoTime() modulo 10,000,000,
        // e.g. a remainder of 1234567 gives 15551234567, so repeated runs tend to register
        // different numbers.
        String mobile = String.valueOf(15550000000L + System.nanoTime() % 10000000L);
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance()
                .registerByMobile(mobile, "1", "pw", "1234", VerifyCodePlatEnum.MOBSDK, cb)));
        assertEquals(0, SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().getUserInstance()
                .loginByMobile(mobile, "1", "pw", cb)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSBuyActivity.class).putExtra("sms_num", 5);
        SMSBuyActivity screen = Robolectric.buildActivity(SMSBuyActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.buy_webView);

        // The price query goes first and names the same google_key that the buy message carries.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.smsPackageUrl(),
                "https://jsbridge/3/obtainAppStorePrice?[{\"google_key\":\"sms_100\",\"subscription\":\"0\"}]", "",
                new JsPromptResult(r -> { }));
        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.smsPackageUrl(),
                "https://jsbridge/4/buySMSServiceByMoney?{\"poid\":\"sms-100\",\"platform\":\"google\",\"google_key\":\"sms_100\"}",
                "", new JsPromptResult(r -> { }));
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // Orders are matched by this user's id so that only this account's order counts; the toast
        // wait that follows lets the billing outcome be reported before anything is asserted.
        SettingsTestSupport.await(() -> Shop.orders().values().stream().anyMatch(o -> uid.equals(o.get("uid").getAsString())));
        SettingsTestSupport.await(() -> SettingsTestSupport.toast() != null);

        // The earlier wait ensures a matching order exists, so orElseThrow only fires if that
        // order is removed in between.
        JsonObject order = Shop.orders().values().stream().filter(o -> uid.equals(o.get("uid").getAsString())).findFirst().orElseThrow();
        assertEquals("sms-100", order.get("poid").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertEquals("Google Play billing unavailable", SettingsTestSupport.toast());
    }
}
