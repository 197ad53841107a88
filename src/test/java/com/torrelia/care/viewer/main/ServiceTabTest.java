/*
 * Switches the main screen to tab 2 and checks that its web view loaded the store address. It also
 * checks that a JS bridge prompt is answered with a success call carrying the logged-in user's id.
 * Each test logs in first and opens a fresh main screen.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;


import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.weburl.WebUrls;

/** Tab 2 of the main screen shows the service store page; a JS bridge call from it is answered. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    @Before
    public void loggedIn() throws InterruptedException {
        SettingsTestSupport.login();
    }

    /**
     * Taps the service tab and runs the main looper so the fragment switch is applied. It then
     * checks the shown index is 2 and returns the fragment's root view as the WebView.
     */
    private static WebView servicePage(CareMainActivity main) {
        ScreenTaps.tap(main, R.id.intelligent_service);
        ShadowLooper.idleMainLooper();
        assertEquals(2, main.getShowIndex());
        return (WebView) SettingsTestSupport.fragment(main, ServiceFragment.class).getView();
    }

    @Test
    public void serviceTabLoadsStorePage() {
        CareMainActivity main = SettingsTestSupport.openMain().get();
        WebView web = servicePage(main);
        assertTrue(web.isShown());
        assertEquals(WebUrls.storeUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bridgeCallFromPageIsAnswered() {
        CareMainActivity main = SettingsTestSupport.openMain().get();
        WebView web = servicePage(main);
        // Calls the chrome client's prompt handler directly with a bridge URL, as the page would;
        // the 5 in the URL is the call id the answer must echo.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.storeUrl(),
                "https://jsbridge/5/getUserLoginInfo?{}", "", new JsPromptResult(r -> { }));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The answer must open with the success callback for that same call id.
        assertTrue(answer, answer.startsWith("javascript:torrelia.success(5, "));
        assertTrue(answer, answer.contains(ZJViewerSdk.getInstance().getUserInstance().getUserId()));
    }
}
