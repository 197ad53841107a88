/*
 * Shows and edits one hub-connected accessory of a device (a sensor, doorbell or outlet): its
 * name, its on state, its alarm buzzer and a paired device. initData reads the device id and the
 * accessory's id, type and status from the launching intent, then loads its name, power level and
 * alarm policy from the SDK. initView fills the layout from those values. Each switch change goes
 * through operation(), which may first ask to turn off protection mode, and then setIotOpenFlag or
 * setBuzzerFlag writes to the hub. Saving stores the pairing in shared preferences and renames the
 * accessory, while deleting removes the accessory, its alarm policies and its protection-mode
 * entries; openFlag, buzzerFlag, alarmPolicyBean and pairInfoList carry state between these steps.
 */
package com.torrelia.care.viewer.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.IoTStatusType;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.bean.output.CommonOutputParam;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import app.util2.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import welnoto.PolicyManager;

import app.util2.DialogHelper;

import annotation.NonNull2;

import json.JsonUtils;

import viewer.devicecache.DeviceConfigCache;

import event.EventMessage;

import tracking.PageTrack;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to both switches itself, and handles clicks on the delete button, the pairing row and
 * the outlet type row through the onClick it overrides.
 */
@PageTrack
public class EditDACActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private TextView alarm_status_tv;
    private TextView alarm_switch_tv;
    private TextView sensor_switch_tv;
    private EditText dac_name_et;
    private Button delete_dac_btn;
    private SwitchCompat dac_switch;
    private ImageView dac_type_iv;

    private LinearLayout not_outlet_ll;
    private TextView electricity_tv;
    private TextView pair_desc_tv;

    private LinearLayout outlet_ll;
    private TextView outlet_used_tv;
    private RelativeLayout outlet_type_rl;
    private TextView outlet_type_tv;

    private SwitchCompat buzzer_switch;
    private RelativeLayout pair_device_rl;
    private TextView device_name_tv;
    private ImageView pair_line;

    /**
     * Alarm policy of this accessory, found in initData. It is null when the hub has none, and it
     * is then built from policyManager the first time a switch writes.
     */
    private AlarmPolicyBean alarmPolicyBean;
    private HubIoTBean jackIoTBean;

    /**
     * 保存设备的唯一标示
     */
    private String mDeviceId;

    /**
     * 匹配的设备的唯一标示
     */
    private String mPairDeviceId;
    /**
     * Pair records loaded from the "sp_pair_info" preferences under the key mDeviceId; each record
     * links a ring id, compared with IoTId, to a paired device id.
     */
    private List<PairInfo> pairInfoList;
    /**
     * -1 when the intent has no "iot_id" extra. It is used with IoTType to find this accessory in
     * every list below.
     */
    private long IoTId;
    private int IoTType;
    /**
     * Stays 0 when no hub entry matches, which shows the low-power label.
     */
    private int powerLevel;
    private int IoTStatus;
    /**
     * Empty until a hub entry with the same type and id is found; rightClick replaces it with the
     * trimmed text from the name field.
     */
    private String IoTName = "";

    /**
     * Alarm policies of the whole device. setIotOpenFlag creates it holding only this policy if it
     * was never loaded.
     */
    private List<AlarmPolicyBean> alarmPolicyList;

    /**
     * On state last applied. The cancel listener in operation() restores dac_switch from it, and
     * the error callbacks derive the reverted switch state from it.
     */
    private boolean openFlag;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Buzzer state last applied. It is read from the first policy event and written back through
     * setBuzzerFlag.
     */
    private boolean buzzerFlag;

    private TextView titleText;
    private IZJViewerIoT viewerIoT;
    private IZJViewerPolicy viewerPolicy;

    private PolicyManager policyManager;

    /**
     * A switch write held back by operation() until protection mode has been dealt with, or run at
     * once when protection mode is not open.
     */
    public interface PendingAction {
        void execute();
    }

    /**
     * initData has to run before initView, because initView reads the type, name, status and flags
     * it fills in. The title view is fetched first so initView can set the title for each type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.edit_dac_layout);
        titleText = getTitleContentView();
        setRightText(R.string.save_btn);
        initData();
        initView();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Reads only the intent and SDK caches, and touches no view, so it can run before the layout
     * is bound.
     */
    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        IoTId = getIntent().getLongExtra("iot_id", -1L);
        IoTType = getIntent().getIntExtra("iot_type", -1);
        IoTStatus = getIntent().getIntExtra("iot_status", IoTStatusType.UNAVAILABLE.intValue());
        viewerIoT = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
        viewerPolicy = ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId);
        // When the hub is offline, a dialog is shown and the activity finishes once it is
        // confirmed. Loading still goes on underneath, so the screen stays usable until then.
        if (!viewerIoT.getIoTHubInfo().isHubConnect()) {
            DialogHelper.getInstance().showDialogOnUiThread(this,R.string.alert_title,getString(R.string.check_anntena_not_work_tips), () -> {
                if (!isFinishing()){
                    finish();
                }
            });
        }
        policyManager = new PolicyManager(mDeviceId);
        // There is no break, so when several entries match, the last one sets the name and power
        // level.
        List<HubIoTBean> hubIoTBeans = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().getIoTList();
        for (HubIoTBean hubIoTBean : hubIoTBeans) {
            if (hubIoTBean.getIoTType().intValue() == IoTType && hubIoTBean.getIoTId() == IoTId) {
                IoTName = hubIoTBean.getIoTName();
                powerLevel = hubIoTBean.getPowerLevel();
            }
        }
        // For an outlet, the on state comes from the status passed in, not from a policy, and
        // buzzerFlag stays false.
        if (IoTType == AIIoTTypeEnum.JACK.intValue()) {
            openFlag = IoTStatus == IoTStatusType.JACK_STATUS.ON.intValue();
        } else {
            alarmPolicyList = ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).getAlarmPolicyInfo();
            // The first policy whose type and id both match is taken.
            if (alarmPolicyList != null && alarmPolicyList.size() > 0) {
                for (AlarmPolicyBean tempPolicy : alarmPolicyList) {
                    if (tempPolicy.getIoTType() == IoTType && tempPolicy.getIoTId() == IoTId) {
                        alarmPolicyBean = tempPolicy;
                        break;
                    }
                }
            }
            if (alarmPolicyBean == null) {
                openFlag = false;
                buzzerFlag = false;
            } else {
                openFlag = alarmPolicyBean.isOpenFlag();
                List<PolicyEventBean> policyEventBeans = alarmPolicyBean
                        .getPolicyEventList();
                // Only the first policy event is read. Example: a buzzer param whose ctrlType is
                // "1" gives true, and "0" gives false. A param that does not parse leaves the flag
                // false, and with several buzzer outputs the last one parsed wins.
                if (null != policyEventBeans && policyEventBeans.size() > 0) {
                    List<OutputBean> outputBeans = policyEventBeans.get(0)
                            .getOutputList();
                    if (null != outputBeans && outputBeans.size() > 0) {
                        for (OutputBean outputBean : outputBeans) {
                            if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                                // 蜂鸣器状态为1或0
                                BuzzerOutputParam buzzerOutputParam = JsonUtils
                                        .fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                                if (buzzerOutputParam != null) {
                                    buzzerFlag = "1"
                                            .equals(buzzerOutputParam.getCtrlType());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listeners are attached before the closing setChecked calls. Those calls are not presses, so
     * onCheckedChanged returns early and nothing is written while the view is set up.
     */
    private void initView() {
        sensor_switch_tv = (TextView) findViewById(R.id.sensor_switch_tv);
        delete_dac_btn = (Button) findViewById(R.id.delete_dac_btn);
        alarm_switch_tv = (TextView) findViewById(R.id.alarm_switch_tv);
        buzzer_switch = (SwitchCompat) findViewById(R.id.alarm_switch);
        buzzer_switch.setOnCheckedChangeListener(this);
        delete_dac_btn.setOnClickListener(this);

        dac_switch = (SwitchCompat) findViewById(R.id.dac_switch);
        dac_switch.setOnCheckedChangeListener(this);
        dac_type_iv = (ImageView) findViewById(R.id.sensor_type_iv);

        not_outlet_ll = (LinearLayout) findViewById(R.id.not_outlet_ll);
        electricity_tv = (TextView) findViewById(R.id.electricity_tv);
        pair_desc_tv = (TextView) findViewById(R.id.pair_desc_tv);

        alarm_status_tv = (TextView) findViewById(R.id.alarm_status_tv);

        outlet_ll = (LinearLayout) findViewById(R.id.outlet_ll);
        outlet_type_rl = (RelativeLayout) findViewById(R.id.outlet_type_rl);
        outlet_used_tv = (TextView) findViewById(R.id.outlet_used_tv);
        outlet_type_tv = (TextView) findViewById(R.id.outlet_type_tv);
        outlet_type_rl.setOnClickListener(this);

        pair_device_rl = (RelativeLayout) findViewById(R.id.pair_device_rl);
        pair_line = (ImageView) findViewById(R.id.pair_line);
        device_name_tv = (TextView) findViewById(R.id.device_name_tv);
        pair_device_rl.setOnClickListener(this);

        /***
         * 初始化控件
         */
        pair_device_rl.setVisibility(IoTType == AIIoTTypeEnum.JACK.intValue() ? View.GONE : View.VISIBLE);
        // Outlets have no pairing, so for JACK both the pairing row above and this description are
        // hidden.
        pair_desc_tv.setVisibility(IoTType == AIIoTTypeEnum.JACK.intValue() ? View.GONE : View.VISIBLE);
        dac_name_et = (EditText) findViewById(R.id.dac_name_et);
        dac_name_et.setText(IoTName);
        // Puts the cursor after the last character of the loaded name.
        dac_name_et.setSelection(dac_name_et.getText().toString().length());
        // Hidden for every type. The outlet case below shows outlet_ll but does not make this row
        // visible again.
        findViewById(R.id.outlet_type_rl).setVisibility(View.GONE);
        // Loads mPairDeviceId and shows the paired device name before the type-specific views are
        // set.
        getPairInfo();
        // Each sensor-like case sets the switch labels, the icon, the title, the triggered or
        // not-triggered status and the battery label. An unmatched type leaves the layout
        // defaults.
        switch (AIIoTTypeEnum.valueOfInt(IoTType)) {
            case PIR:
                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_body_sensor_name);
                if (titleText != null) {
                    titleText.setText(getResources().getString(R.string.setting_body_sensor_label));
                }
                if (IoTStatus == IoTStatusType.PIR_STATUS.ALARM.intValue()) {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                } else {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                // Battery label: a powerLevel of 2 or more shows the normal label, and 0 or 1
                // shows the low-power label. For example, 1 gives low power.
                if (powerLevel > 1) {
                    electricity_tv.setText(R.string.speed_playback_common_label);
                } else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            case SMOKE_TRANSDUCER:

                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_smoke_sensor_name);
                if (titleText != null) {
                    titleText.setText(getResources().getString(R.string.setting_smoke_sensor_label));
                }
                if (IoTStatus == IoTStatusType.SMOKE_TRANSDUCER_STATUS.ALARM.intValue()) {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                } else {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if (powerLevel > 1) {
                    electricity_tv.setText(R.string.speed_playback_common_label);
                } else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            case GAS_SENSOR:
                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_gas_sensor_name);
                if (titleText != null) {
                    titleText.setText(getResources().getString(R.string.setting_gas_sensor_label));
                }
                if (IoTStatus == IoTStatusType.GAS_SENSOR_STATUS.ALARM.intValue()) {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                } else {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if (powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                } else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            case DOOR_SWITCH:
                sensor_switch_tv.setText(R.string.periphera_edit_sensor_switch_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.edit_gate_sensor_name);
                if (titleText != null) {
                    titleText.setText(getResources().getString(R.string.setting_gate_sensor_label));
                }
                if (IoTStatus == IoTStatusType.DOOR_SWITCH_STATUS.ALARM.intValue()) {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                } else {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if (powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                } else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            case DOORBELL:
                sensor_switch_tv.setText(R.string.doorbell_switch);
                alarm_switch_tv.setText(R.string.doorbell_prompt_sound_label);
                dac_type_iv.setImageResource(R.drawable.doorbell);
                if (titleText != null) {
                    titleText.setText(R.string.doorbell_label);
                }
                // For a doorbell, the triggered text is shown when the status equals
                // DOORBELL_STATUS.OPEN.
                if (IoTStatus == IoTStatusType.DOORBELL_STATUS.OPEN.intValue()) {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_triggered_label));
                } else {
                    alarm_status_tv.setText(getString(R.string.periphera_edit_sensor_alarm_status_not_triggered_label));
                }
                if (powerLevel > 1){
                    electricity_tv.setText(R.string.speed_playback_common_label);
                } else {
                    electricity_tv.setText(R.string.periphera_edit_sensor_low_power_label);
                }
                break;
            // Outlet layout: the sensor block is swapped for the outlet block, availability is any
            // status other than UNAVAILABLE, and the buzzer row is hidden because outlets have no
            // buzzer write.
            case JACK:
                sensor_switch_tv.setText(R.string.outlet_open_flag_label);
                alarm_switch_tv.setText(R.string.alarm_prompt_sound_label);
                not_outlet_ll.setVisibility(View.GONE);
                outlet_ll.setVisibility(View.VISIBLE);
                if (IoTStatus != IoTStatusType.UNAVAILABLE.intValue()) {
                    outlet_used_tv.setText(getString(R.string.sensor_status_avaliable));
                } else {
                    outlet_used_tv.setText(getString(R.string.sensor_status_unavaliable));
                }
                refreshOutletView();
                findViewById(R.id.alarm_switch_layout).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // These are set in code, not pressed, so the isPressed check in onCheckedChanged keeps
        // them from sending anything.
        if (openFlag) {
            dac_switch.setChecked(true);
        } else {
            dac_switch.setChecked(false);
        }
        if (buzzerFlag) {
            buzzer_switch.setChecked(true);
        } else {
            buzzer_switch.setChecked(false);
        }
    }

    /**
     * Always sets the same icon and base-type label, whatever was chosen. It runs from initView
     * for outlets and after the type picker returns.
     */
    private void refreshOutletView() {
        dac_type_iv.setImageResource(R.drawable.edit_outlet_type_1);
        if (titleText != null) {
            titleText.setText(getResources().getString(R.string.outlet_base_type_label));
        }
        outlet_type_tv.setText(getResources().getString(R.string.outlet_base_type_label));
    }

    /**
     * The request codes match the ones passed to startActivityForResult in onClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8029:
                if (resultCode == RESULT_OK) {
                    // The chosen pairing is only kept in memory and shown here. saveConfig writes
                    // it to preferences.
                    mPairDeviceId = data.getStringExtra("deviceId");
                    setDeviceName();
                }
                break;
            case 8023:
                if (resultCode == RESULT_OK && data != null) {
                    refreshOutletView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * isPressed separates a user touch from the setChecked calls in initView, onCancel and the
     * error callbacks. Without it, those calls would start another write and a loop of prompts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        boolean pressed = buttonView.isPressed();
        if (!pressed) {
            return;
        }
        if (id == R.id.dac_switch) {
            // The flag is set by the deferred action, just before the write, so it sends the new
            // value, and a cancelled prompt leaves the flag as last applied.
            operation(new PendingAction() {
                @Override
                public void execute() {
                    openFlag = isChecked;
                    setIotOpenFlag();
                }
            });
        } else if (id == R.id.alarm_switch) {
            operation(new PendingAction() {
                @Override
                public void execute() {
                    buzzerFlag = isChecked;
                    setBuzzerFlag();
                }
            });
        }
    }

    /**
     * With protection mode open (openFlag 1), the user must confirm first. Confirming sends
     * protection mode with openFlag 0 and then runs the action. Otherwise the action runs at once.
     */
    private void operation(final PendingAction action) {
        final ProtectionManager protectionManager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
        final ProtectionModeParam protectionModeParam = protectionManager.getProtectionModeParam(mDeviceId);
        if (protectionModeParam != null && protectionModeParam.getOpenFlag() == 1) {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.alert_title);
            builder.setMessage(R.string.cancel_scene_when_operator_tips);
            builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Changes the cached param object in place before sending it. The result is
                    // not awaited and is ignored, so the action runs right away whether or not
                    // this write succeeds.
                    protectionModeParam.setOpenFlag(0);
                    protectionManager.setProtectionModeParam(mDeviceId, protectionModeParam, new IResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorcode) {

                        }
                    });
                    action.execute();
                }
            });
            // dialog.cancel() triggers the OnCancelListener below, which puts the switches back.
            builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                    dismissDialog();
                    dialog.cancel();
                }
            });
            // Cancelled by its button, the back key or a tap outside: nothing is sent, so the
            // switches go back to the states last applied.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Both switches are reset. The one that was not touched already matches its
                    // flag, so only the touched one changes.
                    dac_switch.setChecked(openFlag);
                    buzzer_switch.setChecked(buzzerFlag);
                }
            });
            builder.show();
        } else {
            action.execute();
        }
    }

    /**
     * super.onClick runs first, so the base activity also sees every click before these ids are
     * checked.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.delete_dac_btn) {
            openDeleteDialog();
        } else if (id == R.id.pair_device_rl) {
            Intent pairIntent = new Intent(EditDACActivity.this, PairDeviceActivity.class);
            // Passes the current pairing, which may be null, so the picker can start from it.
            pairIntent.putExtra("deviceId", mPairDeviceId);
            startActivityForResult(pairIntent, 8029);
        } else if (id == R.id.outlet_type_rl) {
            Intent intent = new Intent(this, OutLetTypeSelectActivity.class);
            startActivityForResult(intent, 8023);
        }
    }

    /**
     * Leading and trailing spaces are trimmed, so a name of only spaces counts as empty: a toast
     * is shown and nothing is saved.
     */
    @Override
    public void rightClick(@NonNull2 View v) {
        IoTName = dac_name_et.getText().toString().trim();
        if (TextUtils.isEmpty(IoTName)) {
            Toast.makeText(this, R.string.periphera_add_sensor_name_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        saveConfig();
    }

    /**
     * The pairing is written locally before the rename request and is kept even if the rename
     * fails. An empty pair id removes this accessory's pair records.
     */
    private void saveConfig() {
        progressDialogs();
        if (TextUtils.isEmpty(mPairDeviceId)) {
            cancelPairInfo();
        } else {
            updatePairInfo();
        }
        // The rename is sent to the hub. On success, the cached hub list is updated so the new
        // name shows without reloading, and then the activity returns.
        viewerIoT.setAIIoTNameInHub(AIIoTTypeEnum.valueOfInt(IoTType), IoTId, IoTName, new IResultCallback() {
            @Override
            public void onSuccess() {
                List<HubIoTBean> hubIoTBeans = DeviceConfigCache.getInstance().getConfig(mDeviceId).getHubIoTList();
                for (HubIoTBean hubIoTBean : hubIoTBeans) {
                    if (hubIoTBean.getIoTType().intValue() == IoTType && hubIoTBean.getIoTId() == IoTId) {
                        hubIoTBean.setIoTName(IoTName);
                    }
                }
                Intent intent = getIntent();
                // Returns the launching intent as the result data, with the current state of
                // dac_switch added.
                intent.putExtra("intent_dac_status_update", dac_switch.isChecked());
                setResult(0x758,intent);
                dismissDialog();
                finish();
            }

            @Override
            public void onError(int errorCode) {
                // On failure the screen stays open so the user can retry. The pairing saved above
                // is not rolled back.
                showToast(R.string.warnning_request_failed);
                dismissDialog();
            }
        });

    }

    private void openDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.remove_sensor_alert_tips);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialogs();
                // Removes the accessory from the hub. Local cleanup happens only after the hub
                // reports success.
                viewerIoT.removeAIIoTFromHub(AIIoTTypeEnum.valueOfInt(IoTType), IoTId, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        List<HubIoTBean> hubIoTBeans = DeviceConfigCache.getInstance().getConfig(mDeviceId).getHubIoTList();

                        // Every cached hub entry with the same id and type is removed through the
                        // iterator, which allows removal while looping.
                        if (hubIoTBeans != null && hubIoTBeans.size() > 0) {
                            Iterator<HubIoTBean> iterator = hubIoTBeans.iterator();
                            while (iterator.hasNext()) {
                                HubIoTBean value = iterator.next();
                                if (value.getIoTId() == IoTId && value.getIoTType().intValue() == IoTType) {
                                    iterator.remove();
                                }
                            }
                        }

                        List<AlarmPolicyBean> alarmPolicyBeans = ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).
                                getAlarmPolicyInfo();
                        if ((alarmPolicyBeans != null) && (alarmPolicyBeans.size() > 0)) {
                            // A delete request is sent for each matching policy. The results are
                            // ignored and not awaited, so the activity finishes without waiting
                            // for them.
                            for (AlarmPolicyBean alarmPolicyBean : alarmPolicyBeans) {
                                if (alarmPolicyBean.getIoTType() == IoTType && alarmPolicyBean.getIoTId() == IoTId) {
                                    viewerPolicy.deleteAlarmPolicy(AIIoTTypeEnum.valueOfInt(IoTType), IoTId, alarmPolicyBean.getPolicyId(), new IResultCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onError(int errorcode) {

                                        }
                                    });
                                }
                            }
                        }
                        // Also removes the accessory from the home, away and removal lists of
                        // protection mode.
                        delIoTofProtection();
                        // Posts event 1011 on the default EventBus once the hub removal has
                        // succeeded.
                        EventMessage eventMessage = new EventMessage(1011);
                        EventBus.getDefault().post(eventMessage);
                        dismissDialog();
                        showToast(R.string.warnning_delete_success);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_delete_fail);
                    }
                });
            }
        });
        builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.show();
    }

    /**
     * 删除防护模式中的关联
     */
    private void delIoTofProtection() {
        ProtectionManager protectionManager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
        ProtectionModeParam param = protectionManager.getProtectionModeParam(mDeviceId);
        if (param == null) {
            return;
        }
        List<ProtectionModeParam.HubBean> homeList = param.getHome().getHubList();
        if (null != homeList && homeList.size() > 0) {
            Iterator<ProtectionModeParam.HubBean> i = homeList.iterator();
            while (i.hasNext()) {
                ProtectionModeParam.HubBean s = i.next();
                if (s.getId() == IoTId && s.getType() == IoTType) {
                    i.remove();
                }
            }
        }

        List<ProtectionModeParam.HubBean> awayList = param.getAway().getHubList();
        if (null != awayList && awayList.size() > 0) {
            Iterator<ProtectionModeParam.HubBean> i = awayList.iterator();
            while (i.hasNext()) {
                ProtectionModeParam.HubBean s = i.next();
                if (s.getId() == IoTId && s.getType() == IoTType) {
                    i.remove();
                }
            }
        }

        List<ProtectionModeParam.HubBean> removalList = param.getRemoval().getHubList();
        if (null != removalList && removalList.size() > 0) {
            Iterator<ProtectionModeParam.HubBean> i = removalList.iterator();
            while (i.hasNext()) {
                ProtectionModeParam.HubBean s = i.next();
                if (s.getId() == IoTId && s.getType() == IoTType) {
                    i.remove();
                }
            }
        }
        protectionManager.setProtectionModeParam(mDeviceId, param, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorcode) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("编辑外设");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("编辑外设");
        EventLogger.endSession(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取本地配对信息
     */
    private void getPairInfo() {
        pairInfoList = SharedPrefsHelper.getInstance(this, "sp_pair_info").getList(mDeviceId, PairInfo.class);
        if (pairInfoList.size() == 0) {
            device_name_tv.setText(R.string.none_label);
            return;
        }
        for (PairInfo pairInfo : pairInfoList) {
            if (pairInfo.getRingId() == IoTId) {
                mPairDeviceId = pairInfo.getDeviceId();
                setDeviceName();
                return;
            }
        }
        device_name_tv.setText(R.string.none_label);
    }

    /**
     * 显示配对设备名称
     */
    private void setDeviceName() {
        if (TextUtils.isEmpty(mPairDeviceId)) {
            device_name_tv.setText(getString(R.string.none_label));
            return;
        }
        String deviceName = DeviceManager.getInstance().getDeviceNameOrDefault(mPairDeviceId);
        device_name_tv.setText(TextUtils.isEmpty(deviceName) ? getString(R.string
                .default_new_device_name) : deviceName);
    }

    /**
     * 保存配对信息
     */
    private void newPairInfo() {
        PairInfo pairInfo = new PairInfo();
        pairInfo.setRingId(IoTId);
        pairInfo.setDeviceId(mPairDeviceId);
        pairInfoList.add(pairInfo);
        SharedPrefsHelper.getInstance(this, "sp_pair_info").putList(mDeviceId, pairInfoList);
    }

    /**
     * 修改配对信息
     */
    private void updatePairInfo() {
        pairInfoList = SharedPrefsHelper.getInstance(this, "sp_pair_info").getList(mDeviceId, PairInfo.class);
        if (pairInfoList.size() == 0) {
            newPairInfo();
            return;
        }
        for (PairInfo pairInfo : pairInfoList) {
            if (pairInfo.getRingId() == IoTId) {
                pairInfo.setDeviceId(mPairDeviceId);
                SharedPrefsHelper.getInstance(this, "sp_pair_info").putList(mDeviceId, pairInfoList);
                return;
            }
        }
        newPairInfo();
    }

    /**
     * 取消配对信息
     */
    private void cancelPairInfo() {
        if (pairInfoList == null || pairInfoList.size() == 0) {
            return;
        }
        Iterator<PairInfo> iterator = pairInfoList.iterator();
        while (iterator.hasNext()) {
            PairInfo pairInfo = iterator.next();
            if (pairInfo.getRingId() == IoTId) {
                iterator.remove();
            }
        }
        SharedPrefsHelper.getInstance(this, "sp_pair_info").putList(mDeviceId, pairInfoList);
    }

    /**
     * Outlets are switched directly with a control param of "1" or "0". Other types store the flag
     * on their alarm policy. On failure, the switch is set to the opposite of openFlag, the state
     * before the user's change.
     */
    private void setIotOpenFlag() {
        progressDialogs();
        if (IoTType == AIIoTTypeEnum.JACK.intValue()) {
            viewerIoT.ctrlAIIotDevice(AIIoTTypeEnum.valueOfInt(IoTType),
                    IoTId, JsonUtils.toJson(new CommonOutputParam(openFlag ? "1" : "0"))
                    , new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            dismissDialog();
                        }

                        @Override
                        public void onError(int errorCode) {
                            dismissDialog();
                            showToast(R.string.operate_dac_failed_tips);
                            if (openFlag) {
                                dac_switch.setChecked(false);
                            } else {
                                dac_switch.setChecked(true);
                            }

                        }
                    });
        } else {
            // With no existing policy, one built by policyManager for this type and id is used and
            // kept for later writes.
            if (alarmPolicyBean == null) {
                alarmPolicyBean = policyManager.getAlarmPolicy(IoTType, IoTId);
            }
            alarmPolicyBean.setOpenFlag(openFlag);
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {
                @Override
                public void onSuccess() {
                    dismissDialog();
                    // An existing list is left as it is; only a missing list is created, holding
                    // this policy.
                    if (alarmPolicyList == null) {
                        alarmPolicyList = new ArrayList<>();
                        alarmPolicyList.add(alarmPolicyBean);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.operate_dac_failed_tips);
                    if (openFlag) {
                        dac_switch.setChecked(false);
                    } else {
                        dac_switch.setChecked(true);
                    }
                }
            });
        }
    }

    /**
     * Ensures each policy event has both a buzzer output and a snapshot output, then sets every
     * parsable buzzer param's ctrlType to "1" or "0" from buzzerFlag. Example: buzzerFlag true
     * gives "1". An output whose param does not parse to BuzzerOutputParam is left unchanged.
     */
    private void setBuzzerFlag() {
        progressDialogs();
        if (alarmPolicyBean == null) {
            alarmPolicyBean = policyManager.getAlarmPolicy(IoTType, IoTId);
        }
        List<PolicyEventBean> policyEventBeans = alarmPolicyBean.getPolicyEventList();
        if ((policyEventBeans == null) || (policyEventBeans.size() == 0)) {
            // A policy with no events takes the events of a fresh default policy from
            // policyManager.
            policyEventBeans = policyManager.getAlarmPolicy(IoTType, IoTId).getPolicyEventList();
        }

        for (PolicyEventBean policyEventBean : policyEventBeans) {
            List<OutputBean> outputBeans = policyEventBean
                    .getOutputList();
            // Both flags are reset for each event, so missing outputs are added per event.
            boolean hasBuzzerType = false;
            boolean isExistSnapShotType = false;
            for (OutputBean outputBean : outputBeans) {
                if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                    hasBuzzerType = true;
                } else if (outputBean.getIoTType() == AIIoTTypeEnum.SNAP_SHORT.intValue()) {
                    isExistSnapShotType = true;
                }
            }

            if (!hasBuzzerType) {
                OutputBean addBuzzer = new OutputBean();
                addBuzzer.setIoTType(AIIoTTypeEnum.BUZZER.intValue());
                outputBeans.add(addBuzzer);
            }

            if (!isExistSnapShotType) {
                OutputBean addSnapshot = new OutputBean();
                addSnapshot.setIoTType(AIIoTTypeEnum.SNAP_SHORT.intValue());
                outputBeans.add(addSnapshot);
            }

            if (outputBeans.size() > 0) {
                for (OutputBean outputBean : outputBeans) {
                    if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                        // 蜂鸣器状态为1或0
                        BuzzerOutputParam buzzerOutputParam = JsonUtils
                                .fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                        if (buzzerOutputParam != null) {
                            buzzerOutputParam.setCtrlType(String.valueOf(buzzerFlag ? 1 : 0));
                            outputBean.setParam(JsonUtils.toJson(buzzerOutputParam));
                        }
                    }
                }
            }
        }

        // The whole policy, including the outputs added above, is sent in a single write.
        alarmPolicyBean.setPolicyEventList(policyEventBeans);
        ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
            }

            @Override
            public void onError(int errorCode) {
                // On failure, the buzzer switch is set to the opposite of buzzerFlag, the state
                // before the user's change.
                dismissDialog();
                showToast(R.string.operate_dac_failed_tips);
                if (buzzerFlag) {
                    buzzer_switch.setChecked(false);
                } else {
                    buzzer_switch.setChecked(true);
                }
            }
        });
    }
}
