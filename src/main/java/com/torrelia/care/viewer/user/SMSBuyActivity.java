/*
 * Hosts the SMS package purchase page in a WebView driven by CloudBase. onCreate resets the shared
 * pay result code, reads the SMS count extra and the stored account, and gives CloudBase a
 * SmsBuyHandler. That handler's messages update the progress bar, the purchase flag, and which of
 * the page and the load failure panel is visible. onResume forwards any pending pay result to
 * CloudBase. Back navigation returns RESULT_OK with "sms_num" set to true once a purchase is
 * flagged, and otherwise walks the web history. An event with code 1032 also closes the screen
 * with RESULT_OK.
 */
package com.torrelia.care.viewer.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBase;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.EventLogger;

import app.util2.SharedPrefsHelper;

import app.util2.ShareUtils;

import app.weburl.WebUrls;

import app.event.EventConfig;

import event.EventMessage;

import app.event.PageTrack;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PageTrack
public class SMSBuyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the flag is already false while the base class's
        // onCreate runs.
        EventConfig.fullScreenAlert = false;
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_limit_ad_buy);
        setTitleContent(R.string.personal_sms_service_label);
        // -10000 means no pending pay result; resetting it here stops onResume from forwarding a
        // code left over from an earlier purchase.
        HmBaseApplication.payResultCode = -10000;
        // initView has to run before setCloudBase because it assigns buy_webView; run later, it
        // would leave CloudBase a null WebView.
        initView();
        // If the extra is missing, smsNum is DEFAULT_VALUE (0), and that is passed to setMsgNum
        // below.
        smsNum = getIntent().getIntExtra("sms_num", DEFAULT_VALUE);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The stored account is decrypted from shared preferences, with "" as the default when
        // nothing is stored.
        account = ShareUtils.decrypt(SharedPrefsHelper.getInstance(this).getString("useraccount",
                ""));
        cloudBase = new CloudBase();
        cloudBase.initLauncher(this);
        cloudBase.setCloudBase(this, "", new SmsBuyHandler(this),
                WebUrls.smsPackageUrl(), 1001, buy_webView, new CloudBase.ProgressCallback() {

                    @Override
                    public void onShowProgressDialog() {
                        // The isFinishing checks stop the dialog from being shown or dismissed
                        // while the activity is closing.
                        if (!isFinishing()) {
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onDismissProgressDialog() {
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
        // The SMS count is set before initWebView, so it is in place when the page setup runs.
        cloudBase.setMsgNum(smsNum);
        cloudBase.initWebView((TextView) findViewById(R.id.title));
    }

    WebView buy_webView;
    LinearLayout load_fail_layout;
    private ProgressDialog loadingDialog;
    ProgressBar webview_pb;
    String account;
    CloudBase cloudBase;
    private int smsNum;
    public static final int DEFAULT_VALUE = 0;
    /**
     * loadFail is written by the handler and read only in clickBack's log line.
     */
    private boolean loadFail = false;
    private boolean buySucess = false;
    ImageView title_line;

    @Override
    public void onDestroy() {
        // cloudBase is set to null after destory, so the CloudBase instance is released only once.
        if (cloudBase != null) {
            cloudBase.destory();
            cloudBase = null;
        }
        super.onDestroy();
    }

    private void initView() {
        buy_webView = (WebView) findViewById(R.id.buy_webView);
        webview_pb = (ProgressBar) findViewById(R.id.webview_pb);
        load_fail_layout = (LinearLayout) findViewById(R.id.load_fail_layout);
        // The retry tap sets the CloudBase flag and then reloads the package address straight into
        // the WebView.
        load_fail_layout.setOnClickListener(view -> {
            cloudBase.setIsFild(true);
            buy_webView.loadUrl(WebUrls.smsPackageUrl());
        });
        title_line = (ImageView) findViewById(R.id.title_line);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("短信报警");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        // The report parameters are set before super.onResume, so they are already present while
        // the base class resumes.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Url", WebUrls.smsPackageUrl());
        setReportParams(map);
        super.onResume();
        EventLogger.setUserProperty("短信报警");
        EventLogger.endSession(this);
        cloudBase.showToast(0);
        // The value is not reset here: wxPayResult sets it back to -10000, so each code is
        // forwarded once.
        int payResultCode = HmBaseApplication.payResultCode;
        if (payResultCode != -10000) {
            cloudBase.wxPayResult(payResultCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading dialog is closed when the screen stops, so it is not left showing while the
        // screen is in the background.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Handler created with the no-argument constructor, so its messages run on the looper of the
     * thread that built it, which is the main thread in onCreate.
     */
    public static class SmsBuyHandler extends Handler {
        public final SMSBuyActivity activity;

        public SmsBuyHandler(SMSBuyActivity activity0) {
            WeakReference<SMSBuyActivity> mActivty = new WeakReference<SMSBuyActivity>(
                    activity0);
            activity = mActivty.get();

        }

        @Override
        public void handleMessage(Message msg) {
            // what 0 carries the page progress in arg1: 45 shows the bar at 45, while 100 or more
            // hides it. what 1 marks a purchase. what 10 shows the page and hides the failure
            // panel, and -1 does the reverse.
            int pbProgress = 0;
            switch (msg.what) {
                case 0:
                    pbProgress = msg.arg1;
                    activity.webview_pb.setProgress(pbProgress);
                    activity.loadFail = false;
                    if (pbProgress >= 100) {
                        activity.webview_pb.setVisibility(View.GONE);
                    } else {
                        activity.webview_pb.setVisibility(View.VISIBLE);
                    }

                    break;
                case 1:
                    activity.buySucess = true;
                    break;
                case 10:
                    activity.buy_webView.setVisibility(View.VISIBLE);
                    activity.load_fail_layout.setVisibility(View.GONE);
                    break;
                case -1: {
                    activity.buy_webView.setVisibility(View.GONE);
                    activity.load_fail_layout.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                    break;
            }

        }

    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    /**
     * A flagged purchase takes priority over web history, so after buying, back returns the result
     * at once instead of walking back through pages.
     */
    private void clickBack() {
        ZJLog.i(TAG, "SMSBuyActivity back -- " + buySucess + " --- "
                + loadFail);
        if (buySucess) {
            Intent intent = new Intent();
            // The result extra "sms_num" carries a boolean true, while the incoming extra with the
            // same key is read as an int.
            intent.putExtra("sms_num", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            if (buy_webView.canGoBack()) {
                buy_webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.back_layout) {
            clickBack();
        }
    }

    /**
     * EventBus delivers this on the main thread; only code 1032 is handled, and it sets RESULT_OK
     * with no result intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBackMain(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 1032:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

}
