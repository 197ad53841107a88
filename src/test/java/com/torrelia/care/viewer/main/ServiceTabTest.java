package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.weburl.WebUrls;

/** Issue 16: tab 2 of the main screen shows the service store page; a JS bridge call from it is answered. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {
    private static final String EMAIL = "service.tab." + System.nanoTime() + "@example.com";

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Before
    public void loggedIn() throws InterruptedException {
        AtomicInteger answers = new AtomicInteger();
        IResultCallback count = new IResultCallback() {
            @Override public void onSuccess() { answers.incrementAndGet(); }
            @Override public void onError(int errCode) { answers.incrementAndGet(); }
        };
        ZJViewerSdk.getInstance().getUserInstance().registerByEmail(EMAIL, "Secret123", count);
        await(() -> answers.get() >= 1);
        ZJViewerSdk.getInstance().getUserInstance().loginByEmail(EMAIL, "Secret123", count);
        await(() -> ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    private static WebView servicePage(CareMainActivity main) {
        // the bar's tab, not the user tab's row of the same id
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.tabbar_line).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getId() == R.id.intelligent_service) bar.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(2, main.getShowIndex());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) return (WebView) f.getView();
        }
        throw new AssertionError("no service tab");
    }

    @Test
    public void serviceTabLoadsStorePage() {
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        WebView web = servicePage(main);
        assertTrue(web.isShown());
        assertEquals(WebUrls.storeUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bridgeCallFromPageIsAnswered() {
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        WebView web = servicePage(main);
        shadowOf(web).getWebChromeClient().onJsPrompt(web, WebUrls.storeUrl(),
                "https://jsbridge/5/getUserLoginInfo?{}", "", new JsPromptResult(r -> { }));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:torrelia.success(5, "));
        assertTrue(answer, answer.contains(ZJViewerSdk.getInstance().getUserInstance().getUserId()));
    }
}
