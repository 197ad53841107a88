/*
 * Runs the firmware upgrade screen for an older device: on creation it reads the device id and
 * remote-upgrade flag from the intent, starts the upgrade through the OldUpgradeManager singleton,
 * and renders every status report in one callback that sets the title, prompt, image, progress bar
 * and buttons. In remote mode a half-second timer feeds simulated upload and recovery percentages
 * into that same callback, so real and simulated reports share one rendering path. A non-success
 * error code switches the screen to a failed state with a retry button, while a COMPLETE report
 * shows the done button. Back navigation only shows a message dialog and never leaves the screen.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.care.viewer.utils.BreathInterpolator;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;

import rxutil.RxTimer;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.DialogHelper;

import functions.IntCallback;

import scheduler2.MainThreadSchedulers;

import app.advert.AdvertiseManager;

import app.callbacks.ResultCallback;

import app.weburl.IntentKeys;


import event.EventMessage;
import tracking.PageTrack;

import org.greenrobot.eventbus.EventBus;

/**
 * 旧版本设备升级界面
 */
@PageTrack
public class OldUpgradeFirmwareActivity extends BaseActivity {

    private String mDeviceId;
    /**
     * Set to true only when a COMPLETE status arrives; its value is passed to the release notes
     * dialog.
     */
    private boolean isUpdateSuccess;
    private Button btnDone;
    private TextView titleTv;
    private ProgressBar progressBar;
    private TextView progress;
    private TextView downloadPrompt;
    private ImageView downloadImgIv;
    private TextView releaseNoteLabel;
    private Button retryUpgradeBtn;
    private boolean remoteUpgrade; //是否是远程升级
    /**
     * Subscription of the remote-mode progress timer; stays null outside remote mode and is
     * disposed on completion, on failure, after the hundredth tick, or on destroy.
     */
    private Disposable disposable;
    /**
     * Tick counter of the simulated remote progress, raised by one per 500 ms tick; the callback's
     * own value parameter shadows this field, so the two are separate.
     */
    private int value;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.old_upgrade_firmware_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        // The status callback calls equals on this id, so the extra has to be present.
        mDeviceId = getIntent().getStringExtra("deviceId");
        remoteUpgrade = getIntent().getBooleanExtra("remote_upgrade", false);
        initView();
        // Must run after initView, because status reports write straight into the views found
        // there.
        upgradeFirmware();
    }

    private void backPressed() {
        DialogHelper.getInstance().showMessageDialog(this, R.string.alert_title, getString(R.string.upgrade_firmware_cant_exit_tips));
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer may never have been started, or may already be disposed; disposing here stops
        // ticks from touching views after destroy.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public void onBackPressed() {
        // Replaces the default behaviour, so system back never finishes the activity during an
        // upgrade; only the message dialog appears.
        backPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.retry_upgrade_btn) {
            // Retry restarts the flow from the version check for the same device with EXTRA_FLAG
            // false, and this screen closes so it is not left on the back stack.
            Intent intent = new Intent(this, CheckVersionActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra(IntentKeys.EXTRA_FLAG, false);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_done) {
            EventBus.getDefault().post(new EventMessage(1035));
            finish();
        } else if (id == R.id.back_layout || id == R.id.back_btn) {
            backPressed();
        } else if (id == R.id.release_note_label) {
            // The progress dialog is dismissed in both onSuccess and onError, so it cannot stay
            // open whatever the request outcome.
            progressDialogs();
            AdvertiseManager.getDefault().requestAdInfo(mDeviceId, new ResultCallback<UpdateFirmwareInfoResp>() {
                @Override
                public void onSuccess(UpdateFirmwareInfoResp updateFirmwareInfoResp) {
                    dismissDialog();
                    DialogHelper helper = DialogHelper.getInstance();
                    DialogHelper.FirmwareInfo info = new DialogHelper.FirmwareInfo();
                    info.setDeviceId(mDeviceId);
                    info.setButtonVisible(false);
                    info.setLatestVersion(updateFirmwareInfoResp.getData().getVersion());
                    // The dialog receives the upgrade success flag of this screen, which is false
                    // until a COMPLETE report arrives.
                    info.setNewVersionAvailable(isUpdateSuccess);
                    List<Updateinfo> updateinfo = updateFirmwareInfoResp.getData().getUpdateinfo();
                    StringBuffer content = new StringBuffer();
                    // Each release note entry becomes one line ending in a newline; a null or
                    // empty list gives an empty detail text.
                    if (updateinfo != null && updateinfo.size() > 0) {
                        for (Updateinfo info1 : updateinfo) {
                            content.append(info1.getContent() + "\n");
                        }
                    }
                    info.setVersionDetail(content.toString());
                    helper.showUpdateDialog(OldUpgradeFirmwareActivity.this, info, null);
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                }
            });
        }
    }

    private void initView() {
        titleTv = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        progress = findViewById(R.id.progress);
        downloadPrompt = findViewById(R.id.download_prompt);
        downloadImgIv = findViewById(R.id.download_img_iv);
        releaseNoteLabel = findViewById(R.id.release_note_label);
        btnDone = findViewById(R.id.btn_done);
        retryUpgradeBtn = findViewById(R.id.retry_upgrade_btn);
        btnDone.setOnClickListener(this);
        retryUpgradeBtn.setOnClickListener(this);
        releaseNoteLabel.setVisibility(View.INVISIBLE);
    }

    private void upgradeFirmware() {
        // The manager stores this callback before asking the SDK to upgrade, so the first SDK
        // report already reaches this screen.
        OldUpgradeManager.getInstance().updateVersion(mDeviceId, updateStatusCallback);
        ZJLog.i(TAG, "remoteUpgrade:" + remoteUpgrade);
        // Remote upgrades get simulated progress from the timer; the real reports still arrive
        // through the same callback.
        if (remoteUpgrade) {
            setRemoteUpgradeProgress();
        }
    }

    private void setRemoteUpgradeProgress() {
        // The timer ticks on the main thread, so the callback can update views directly; about 50
        // seconds pass before the hundredth tick stops it.
        disposable = RxTimer.interval(500, TimeUnit.MILLISECONDS, MainThreadSchedulers.mainThread()).subscribe(new IntCallback() {
            public void onTick(Long aLong) {
                value++;
                // Ticks 1 to 49 are reported as UPLOAD, 50 to 99 as RECORVER, and tick 100 only
                // disposes, so the simulation never shows 100 on its own; only a COMPLETE report
                // finishes the screen.
                if (value > 99) {
                    disposable.dispose();
                    return;
                }
                if (value < 50) {
                    updateStatusCallback.onUpdateStatus(mDeviceId, UpdateStatus.UPLOAD, value, ErrorEnum.SUCCESS.intValue());
                    return;
                }
                updateStatusCallback.onUpdateStatus(mDeviceId, UpdateStatus.RECORVER, value, ErrorEnum.SUCCESS.intValue());
            }

            @Override
            public void accept(Object o) {
                onTick((Long) o);
            }
        });
    }

    /**
     * 监听固件升级状态
     */
    OldUpgradeManager.UpdateCallback updateStatusCallback = new OldUpgradeManager.UpdateCallback() {
        @Override
        public void onUpdateStatus(String deviceId, UpdateStatus status, int value, int errorCode) {
            ZJLog.i(TAG, "onUpdateVersionStatus did:" + deviceId +
                    ",status:" + status +
                    ",value:" + value);
            // The manager forwards reports for every device, so reports for other ids are dropped
            // here.
            if (!mDeviceId.equals(deviceId)) {
                return;
            }
            // In remote mode a real recovery report of 100 is ignored, leaving the screen at the
            // simulated percentage until COMPLETE.
            if (remoteUpgrade && status == UpdateStatus.RECORVER && value == 100) {
                return;
            }
            // Non-success reports stop the simulation timer and switch the screen to the failed state.
            if ((errorCode != ErrorEnum.SUCCESS.intValue())) {
                if (disposable != null) {
                    disposable.dispose();
                }
                updateFailed();
                return;
            }
            if (status == UpdateStatus.UPLOAD) {
                // Outside remote mode the raw upload percentage fills the first half of the bar,
                // e.g. 37 becomes 37 / 2 = 18; remote values are already whole-bar percentages and
                // pass through.
                if (!remoteUpgrade) {
                    value = (int) Math.floor(value / 2);
                }
                titleTv.setText(R.string.upgrade_recover_device_tips);
                retryUpgradeBtn.setVisibility(View.GONE);
                downloadPrompt.setText(getString(R.string.upgrade_send_firmware_warnning_tips));
                downloadPrompt.setTextColor(ContextCompat.getColor(OldUpgradeFirmwareActivity.this, R.color.color_DC5564));
            } else if (status == UpdateStatus.RECORVER) {
                if (!remoteUpgrade) {
                    // Raw recovery percentages fill the second half, e.g. 37 becomes 18 + 50 = 68,
                    // and 100 becomes 100.
                    value = (int) Math.floor(value / 2) + 50;
                }
            } else {
                // Any other status resets the bar to 0 unless it is COMPLETE, which sets 100.
                value = 0;
                if (status == UpdateStatus.COMPLETE) { //升级成功
                    isUpdateSuccess = true;
                    btnDone.setVisibility(View.VISIBLE);
                    retryUpgradeBtn.setVisibility(View.GONE);
                    titleTv.setText(R.string.upgrade_firmware_success_btn);
                    progressBar.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    setBackBtnVisible(false);
                    value = 100;
                    downloadImgIv.setImageResource(R.mipmap.check_device_img);
                    downloadPrompt.setText(R.string.upgrade_firmware_success_tips);
                    downloadPrompt.setTextColor(ContextCompat.getColor(OldUpgradeFirmwareActivity.this, R.color.color_666666));
                    // Stops the simulated ticks so they cannot overwrite the finished state.
                    if (remoteUpgrade && disposable != null) {
                        disposable.dispose();
                    }
                }
            }

            // Runs for UPLOAD, RECORVER and every other success status, after the value has been
            // scaled or reset.
            progressBar.setProgress(value);
            progress.setText(value + "%");
        }
    };

    /**
     * 下载图标alpha呼吸动画
     */
    private void startAlphaBreathAnimation() {
        // Fades the image alpha from 0 to 1 over each 2 s cycle, shaped by BreathInterpolator, and
        // repeats without end; no reference is kept, so nothing here cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(downloadImgIv, "alpha", 0f, 1f);
        animator.setDuration(2000);
        animator.setInterpolator(new BreathInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * Hides the progress views and shows the retry button, which leads back to the version check
     * screen; the done button is hidden but keeps its layout space.
     */
    private void updateFailed() {
        progressBar.setProgress(0);
        progress.setText("");
        progressBar.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        titleTv.setText(R.string.firmware_upgrade_failed);
        downloadImgIv.setImageResource(R.mipmap.overwrite_failed);
        retryUpgradeBtn.setVisibility(View.VISIBLE);
        btnDone.setVisibility(View.INVISIBLE);
        downloadPrompt.setText(getString(R.string.upgrade_firmware_failed_tips));
        downloadPrompt.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
    }
}
