package com.torrelia.framwork.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.weburl.WebUrls;

/** Issue 16: the 4G web page opens (no 4G device: the default page) and its app.jsbridge3 call is answered. */
@RunWith(RobolectricTestRunner.class)
public class BasicWebViewActivityTest {

    @Test
    public void pageLoadsAndBridgeAnswersDeviceList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasicWebViewActivity.class)
                .putExtra("web_url", WebUrls.webHost() + "/charge4G")
                .putExtra("title", "4G");
        BasicWebViewActivity screen = Robolectric.buildActivity(BasicWebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(WebUrls.getDefaultUrl(), shadowOf(web).getLastLoadedUrl());
        assertEquals("4G", ((TextView) screen.findViewById(R.id.title_content)).getText().toString());

        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.getDefaultUrl(),
                "https://jsbridge/9/get4GDeviceListInfo?{}", "", new JsPromptResult(r -> { }));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:torrelia.success(9, "));
        assertTrue(answer, answer.contains("1000"));
    }
}
