/*
 * Help and feedback menu. onCreate sends every entry and icon to this activity's onClick, then
 * shows or hides entries using flags from the page function model that AppConfigHolder supplies.
 * onClick sends each id to a web page in ShowWebViewActivity, a service page in
 * ServiceWebViewActivity, the log sending screen or an email chooser built by startEmail. A second
 * path zips logs on a background thread and uploads them through the SDK, then reports the result
 * with a toast.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.webview.ServiceWebViewActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

import app.core.FeedbackDialog;

import app.weburl.WebUrls;

import config.AppConfigHolder;

public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(false, R.layout.help);
        setTitleContent(R.string.personal_help_feedback);
        // Every click here goes through onClick, so a new entry has to be registered here and also
        // given a branch there.
        findViewById(R.id.send_log_layout).setOnClickListener(this);
        findViewById(R.id.common_question_layout).setOnClickListener(this);
        findViewById(R.id.help_layout).setOnClickListener(this);
        findViewById(R.id.problem_feedback).setOnClickListener(this);
        findViewById(R.id.contact_us).setOnClickListener(this);
        findViewById(R.id.ivHelpServer).setOnClickListener(this);
        findViewById(R.id.ivHelpEmail).setOnClickListener(this);
        findViewById(R.id.ivHelpFeed).setOnClickListener(this);

        findViewById(R.id.ivHelpServerCl).setOnClickListener(this);
        findViewById(R.id.ivHelpEmailCl).setOnClickListener(this);
        findViewById(R.id.ivHelpFeedCl).setOnClickListener(this);

        // Each flag comes from the model's me and help section; a false flag sets the entry to
        // GONE, and the layout closes the gap.
        PageFunctionModel model = AppConfigHolder.getPageFunctionModel(this);
        findViewById(R.id.help_layout).setVisibility(model.getMe().getHelp().getDNetTutorial() ? View.VISIBLE : View.GONE);
        findViewById(R.id.send_log_layout).setVisibility(model.getMe().getHelp().isSendLog() ? View.VISIBLE : View.GONE);
        findViewById(R.id.common_question_layout).setVisibility(model.getMe().getHelp().isFaq() ? View.VISIBLE : View.GONE);
        findViewById(R.id.problem_feedback).setVisibility(model.getMe().getHelp().isFeedback() ? View.VISIBLE : View.GONE);
        findViewById(R.id.contact_us).setVisibility(model.getMe().getHelp().isContactUs() ? View.VISIBLE : View.GONE);

        // These two calls run after the flags are applied, so the common question entry stays
        // hidden whatever isFaq returns, and this method never shows the follow entry.
        findViewById(R.id.follow_weixin_layout).setVisibility(View.GONE);
        findViewById(R.id.common_question_layout).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.back_layout || id == R.id.back_btn) {
            finish();
        } else if (id == R.id.send_log_layout) {
            startActivity(new Intent(HelpActivity.this, SendLogActivity.class));
        } else if (id == R.id.help_layout) {
            // Web entries pass the page address under "web_url" and the screen title under
            // "title"; AboutActivity reads the same "web_url" key.
            Intent webViewActivity = new Intent(this, ShowWebViewActivity.class);
            webViewActivity.putExtra("web_url", WebUrls.distributionNetworkTutorialUrl());
            webViewActivity.putExtra("title", getResources().getString(R.string.more_controller_help_cell_label));
            startActivity(webViewActivity);
        } else if (id == R.id.common_question_layout) {
            Intent showWebViewActivity = new Intent(this, ShowWebViewActivity.class);
            showWebViewActivity.putExtra("web_url", WebUrls.faqUrl());
            showWebViewActivity.putExtra("title", getResources().getString(R.string.client_common_question_title));
            startActivity(showWebViewActivity);
        } else if (id == R.id.problem_feedback) {
            // The feedback entry opens email with the log collection tip as the body, while the
            // email icons open it without any body.
            startEmail(true);
        } else if (id == R.id.contact_us) {
            Intent contactWebViewActivity = new Intent(this, ShowWebViewActivity.class);
            contactWebViewActivity.putExtra("web_url", WebUrls.contactUsUrl());
            contactWebViewActivity.putExtra("title", getResources().getString(R.string.contact_us));
            startActivity(contactWebViewActivity);
        } else if (id == R.id.follow_weixin_layout) {
            EventLogger.logPersonalUserInfo(this, "关注微信");
            Intent helpWebViewActivity = new Intent(this, ShowWebViewActivity.class);
            helpWebViewActivity.putExtra("web_url", WebUrls.subOrderV3Url());
            helpWebViewActivity.putExtra("title", getResources().getString(R.string.attention_weixin));
            startActivity(helpWebViewActivity);
        } else if (id == R.id.ivHelpServer || id == R.id.ivHelpServerCl) {
            // The server icons and the feed icons open the same service page.
            startActivity(new Intent(HelpActivity.this, ServiceWebViewActivity.class));
        } else if (id == R.id.ivHelpEmail || id == R.id.ivHelpEmailCl) {
            startEmail(false);
        } else if (id == R.id.ivHelpFeed || id == R.id.ivHelpFeedCl) {
            startActivity(new Intent(HelpActivity.this, ServiceWebViewActivity.class));
        }

    }

    /**
     * Builds an ACTION_SEND intent addressed to the service email string and wraps it in a
     * chooser. The zip MIME type limits the choice to apps that accept that type, but this method
     * adds no attachment. The URI permission flags sit on the inner intent, and NEW_TASK sits on
     * the chooser intent.
     */
    public void startEmail(boolean needTip) {
        String[] person = {getResources().getString(R.string.service_email)};
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (needTip) {
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.log_collection_email_tips));
        }
        intent.putExtra(Intent.EXTRA_EMAIL, person);
        intent.setType("application/x-zip-compressed");
        intent = Intent.createChooser(intent, getResources().getString(R.string.select_email_app));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Uploads the file at localPath through the SDK, with empty strings for the other two
     * arguments, and shows a success or failure toast depending on the callback.
     */
    private void sendLogToCloud(String localPath) {
        ZJViewerSdk.getInstance().getUserInstance().upLoadLog("", localPath, "", new IUploadFileCallback() {
            @Override
            public void onSuccess(String fileId) {
                showToast(R.string.success);
            }

            @Override
            public void onError(int errorCode) {
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    /**
     * Shows the progress dialog on the calling thread, then a new thread builds the zip, cleans
     * up, dismisses the dialog and starts the upload. The try block covers only creating and
     * starting the thread; an exception thrown inside run() does not reach this catch.
     */
    private void startZipThread(final FeedbackDialog progressDialog) {
        progressDialogs();
        try {
            new Thread() {
                @Override
                public void run() {
                    String localPath = progressDialog
                            .createZip("!qwert12345");
                    // Cleanup runs once createZip has returned the path, before the upload starts.
                    progressDialog.cleanup();
                    dismissDialog();
                    sendLogToCloud(localPath);

                }
            }.start();
        } catch (final Exception e) {
            dismissDialog();
            e.printStackTrace();
            ZJLog.e(TAG, e.toString());
        }
    }
}
