/*
 * Builds a WebView in code, makes it the whole screen and loads the URL passed in. Back first
 * walks the page history, and the view is destroyed with the activity.
 */
package com.torrelia.care.viewer.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrelia.care.viewer.main.base.BaseActivity;

/** Shows the page "web_url" under the title "title" (agreements, FAQ, help, contact). */
public class ShowWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this view instead of handing off to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(false, webView);
        String title = getIntent().getStringExtra("title");
        setTitleContent(title == null ? "" : title);
        String url = getIntent().getStringExtra("web_url");
        // A missing or empty URL leaves the page blank, with only the title shown.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    @Override
    public void goBack() {
        // Back steps through the page's own history first. Only on the first page does the base
        // goBack run.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
