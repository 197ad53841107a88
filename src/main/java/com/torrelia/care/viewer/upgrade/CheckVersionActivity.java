/*
 * Checks whether a device has a firmware update and sends the user to the matching upgrade screen.
 * Every onResume restarts a 100-second timeout and, unless launched with IS_UPDATE, prepares the
 * device and asks DeviceManager for its update state; NO_UPDATE or the timeout shows a prompt
 * whose OK closes the screen, while an updating state calls startUpgradeActivity. That method
 * branches on isNewDevice: new devices pass a TF-card check for OTA type 2 and go to
 * UpgradeFirmwareActivity, others pass canUpgrade and go to OldDownLoadFirmwareActivity. For new
 * devices the update-log view fetches release info through FirmwareInfoCallback, which can also
 * start the upgrade.
 */
package com.torrelia.care.viewer.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.torrelia.care.modelBean.DeviceVersionNotice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.upgrade.oldDevice.OldDownLoadFirmwareActivity;
import com.torrelia.framwork.manager.DeviceManager;

import app.advert.AdvertiseManager;
import app.callbacks.ConfirmCallback;
import app.callbacks.SimpleResultCallback;
import app.callbacks.StateHandler;
import tracking.PageTrack;
import app.event.EventConfig;
import app.weburl.IntentKeys;
import welnoto.DeviceVersionNoticeHolder;
import app.util2.CommonUtils;
import app.util2.DialogHelper;

@PageTrack
public class CheckVersionActivity extends BaseActivity {

    private Button startDownloadBtn;
    private Button confirmKnowBtn;
    private ImageView downLoadStatusImg;
    /**
     * Package-private so FirmwareInfoCallback can tag its dialog with the device id.
     */
    String mDeviceId;
    private boolean isNewDevice;
    private TextView pleaseFollowTheSteps;
    private TextView welcomeToUpdate;
    private boolean isUpdate;
    /**
     * Bound to the main looper, so the timeout runnable touches views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public static final int DEFAULT_VALUE = 0;//默认值
    private boolean upgradeOldDevice;
    /**
     * Set only by canUpgrade when remote upgrade is possible, and passed on to the old-device
     * download screen; nothing here sets it back to false.
     */
    private boolean remoteUpgrade = false;//远程升级

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventConfig.fullScreenAlert = false;
        setContentView(false, R.layout.check_version_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        mDeviceId = getIntent().getStringExtra("deviceId");
        isNewDevice = getIntent().getBooleanExtra(IntentKeys.IS_NEW_DEVICE, false);
        isUpdate = getIntent().getBooleanExtra(IntentKeys.IS_UPDATE, false);
        upgradeOldDevice = getIntent().getBooleanExtra("upgrade_old_device", false);
        initView();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Fallback when no update state arrives in time: the progress dialog is closed and the outcome
     * is shown as no update.
     */
    Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            showNoUpdateDialog(R.string.check_version_no_update_tips);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so its prompt cannot appear after the screen is gone, then
        // releases the device in DeviceManager.
        handler.removeCallbacks(timeout);
        DeviceManager.getInstance().release(mDeviceId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so coming back from another screen, such as the release
        // notes, starts a new check and timeout.
        checkVersion();
    }

    private void checkVersion() {
        // Removing first keeps a single pending timeout even when resumes repeat; 100 * 1000 ms is
        // 100 seconds.
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, 100 * 1000);
        checkVersionRequest(mDeviceId);
    }

    private void checkVersionRequest(String deviceId) {
        // With IS_UPDATE set, no request is made and the timeout is cancelled at once, so no
        // prompt appears.
        if (!isUpdate) {//没有正在升级
            progressDialogs(true);
            // The firmware check starts only from the success path of prepareDeviceAndRun.
            DeviceManager.getInstance().prepareDeviceAndRun(deviceId, new SimpleResultCallback() {
                @Override
                public void onSucceeded() {
                    DeviceManager.getInstance().checkFirmwareUpdate(deviceId, new StateHandler() {
                        @Override
                        public void onStateChanged(boolean b, int i, boolean b1) {
                            // Any state answer closes the progress dialog and cancels the timeout
                            // before the result is examined.
                            dismissDialog();
                            handler.removeCallbacks(timeout);
                            // NO_UPDATE is tested first whatever the flag says. An upgrade starts
                            // only when the flag is true with UPDATING, and any other answer
                            // leaves the screen idle until the next resume.
                            if (i == UpdateModeEnum.NO_UPDATE.intValue()) {
                                showNoUpdateDialog(R.string.check_version_no_update_tips);
                                return;
                            }
                            if (b && i == UpdateModeEnum.UPDATING.intValue()) {//需要更新
                                startUpgradeActivity();
                            }
                        }
                    });
                }
            });
        } else {
            handler.removeCallbacks(timeout);
        }
    }

    private void showNoUpdateDialog(int resid) {
        // Also cancels the timeout so the prompt cannot show twice; confirming finishes the
        // screen, the left button is hidden and cancel does nothing.
        handler.removeCallbacks(timeout);
        DialogHelper dialogHelper = DialogHelper.getInstance9();
        dialogHelper.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
        dialogHelper.setRightButtonText(getString(R.string.ok_btn));
        dialogHelper.setRightButtonColor(R.color.theme_color);
        dialogHelper.setContent(getString(resid));
        dialogHelper.setTitle(getString(R.string.prompt));
        dialogHelper.setLeftButtonVisible(false);
    }

