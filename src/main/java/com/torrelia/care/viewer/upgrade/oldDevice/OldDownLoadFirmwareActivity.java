/*
 * Shows firmware download progress for a legacy device and hands off to the install step once the
 * download reaches 100%. onCreate turns full-screen alerts off, which onDestroy turns back on,
 * binds the views and starts the download through OldUpgradeManager. That manager's callback
 * drives the progress bar, or on error offers a retry that restarts the same download. The start
 * button forwards the device id and both upgrade flags to OldUpgradeFirmwareActivity, while the
 * back button and system back only show a message. The release-note label fetches firmware info
 * through AdvertiseManager and shows it in an update dialog.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.advert.AdvertiseManager;
import app.callbacks.ResultCallback;
import app.util2.DialogHelper;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.utils.BreathInterpolator;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;

import java.util.List;

import tracking.PageTrack;

@PageTrack
public class OldDownLoadFirmwareActivity extends BaseActivity {

    private String mDeviceId; // device id
    private ProgressBar progressBar;
    private TextView progress;
    private TextView downloadPrompt; // download prompt text
    private ImageView downloadImgIv;
    private TextView releaseNoteLabel; // release notes
    private Button retryUpgradeBtn; // retry button
    private Button startUpgradeBtn; // start upgrade
    private TextView titleTv;
    private void initView() {
        titleTv = findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progress = (TextView) findViewById(R.id.progress);
        downloadPrompt = (TextView) findViewById(R.id.download_prompt);
        downloadImgIv = (ImageView) findViewById(R.id.download_img_iv);
        releaseNoteLabel = (TextView) findViewById(R.id.release_note_label);
        startUpgradeBtn = (Button) findViewById(R.id.start_upgrade_btn);
        retryUpgradeBtn = (Button) findViewById(R.id.retry_upgrade_btn);

        startUpgradeBtn.setOnClickListener(this);
        retryUpgradeBtn.setOnClickListener(this);

        // INVISIBLE rather than GONE, so the label keeps its space in the layout.
        releaseNoteLabel.setVisibility(View.INVISIBLE);
    }

    private void startAlphaBreathAnimation() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(downloadImgIv, "alpha", 0.0F, 1.0F);
        objectAnimator.setDuration(2000L);
        objectAnimator.setInterpolator(new BreathInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.download_firmware_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        // Full-screen alerts stay off while this screen exists and are restored in onDestroy.
        NotificationManager.getInstance().setFullScreenAlert(false);
        mDeviceId = getIntent().getStringExtra("deviceId");
        initView();
        // The download starts once per creation; nothing restarts it on resume.
        downloadFirmware();
    }

    private void downloadFirmware() {
        OldUpgradeManager.getInstance().downloadVersion(mDeviceId, new OldUpgradeManager.DownloadCallback() {

            @Override
            public void onDownloadStatus(String deviceId, int downloadStep, int errorCode) {
                // Callbacks for other devices are ignored.
                if (!mDeviceId.equals(deviceId)) {
                    return;
                }
                // On error the progress bar and percentage text keep their last values; only the
                // image, the retry button and the prompt change.
                if (errorCode != ErrorEnum.SUCCESS.intValue()) {
                    downloadImgIv.setImageResource(R.mipmap.firmware_cannot_upgrade);
                    retryUpgradeBtn.setVisibility(View.VISIBLE);
                    downloadPrompt.setText(R.string.download_firmware_failed_tips);
                } else {
                    ZJLog.i(TAG, "onDownloadVersionStatus percent:" + downloadStep);
                    // downloadStep is used directly as both the bar progress and the label, so a
                    // step of 42 shows "42%".
                    progressBar.setProgress(downloadStep);
                    progress.setText(downloadStep + "%");
                    // Only an exact 100 reveals the start button and the "download ok" title.
                    if (downloadStep == 100) {
                        downloadImgIv.setImageResource(R.drawable.is_upgrading);
                        startUpgradeBtn.setVisibility(View.VISIBLE);
                        titleTv.setText(R.string.firmware_download_ok);
                        downloadPrompt.setText(R.string.please_click_next);
                    }
                }
            }
        });
    }


    /**
     * Only shows a message dialog; the activity stays open, so the user cannot leave mid-download
     * this way.
     */
    private void backPressed() {
        String content = getString(R.string.upgrade_firmware_cant_exit_tips);
        DialogHelper.getInstance().showMessageDialog(OldDownLoadFirmwareActivity.this,
                R.string.alert_title, content);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.back_btn) {
            backPressed();
        } else if (viewId == R.id.start_upgrade_btn) {
            Intent intent = new Intent(OldDownLoadFirmwareActivity.this, OldUpgradeFirmwareActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            // Both flags are copied from this activity's own intent and default to false.
            // OldCheckVersionActivity sets only remote_upgrade, so upgrade_old_device arrives as
            // false from that path.
            intent.putExtra("upgrade_old_device", getIntent().getBooleanExtra("upgrade_old_device", false));
            intent.putExtra("remote_upgrade", getIntent().getBooleanExtra("remote_upgrade", false));
            startActivity(intent);
            finish();
        } else if (viewId == R.id.retry_upgrade_btn) {
            // retry
            downloadImgIv.setImageResource(R.drawable.is_upgrading);
            // Retry hides both buttons and resets the prompt before restarting; the progress bar
            // is not reset and keeps its last value until the next callback.
            retryUpgradeBtn.setVisibility(View.GONE);
            startUpgradeBtn.setVisibility(View.GONE);
            downloadPrompt.setText(getString(R.string.firmware_download_tips1));
            downloadFirmware();
        } else if (viewId == R.id.release_note_label) {
            // The progress dialog is dismissed in both onSuccess and onError.
            progressDialogs();
            AdvertiseManager.getDefault().requestAdInfo(mDeviceId, new ResultCallback() {
                // A new callback object is made on each click, so the notes buffer starts empty
                // for every request.
                private StringBuffer releaseNotes ;
                {
                    releaseNotes = new StringBuffer();
                }
                @Override
                public void onSuccess(Object o) {
                    // The result object is cast to UpdateFirmwareInfoResp without a type check.
                    handleResponse((UpdateFirmwareInfoResp)o);
                }

                @Override
                public void onError(int i) {
                    dismissDialog();
                }
                private void handleResponse(UpdateFirmwareInfoResp updateFirmwareInfoResp){
                    dismissDialog();
                    DialogHelper dialogHelper = DialogHelper.getInstance();
                    DialogHelper.FirmwareInfo firmwareInfo = new DialogHelper.FirmwareInfo();
                    firmwareInfo.setDeviceId(mDeviceId);
                    firmwareInfo.setButtonVisible(false);
                    firmwareInfo.setLatestVersion(updateFirmwareInfoResp.getData().getVersion());
                    List<Updateinfo> updateinfoList = updateFirmwareInfoResp.getData().getUpdateinfo();
                    // Each entry's content goes on its own line; a null or empty list leaves the
                    // version detail as an empty string.
                    if(updateinfoList != null && updateinfoList.size() > 0){
                        for(Updateinfo updateinfo : updateinfoList){
                            releaseNotes.append(updateinfo.getContent() + "\n");
                        }
                    }
                    firmwareInfo.setVersionDetail(releaseNotes.toString());
                    // The dialog's button was turned off above, and no listener is passed.
                    dialogHelper.showUpdateDialog(OldDownLoadFirmwareActivity.this, firmwareInfo,null);

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same blocking message as the back button.
        backPressed();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Full-screen alerts are re-enabled after the base class has finished its own teardown.
        NotificationManager.getInstance().setFullScreenAlert(true);
    }
}
