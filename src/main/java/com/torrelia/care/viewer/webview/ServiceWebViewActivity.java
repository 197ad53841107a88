/*
 * Shows a web page in an XMWebView under a title bar whose text follows the page title, with a
 * back button that closes the screen. onCreate loads the URL passed as the web_url extra, or one
 * built from the first known device, and exposes ChatWidgetBridgeHandler to the page's JavaScript.
 * onActivityResult answers the web view's pending upload callback for three request codes with a
 * picked file, a photo file or a video file, or with null on cancel.
 */
package com.torrelia.care.viewer.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.command.ChatWidgetBridgeHandler;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.webview.servierutil.view.XMWebView;

import java.io.File;

import app.mediacapture.MediaUtils;
import app.weburl.WebUrls;
import webview.WebViewCallback;

/**
 * 云客服
 */
public class ServiceWebViewActivity extends BaseActivity {


    /**
     * 进度条
     */
    private ProgressDialog progressDialog;
    private TextView tvTitle;
    private View ivBack;
    public XMWebView xmWebView;

    /**
     * Replaced in onCreate by the extra or by the default URL.
     */
    String url = "";


    /**
     * Needs the views found in onCreate, so it runs after they are assigned.
     */
    private void initView() {

        xmWebView.setWebviewCallback(new WebViewCallback() {
            @Override
            public void onReceivedTitle(String title) {
                super.onReceivedTitle(title);
                tvTitle.setText(title);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceWebViewActivity.this.finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 65534 takes the URI the picker returned; OK without data answers with an empty array,
        // which is distinct from the null sent on cancel.
        if (requestCode == 65534) {
            if (resultCode == Activity.RESULT_OK) {
                if (xmWebView != null && xmWebView.getmUploadMessageForAndroid5() != null) {
                    Uri returnData = intent == null ? null : intent.getData();
                    if (returnData != null) {
                        xmWebView.getmUploadMessageForAndroid5().onReceiveValue(new Uri[]{returnData});
                    } else {
                        xmWebView.getmUploadMessageForAndroid5().onReceiveValue(new Uri[]{});
                    }
                    // Cleared after answering so the same callback is never answered twice and a
                    // later request starts fresh.
                    xmWebView.setmUploadMessageForAndroid5(null);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                cancelPendingUpload();
            }

        } else if (requestCode == 65532) {
            // For 65532 the answer is the file at MediaUtils.getPhotoPath, not data from the
            // returned intent.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (xmWebView.getmUploadMessageForAndroid5() != null) {
                        Uri results = null;

                        results = Uri.fromFile(new File(MediaUtils.getPhotoPath(this)));

                        xmWebView.getmUploadMessageForAndroid5().onReceiveValue(new Uri[]{results});
                        xmWebView.setmUploadMessageForAndroid5(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                cancelPendingUpload();
            }
        } else if (requestCode == 65530) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (xmWebView.getmUploadMessageForAndroid5() != null) {
                        Uri results = Uri.fromFile(new File(MediaUtils.getMoviesDir(this) + "/video.mp4"));
                        xmWebView.getmUploadMessageForAndroid5().onReceiveValue(new Uri[]{results});
                        xmWebView.setmUploadMessageForAndroid5(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                cancelPendingUpload();
            }
        }


    }

    /** Answers the page's file chooser with no file; nothing is pending after the chat was recreated. */
    private void cancelPendingUpload() {
        if (xmWebView != null && xmWebView.getmUploadMessageForAndroid5() != null) {
            xmWebView.getmUploadMessageForAndroid5().onReceiveValue(null);
            xmWebView.setmUploadMessageForAndroid5(null);
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_web_view);
        xmWebView = findViewById(R.id.wbService);
        WebSettings mWebSettings = xmWebView.getSettings();
        // Lays the page out at the view's own width instead of a wide viewport zoomed out to fit.
        mWebSettings.setUseWideViewPort(false);
        mWebSettings.setLoadWithOverviewMode(false);
        View inTitle = findViewById(R.id.inTitle);
        ivBack = inTitle.findViewById(R.id.back_btn);
        tvTitle = inTitle.findViewById(R.id.title_content);

        url = getIntent().getStringExtra("web_url");

        // An empty or absent extra falls back to WebUrls.appUrl with the first device's id, or
        // with an empty id when the device list is null or empty.
        if (url == null || url.equals("")) {
            url = WebUrls.appUrl(
                    MainViewModel.Companion.getDeviceList() != null && MainViewModel.Companion.getDeviceList().size() > 0 ? MainViewModel.Companion.getDeviceList().get(0).getDeviceId() : "");
        }
        // Registered before loadUrl so the page's scripts can reach it as ChatWidgetBridge from
        // the first load.
        xmWebView.addJavascriptInterface(new ChatWidgetBridgeHandler(), "ChatWidgetBridge");
        xmWebView.loadUrl(url);
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (xmWebView != null) {

            // The field is nulled after the view's own teardown; the 65534 branch and
            // cancelPendingUpload check for null before touching it.
            xmWebView.onDestory();
            xmWebView = null;

        }
    }
}
