/*
 * Shows a device's memory card usage, lets the user format the card and, on cameras with more than
 * one stream, pick which stream is recorded. onCreate creates the device handle and builds the
 * views. initView reads the stream count and the record setting. getSdCardSetting wakes the device
 * through prepareDeviceAndRun, then reads card info into the text and progress bar. Formatting
 * passes through a confirm dialog and wakes the device again before formatTFCard. The stream
 * choice opens BitstreamSettingActivity through a result launcher, which is registered only when
 * the SDK version check passes. The device is released in onDestroy.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.prop.RecordProp;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.network.JsonSerializer;

import app.callbacks.ActionCallback;
import app.callbacks.ConfirmCallback;
import app.callbacks.SimpleResultCallback;
import app.util2.DialogHelper;
import tracking.PageTrack;
import app.util2.CommonUtils;
import app.util2.DecimalFormatUtil;

import java.util.List;

@PageTrack
public class DeviceSDSettingActivity extends BaseActivity {
    private IZJViewerDevice viewerDevice;
    private String groupId;
    private TextView sd_free;
    private Button sd_format;
    private String mDeviceId;
    private ActivityResultLauncher startActivity;
    private View video_resolution_layout;
    /**
     * Starts at 1. The value 0 shows the HD label and any other value shows the VGA label.
     */
    private int recordStreamId = 1;

    private AppCompatTextView video_resolution_status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.device_sdcard_setting);
        setTitleContent(R.string.sd_recording);
        groupId = getIntent().getStringExtra("groupId");
        mDeviceId = getIntent().getStringExtra("deviceId");
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        viewerDevice.getDeviceInfo().getDeviceVersion();
        initView();
        // Shows the capacity text with an empty value until card info arrives.
        String availableSpace = String.format(getResources().getString(R.string.memory_card_capacity_tips), "");
        sd_free.setText(availableSpace);
        // Both branches load the card info, but only the second registers the launcher. Without
        // it, startActivity stays null and tapping the resolution row does nothing.
        // registerForActivityResult has to run before the activity starts, which is why this
        // happens inside onCreate.
        if (!CommonUtils.isSdkAtLeastJellyBean(viewerDevice.getDeviceInfo().getSdkVersion())) {
            getSdCardSetting();
        } else {
            getSdCardSetting();
            initActivityResult();
        }

    }

    /**
     * Shows a progress dialog, wakes the device, then asks for card info. Every path dismisses the
     * dialog first.
     */
    private void getSdCardSetting() {
        progressDialogs(true);
        DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, new SimpleResultCallback() {

            @Override
            public void onSucceeded() {
                DeviceManager.getInstance().cacheTfCardInfoWithCallback(mDeviceId, new IGetTFCardInfoCallback() {

                    @Override
                    public void onError(int errCode) {
                        dismissDialog();
                        // Error 1 is an unsupported card, and the dialog offers to format it.
                        // Error 3 means the card is being formatted, and the screen closes. Any
                        // other error is treated as no card, and the screen closes.
                        switch (errCode) {
                            case 1: // 不支持的tf卡
                                DialogHelper.getInstance().showDialogOnUiThread(DeviceSDSettingActivity.this, R.string.alert_title, getString(R.string.tfcard_identification_not_supported_tips), new ActionCallback() {
                                    @Override
                                    public void execute() {
                                        whetherToFormat();
                                    }
                                });
                                break;
                            case 3: // tf卡正在格式化
                                DialogHelper.getInstance().showDialogOnUiThread(DeviceSDSettingActivity.this, R.string.alert_title, getString(R.string.tfcard_formating_tips),
                                        DeviceSDSettingActivity.this::finish);
                                break;
                            default:
                                DialogHelper.getInstance().showDialogOnUiThread(DeviceSDSettingActivity.this, R.string.alert_title, getString(R.string.warnning_sd_card_not_found),
                                        DeviceSDSettingActivity.this::finish);
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(int videoStrategy, int totalSpace, int freeSpace) {
                        dismissDialog();
                        // A total of zero or less is treated as no card, which also avoids
                        // dividing by zero below.
                        if (totalSpace <= 0) {
                            DialogHelper.getInstance().showDialogOnUiThread(DeviceSDSettingActivity.this, R.string.alert_title, getString(R.string.warnning_sd_card_not_found),
                                    DeviceSDSettingActivity.this::finish);
                            return;
                        }
                        // The "#%" pattern multiplies by 100 and rounds. For example, 250 free of
                        // 1000 gives 0.25, then "25%", and the bar shows 75 used. Commas are
                        // turned into dots.
                        String rate = DecimalFormatUtil.getInstance().getFormatter("#%").format((float) freeSpace / totalSpace).replace(",", ".");
                        ProgressBar progressBar = findViewById(R.id.progress_bar);
                        try {
                            // Strips the trailing percent sign, parses the number and fills the
                            // bar with the used share.
                            progressBar.setProgress(100 - Integer.parseInt(rate.substring(0, rate.length() - 1)));
                            String availableSpace = String.format(getResources().getString(R.string.memory_card_capacity_tips), rate);
                            sd_free.setText(availableSpace);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sd_free.setText(String.format(getString(R.string.memory_card_capacity_tips), "100"));
                            progressBar.setProgress(100);
                        }

                    }

                });
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.awake_device_failed_tips);
            }

        });
    }

    private void initView() {
        sd_free = findViewById(R.id.sd_free);
        sd_format = findViewById(R.id.sd_format);
        video_resolution_status = findViewById(R.id.video_resolution_status);
        video_resolution_layout = findViewById(R.id.video_resolution_layout);
        // The stream choice row is shown only when the camera has more than one stream.
        int streamCount = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getStreamCount();
        if (streamCount > 1) {
            video_resolution_layout.setVisibility(View.VISIBLE);
            List<InnerIoTBean> ioTBeans = ZJViewerSdk.getInstance()
                    .newIoTInstance(mDeviceId)
                    .getInnerIoTInfo().getIoTList();
            if (ioTBeans != null && ioTBeans.size() > 0) {
                for (InnerIoTBean ioTBean : ioTBeans) {
                    // Only the RECORD entry is used. Its JSON prop is parsed into a RecordProp to
                    // get the stream currently recorded.
                    if (ioTBean.getIoTType() == AIIoTTypeEnum.RECORD) {
                        RecordProp recordProp = JsonSerializer.fromJson(ioTBean.getProp(), RecordProp.class);
                        if (recordProp != null) {
                            recordStreamId = recordProp.getStreamID();
                            video_resolution_status.setText(recordStreamId == 0 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
                        }
                    }
                }
            }
            video_resolution_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The launcher is null when the SDK check failed in onCreate.
                    if (startActivity != null) {
                        Intent intent = new Intent(DeviceSDSettingActivity.this, BitstreamSettingActivity.class);
                        // Sends the current stream id; the result returns the new one under the
                        // same key.
                        intent.putExtra("bitstream_setting", recordStreamId);
                        intent.putExtra("deviceId", mDeviceId);
                        startActivity.launch(intent);
                    }
                }
            });
        }
        sd_format.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                whetherToFormat();
            }

        });
    }


    /**
     * Asks for confirmation before formatting. Confirming closes the dialog, shows progress and
     * starts formatSdCard; cancelling only closes the dialog.
     */
    private void whetherToFormat() {
        String title = getResources().getString(R.string.alert_title);
        String msg = getResources().getString(R.string.format_tfcard_prompt);
        final DialogHelper promptDialog = DialogHelper.getInstance();
        promptDialog.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                promptDialog.dismissAll();
                progressDialogs();
                formatSdCard();
            }

            @Override
            public void onCancel() {
                promptDialog.dismissAll();
            }
        });
        // The title, content and button styling are set on the shared DialogHelper after the
        // dialog is shown.
        promptDialog.setTitle(title);
        promptDialog.setContent(msg);
        promptDialog.setLeftButtonColor(R.color.theme_color);
        promptDialog.setRightButtonColor(R.color.theme_color);
        promptDialog.setRightButtonText(getString(R.string.ok_btn));
    }

    /**
     * Wakes the device, then formats the card. On success it shows a toast and closes the screen;
     * on failure it shows a toast and stays open.
     */
    private void formatSdCard() {
        final long startTime = System.currentTimeMillis();
        DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, new SimpleResultCallback() {
            @Override
            public void onSucceeded() {
                progressDialogs();
                viewerDevice.formatTFCard(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        long endTime = System.currentTimeMillis();
                        dismissDialog();
                        showToast(R.string.format_success);
                        finish();
                    }

                    @Override
                    public void onError(int errCode) {
                        dismissDialog();
                        showToast(R.string.warnning_sd_card_format_failed);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.awake_device_failed_tips);
            }
        });
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserId("SD卡容量");
        EventLogger.startSession(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserProperty("SD卡容量");
        EventLogger.endSession(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the prepareDeviceAndRun calls and releases the device when the screen is
        // destroyed.
        DeviceManager.getInstance().release(mDeviceId);
    }

    /**
     * Registers the launcher for the stream choice screen. A result counts only when it is
     * RESULT_OK and carries data.
     */
    public void initActivityResult() {
        startActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if (data != null && result.getResultCode() == RESULT_OK) {
                    // A missing extra gives -1, which is not 0, so the label would read VGA.
                    int videoQulityType = data.getIntExtra("bitstream_setting", -1);
                    recordStreamId = videoQulityType;
                    video_resolution_status.setText(recordStreamId == 0 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
                }
            }
        });
    }
}
