/*
 * Builds its layout in code, with an optional title row above a WebView that fills the rest, and
 * gives the WebView, the title view and the intent extras to a CloudBase that drives the page.
 * CloudBase is set up in order: initLauncher, then setCloudBase, then initWebView. onResume calls
 * setCallback again on each resume. onDestroy tears down CloudBase first and then destroys the
 * WebView. Back moves through the page history before it closes the screen.
 */
package com.torrelia.care.viewer.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A web page of the service site ("web_url"), with the JS bridge and purchases of CloudBase.
 * Extras: "title" (shown until the page gives one), "hide_title", "deviceId", "entry_scene".
 */
public class OtherWebPageActivity extends AppCompatActivity {
    private WebView webView;
    private CloudBase cloudBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleTv = new TextView(this);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setText(getIntent().getStringExtra("title"));
        // Converts 12 dp to pixels; at density 3.0 this gives 36 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleTv.setPadding(pad, pad, pad, pad);
        // The title view is built even when it is hidden, because initWebView still receives it.
        if (!getIntent().getBooleanExtra("hide_title", false)) {
            root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        webView = new WebView(this);
        // Height 0 with weight 1 makes the WebView take all the height left under the title.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String url = getIntent().getStringExtra("web_url");
        String deviceId = getIntent().getStringExtra("deviceId");
        String scene = getIntent().getStringExtra("entry_scene");
        cloudBase = new CloudBase();
        cloudBase.initLauncher(this);
        // A null device id or url is passed as an empty string. The two progress callbacks are
        // empty, so nothing is shown when CloudBase asks for a progress dialog.
        cloudBase.setCloudBase(this, deviceId == null ? "" : deviceId, null, url == null ? "" : url,
                CloudBase.BUY_TYPE_CLOUD, webView, new CloudBase.ProgressDialogCallback() {
                    @Override
                    public void onShowProgressDialog() {
                    }

                    @Override
                    public void onDismissProgressDialog() {
                    }
                }, scene);
        cloudBase.initWebView(titleTv);

        // Back returns to the previous web page while there is one and closes the screen only when
        // there is none.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cloudBase.setCallback();
    }

    @Override
    protected void onDestroy() {
        cloudBase.destory();
        webView.destroy();
        super.onDestroy();
    }
}
