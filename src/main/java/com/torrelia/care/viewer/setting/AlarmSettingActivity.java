/*
 * Lets the user view and edit one device's motion-alarm policy, then saves it back through the
 * viewer SDK. On startup, initView and refreshView load the device's motion policy.
 * initCheckSwitch copies the policy's prop JSON and the output params of event 100000 into plain
 * fields, and setCheckdSwitch shows those fields in the switches and labels. Taps either change a
 * field directly or open a sub-screen whose result returns through onActivityResult, keyed by
 * request code. Nothing reaches the device until Save: rightClick may first turn off protection
 * mode, then operationDAC writes every field back into the policy and submits it. On failure it
 * reloads the stored policy and resets the UI.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import annotation.NonNull2;
import app.callbacks.ConfirmCallback;
import tracking.PageTrack;
import app.util2.CommonUtils;
import app.util2.DialogHelper;

import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.GetDetectAlarmPolicyBean;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.api.policy.MotionIoTPropHelper;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.RingtoneSetAbilityEnum;
import com.evlevio.smarthome.viewer.constant.Sensitivity;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.calrevel.CalreVelActivity;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.bean.output.LampOutputParam;
import com.torrelia.framwork.bean.output.RecordOutputParam;
import com.torrelia.framwork.bean.prop.FaceBean;
import com.torrelia.framwork.bean.prop.HumanBean;
import com.torrelia.framwork.bean.prop.MotionBean;
import com.torrelia.framwork.bean.prop.MotionProp;
import com.torrelia.framwork.manager.AlarmSoundManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the checked-change listener for its switches, but refreshView later gives the face
 * switch its own listener in openFaceListener, so the face case never reaches onCheckedChanged.
 */
