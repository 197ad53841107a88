/*
 * Shows a web page in a WebView, with a back control that steps back through the page history
 * before it closes the screen. The address comes from the "web_url" intent extra, or the fixed
 * about page address when that extra is missing or empty. Loading is handed to a CloudBase set up
 * with this activity, the WebView and progress callbacks that do nothing.
 */
package com.torrelia.care.viewer.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBase;

import app.util2.ScreenUtils;
import app.util2.ShareUtils;
import app.util2.StatusBarUtil;
import app.weburl.WebUrls;

public class AboutActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On long screens the title bar is dropped and the status bar hidden; requestWindowFeature
        // has to run before setContentView below, or Android throws.
        if (ScreenUtils.isLongScreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            StatusBarUtil.hide(this);
        }
        setContentView(R.layout.about_main);
        View backLayout = findViewById(R.id.back_layout);
        // The cast assumes the parent layout gives MarginLayoutParams; any other type throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backLayout.getLayoutParams();
        // The margin is the status bar height plus the dp_5 dimension, cast to int after the sum;
        // for example 72 px plus 15 px gives 87 px, which puts the back control just below the
        // status bar.
        int toolbarMarginTop = (int) (ShareUtils.getStatusBarHeight(this) + HmBaseApplication.getInstance().getResources().getDimension(R.dimen.dp_5));
        layoutParams.topMargin = toolbarMarginTop;
        backLayout.setLayoutParams(layoutParams);

        WebView webView = findViewById(R.id.webView);
        findViewById(R.id.back_layout).setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

        });
        CloudBase cloudBase = new CloudBase();
        cloudBase.initLauncher(this);
        String url = getIntent().getStringExtra("web_url");
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the about
        // page address.
        cloudBase.setCloudBase(this, "", null, TextUtils.isEmpty(url) ? WebUrls.aboutUrl("2.9.45") : url, 1000, webView, new CloudBase.ProgressCallback() {

            @Override
            public void onShowProgressDialog() {

            }

            @Override
            public void onDismissProgressDialog() {

            }
        });
        // Passing null gives initWebView no title view to update.
        cloudBase.initWebView(null);

    }
}
