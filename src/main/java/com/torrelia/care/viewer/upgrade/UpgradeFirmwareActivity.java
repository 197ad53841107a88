/*
 * Runs the firmware upgrade screen for one device and reports its progress. onCreate reads the
 * device id from the intent, binds the views, starts the upgrade at once and schedules a network
 * check for two seconds later. Picture doorbells only get the shared progress listener registered.
 * Other device types are first prepared through DeviceManager, then register the listener and
 * start the OTA upgrade. A 90-second watchdog on the main-looper handler is re-armed by each
 * progress report below 100 and cancelled by every terminal result. The isUpgrading flag decides
 * whether leaving the page needs confirmation, and onDestroy unregisters the listener and cancels
 * the watchdog.
 */
package com.torrelia.care.viewer.upgrade;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.utils.BreathInterpolator;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp;
import com.torrelia.framwork.network.model.Updateinfo;

import app.advert.AdvertiseManager;
import app.callbacks.ConfirmCallback;
import app.callbacks.ResultCallback;
import app.callbacks.SimpleResultCallback;
import app.log.Logger;
import app.util2.DialogHelper;
import app.util2.NetworkUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.EventMessage;
import tracking.PageTrack;

/**
 * Firmware upgrade page
 *
 */
@PageTrack
public class UpgradeFirmwareActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bound to the main looper so the timeout runnable touches views on the UI thread, and so
     * removeCallbacks on this same handler can cancel it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView titleTv;
    private TextView releaseNoteLabel;
    private ProgressBar progressBar;
    private TextView progress;
    private Button btnDone;
    /**
     * True from upgradeFirmware until a failure status, an SDK error or 100% progress. backPressed
     * reads it to choose between asking for confirmation and finishing at once.
     */
    private boolean isUpgrading = false;
    /**
     * Set only when progress reaches 100. It is later passed to the release-note dialog as its
     * new-version flag.
     */
    private boolean updateSuccess;
    private String mDeviceId;
    private String mGroupId;
    private ImageView downloadImgIv;
    private TextView downloadPrompt;
    private Button retryUpgradeBtn;
    /**
     * Read from the intent and forwarded unchanged to CheckVersionActivity when the user retries.
     */
    private boolean upgradeOldDevice;

    /**
     * Fires when 90 seconds pass with no progress report and no SDK result. It closes any progress
     * dialog and offers to exit or keep waiting.
     */
    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            showUpdateDialog(R.string.fail_tips, R.string.upgrade_fail_timeout_content, R.string.exit_upgrade, R.string.continue_waiting);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager.getInstance().setWeakNotice(true);
        setContentView(false, R.layout.upgrade_firmware_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        // The progress listener calls mDeviceId.equals, so the intent must carry this extra.
        mDeviceId = getIntent().getStringExtra("deviceId");
        upgradeOldDevice = getIntent().getBooleanExtra("upgrade_old_device", false);
        initView();
        // The upgrade starts before the network check, which only runs two seconds later, so the
        // attempt is never held up by that check.
        upgradeFirmware();
        checkNetwork();
    }

    /**
     * After a 2000 ms delay on the base class handler, an alert is shown only if no network is
     * available. Its single visible button confirms through BackToMainCallback, which returns to
     * the main screen.
     */
    private void checkNetwork() {
        UpgradeFirmwareActivity activity = UpgradeFirmwareActivity.this;
        getHandler().postDelayed(() -> {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                DialogHelper dialogHelper = DialogHelper.getInstance();
                dialogHelper.showUtilLayoutDialog(activity, new BackToMainCallback(activity));
                dialogHelper.setTitle(activity.getString(R.string.alert_title));
                dialogHelper.setContent(activity.getString(R.string.network_abnormal));
                dialogHelper.setLeftButtonVisible(false);
                dialogHelper.setRightButtonText(activity.getString(R.string.ok_btn));
                dialogHelper.setRightButtonColor(R.color.color_007AFF);
            }
        }, 2000);
    }

    /**
     * Runs on the main thread because it may open a dialog. A message of type 1034 re-runs the
     * delayed network check, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleMessageEvent(EventMessage eventMessage) {
        if (eventMessage.getType() == 1034) {
            checkNetwork();
        }
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progress = (TextView) findViewById(R.id.progress);
        downloadPrompt = (TextView) findViewById(R.id.download_prompt);
        downloadImgIv = (ImageView) findViewById(R.id.download_img_iv);
        releaseNoteLabel = findViewById(R.id.release_note_label);
        // The activity itself is the click listener. onClick tells these views apart by id.
        releaseNoteLabel.setOnClickListener(this);
        btnDone = (Button) findViewById(R.id.btn_done);
        retryUpgradeBtn = (Button) findViewById(R.id.retry_upgrade_btn);
        btnDone.setOnClickListener(this);
        retryUpgradeBtn.setOnClickListener(this);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * The SDK calls this for upgrade progress. Each call for this device updates the bar and
     * cancels the watchdog. A failure status shows the retry UI, and progress of 100 or more shows
     * success. Anything else re-arms a fresh 90 s timer, so the timer measures the silence between
     * reports. For example, a report of 40% followed by one of 55% sixty seconds later restarts
     * the count. If no report arrives for 90 s after that, the timeout dialog appears.
     */
    IUpgradeProgressListener upgradeStatusListener = new IUpgradeProgressListener() {
        @Override
        public void onUpgrateProgress(String deviceId, UpdateStatusEnum status, int progress) {
            Logger.INSTANCE.info(TAG, "onUpgrateProgress deviceId:" + deviceId + ",status:" + status + ",percent:" + progress);
            // The listener is registered globally on the SDK, so reports for other devices can
            // arrive and are ignored here.
            if (!mDeviceId.equals(deviceId)) {
                return;
            }
            progressBar.setProgress(progress);
            UpgradeFirmwareActivity.this.progress.setText(progress + "%");
            // Cancelling before branching means a terminal status leaves no pending timer.
            // Re-posting only in the in-progress branch keeps exactly one timer queued.
            mHandler.removeCallbacks(timeout);
            // Both download and upgrade failures get the same UI. Done is hidden and retry is the
            // way forward.
            if (status == UpdateStatusEnum.UPGRADE_FAILED || status == UpdateStatusEnum.DOWNLOAD_FAILED) {
                isUpgrading = false;
                titleTv.setText(R.string.firmware_upgrade_failed);
                downloadPrompt.setText(R.string.firmware_upgrade_failed_tips);
                downloadImgIv.setImageResource(R.mipmap.overwrite_failed);
                retryUpgradeBtn.setVisibility(View.VISIBLE);
                btnDone.setVisibility(View.INVISIBLE);
            } else {
                // Any value at or above 100 counts as done. The back button is hidden, so the user
                // leaves through Done.
                if (progress >= 100) {
                    setBackBtnVisible(false);
                    isUpgrading = false;
                    updateSuccess = true;
                    btnDone.setVisibility(View.VISIBLE);
                    titleTv.setText(R.string.upgrade_firmware_success_btn);
                    downloadPrompt.setText(R.string.upgrade_firmware_success_tips);
                    downloadImgIv.setImageResource(R.mipmap.check_device_img);
                    progressBar.setVisibility(View.GONE);
                    UpgradeFirmwareActivity.this.progress.setVisibility(View.GONE);
                } else {
                    mHandler.postDelayed(timeout, 90 * 1000);
                }
            }
        }
    };

    /**
     * Removing first keeps a second call from queuing a duplicate timer. The flag is raised before
     * the device-type branch, so back navigation asks for confirmation during preparation too.
     */
    private void upgradeFirmware() {
        mHandler.removeCallbacks(timeout);
        mHandler.postDelayed(timeout, 90 * 1000);
        isUpgrading = true;
        DeviceTypeEnum deviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        // For picture doorbells no startUpgrade call is made here. This page only listens for
        // progress reports on this path.
        if (DeviceTypeEnum.PICTURE_DOORBELL == deviceType) {
            ZJViewerSdk.getInstance().registerUpgradeStatusListener(upgradeStatusListener);
        } else {
            // Other device types must be prepared first. Only on success is the listener
            // registered and the OTA upgrade started.
            DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, new SimpleResultCallback() {
                @Override
                public void onError(int errorCode) {
                    // Preparation failed, so no upgrade is running. The watchdog is cancelled and
                    // the generic failure prompt is shown.
                    mHandler.removeCallbacks(timeout);
                    Logger.INSTANCE.info(TAG, "upgradeFirmware lowPowerConsumption onError did:" + mDeviceId + "//errorCode:" + errorCode);
                    isUpgrading = false;
                    setFailedUI(R.string.upgrade_firmware_failed_tips);
                }

                @Override
                public void onSucceeded() {
                    // The listener is registered before startUpgrade, so progress reported as soon
                    // as the upgrade begins can reach it.
                    ZJViewerSdk.getInstance().registerUpgradeStatusListener(upgradeStatusListener);
                    ZJViewerSdk.getInstance().newOtaInstance(mDeviceId).startUpgrade(new IResultCallback() {
                        @Override
                        public void onError(int errorCode) {
                            mHandler.removeCallbacks(timeout);
                            Logger.INSTANCE.info(TAG, "upgradeFirmware onError did:" + mDeviceId + "//errorCode:" + errorCode);
                            isUpgrading = false;
                            // Two error codes get their own toast and prompt. Any other code falls
                            // back to the generic failure text.
                            if (errorCode == ErrorEnum.ERR_UPDATE_OTA_LOWPOWER.intValue()) {
                                showFaildToast(R.string.update_fail_low_power_prompt);
                                setFailedUI(R.string.low_power_tip02);
                            } else if (errorCode == ErrorEnum.ERR_UPDATE_OTA_NOTFCARD.intValue()) {
                                showFaildToast(R.string.update_fail_no_card_prompt);
                                setFailedUI(R.string.firmware_download_tips1);
                            } else {
                                setFailedUI(R.string.upgrade_firmware_failed_tips);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            Logger.INSTANCE.info(TAG, "upgradeFirmware onSuccess did:" + mDeviceId);
                            // Success only cancels the watchdog and leaves isUpgrading set. The
                            // rest of the UI changes come through the progress listener, whose
                            // first report below 100 re-arms the timer.
                            mHandler.removeCallbacks(timeout);
                        }
                    });
                }
            });
        }
    }

    /**
     * Resets the bar and percentage text, reveals retry and shows the given prompt. The title, bar
     * and prompt change, but the image and the Done button keep their current state.
     */
    private void setFailedUI(int content) {
        titleTv.setText(R.string.firmware_upgrade_failed);
        progressBar.setProgress(0);
        progress.setText("");
        retryUpgradeBtn.setVisibility(View.VISIBLE);
        downloadPrompt.setText(getString(content));
    }

    /**
     * Cancels the watchdog first so it cannot fire again while this dialog is open. Cancel
     * finishes the page, while confirm does nothing and leaves the timer off until the next
     * progress report re-arms it.
     */
    private void showUpdateDialog(int titleResId, int contentResId, int rightTextResId, int leftTextResId) {
        mHandler.removeCallbacks(timeout);
        DialogHelper upgradeDialog = DialogHelper.getInstance();
        upgradeDialog.showUtilLayoutDialog(this,new ConfirmCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        upgradeDialog.setLeftButtonTextRes(rightTextResId);
        upgradeDialog.setRightButtonText(getString(leftTextResId));
        upgradeDialog.setRightButtonColor(R.color.color_333333);
        upgradeDialog.setContent(getString(contentResId));
        upgradeDialog.setTitle(getString(titleResId));
        upgradeDialog.setLeftButtonVisible(false);
    }

    // Fades the download image in and out repeatedly
    private void startAlphaBreathAnimation() {
        // Each cycle takes 2000 ms, shaped by BreathInterpolator. The animator is not kept in a
        // field, so nothing here can stop it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(downloadImgIv, "alpha", 0.0f, 1.0f);
        animator.setDuration(2000);
        animator.setInterpolator(new BreathInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    /**
     * Both the system back key and the toolbar back route here. While upgrading, the user must
     * confirm, and confirming goes to the main screen and finishes this page. Cancelling keeps the
     * user here. When no upgrade is running, the page simply finishes.
     */
    private void backPressed() {
        Logger.INSTANCE.info("UpgradeFirmwareActivity", "backPressed isUpgrading:" + isUpgrading);
        if (isUpgrading) {
            DialogHelper.getInstance().showUtilLayoutDialog(this, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    backToMainActivity();
                    finish();
                }

                @Override
                public void onCancel() {
                }
            })
                    .setTitleRes(R.string.alert_title)
                    .setContent(getString(R.string.upgrade_firmware_exit_tips))
                    .setRightButtonTextRes(R.string.ok_btn)
                    .setRightButtonColor(R.color.color_333333);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void goBack() {
        Logger.INSTANCE.info("UpgradeFirmwareActivity", "goBack isUpgrading:" + isUpgrading);
        backPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Logger.INSTANCE.info("UpgradeFirmwareActivity", "id = " + id + "//2131296864//2131296872");
        // Retry reopens the version-check page with the same extras and finishes this one, so a
        // new attempt starts from that page instead of calling upgradeFirmware here.
        if (id == R.id.retry_upgrade_btn) {
            Intent intent = new Intent(this, CheckVersionActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("upgrade_old_device", upgradeOldDevice);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_done) {
            // Before closing, Done posts an event of type 1035 for other subscribers.
            EventBus.getDefault().post(new EventMessage(1035));
            finish();
        } else if (id == R.id.release_note_label) {
            // A progress dialog stays up until the request ends. Both the success and error
            // callbacks dismiss it.
            progressDialogs();
            Logger.INSTANCE.info("UpgradeFirmwareActivity", "deviceId = " + mDeviceId);
            AdvertiseManager.getDefault().requestAdInfo(mDeviceId, new ResultCallback<UpdateFirmwareInfoResp>() {
                // The callback and its buffer are created on each click, so notes from earlier
                // clicks do not pile up. Each entry ends with a newline, so entries "A" and "B"
                // give "A\nB\n".
                private final StringBuffer contentBuilder = new StringBuffer();

                @Override
                public void onSuccess(UpdateFirmwareInfoResp updateFirmwareInfo) {
                    Logger.INSTANCE.info("UpgradeFirmwareActivity", "UpdateFirmwareInfoResp = " + updateFirmwareInfo);
                    dismissDialog();
                    // A null response only dismisses the progress dialog. Otherwise getData() is
                    // used without a null check.
                    if (updateFirmwareInfo != null) {
                        DialogHelper dialogHelper = DialogHelper.getInstance();
                        DialogHelper.FirmwareInfo firmwareInfo = new DialogHelper.FirmwareInfo();
                        firmwareInfo.setDeviceId(mDeviceId);
                        firmwareInfo.setButtonVisible(false);
                        firmwareInfo.setNewVersionAvailable(updateSuccess);
                        // The latest version is set only when the response has a non-empty version
                        // string.
                        if (!TextUtils.isEmpty(updateFirmwareInfo.getData().getVersion())) {
                            firmwareInfo.setLatestVersion(updateFirmwareInfo.getData().getVersion());
                        }
                        List<Updateinfo> updateInfoList = updateFirmwareInfo.getData().getUpdateinfo();
                        // A null or empty update list leaves the detail text empty.
                        if (updateInfoList != null && updateInfoList.size() > 0) {
                            for (Updateinfo updateinfo : updateInfoList) {
                                contentBuilder.append(updateinfo.getContent() + "\n");
                            }
                        }
                        firmwareInfo.setVersionDetail(contentBuilder.toString());
                        dialogHelper.showUpdateDialog(UpgradeFirmwareActivity.this, firmwareInfo, null);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                }
            });
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops SDK reports from reaching views after destruction. Removing the
        // timeout stops its dialog from opening on a destroyed page.
        ZJViewerSdk.getInstance().unregisterUpgradeStatusListener(upgradeStatusListener);
        mHandler.removeCallbacks(timeout);
        super.onDestroy();
    }
}