@PageTrack
public class AlarmSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private TextView alarm_week_tv;
    private RelativeLayout alarm_time_setting_rl;
    private TextView alarm_time_tv;
    private SwitchCompat motion_detect_switch;
    private SwitchCompat buzzer_switch,lightingAlarm_switch;
    private RelativeLayout buzzer_rl,lightingAlarm_rl;
    /**
     * Stays LOW until initCheckSwitch reads a sensitivity from the stored prop or the sensitivity
     * screen returns one.
     */
    private Sensitivity sensitivity = Sensitivity.LOW;
    private RelativeLayout sensitivity_rl;
    private TextView sensitivity_tv;
    private RelativeLayout alarm_interval_rl;
    private TextView alarm_interval_tv, human_trace_tv;
    private RelativeLayout human_detect_rl, face_detect_rl;
    private SwitchCompat human_detect_switch, face_detect_switch;
    /**
     * supportHuman and supportHumanTrace come from the capabilities resolved in refreshView.
     * humanTraceFlag is the stored or edited trace setting, and operationDAC forces it to false
     * when human detection is off.
     */
    private boolean supportHuman, supportHumanTrace, humanTraceFlag;
    private RelativeLayout human_trace_rl;
    private RelativeLayout alarm_duration_rl;
    private TextView alarm_duration_tv;
    private String everyday, monday, tuesday, wednesday, thursday, friday, saturday, sunday;
    /**
     * startTime and endTime are seconds from midnight, where 86399 is 23:59:59. weekFlag is a day
     * bitmask with bit 0 for Monday through bit 6 for Sunday, so 0x7f means every day.
     */
    private int startTime, endTime, weekFlag, pushInterval;
    /**
     * Parsed from the policy's prop JSON. operationDAC creates it when it is still null and
     * serializes it back into the policy.
     */
    private MotionProp motionProp;
    private boolean humanOpenFlag, motionOpenFlag;
    private boolean buzzerOpenFlag,whiteLampAlarmOpenFlag;
    private String mDeviceId;
    /**
     * recordDuration is in seconds, and 0 is shown as the "off" label.
     */
    private int recordDuration, cameraId;
    /**
     * When true, the schedule's end falls on the next day, and parseTime adds a next-day note to
     * the time label.
     */
    private boolean isCrossDay;
    // 跳转到铃声界面
    private RelativeLayout mSelect_cycle_num,goto_video;
    // 视频名称
    private TextView mVideoName,mCycleNum;

    private List<AlarmPolicyBean> alarmPolicyList;
    /**
     * Null when the device has no motion policy yet. operationDAC then builds one from the policy
     * factory at save time.
     */
    private AlarmPolicyBean alarmPolicyBean;
    /**
     * Set only by the face switch listener from openFaceListener. operationDAC writes it into the
     * face bean.
     */
    private boolean isFaceChecked;

    /**
     * Closes the screen without saving; unsaved edits live only in this activity's fields.
     */
    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8008 && resultCode == 1001) {
            startTime = data.getIntExtra("startTime", 0);
            // The fallback 23 * 3600 + 59 * 60 + 59 = 86399 is the last second of the day, so a
            // missing extra means the full day.
            endTime = data.getIntExtra("endTime", 23 * 3600 + 59 * 60 + 59);
            isCrossDay = data.getBooleanExtra("isCrossDay", false);
            // The fallback 127 is 0x7f, meaning all seven days.
            weekFlag = data.getIntExtra("weekFlag", 127);
            // Both labels must be rebuilt, because the week label's "all day" text also depends on
            // the start and end times.
            parseTime();
            checkWeek(weekFlag, alarm_week_tv);
        } else if (requestCode == 8006 && resultCode == 1000) {
            sensitivity = Sensitivity.valueOfInt(data.getIntExtra("sensitivity", Sensitivity.LOW.intValue()));
            setSensitivity();
        } else if (requestCode == 8005 && resultCode == Activity.RESULT_OK) {
            showPushInterval();
        } else if (requestCode == 8024 && resultCode == Activity.RESULT_OK) {
            // Passing the current flag as the default keeps the old value if the extra is absent.
            humanTraceFlag = data.getBooleanExtra("iot_open_flag", humanTraceFlag);
            human_trace_tv.setText(humanTraceFlag ? getString(R.string.switch_on_label) : getString(R.string.switch_off_label));
        } else if (requestCode == 8030 && resultCode == Activity.RESULT_OK) {
            // The default is 30 seconds if the extra is missing. A returned 0 means recording is
            // off and is shown with the off label rather than "0s".
            recordDuration = data.getIntExtra("alarm_duration", 30);
            if (recordDuration == 0) {
                if (alarm_duration_tv != null) {
                    alarm_duration_tv.setText(R.string.switch_off_label);
                }
            } else {
                if (alarm_duration_tv != null) {
                    alarm_duration_tv.setText(recordDuration + "s");
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.motion_detect_switch: {
                    EventLogger.logSettingToggle(this, "montion_on_off", "montion_state", isChecked);
                    // Turning detection on while no schedule is set (both ends 0) fills in the
                    // full day on every day: 0 to 86399 with weekFlag 0x7f.
                    if (isChecked && startTime == 0 && endTime == 0) {
                        startTime = 0;
                        endTime = 24 * 60 * 60 - 1;
                        isCrossDay = false;
                        weekFlag = 0x7f;
                        parseTime();
                    }
                    // Only the field changes here; the device is updated when Save runs
                    // operationDAC.
                    motionOpenFlag = isChecked;
                    break;
                }
                case R.id.human_detect_switch: {
                    EventLogger.logSettingToggle(this, "human_montion_on_off", "human_montion_state", isChecked);
                    if (isChecked) {
                        if (startTime == 0 && endTime == 0) {
                            startTime = 0;
                            endTime = 24 * 60 * 60 - 1;
                            isCrossDay = false;
                            weekFlag = 0x7f;
                            parseTime();
                        }
                        // The trace row appears only when the camera reports PTZ support and the
                        // motion capabilities include human trace.
                        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportPtz() && supportHumanTrace) {
                            human_trace_rl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Human trace is hidden with human detection off. operationDAC also clears
                        // humanTraceFlag in that case.
                        human_trace_rl.setVisibility(View.GONE);
                    }
                    humanOpenFlag = isChecked;
                    break;
                }
                case R.id.buzzer_switch: {
                    buzzerOpenFlag = isChecked;
                    // The buzzer switch also shows or hides the ringtone and loop-count rows.
                    setCustomSoundUI(isChecked);
                    break;
                }
                case R.id.lightingAlarm_switch: {
                    whiteLampAlarmOpenFlag = isChecked;
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vID = v.getId();
        if (vID == R.id.back_layout) {
            finish();
        } else if (vID == R.id.option_layout) {
        } else if (vID == R.id.alarm_time_setting_rl) {
            Intent intent = new Intent(this, AlarmTimePickerActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("weekFlag", weekFlag);
            intent.putExtra("isCrossDay", isCrossDay);
            intent.putExtra("CrossDayMode", true);
            startActivityForResult(intent, 8008);
        } else if (vID == R.id.sensitivity_rl) {
            Intent intent = new Intent(this, SensitivitySettingActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("sensitivity", sensitivity.intValue());
            startActivityForResult(intent, 8006);
        } else if (vID == R.id.alarm_interval_rl) {
            Intent intent = new Intent(this, PushIntervalSettingActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("push_interval", pushInterval);
            startActivityForResult(intent, 8005);
        } else if (vID == R.id.human_trace_rl) {
            Intent intent = new Intent(this, SwitchSelectionActivity.class);
            intent.putExtra("iot_open_flag", humanTraceFlag);
            startActivityForResult(intent, 8024);
        } else if (vID == R.id.alarm_duration_rl) {
            Intent intent = new Intent(this, AlarmDurationSetting.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("alarm_duration", recordDuration);
            startActivityForResult(intent, 8030);
        } else if (vID == R.id.goto_video || vID == R.id.select_cycle_num) {
            // One screen holds both lists; "selectCycle" opens the loop list instead of the tones.
            Intent intent = new Intent(this, CalreVelActivity.class);
            intent.putExtra("deviceID", mDeviceId);
            // 100000 is the same event id that initCheckSwitch uses to find the motion event's
            // outputs.
            intent.putExtra("eventID", 100000);
            if (vID == R.id.select_cycle_num) {
                intent.putExtra("selectCycle", "selectCycle");
            }
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every SDK and manager call in this class is keyed on this device id, so the launching
        // intent must supply it.
        mDeviceId = getIntent().getStringExtra("deviceId");
        // 重置铃声名称和循环次数
        AlarmSoundManager.getInstanceForKey(this, mDeviceId).setSoundName("");
        AlarmSoundManager.getInstanceForKey(this, mDeviceId).setLoopCount(0);
        // The layout must be set before initView, which looks up every view by id and then loads
        // the policy.
        setContentView(false, R.layout.motion_alarm_setting_layout);
        setTitleContent(R.string.setting_alarm_setting_label);
        setRightText(R.string.save_btn);
        initView();
    }

    @Override
    public void rightClick(@NonNull2 View v) {
        progressDialogs();
        DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, () -> {
            ProtectionManager mgr = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
            ProtectionModeParam p = mgr.getProtectionModeParam(mDeviceId);
            if (p != null && p.getOpenFlag() == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AlarmSettingActivity.this);
                builder.setTitle(R.string.alert_title);
                builder.setMessage(R.string.cancel_scene_when_operator_tips);
                builder.setPositiveButton(R.string.ok_btn, (dialog, which) -> {
                    p.setOpenFlag(0);
                    // The protection change is sent and operationDAC is called right away, without
                    // waiting for this callback's result.
                    mgr.setProtectionModeParam(mDeviceId, p, new IResultCallback() {
                        @Override
                        public void onError(int errorCode) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    operationDAC();
                });
                // Cancelling saves nothing and dismisses the progress dialog started at the top of
                // this method.
                builder.setNeutralButton(R.string.cancel_btn, (dialog, which) -> {
                    builder.create().dismiss();
                    dismissDialog();
                });
                // The dialog cannot be dismissed by back or an outside tap, so one of the two
                // buttons always runs and closes the progress dialog either way.
                builder.setCancelable(false);
                builder.show();
            } else {
                operationDAC();
            }
        });
    }

    /**
     * Edits the given list in place. It records which IoT types are already present, then appends
     * the policy's default output for each supported type that is missing. For example, if a list
     * holds BUZZER and RECORD on a device that supports snapshots, a default SNAP_SHORT output is
     * added. Existing outputs are never replaced, and duplicate types in the input only count as
     * present.
     */
    private void completeOutput(List<OutputBean> outputList) {
        InnerIoTInfo iotInfo = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo();
        Map<Integer, OutputBean> outputMaps = new HashMap<>();
        for (OutputBean output : outputList) {
            outputMaps.put(output.getIoTType(), output);
        }
        IMotionAlarmPolicy policy = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId);
        if (!outputMaps.containsKey(AIIoTTypeEnum.BUZZER.intValue()) && iotInfo.isSupportBuzzer()) {
            ZJLog.i(TAG, "completeOutput add buzzer");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.BUZZER));
        }
        if (!outputMaps.containsKey(AIIoTTypeEnum.RECORD.intValue()) && iotInfo.isSupportRecord()) {
            ZJLog.i(TAG, "completeOutput add record");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.RECORD));
        }
        if (!outputMaps.containsKey(AIIoTTypeEnum.SNAP_SHORT.intValue()) && iotInfo.isSupportSnapJpg()) {
            ZJLog.i(TAG, "completeOutput add snap");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.SNAP_SHORT));
        }
        if (!outputMaps.containsKey(AIIoTTypeEnum.EVENT.intValue()) && iotInfo.isSupportEvent()) {
            ZJLog.i(TAG, "completeOutput add event");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.EVENT));
        }
        if (!outputMaps.containsKey(AIIoTTypeEnum.CLOUD_SNAP.intValue()) && iotInfo.isSupportCloudSnap()) {
            ZJLog.i(TAG, "completeOutput add cloud_snap");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.CLOUD_SNAP));
        }
        if (!outputMaps.containsKey(AIIoTTypeEnum.CLOUD_RECORD.intValue()) && iotInfo.isSupportCloudRecord()) {
            ZJLog.i(TAG, "completeOutput add cloud_record");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.CLOUD_RECORD));
        }
        // Lamp support comes from DeviceAbilityTools rather than the inner IoT info used for the
        // other types.
        if (!outputMaps.containsKey(AIIoTTypeEnum.INNER_LAMP.intValue()) && DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(mDeviceId)) {
            ZJLog.i(TAG, "completeOutput add cloud_record");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.INNER_LAMP));
        }
    }

    /**
     * The parameter shadows the weekFlag field, so only the value passed in is shown. For example,
     * 0x05 gives "Mon,Wed", because each set bit adds its day name and a comma, and the last comma
     * is then cut off.
     */
    private void checkWeek(int weekFlag, TextView alarm_week_tv) {
        if (weekFlag == 0x7F || weekFlag == 0) {
            // && binds tighter than ||, so this checks two full-day ranges: 0 to 86399 (23:59:59)
            // or 0 to 86340 (23 * 3600 + 59 * 60, 23:59 with zero seconds). Either one shows the
            // all-day label; any other range with every day set shows the everyday text.
            if (startTime == 0 && endTime == 86399 || startTime == 0 && endTime == 86340) {
                alarm_week_tv.setText(getResources().getString(R.string.client_alarm_setting_time_all_day_label));
            } else {
                alarm_week_tv.setText(everyday);
            }
        } else {
            if (weekFlag == 0) {
                weekFlag = 0x7f;
            }
            StringBuffer sBuffer = new StringBuffer();
            if ((weekFlag & 0x01) > 0) {
                sBuffer.append(monday).append(",");
            }
            if ((weekFlag & 0x02) > 0) {
                sBuffer.append(tuesday).append(",");
            }
            if ((weekFlag & 0x04) > 0) {
                sBuffer.append(wednesday).append(",");
            }
            if ((weekFlag & 0x08) > 0) {
                sBuffer.append(thursday).append(",");
            }
            if ((weekFlag & 0x10) > 0) {
                sBuffer.append(friday).append(",");
            }
            if ((weekFlag & 0x20) > 0) {
                sBuffer.append(saturday).append(",");
            }
            if ((weekFlag & 0x40) > 0) {
                sBuffer.append(sunday).append(",");
            }
            // The blank check skips the substring when no bit is set, since cutting one character
            // from an empty buffer would throw.
            if (CommonUtils.isNotBlankText(sBuffer.toString())) {
                alarm_week_tv.setText(sBuffer.substring(0, sBuffer.length() - 1));
            }
        }
    }

    /**
     * Fills the state fields from alarmPolicyBean. Output settings are read only from the first
     * event with id 100000, and the loop stops there. Detection flags come from the prop JSON.
     * When the prop does not parse, the output-derived fields are kept and the detection flags
     * stay as they were.
     */
    private void initCheckSwitch() {
        if (alarmPolicyBean != null) {
            List<PolicyEventBean> policyEventList = alarmPolicyBean.getPolicyEventList();
            if (policyEventList != null && policyEventList.size() > 0) {
                for (PolicyEventBean policyEventBean : policyEventList) {
                    if (policyEventBean.getEventId() == 100000) {
                        List<OutputBean> outputBeans = policyEventBean.getOutputList();
                        if (outputBeans != null && outputBeans.size() > 0) {
                            for (OutputBean outputBean : outputBeans) {
                                int iotType = outputBean.getIoTType();
                                //音柱
                                if (iotType == AIIoTTypeEnum.BUZZER.intValue()) {
                                    BuzzerOutputParam buzzerOutput = JsonUtils.fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                                    if (buzzerOutput != null) {
                                        // An output's ctrlType of "1" means on; any other value,
                                        // or a missing one, leaves the feature off.
                                        buzzerOpenFlag = "1".equals(buzzerOutput.getCtrlType());
                                    }
                                }

                                //灯光警示
                                if (iotType == AIIoTTypeEnum.INNER_LAMP.intValue()) {
                                    LampOutputParam lampOutputParam = JsonUtils.fromJson(outputBean.getParam(), LampOutputParam.class);

                                    if (lampOutputParam != null) {
                                        whiteLampAlarmOpenFlag = "1".equals(lampOutputParam.getCtrlType());
                                    }
                                }

                                //录像时长
                               if (iotType == AIIoTTypeEnum.RECORD.intValue()){
                                   RecordOutputParam recorOutput = JsonUtils.fromJson(outputBean.getParam(), RecordOutputParam.class);

                                   if (recorOutput != null) {
                                       // recordDuration feeds the duration label and is written
                                       // back in operationDAC.
                                       recordDuration = recorOutput.getDuration();
                                   }
                               }


                            }
                        }
                        break;
                    }
                }
            }
            ZJLog.d("inifAlarmSetting", "prop = " + alarmPolicyBean.getProp());

            // motionProp is kept as a field so that operationDAC updates this same object and
            // preserves any prop content this screen does not edit.
            motionProp = JsonUtils.fromJson(alarmPolicyBean.getProp(), MotionProp.class);

            if (null == motionProp) {
                return;
            } else {
                if (motionProp.getMotion() != null) {
                    motionOpenFlag = motionProp.getMotion().getStatus();
                    sensitivity = motionProp.getMotion().getSensitive();
                }
                if (motionProp.getHuman() != null) {
                    humanOpenFlag = motionProp.getHuman().getStatus();
                    humanTraceFlag = motionProp.getHuman().getTrace();
                } else {
                    // 去掉人形检测
                    human_detect_rl.setVisibility(View.GONE);
                    // A prop without a human section means the device's policy has no human
                    // detection, so both human rows are hidden.
                    human_trace_rl.setVisibility(View.GONE);
                }
                if (motionProp.getFace() != null) {
                    if (motionProp.getFace().getStatus()) {
                        // refreshView installs the openFaceListener listener before calling this
                        // method, so when setChecked changes the switch state, that listener
                        // copies the value into isFaceChecked.
                        face_detect_switch.setChecked(true);
                    } else {
                        face_detect_switch.setChecked(false);
                    }
                }
            }
        }

    }

    private void initCurrentAlarmPolicyList() {
        // 获取的动检策略，根据事件获取策略列表
        alarmPolicyBean = GetDetectAlarmPolicyBean.getMotionAlarmPolicy(mDeviceId);

        // alarmPolicyBean is the motion policy used for reading and saving. The full list is only
        // added to after a successful save when it was null.
        alarmPolicyList = ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).getAlarmPolicyInfo();
    }

    /**
     * Binds views and listeners, chooses rows by device type, and loads the day-name strings. The
     * day names must be loaded before refreshView, because checkWeek builds its label from them.
     */
    private void initView() {
        motion_detect_switch = findViewById(R.id.motion_detect_switch);
        motion_detect_switch.setOnCheckedChangeListener(this);
        human_detect_switch = findViewById(R.id.human_detect_switch);
        human_detect_switch.setOnCheckedChangeListener(this);
        face_detect_switch = findViewById(R.id.face_detect_switch);
        face_detect_switch.setOnCheckedChangeListener(this);
        human_detect_rl = findViewById(R.id.human_detect_rl);
        face_detect_rl = findViewById(R.id.face_detect_rl);
        human_trace_rl = findViewById(R.id.human_trace_rl);
        human_trace_tv = findViewById(R.id.human_trace_tv);
        human_trace_rl.setOnClickListener(this);
        sensitivity_rl = findViewById(R.id.sensitivity_rl);
        sensitivity_rl.setOnClickListener(this);
        mSelect_cycle_num = findViewById(R.id.select_cycle_num);
        mSelect_cycle_num.setOnClickListener(this);
        sensitivity_tv = findViewById(R.id.sensitivity_tv);
        alarm_time_tv = findViewById(R.id.alarm_time_tv);
        alarm_week_tv = findViewById(R.id.alarm_week_tv);
        alarm_time_setting_rl = findViewById(R.id.alarm_time_setting_rl);
        alarm_time_setting_rl.setOnClickListener(this);
        alarm_interval_rl = findViewById(R.id.alarm_interval_rl);
        alarm_interval_rl.setOnClickListener(this);
        alarm_interval_tv = findViewById(R.id.alarm_interval_tv);
        //是否开启声音报警
        buzzer_switch = findViewById(R.id.buzzer_switch);
        buzzer_switch.setOnCheckedChangeListener(this);
        buzzer_rl = findViewById(R.id.buzzer_rl);
        //灯光警示
        lightingAlarm_rl = findViewById(R.id.lightingAlarm_rl);
        lightingAlarm_switch = findViewById(R.id.lightingAlarm_switch);
        lightingAlarm_switch.setOnCheckedChangeListener(this);
        // 报警时长设置
        alarm_duration_rl = findViewById(R.id.alarm_duration_rl);
        alarm_duration_rl.setOnClickListener(this);
        alarm_duration_tv = findViewById(R.id.alarm_duration_tv);
        //跳转到铃声界面
        goto_video = findViewById(R.id.goto_video);
        goto_video.setOnClickListener(this);
        mVideoName = findViewById(R.id.video_name);
        mCycleNum = findViewById(R.id.cycle_num);
        // 可唤醒设备，没有撤布防
        if (DeviceManager.getInstance().isWakeableDevice(mDeviceId)) {
            // Wakeable devices have no arm/disarm schedule, so the time row is hidden and the
            // record-duration row is shown instead; other devices get the reverse.
            alarm_time_setting_rl.setVisibility(View.GONE);
            // 显示录像时长
            alarm_duration_tv.setVisibility(View.VISIBLE);
            alarm_duration_rl.setVisibility(View.VISIBLE);
        } else {
            alarm_time_setting_rl.setVisibility(View.VISIBLE);
            alarm_duration_tv.setVisibility(View.GONE);
            alarm_duration_rl.setVisibility(View.GONE);
        }
        everyday = getString(R.string.motion_setting_dayly_schedule_everyday_text);
        monday = getString(R.string.motion_setting_schedule_mon);
        tuesday = getString(R.string.motion_setting_schedule_tue);
        wednesday = getString(R.string.motion_setting_schedule_wed);
        thursday = getString(R.string.motion_setting_schedule_thu);
        friday = getString(R.string.motion_setting_schedule_fri);
        saturday = getString(R.string.motion_setting_schedule_sat);
        sunday = getString(R.string.motion_setting_schedule_sun);
        refreshView();
    }

    private void openFaceListener() {
        // Replaces the activity listener set in initView for the face switch. Unlike
        // onCheckedChanged, this listener reacts to programmatic setChecked calls too, so
        // isFaceChecked always follows the switch.
        face_detect_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean b) {
                isFaceChecked = b;
                // isFaceChecked is already false before the dialog opens. Turning face detection
                // off asks for confirmation only when CloudChargePackageManager reports face
                // charging for this device.
                if (!b && CloudChargePackageManager.getInstance().isFaceCharge(mDeviceId)) {
                    final DialogHelper dialogHelper = DialogHelper.getInstance();
                    dialogHelper.showUtilLayoutDialog(AlarmSettingActivity.this, new ConfirmCallback() {
                        @Override
                        public void onCancel() {
                            // Re-checking the switch fires this listener again with true, which
                            // sets isFaceChecked back and skips the dialog.
                            buttonView.setChecked(true);
                            dialogHelper.dismissAll();
                        }

                        @Override
                        public void onConfirm() {
                            // Confirming keeps the switch off and makes sure motionProp has a face
                            // bean, so operationDAC has one to write isFaceChecked into.
                            if (motionProp == null) {
                                motionProp = new MotionProp();
                            }
                            if (motionProp.getFace() == null) {
                                motionProp.setFace(new FaceBean());
                            }
                            dialogHelper.dismissAll();
                        }
                    })
                            .setTitle(getText(R.string.alert_title).toString())
                            .setContent(getText(R.string.ai_close_switch).toString())
                            .setRightButtonText(getText(R.string.yes).toString())
                            .setLeftButtonText(getString(R.string.no_label))
                            .setRightButtonColor(R.color.color_007aff)
                            .setLeftButtonColor(R.color.color_007aff)
                            .setLeftButtonBackground(R.color.white)
                            .setRightButtonBackground(R.color.white);
                } else {
                    if (motionProp == null) {
                        motionProp = new MotionProp();
                    }
                    if (motionProp.getFace() == null) {
                        motionProp.setFace(new FaceBean());
                    }
                }
            }
        });
    }

    /**
     * Builds the policy to send from the current fields, then calls setAlarmPolicy. Missing pieces
     * (the policy, prop, motion or face beans, and the event and output lists) are filled from the
     * policy factory's defaults. A human bean is created only when the device supports human
     * detection.
     */
    private void operationDAC() {
        if (alarmPolicyBean == null) {
            alarmPolicyBean = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId).getAlarmPolicyBean();
        }
        // 给motionProp 重新set值
        if (motionProp == null) {
            motionProp = new MotionProp();
        }

        MotionBean motionBean = motionProp.getMotion();
        HumanBean humanBean = motionProp.getHuman();
        FaceBean faceBean = motionProp.getFace();
        if (motionBean == null) {
            motionBean = new MotionBean();
            motionProp.setMotion(motionBean);
        }
        motionBean.setStatus(motionOpenFlag);
        // Sensitivity is stored in the prop as its int value in string form.
        motionBean.setSensitive(String.valueOf(sensitivity.intValue()));
        if (humanBean == null && supportHuman) {
            humanBean = new HumanBean();
            motionProp.setHuman(humanBean);
        }
        if (faceBean == null) {
            faceBean = new FaceBean();
            motionProp.setFace(faceBean);
        }
        faceBean.setStatus(isFaceChecked);
        if (ZJViewerSdk.getInstance().newAIInstance(mDeviceId).getAIInfo().isSupportAIFace()) {
            // The discern flag follows whether the device's AI info reports face recognition
            // support, whatever the switch shows.
            faceBean.setDiscernFlag(1);
        } else {
            faceBean.setDiscernFlag(0);
        }
        if (humanBean != null) {
            humanBean.setStatus(humanOpenFlag);
            if (!humanOpenFlag) {
                humanTraceFlag = false;
            }
            humanBean.setTrace(humanTraceFlag);
        }
        // The prop is serialized only after all beans are updated; later changes to motionProp
        // would not reach the saved policy.
        alarmPolicyBean.setProp(JsonUtils.toJson(motionProp));
        List<PolicyEventBean> policyEventList = alarmPolicyBean.getPolicyEventList();
        if (policyEventList == null || policyEventList.size() == 0) {
            ZJLog.i(TAG, "policyEventList is null, so add default events");
            // A policy with no events gets the factory's default event list, which is attached to
            // the policy at the setPolicyEventList call below.
            policyEventList = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId).getAlarmPolicyBean().getPolicyEventList();
        }
        if (policyEventList != null && policyEventList.size() > 0) {
            // Unlike initCheckSwitch, which reads only event 100000, this applies the buzzer, lamp
            // and record settings to every event in the list.
            for (PolicyEventBean policyEventBean : policyEventList) {
                List<OutputBean> outputBeans = policyEventBean.getOutputList();
                if(outputBeans == null || outputBeans.size() == 0) {
                    //如果为null，则使用默认输出列表
                    policyEventBean.setOutputList(ZJViewerSdk.getInstance()
                                                             .getPolicyFactoryInstance()
                                                             .createMotionAlarmPolicy(mDeviceId)
                                                             .getDefaultOutputList());
                }
                else {
                    // Missing supported outputs are added before the loop, so a newly added
                    // default buzzer, lamp or record output also receives the user's settings.
                    completeOutput(outputBeans);
                    for (OutputBean outputBean : outputBeans) {
                        int iotType = outputBean.getIoTType();
                        if (iotType == AIIoTTypeEnum.BUZZER.intValue()) {
                            BuzzerOutputParam buzzerOutput = JsonUtils.fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                            if (buzzerOutput != null) {
                                buzzerOutput.setCtrlType(String.valueOf(buzzerOpenFlag ? 1 : 0));
                                // The loop count is the one cached by AlarmSoundManager, which the
                                // ringtone screen updates. onCreate resets it to 0.
                                buzzerOutput.setLoopCnt(String.valueOf(AlarmSoundManager.getInstanceForKey(AlarmSettingActivity.this, mDeviceId).getCachedLoopCount(mDeviceId, null)));
                                outputBean.setParam(JsonUtils.toJson(buzzerOutput));
                            }
                        }

                        if (iotType == AIIoTTypeEnum.INNER_LAMP.intValue()) {
                            LampOutputParam lampOutputParam = JsonUtils.fromJson(outputBean.getParam(), LampOutputParam.class);
                            if (lampOutputParam != null) {
                                lampOutputParam.setCtrlType(String.valueOf(whiteLampAlarmOpenFlag ? 1 : 0));
                                outputBean.setParam(JsonUtils.toJson(lampOutputParam));
                            }
                        }
                        if (iotType == AIIoTTypeEnum.RECORD.intValue()) {
                            RecordOutputParam recorOutput = JsonUtils.fromJson(outputBean.getParam(), RecordOutputParam.class);
                            if (recorOutput != null) {
                               recorOutput.setDuration(String.valueOf(recordDuration));
                                outputBean.setParam(JsonUtils.toJson(recorOutput));
                            }
                        }
                    }
                }
            }
        }
        ZJLog.d("set Alarm Policy start", alarmPolicyBean.toString());
        alarmPolicyBean.setPolicyEventList(policyEventList);
        // The success handler closes the screen. The error handler keeps the screen open but
        // throws away unsaved edits by reloading the stored policy and pushing it back into the
        // switches.
        ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {

            @Override
            public void onSuccess() {
                // When the face row is shown and face detection was saved as off, automatic face
                // enrolment is also turned off. Its result is not used.
                if (face_detect_rl.getVisibility() == View.VISIBLE && !isFaceChecked) {
                    ZJViewerSdk.getInstance().newAIInstance(mDeviceId).setAutoInputFaceFlag(false, new IResultCallback() {
                        @Override
                        public void onError(int errorCode) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }
                ZJLog.d("set Alarm Policy success", ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo().toString());
                if (alarmPolicyList == null) {
                    alarmPolicyList = new ArrayList<>();
                    alarmPolicyList.add(alarmPolicyBean);
                }
                dismissDialog();
                showToast(R.string.warnning_save_successfully);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                ZJLog.d("set Alarm Policy faild", "errorCode = " + errorCode);
                showToast(R.string.operate_dac_failed_tips);
                IZJViewerIoT iIoT = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId);
                // These calls reload the stored policy in the same order as refreshView, so the
                // fields match the device again before the switches are reset.
                initCurrentAlarmPolicyList();
                initCheckSwitch();
                setCheckdSwitch(iIoT.getInnerIoTInfo());
                // These setChecked calls run through listeners: the isPressed filter keeps them
                // from changing state, and the face listener only copies the value back.
                face_detect_switch.setChecked(isFaceChecked);
                motion_detect_switch.setChecked(motionOpenFlag);
                human_detect_switch.setChecked(humanOpenFlag);
                buzzer_switch.setChecked(buzzerOpenFlag);
                // The lamp switch was reset by setCheckdSwitch above.
            }
        });
    }

    /**
     * Converts seconds to HH:MM and drops the seconds. For example, startTime 30600 gives 30600 /
     * 3600 = 8 hours and 30600 / 60 - 480 = 30 minutes, so "08:30". endTime 86399 gives "23:59".
     */
    private void parseTime() {
        int startHour = startTime / 3600;
        int startMin = startTime / 60 - startHour * 60;
        int endHour = endTime / 3600;
        int endMin = endTime / 60 - endHour * 60;
        String time = String.format("%02d:%02d", startHour, startMin) + "-" + String.format("%02d:%02d", endHour, endMin);
        if (isCrossDay) {
            // Colons are stripped from the next-day string before it is added in full-width
            // parentheses.
            String nextDay = getString(R.string.client_next_day_tips).replace(":", "");
            time += "（" + nextDay + "）";
        }
        alarm_time_tv.setText(time);
    }

    /**
     * Sets visibility from device capabilities, loads the stored policy into fields, then draws
     * every label and switch from those fields. Each step depends on the one before it.
     */
    private void refreshView() {
        InnerIoTInfo iotInfo = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTInfo();
        ZJLog.d("InnerIoTInfo", iotInfo.toString());

        InnerIoTBean  motionBean = iotInfo.getInnerIotBean(AIIoTTypeEnum.MOTION);
        ZJLog.d("InnerIoTBean", iotInfo.toString());
        // capabilities
        String motionProp = motionBean != null ? motionBean.getProp() : null;
        // A device without a MOTION IoT entry passes a null prop, so capabilities are resolved
        // from the device id alone.
        MotionIoTPropHelper.Capabilities capabilities = MotionIoTPropHelper.resolveCapabilities(mDeviceId, motionProp);

        if (capabilities.getSupportFace()) {
            face_detect_rl.setVisibility(View.VISIBLE);
            findViewById(R.id.line_face).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.line_face).setVisibility(View.GONE);
            face_detect_rl.setVisibility(View.GONE);
        }

        // This must come before initCheckSwitch, so the face switch's setChecked there updates
        // isFaceChecked through this listener.
        openFaceListener();
        // 获取的动检策略，根据事件获取策略列表
        initCurrentAlarmPolicyList();

        // These are set after initCheckSwitch but before setCheckdSwitch, the first code here that
        // reads supportHuman to decide the human rows.
        supportHuman = capabilities.getSupportHuman();
        supportHumanTrace = capabilities.getSupportHumanTrace();
        if (alarmPolicyBean != null) {
            initCheckSwitch();
        }
        parseTime();
        checkWeek(weekFlag, alarm_week_tv);
        setSensitivity();
        setCheckdSwitch(iotInfo);
        showPushInterval();
        // Same rule as onActivityResult: 0 shows the off label, and any other value is shown in
        // seconds.
        if (recordDuration == 0) {
            alarm_duration_tv.setText(R.string.switch_off_label);
        } else {
            alarm_duration_tv.setText(recordDuration + "s");
        }
    }

    /**
     * Copies the state fields into the switches and row visibility. It changes only the UI,
     * because onCheckedChanged ignores these unpressed setChecked calls. It does not touch the
     * face switch.
     */
    private void setCheckdSwitch(InnerIoTInfo iotInfo) {
        motion_detect_switch.setChecked(motionOpenFlag);
        if (supportHuman) {
            human_detect_rl.setVisibility(View.VISIBLE);
            if (humanOpenFlag) {
                human_detect_switch.setChecked(true);
                // The human-trace row is shown only when human detection is on, the camera
                // supports PTZ, and human trace is supported.
                boolean supportPtz = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportPtz();
                if (supportPtz && supportHumanTrace) {
                    human_trace_rl.setVisibility(View.VISIBLE);
                } else {
                    human_trace_rl.setVisibility(View.GONE);
                }
            } else {
                human_detect_switch.setChecked(false);
                human_trace_rl.setVisibility(View.GONE);
            }
            human_trace_tv.setText(getString(humanTraceFlag ? R.string.switch_on_label : R.string.switch_off_label));
        } else {
            human_detect_rl.setVisibility(View.GONE);
            human_trace_rl.setVisibility(View.GONE);
        }

        if (iotInfo.isSupportBuzzer()) {
            buzzer_rl.setVisibility(View.VISIBLE);
            if (buzzerOpenFlag) {
                buzzer_switch.setChecked(true);
                // The ringtone rows follow the buzzer state whenever the buzzer row is shown.
                setCustomSoundUI(true);
            }else {
                buzzer_switch.setChecked(false);
                setCustomSoundUI(false);
            }
        } else {
            buzzer_rl.setVisibility(View.GONE);
        }
        lightingAlarm_switch.setChecked(whiteLampAlarmOpenFlag);
    }

    /**
     * 显示或隐藏铃声和循环次数
     *
     * @param isOpen 声音报警是否开启
     */
    private void setCustomSoundUI(boolean isOpen) {
        // For devices whose ringtone ability is at or below NOT_SUPPORT, this returns early and
        // the ringtone rows keep their layout visibility.
        if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRingToneSetAbility().intValue() <= RingtoneSetAbilityEnum.NOT_SUPPORT.intValue()) {
            return;
        }
        if (isOpen) {
            goto_video.setVisibility(View.VISIBLE);
            mSelect_cycle_num.setVisibility(View.VISIBLE);
        } else {
            goto_video.setVisibility(View.GONE);
            mSelect_cycle_num.setVisibility(View.GONE);
        }

    }

    /**
     * Maps the level by threshold: at or above HIGH shows high, at or above MIDDLE shows middle,
     * and anything lower shows low. The null check lets it run before views are bound.
     */
    private void setSensitivity() {
        if (sensitivity_tv != null) {
            if (sensitivity.intValue() >= Sensitivity.HIGH.intValue()) {
                sensitivity_tv.setText(getString(R.string.alarm_sensitivity_level_high_tips));
            } else if (sensitivity.intValue() >= Sensitivity.MIDDLE.intValue()) {
                sensitivity_tv.setText(getString(R.string.alarm_sensitivity_level_middle_tips));
            } else {
                sensitivity_tv.setText(getString(R.string.alarm_sensitivity_level_low_tips));
            }
        }
    }

    private void showPushInterval() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same fixed label string as onResume.
        EventLogger.setUserId("\u79fb\u52a8\u4fa6\u6d4b");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("\u79fb\u52a8\u4fa6\u6d4b");
        EventLogger.endSession(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取保存的名称
        String videoName = AlarmSoundManager.getInstanceForKey(this, mDeviceId).getAlarmSoundText(mDeviceId);
        if (mVideoName != null) {
            mVideoName.setText(videoName);
        }
        int cycleNum = AlarmSoundManager.getInstanceForKey(this, mDeviceId).getCachedLoopCount(mDeviceId, null);
        if (mCycleNum != null) {
            // A cached loop count of 0, which onCreate sets, is shown as 1.
            mCycleNum.setText(String.valueOf(cycleNum == 0 ? 1 : cycleNum));
        }

    }

}
