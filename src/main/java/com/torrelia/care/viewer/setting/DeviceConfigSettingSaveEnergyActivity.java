/*
 * Device settings screen for a power-saving camera. It reads the current mic state, volume,
 * mounting orientation, infrared mode and scan frequency from the SDK's CameraBean, looks for an
 * inner doorbell among the hub's IoT entries, and shows all of these in switches, a seek bar and
 * labels. onCreate must call initView before initData, because initData writes straight into the
 * views that initView finds. Mic and volume edits go into the shared cameraInfo object as they
 * happen. Infrared mode and scan frequency are picked in child screens (request codes 1000 and
 * 1001), while orientation is picked in an inline panel. The save button and option_layout both
 * call the base class's progressDialogs.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum;
import com.evlevio.smarthome.viewer.constant.IoTSwitchStatusEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import java.util.Iterator;
import java.util.List;

import tracking.PageTrack;
import viewer.devicecache.DeviceConfigCache;
import annotation.NonNull2;

/**
 * 节电设备设置
 */
@PageTrack
public class DeviceConfigSettingSaveEnergyActivity extends BaseActivity
                implements CompoundButton.OnCheckedChangeListener, IResultCallback {
    /**
     * Progress is volume times ten, so volumes 0–10 map to progress 0–100.
     */
    SeekBar talk_volume_seekBar;
    SwitchCompat audio_switch, doorbell_ring_switch, status_light_switch, ultra_save_energy_switch;
    private ConstraintLayout device_position_select_layout;
    View device_position_select_bg;
    View device_position_view, infrared_light_view, scan_frequency_view;
    View position_up_view, position_down_view;
    ImageView position_up_iv, position_down_iv;
    ImageButton close_select_imgBtn;
    TextView talk_volume_tv, position_up_tv, position_down_tv, device_position_tv,
                    infrared_light_tv, scan_frequency_tv;
    /**
     * Clamped to 0–10 in initData before it drives the seek bar and label.
     */
    private int volume;
    private boolean audioOpenFlag;// 监听是否开启
    /**
     * Holds an IoTSwitchStatusEnum int value. initData never loads it, so the doorbell switch
     * starts from the field default compared with OPEN.
     */
    private int doorbellAlarmFlag;// 门铃铃声
    private int irMode = IRModeEnum.AUTO.intValue();// 红外灯
    private boolean ledOpenFlag; // 是否开启led状态灯
    /**
     * The ultra-save switch shows the inverse: it is checked when this is 0. Because initData
     * never loads the field, the switch always starts checked.
     */
    private int energySavingLevel;// 1或0代表是否开启默认闲时休眠功能
    private int scanFrequency;
    /**
     * The initializer is overwritten in initData by the camera's current inversion type.
     */
    private int rotateMode = InversionTypeEnum.VERTICAL_UP.intValue();// 设备位置上下置：VERTICAL_UP VERTICAL_DOWN
    /**
     * The first INNER_DOORBELL entry found in the hub list; while it is null the doorbell row
     * group is hidden.
     */
    private HubIoTBean doorbellDacInfo;// 门铃部件
    private IZJViewerIoT izjViewerIoT;
    private CameraBean cameraInfo;
    private int mCameraId;
    private String mDeviceId;
    Group doorbell_ring_group;

    private void initData() {
        // A missing cameraId extra gives 0.
        mDeviceId = getIntent().getStringExtra("deviceId");
        mCameraId = getIntent().getIntExtra("cameraId", 0);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        // The device instance is only used here to fetch cameraInfo. Later edits go into that
        // object, not through the instance.
        IZJViewerDevice device = sdk.newDeviceInstance(mDeviceId);
        izjViewerIoT = sdk.newIoTInstance(mDeviceId);
        cameraInfo = device.getCamInfo();
        audioOpenFlag = cameraInfo.isMicOpenFlag();
        volume = cameraInfo.getCurVolume();
        // The status-light switch starts from the SDK's status-lamp support check for this device.
        // That same flag is written through setSupportStatusLamp when the switch is toggled.
        ledOpenFlag = DeviceAbilityTools.INSTANCE.isSupportStatusLamp(mDeviceId);
        List<HubIoTBean> hubIoTList = izjViewerIoT.getIoTHubInfo().getIoTList();
        // A null or empty list leaves doorbellDacInfo null. Otherwise the loop stops at the first
        // INNER_DOORBELL entry.
        if (hubIoTList != null && hubIoTList.size() > 0) {
            for (HubIoTBean hubIoTBean : hubIoTList) {
                if (hubIoTBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    doorbellDacInfo = hubIoTBean;
                    break;
                }
            }
        }
        rotateMode = cameraInfo.getCurInversionType();
        irMode = cameraInfo.getCurIRWorkMode().intValue();
        scanFrequency = cameraInfo.getCurScanFrequency();
        // Only VERTICAL_UP and VERTICAL_DOWN update the label and the two option tiles; any other
        // inversion type leaves them as inflated.
        if (rotateMode == InversionTypeEnum.VERTICAL_UP.intValue()) {
            device_position_tv.setText(getString(R.string.setting_camera_position_up));
            position_up_view.setBackgroundResource(R.drawable.device_position_bg);
            position_up_iv.setImageResource(R.drawable.position_up);
            position_up_tv.setText(getString(R.string.setting_camera_position_up));
            position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_down_iv.setImageResource(R.drawable.position_down_unselected);
            position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
        } else if (rotateMode == InversionTypeEnum.VERTICAL_DOWN.intValue()) {
            device_position_tv.setText(getString(R.string.setting_camera_position_up_down));
            position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
            position_up_iv.setImageResource(R.drawable.position_up_unselected);
            position_up_tv.setText(getString(R.string.setting_camera_position_up));
            position_down_view.setBackgroundResource(R.drawable.device_position_bg);
            position_down_iv.setImageResource(R.drawable.position_down);
            position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
        }
        audio_switch.setChecked(audioOpenFlag);
        // The clamp keeps progress inside 0–100. For example, a reported 12 becomes 10 (progress
        // 100) and -1 becomes 0.
        if(volume < 0){
            volume = 0;
        }
        if(volume > 10){
            volume = 10;
        }
        talk_volume_tv.setText(String.valueOf(volume));
        talk_volume_seekBar.setProgress(volume * 10);
        // The listener is attached after setProgress, so setting the initial position does not
        // write back into cameraInfo. fromUser is not checked, so every later change does.
        talk_volume_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress / 10 is integer division, so progress 57 gives volume 5. Each step is
                // written into cameraInfo straight away.
                DeviceConfigSettingSaveEnergyActivity.this.volume = (int) Math.floor(progress / 10);
                talk_volume_tv.setText(String.valueOf(DeviceConfigSettingSaveEnergyActivity.this.volume));
                cameraInfo.setCurVolume(DeviceConfigSettingSaveEnergyActivity.this.volume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The doorbell ring row only appears when an inner doorbell was found above.
        if(doorbellDacInfo == null){
            doorbell_ring_group.setVisibility(View.GONE);
        }else{
            doorbell_ring_group.setVisibility(View.VISIBLE);
        }
        doorbell_ring_switch.setChecked(doorbellAlarmFlag == IoTSwitchStatusEnum.OPEN.intValue());
        status_light_switch.setChecked(ledOpenFlag);
        // AUTO shows the smart label, IR shows on, and any other mode shows off. onActivityResult
        // uses the same mapping.
        if(irMode == IRModeEnum.AUTO.intValue()){
            infrared_light_tv.setText(R.string.speed_playback_smart_label);
        }else if(irMode == IRModeEnum.IR.intValue()){
            infrared_light_tv.setText(R.string.switch_on_label);
        }else {
            infrared_light_tv.setText(R.string.switch_off_label);
        }
        // The raw frequency is shown with "Hz" appended, e.g. 50 becomes "50Hz".
        scan_frequency_tv.setText(this.scanFrequency+"Hz");
        // This is inverted: energySavingLevel 0 means checked, matching the inverted write in
        // onCheckedChanged.
        ultra_save_energy_switch.setChecked(energySavingLevel == 0);
    }

    private void initView() {
        device_position_view = findViewById(R.id.device_position_view);
        infrared_light_view = findViewById(R.id.infrared_light_view);
        scan_frequency_view = findViewById(R.id.scan_frequency_view);
        device_position_select_bg = findViewById(R.id.device_position_select_bg);
        position_up_view = findViewById(R.id.position_up_view);
        position_down_view = findViewById(R.id.position_down_view);
        audio_switch = findViewById(R.id.audio_switch);
        doorbell_ring_switch = findViewById(R.id.doorbell_ring_switch);
        status_light_switch = findViewById(R.id.status_light_switch);
        ultra_save_energy_switch = findViewById(R.id.ultra_save_energy_switch);
        position_up_iv = findViewById(R.id.position_up_iv);
        position_down_iv = findViewById(R.id.position_down_iv);
        close_select_imgBtn = findViewById(R.id.close_select_imgBtn);
        talk_volume_tv = findViewById(R.id.talk_volume_tv);
        position_up_tv = findViewById(R.id.position_up_tv);
        position_down_tv = findViewById(R.id.position_down_tv);
        device_position_tv = findViewById(R.id.device_position_tv);
        infrared_light_tv = findViewById(R.id.infrared_light_tv);
        scan_frequency_tv = findViewById(R.id.scan_frequency_tv);
        talk_volume_seekBar = findViewById(R.id.talk_volume_seekBar);
        doorbell_ring_group = findViewById(R.id.doorbell_ring_group);
        device_position_select_layout = findViewById(R.id.device_position_select_layout);
        // Clicks go to onClick and switch changes go to onCheckedChanged. Both are attached before
        // initData, so initData's setChecked calls already reach onCheckedChanged.
        device_position_view.setOnClickListener(this);
        infrared_light_view.setOnClickListener(this);
        scan_frequency_view.setOnClickListener(this);
        close_select_imgBtn.setOnClickListener(this);
        position_up_view.setOnClickListener(this);
        position_down_view.setOnClickListener(this);
        audio_switch.setOnCheckedChangeListener(this);
        doorbell_ring_switch.setOnCheckedChangeListener(this);
        status_light_switch.setOnCheckedChangeListener(this);
        ultra_save_energy_switch.setOnCheckedChangeListener(this);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the infrared request started from onClick. The result is read only on
            // RESULT_OK, and the current mode is the fallback if the extra is missing.
            case 1000:
                if (resultCode == RESULT_OK) {
                    irMode = data.getIntExtra("ir_mode",irMode);
                    if(irMode == IRModeEnum.AUTO.intValue()){
                        infrared_light_tv.setText(R.string.speed_playback_smart_label);
                    }else if(irMode == IRModeEnum.IR.intValue()){
                        infrared_light_tv.setText(R.string.switch_on_label);
                    }else {
                        infrared_light_tv.setText(R.string.switch_off_label);
                    }
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    // The current frequency is the fallback when the child returns no value.
                    scanFrequency = data.getIntExtra("scan_frequency",scanFrequency);
                    // Any value other than 50 is displayed as 60Hz, whatever number was returned.
                    if(scanFrequency == 50){
                        scan_frequency_tv.setText("50Hz");
                    }else {
                        scan_frequency_tv.setText("60Hz");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first; finish then closes this screen without any save.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.save_energy_device_config_main);
        setTitleContent(R.string.device_setting_label);
        setRightText(R.string.save_btn);
        initView();
        initData();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
        // Only presses by the user count. Programmatic setChecked calls, such as those in
        // initData, reach this method but are ignored here.
        if (buttonView.isPressed()) {
            switch (id) {
                case R.id.audio_switch:
                    audioOpenFlag = isChecked;
                    // The mic flag is stored both locally and in the shared cameraInfo.
                    cameraInfo.setMicOpenFlag(isChecked);
                    break;
                case R.id.doorbell_ring_switch:
                    doorbellAlarmFlag = (isChecked ? IoTSwitchStatusEnum.OPEN
                                    : IoTSwitchStatusEnum.CLOSE).intValue();
                    List<HubIoTBean> hubIoTListTemp = DeviceConfigCache.getInstance().getConfig(mDeviceId)
                                    .getHubIoTList();
                    if (hubIoTListTemp != null && hubIoTListTemp.size() > 0) {
                        for (HubIoTBean hubIoTBean : hubIoTListTemp) {
                            if (hubIoTBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                                break;
                            }
                        }
                    }
                    break;
                case R.id.status_light_switch:
                    ledOpenFlag = isChecked;
                    // The status-lamp flag is set on the held IoT instance and also on an instance
                    // fetched again from the SDK for the same device.
                    izjViewerIoT.getInnerIoTInfo().setSupportStatusLamp(ledOpenFlag);
                    ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo().setSupportStatusLamp(ledOpenFlag);
                    break;
                case R.id.ultra_save_energy_switch:
                    // Checked gives 0 and unchecked gives 1, the inverse of the display rule in
                    // initData.
                    this.energySavingLevel = !isChecked ? 1 : 0;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.option_layout:
                // The base class's progressDialogs does the saving work, the same call the right
                // title button makes.
                progressDialogs();
                break;
            case R.id.infrared_light_view:// 红外灯
                Intent intent = new Intent(this, InfraredLightModeSetting.class);
                // The current mode goes to the child screen, which returns "ir_mode" under request
                // code 1000.
                intent.putExtra("ir_mode", irMode);
                startActivityForResult(intent,1000);
                break;
            case R.id.scan_frequency_view:// 扫描频率
                Intent intent2 = new Intent(this, ScanFrequencySetting.class);
                // The current frequency goes to the child screen, which returns "scan_frequency"
                // under request code 1001.
                intent2.putExtra("scan_frequency", scanFrequency);
                startActivityForResult(intent2,1001);
                break;
            case R.id.device_position_view:// 设备位置
                // The panel and its backdrop are shown or hidden together, so each tap on the row
                // toggles both.
                if (device_position_select_layout.getVisibility() == View.VISIBLE) {
                    device_position_select_bg.setVisibility(View.GONE);
                    device_position_select_layout.setVisibility(View.GONE);
                } else {
                    device_position_select_bg.setVisibility(View.VISIBLE);
                    device_position_select_layout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.close_select_imgBtn:
                // Closing the panel hides both views and resets the label from rotateMode.
                device_position_select_bg.setVisibility(View.GONE);
                device_position_select_layout.setVisibility(View.GONE);
                if (rotateMode == InversionTypeEnum.VERTICAL_UP.intValue()) {
                    device_position_tv.setText(getString(R.string.setting_camera_position_up));
                } else if (rotateMode == InversionTypeEnum.VERTICAL_DOWN.intValue()) {
                    device_position_tv.setText(getString(R.string.setting_camera_position_up_down));
                }
                break;
            case R.id.position_up_view:
                // Choosing a tile only updates rotateMode and the visuals; the panel stays open
                // until the close button or the row is tapped.
                rotateMode = InversionTypeEnum.VERTICAL_UP.intValue();
                device_position_tv.setText(getString(R.string.setting_camera_position_up));
                position_up_view.setBackgroundResource(R.drawable.device_position_bg);
                position_up_iv.setImageResource(R.drawable.position_up);
                position_up_tv.setText(getString(R.string.setting_camera_position_up));
                position_down_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_down_iv.setImageResource(R.drawable.position_down_unselected);
                position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
                break;
            case R.id.position_down_view:
                rotateMode = InversionTypeEnum.VERTICAL_DOWN.intValue();
                device_position_tv.setText(getString(R.string.setting_camera_position_up_down));
                position_up_view.setBackgroundResource(R.drawable.device_position_unselected_bg);
                position_up_iv.setImageResource(R.drawable.position_up_unselected);
                position_up_tv.setText(getString(R.string.setting_camera_position_up));
                position_down_view.setBackgroundResource(R.drawable.device_position_bg);
                position_down_iv.setImageResource(R.drawable.position_down);
                position_down_tv.setText(getString(R.string.setting_camera_position_up_down));
                break;
        }
    }

    @Override
    public void rightClick(@NonNull2 View view) {
        progressDialogs();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code) {
    }
}
