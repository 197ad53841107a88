/*
 * Checks whether a legacy device has a firmware update and, if it does, lets the user go on to the
 * download screen. Each onResume resets the two view groups, shows a progress dialog, asks
 * OldUpgradeManager for the version and arms a 100-second timeout on a main-thread handler. The
 * callback either reveals the new-version marker and the release-note link, or shows a dialog that
 * finishes the activity. Pressing download first runs canUpgrade, which picks remote upgrade or
 * same-LAN upgrade, or otherwise swaps in an explanation; the chosen mode is passed to
 * OldDownLoadFirmwareActivity.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.util2.CommonUtils;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.torrelia.care.modelBean.DeviceVersionNotice;
import com.torrelia.care.view.CHSAlertDialog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.upgrade.ReleaseNoteActivity;
import com.torrelia.framwork.manager.DeviceManager;
import welnoto.DeviceVersionNoticeHolder;
import tracking.PageTrack;

/**
 * legacy Device firmware upgrade
 *
 */

@PageTrack
public class OldCheckVersionActivity extends BaseActivity {

    private Group start_download_group;
    private Group unable_upgrade_group;
    private TextView unable_upgrade_tips_tv;
    private ImageView new_version_iv;
    private TextView release_note_tv;

    private IZJViewerDevice izjViewerDevice;
    private String mDeviceId;
    /**
     * Bound to the main looper so the timeout runs on the UI thread; checkVersion, the version
     * callback, showNoUpdateDialog and onDestroy all post to or cancel the same timeout runnable
     * through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only by canUpgrade and forwarded as the "remote_upgrade" extra; once true it is never
     * reset while this activity lives.
     */
    private boolean remoteUpgrade;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.start_download_btn) {
            // When canUpgrade returns false it has already switched the screen to the
            // unable-upgrade group, so the click simply stops here.
            if (! canUpgrade()) {
                return;
            }
            Intent intent = new Intent(OldCheckVersionActivity.this, OldDownLoadFirmwareActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("remote_upgrade", remoteUpgrade);
            startActivity(intent);
            // Finishing here means back navigation from the download screen does not return to
            // this check screen.
            finish();
        } else if (viewId == R.id.confirm_know_btn) {
            finish();
        }
    }

    /**
     * Remote upgrade is tested first, so a device with a TF card and a new enough SDK upgrades
     * remotely even when it is also on the same LAN. Example: no TF card, supported SDK, different
     * LAN gives tips2; an old SDK on a different LAN gives tips1 whether or not a card is present.
     */
    private boolean canUpgrade() {
        boolean hasTfCard = DeviceManager.getInstance().hasTfCard(mDeviceId);
        boolean isSupportRemoteUpgrade = CommonUtils.isSdkAtLeastApi16843015(izjViewerDevice.getDeviceInfo().getSdkVersion());
        if (hasTfCard && isSupportRemoteUpgrade) {
            remoteUpgrade = true;
            return true;
        }

        if (izjViewerDevice.checkSameLan()) {
            // Same LAN
            return true;
        }

        // Neither remote upgrade nor same LAN: cannot upgrade
        start_download_group.setVisibility(View.GONE);
        unable_upgrade_group.setVisibility(View.VISIBLE);

        if (isSupportRemoteUpgrade) {
            unable_upgrade_tips_tv.setText(R.string.cant_upgrade_firmware_tips2);
        } else {
            unable_upgrade_tips_tv.setText(R.string.cant_upgrade_firmware_tips1);
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.old_check_version_layout);
        setTitleContent(R.string.upgrade_firmware_title);
        mDeviceId = getIntent().getStringExtra("deviceId");
        initView();
        // Created after initView and before onResume, so canUpgrade and viewReleaseNote always
        // find it set by the time a click can arrive.
        izjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
    }


    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeout);
        super.onDestroy();
    }

    private void initView() {
        start_download_group = (Group) findViewById(R.id.start_download_group);
        unable_upgrade_group = (Group) findViewById(R.id.unable_upgrade_group);
        unable_upgrade_tips_tv = (TextView) findViewById(R.id.unable_upgrade_tips_tv);
        new_version_iv = (ImageView) findViewById(R.id.new_version_iv);
        release_note_tv = (TextView) findViewById(R.id.release_note_tv);

        findViewById(R.id.start_download_btn).setOnClickListener(this);
        findViewById(R.id.confirm_know_btn).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, including when returning from ReleaseNoteActivity, so
        // the dialog and timeout are re-armed each time.
        checkVersion();
    }

    private void checkVersion() {
        progressDialogs(true);
        start_download_group.setVisibility(View.VISIBLE);
        unable_upgrade_group.setVisibility(View.GONE);
        OldUpgradeManager.getInstance().checkVersion(mDeviceId, new OldUpgradeManager.CheckVersionCallback() {

            @Override
            public void onCheckVersion2(String deviceId, int updateMode, String version, int size, int errorCode) {
                // Results for other device ids are ignored, and the timeout stays armed for this
                // device.
                if (!mDeviceId.equals(deviceId)) {
                    return;
                }
                if (errorCode == ErrorEnum.SUCCESS.intValue()) {
                    // NEED_UPDATE and UPDATING both leave the download button usable; the timeout
                    // is cancelled here because an answer arrived, while the other branches cancel
                    // it inside showNoUpdateDialog.
                    if (updateMode == UpdateModeEnum.NEED_UPDATE.intValue() || updateMode == UpdateModeEnum.UPDATING.intValue()) {
                        dismissDialog();
                        handler.removeCallbacks(timeout);
                        new_version_iv.setVisibility(View.VISIBLE);
                        DeviceVersionNotice deviceVersionNotice = DeviceVersionNoticeHolder.getInstance().getNotice();
                        // The release-note link is shown only when the holder has a notice;
                        // viewReleaseNote checks for it again before navigating.
                        release_note_tv.setVisibility(deviceVersionNotice != null ? View.VISIBLE : View.GONE);
                    } else {
                        new_version_iv.setVisibility(View.GONE);
                        dismissDialog();
                        showNoUpdateDialog();
                    }
                } else {
                    new_version_iv.setVisibility(View.GONE);
                    dismissDialog();
                    showNoUpdateDialog();
                }
            }
        });
        // Timeout processing
        handler.removeCallbacks(timeout);
        // Removing before posting keeps at most one pending timeout when onResume runs repeatedly;
        // 100 * 1000 ms is 100 seconds.
        handler.postDelayed(timeout, 100 * 1000);
    }

    /**
     * Fires only if no matching success callback cancels it within 100 seconds, and then behaves
     * like a failed check.
     */
    Runnable timeout = new Runnable() {

        @Override
        public void run() {
            dismissDialog();
            showNoUpdateDialog();
        }
    };

    /**
     * Cancelling the timeout first stops a second dialog from appearing after the callback has
     * shown this one; the dialog cannot be dismissed except through OK, which finishes the
     * activity.
     */
    private void showNoUpdateDialog() {
        handler.removeCallbacks(timeout);
        CHSAlertDialog.Builder builder = new CHSAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.check_version_no_update_tips));
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Does nothing when there is no notice; otherwise it sends the device's current version, the
     * notice version and its brief text to ReleaseNoteActivity.
     */
    public void viewReleaseNote(View view) {
        DeviceVersionNotice deviceVersionNotice = DeviceVersionNoticeHolder.getInstance().getNotice();
        if (deviceVersionNotice == null) {
            return;
        }
        String oldVersion = izjViewerDevice.getDeviceInfo().getDeviceVersion();
        Intent intent = new Intent(this, ReleaseNoteActivity.class);
        intent.putExtra("old_version", oldVersion);
        intent.putExtra("new_version", deviceVersionNotice.getVersion());
        intent.putExtra("release_note", deviceVersionNotice.getContent().getBrief());
        startActivity(intent);
    }

}
