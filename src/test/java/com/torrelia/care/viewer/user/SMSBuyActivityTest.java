package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.weburl.WebUrls;

/** Issue 16: the SMS package page loads; buying from it without a bound phone asks to bind one first. */
@RunWith(RobolectricTestRunner.class)
public class SMSBuyActivityTest {

    @Test
    public void smsPurchaseWithoutPhoneAsksToBind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSBuyActivity.class).putExtra("sms_num", 5);
        SMSBuyActivity screen = Robolectric.buildActivity(SMSBuyActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = screen.findViewById(R.id.buy_webView);
        assertEquals(WebUrls.smsPackageUrl(), shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.smsPackageUrl(),
                "https://jsbridge/4/buySMSServiceByMoney?{\"poid\":\"sms-100\",\"platform\":\"4\"}", "",
                new JsPromptResult(r -> { }));
        ShadowLooper.idleMainLooper();
        Dialog bind = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(bind, R.id.to_binding);
        assertEquals(BindPhoneNumberActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