    private void initView() {
        startDownloadBtn = (Button) findViewById(R.id.start_download_btn);
        confirmKnowBtn = (Button) findViewById(R.id.confirm_know_btn);
        confirmKnowBtn.setOnClickListener(this);
        startDownloadBtn.setOnClickListener(this);
        downLoadStatusImg = (ImageView) findViewById(R.id.download_status_img);
        pleaseFollowTheSteps = (TextView) findViewById(R.id.please_follow_the_steps);
        welcomeToUpdate = (TextView) findViewById(R.id.welcome_to_update);
        View updateLogView = findViewById(R.id.update_log);
        // The log view is clickable only for new devices; otherwise INVISIBLE hides it but keeps
        // its layout space.
        if (isNewDevice) {
            updateLogView.setOnClickListener(view -> {
                progressDialogs();
                // A new callback is made per tap, so its text buffer starts empty for each
                // request.
                AdvertiseManager.getDefault().requestAdInfo(mDeviceId, new FirmwareInfoCallback(this));
            });
        } else {
            updateLogView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.start_download_btn:
                startUpgradeActivity();
                break;
            case R.id.confirm_know_btn:
                finish();
                break;
        }
    }

    /**
     * Package-private so FirmwareInfoCallback's dialog can call it. A launched upgrade screen
     * replaces this one through finish; when a check fails nothing is launched, and the check
     * method has already updated the screen.
     */
    final void startUpgradeActivity() {
        if (isNewDevice) {
            boolean canUpgrade = newDeviceCanUpgrade();
            if (canUpgrade) {
                Intent upgradeIntent = new Intent(this, UpgradeFirmwareActivity.class);
                upgradeIntent.putExtra("deviceId", mDeviceId);
                upgradeIntent.putExtra("upgrade_old_device", upgradeOldDevice);
                startActivity(upgradeIntent);
                finish();
            }
        } else {
            boolean canUpgrade = canUpgrade();
            if (canUpgrade) {
                Intent intent = new Intent(this, OldDownLoadFirmwareActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("remote_upgrade", remoteUpgrade);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 旧设备是否可升级：可远程升级或处于同一局域网时返回 true，否则显示无法升级的提示
     */
    private boolean canUpgrade() {
        // Remote upgrade needs both a TF card and an SDK version that passes the CommonUtils
        // check; only that case sets remoteUpgrade.
        int mSdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getSdkVersion();
        boolean hasTf = DeviceManager.getInstance().hasTfCard(mDeviceId);
        boolean isSdkVersion9026 = CommonUtils.isSdkAtLeastApi16843015(mSdkVersion);
        if (hasTf && isSdkVersion9026) {
            remoteUpgrade = true;
            return true;
        } else {
            // Without remote upgrade, being on the same LAN as the device still allows a local
            // upgrade.
            if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).checkSameLan()) {
                return true;
            } else {
                // Neither path works: the screen switches to a cannot-upgrade state with a button
                // that finishes it.
                confirmKnowBtn.setVisibility(View.VISIBLE);
                welcomeToUpdate.setText(R.string.upgrade_firmware);
                downLoadStatusImg.setImageResource(com.torrelia.care.viewer.R.mipmap.firmware_cannot_upgrade);
                // A passing SDK check here means the TF card is missing, which gets tips2; a
                // failed SDK check gets tips1 whatever the TF state.
                if (isSdkVersion9026) {
                    pleaseFollowTheSteps.setText(R.string.cant_upgrade_firmware_tips2);
                } else {
                    pleaseFollowTheSteps.setText(R.string.cant_upgrade_firmware_tips1);
                }
                return false;
            }
        }
    }

    private boolean newDeviceCanUpgrade() {
        int type = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getOtaType();
        //升级方式为 2 时需要有 TF 卡
        boolean ret = true;
        if (type == 2) {
            ret = DeviceManager.getInstance().hasTfCard(mDeviceId);
        }
        // A failed check shows a prompt whose OK closes this screen.
        if (!ret) {
            showNoUpdateDialog(R.string.cant_upgrade_firmware_no_tf_tips);
        }
        return ret;
    }

    public void viewReleaseNote(View view) {
        // Without a cached notice nothing opens. Otherwise the current device version and the
        // notice's version and brief go out as the extras ReleaseNoteActivity reads.
        DeviceVersionNotice deviceVersionNotice = DeviceVersionNoticeHolder.getInstance().getNotice();
        if (deviceVersionNotice == null) {
            return;
        }
        String deviceVersion = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceVersion();

        Intent intent = new Intent(this, ReleaseNoteActivity.class);
        intent.putExtra("old_version", deviceVersion);
        intent.putExtra("new_version", deviceVersionNotice.getVersion());
        intent.putExtra("release_note", deviceVersionNotice.getContent().getBrief());
        startActivity(intent);
    }
}
