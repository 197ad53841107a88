/*
 * Lets the user view and change how one device's motion alarm notifies them: full-screen alert,
 * push mode and SMS. On creation the device id from the intent selects the cached alarm policies,
 * and the motion policy's event output parameter is decoded into pushType and smsFlag, which drive
 * the switches. Sub-screens for push mode, SMS purchase and phone binding return their results
 * through onActivityResult. Saving rewrites the event output of the motion policy and of the
 * cached policies, sends each one, and closes the screen only after every request has reported
 * success.
 */
package com.torrelia.care.viewer.setting;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.user.SMSBuyActivity;
import com.torrelia.framwork.bean.output.EventOutputParam;
import app.util2.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for the three switches and for the row and title-bar clicks, so both
 * callbacks dispatch on the view id.
 */
public class AlarmNoticeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Full-screen alert switch; on save its state is stored through the push handler rather than
     * in the alarm policy.
     */
    private SwitchCompat motion_switch;

    private RelativeLayout push_mode_rl;

    private TextView push_switch_tv;

    private SwitchCompat sms_switch;

    /**
     * Device id read from the intent extra "deviceId"; every cache lookup and SDK policy call on
     * this screen uses it.
     */
    private String mDeviceId;

    private TextView sms_num_tv;

    private RelativeLayout sms_count_rl;

    private LinearLayout sms_ll;

    private RelativeLayout sms_mobile_rl;

    private TextView sms_mobile_tv;

    /**
     * 绑定手机号
     */
    private ImageView sms_mobile_iv;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * Chosen push mode, where CLOSE means no push; it is overwritten from the policy, from the
     * push-mode screen or during save.
     */
    private PushTypeEnum pushType = PushTypeEnum.CLOSE;

    private SwitchCompat push_switch;

    /**
     * 是否打开推送
     */
    private boolean pushFlag;

    /**
     * 是否开启短信
     */
    private boolean smsFlag;

    /**
     * Remaining SMS count from the last successful package query; it is passed to the purchase
     * screen and left unchanged when a query fails.
     */
    private int mSmsNum;

    /**
     * Number of setAlarmPolicy requests one save issues: set to 1 for the motion policy in
     * setNotice, then raised by the size of the cached policy list.
     */
    private int requestNum = 0;

    /**
     * Successful responses counted for the current save; when it equals requestNum the cache is
     * updated and the screen closes.
     */
    private int requestTemp = 0;

    /**
     * Cached policy list as read in loadDeviceConfig; after a full save it is written back to the
     * cache, or replaced by a one-item list if it was null.
     */
    private List<AlarmPolicyBean> alarmPolicyList;

    /**
     * The motion policy being edited: either the cached one matching both the motion IoT type and
     * the motion default policy id, or a factory-created default.
     */
    private AlarmPolicyBean alarmPolicyBean;

    /**
     * Held in a field so the overlay dialog's button handlers can reach it.
     */
    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.alarm_notice_layout);
        customTitleBar(R.layout.custom_title_bar_main, R.string.setting_alarm_notification_label, R.string.back_nav_item, R.string.save_btn, 0);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // initView must run first, because loadDeviceConfig ends in refreshView, which writes to
        // the views that initView looks up.
        initView();
        loadDeviceConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.torrelia.framwork.manager.AnalyticsUtil.setUserProperty("报警通知");
        com.torrelia.framwork.manager.AnalyticsUtil.endSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.torrelia.framwork.manager.AnalyticsUtil.setUserId("报警通知");
        com.torrelia.framwork.manager.AnalyticsUtil.startSession(this);
    }

    /**
     * Listeners are attached before any setChecked call, and onCheckedChanged relies on isPressed
     * to ignore those programmatic changes; the overlay permission check runs here, so its dialog
     * can appear as soon as the screen opens.
     */
    private void initView() {
        motion_switch = findViewById(R.id.motion_switch);
        push_switch = findViewById(R.id.push_switch);
        push_switch.setOnCheckedChangeListener(this);
        push_mode_rl = findViewById(R.id.push_mode_rl);
        push_mode_rl.setOnClickListener(this);
        push_switch_tv = findViewById(R.id.push_switch_tv);
        motion_switch.setOnCheckedChangeListener(this);
        sms_switch = findViewById(R.id.sms_switch);
        sms_switch.setOnCheckedChangeListener(this);
        sms_ll = findViewById(R.id.sms_ll);
        sms_count_rl = findViewById(R.id.sms_count_rl);
        sms_count_rl.setOnClickListener(this);
        sms_num_tv = findViewById(R.id.sms_num_tv);
        sms_mobile_rl = findViewById(R.id.sms_mobile_rl);
        sms_mobile_rl.setOnClickListener(this);
        sms_mobile_tv = findViewById(R.id.sms_mobile_tv);
        sms_mobile_iv = findViewById(R.id.sms_mobile_iv);
        checkDrawOverlayPermission();
    }

    /**
     * 加载设备的移动报警策略及推送、短信设置
     */
    private void loadDeviceConfig() {

        // The result of getConfig is used directly, so a cached config for this device must
        // already exist.
        alarmPolicyList = viewer.devicecache.DeviceConfigCache.getInstance().getConfig(mDeviceId).getAlarmPolicyInfo();
        if (alarmPolicyList != null && alarmPolicyList.size() > 0) {
            for (AlarmPolicyBean alarmPolicyBean1 : alarmPolicyList) {
                // A policy counts only if it has both the motion IoT type and the motion default
                // policy id; the first match is kept.
                if (alarmPolicyBean1.getIoTType() == AIIoTTypeEnum.MOTION.intValue() && alarmPolicyBean1.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {//移动报警
                    alarmPolicyBean = alarmPolicyBean1;
                    break;
                }
            }
        }
        // With no motion policy, the screen starts with text push on and SMS off, and a factory
        // default motion policy is sent right away with a callback that ignores both outcomes.
        if (alarmPolicyBean == null) {//设备没有运动事件，则默认加上
            pushType = PushTypeEnum.PUSH_TXT;
            smsFlag = false;
            alarmPolicyBean = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId).getAlarmPolicyBean();
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int i) {

                }
            });
        } else {
            // Only the first policy event is inspected. Within it, each EVENT output's JSON param
            // is decoded, so if there are several, the last one decides pushType and smsFlag; a
            // param that fails to decode leaves both unchanged.
            List<PolicyEventBean> policyEventList = alarmPolicyBean.getPolicyEventList();
            if (policyEventList != null && policyEventList.size() > 0) {
                PolicyEventBean policyEventBean = policyEventList.get(0);
                List<OutputBean> outputList = policyEventBean.getOutputList();
                if (outputList != null && outputList.size() > 0) {
                    for (OutputBean outputBean : outputList) {
                        if (outputBean.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                            EventOutputParam eventOutputParam = com.torrelia.framwork.network.JsonSerializer.fromJson(outputBean.getParam(), EventOutputParam.class);
                            if (eventOutputParam != null) {
                                pushType = eventOutputParam.getPushFlag();
                                smsFlag = eventOutputParam.getSMSFlag();
                            }
                        }
                    }
                }
            }
        }
        // Derived from the mode, e.g. PUSH_GIF gives true and CLOSE gives false.
        pushFlag = pushType != PushTypeEnum.CLOSE;

        refreshView();
    }

    /**
     * The motion switch state comes from the push handler, not from the policy. An empty owner
     * mobile makes the phone row clickable so it opens binding; a bound number is shown and the
     * row is disabled. The method ends by requesting the SMS count.
     */
    private void refreshView() {
        motion_switch.setChecked(com.torrelia.care.viewer.push.mediapush.PushHandler.getInstance().getMotionSwitch(mDeviceId));
        setPushTypeView();
        if (smsFlag) {
            sms_switch.setChecked(true);
            sms_ll.setVisibility(View.VISIBLE);
        } else {
            sms_switch.setChecked(false);
            sms_ll.setVisibility(View.GONE);
        }
        mobile = ZJViewerSdk.getInstance().getUserInstance().getOwnerAccountInfo().getMobile();
        if (TextUtils.isEmpty(mobile)) {
            sms_mobile_rl.setClickable(true);
            sms_mobile_tv.setText(R.string.bind_mobile_unbound);
            sms_mobile_iv.setVisibility(View.VISIBLE);
        } else {
            sms_mobile_rl.setClickable(false);
            sms_mobile_tv.setText(mobile);
            sms_mobile_iv.setVisibility(View.INVISIBLE);
        }
        getMsgNum();
    }

    /**
     * 获取短信数量
     */
    private void getMsgNum() {
        // Asynchronous; the count text changes only on success, so after an error it keeps its
        // previous value.
        ZJViewerSdk.getInstance().getChargeInstance().getSMSPackage(new IGetSMSPackageCallback() {
            @Override
            public void onSuccess(int i, int smsNum) {
                mSmsNum = smsNum;
                sms_num_tv.setText(String.valueOf(mSmsNum));
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes pair with the launches in onClick: 8003 is push mode, 8012 phone binding
        // and 8007 SMS purchase. Any other code, including 8025 from the overlay settings screen,
        // gets no action here.
        if (requestCode == 8003 && resultCode == RESULT_OK) {
            // A missing extra falls back to text push; only pushType and its views change, and
            // pushFlag keeps its value.
            pushType = PushTypeEnum.vauleOfInt(data.getIntExtra("pushType", PushTypeEnum.PUSH_TXT.intValue()));
            setPushTypeView();
        } else if (requestCode == 8012) {
            if (resultCode == RESULT_OK) {
                // Sets the same row states as refreshView, using the number that the binding
                // screen returned.
                mobile = data.getStringExtra("phone_number");
                if (TextUtils.isEmpty(mobile)) {
                    sms_mobile_rl.setClickable(true);
                    sms_mobile_tv.setText(R.string.bind_mobile_unbound);
                    sms_mobile_iv.setVisibility(View.VISIBLE);
                } else {
                    sms_mobile_rl.setClickable(false);
                    sms_mobile_tv.setText(mobile);
                    sms_mobile_iv.setVisibility(View.INVISIBLE);
                }
            }
        } else if (requestCode == 8007) {
            if (resultCode == RESULT_OK) {
                // After a purchase the count is fetched again rather than read from the result.
                getMsgNum();
            }
        }
    }

    /**
     * CLOSE turns the push switch off and hides the mode row; any other type shows the row, and a
     * type other than text or GIF leaves the label text unchanged.
     */
    private void setPushTypeView() {
        if (pushType == PushTypeEnum.CLOSE) {
            push_switch.setChecked(false);
            push_mode_rl.setVisibility(View.GONE);
        } else {
            push_switch.setChecked(true);
            push_mode_rl.setVisibility(View.VISIBLE);
            if (pushType == PushTypeEnum.PUSH_TXT) {
                push_switch_tv.setText(getString(R.string.notification_push_mode_word_tips));
            } else if (pushType == PushTypeEnum.PUSH_GIF) {
                push_switch_tv.setText(getString(R.string.notification_push_mode_gif_tips));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            case R.id.motion_switch:
                // The isPressed guard lets only user touches through, so setChecked calls from
                // refreshView, setPushTypeView or onError never change the flags or log analytics
                // events.
                if (!buttonView.isPressed()) {
                    return;
                }
                com.torrelia.framwork.manager.AnalyticsUtil.logSettingToggle(this, "fullscr_alert_on_off", "fullscr_alert_state", isChecked);
                motion_switch.setChecked(isChecked);
                break;
            case R.id.push_switch:
                if (!buttonView.isPressed()) {
                    return;
                }
                com.torrelia.framwork.manager.AnalyticsUtil.logSettingToggle(this, "alert_on_off", "alert_on_state", isChecked);
                // Only pushFlag changes here. pushType keeps its last mode, so turning push back
                // on keeps that mode, and setNotice maps the pair to CLOSE or PUSH_TXT on save.
                pushFlag = isChecked;
                push_mode_rl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.sms_switch:
                if (!buttonView.isPressed()) {
                    return;
                }
                // The phone-number requirement for SMS is checked only at save time, not here.
                smsFlag = isChecked;
                sms_ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.option_layout:
                // Turning on SMS without a bound phone stops the save with an alert before any
                // request is sent.
                if (smsFlag && TextUtils.isEmpty(mobile)) {
                    openDialogMessage(R.string.alert_title, getString(R.string.alarm_setting_sms_unbind_phone_label));
                    return;
                }
                // If the device's protection mode is open (flag 1), the user must confirm turning
                // it off. That change is sent with a callback that ignores its result, and
                // setNotice runs at once without waiting for it; cancelling saves nothing.
                ProtectionManager protectionManager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
                ProtectionModeParam protectionModeParam = protectionManager.getProtectionModeParam(mDeviceId);
                if (protectionModeParam != null && protectionModeParam.getOpenFlag() == 1) {
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.alert_title);
                    alertDialogBuilder.setMessage(R.string.cancel_scene_when_operator_tips).setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            protectionModeParam.setOpenFlag(0);
                            protectionManager.setProtectionModeParam(mDeviceId, protectionModeParam, new IResultCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int i) {

                                }
                            });
                            setNotice();
                        }
                    }).setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialogBuilder.create().dismiss();
                            dismissDialog();
                        }
                    });
                    alertDialogBuilder.show();
                } else {
                    setNotice();
                }
                break;
            case R.id.push_mode_rl:
                intent = new Intent(this, PushModeSettingActivity.class);
                intent.putExtra("deviceId", mDeviceId);
                // The current pushType is sent with request 8003 so the mode screen can start from
                // it.
                intent.putExtra("pushType", pushType.intValue());
                startActivityForResult(intent, 8003);
                break;
            case R.id.sms_count_rl:
                intent = new Intent(this, SMSBuyActivity.class);
                // The cached count goes to the purchase screen; code 8007 triggers a fresh query
                // on return.
                intent.putExtra("sms_num", mSmsNum);
                startActivityForResult(intent, 8007);
                break;
            case R.id.sms_mobile_rl:
                intent = new Intent(this, BindPhoneNumberActivity.class);
                startActivityForResult(intent, 8012);
                break;
        }
    }

    /**
     * Adds, in place, a factory default output for each of six types (buzzer, record, snapshot,
     * event, cloud snapshot, cloud record) that the list lacks and the device's inner IoT info
     * supports. The map only tests presence by IoT type. For example, a list holding only EVENT on
     * a device that supports buzzer and record gains a buzzer output and then a record output. The
     * list must accept additions.
     */
    private void completeOutput(List<OutputBean> outputList) {
        InnerIoTInfo innerIoTInfo = viewer.devicecache.DeviceConfigCache.getInstance().getConfig(mDeviceId).getInnerIoTInfo();
        Map<Integer, OutputBean> outputBeanMap = new HashMap<>();
        for (OutputBean outputBean : outputList) {
            outputBeanMap.put(outputBean.getIoTType(), outputBean);
        }

        // One factory policy supplies all the default outputs.
        IMotionAlarmPolicy policy = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId);
        if (!outputBeanMap.containsKey(AIIoTTypeEnum.BUZZER.intValue()) && innerIoTInfo.isSupportBuzzer()) {
            ZJLog.i(TAG, "completeOutput add buzzer");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.BUZZER));

        }

        if (!outputBeanMap.containsKey(AIIoTTypeEnum.RECORD.intValue()) && innerIoTInfo.isSupportRecord()) {
            ZJLog.i(TAG, "completeOutput add record");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.RECORD));
        }

        if (!outputBeanMap.containsKey(AIIoTTypeEnum.SNAP_SHORT.intValue()) && innerIoTInfo.isSupportSnapJpg()) {
            ZJLog.i(TAG, "completeOutput add snap");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.SNAP_SHORT));
        }

        if (!outputBeanMap.containsKey(AIIoTTypeEnum.EVENT.intValue()) && innerIoTInfo.isSupportEvent()) {
            ZJLog.i(TAG, "completeOutput add event");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.EVENT));
        }

        if (!outputBeanMap.containsKey(AIIoTTypeEnum.CLOUD_SNAP.intValue()) && innerIoTInfo.isSupportCloudSnap()) {
            ZJLog.i(TAG, "completeOutput add cloud_snap");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.CLOUD_SNAP));
        }

        if (!outputBeanMap.containsKey(AIIoTTypeEnum.CLOUD_RECORD.intValue()) && innerIoTInfo.isSupportCloudRecord()) {
            ZJLog.i(TAG, "completeOutput add cloud_record");
            outputList.add(policy.getDefaultOutput(AIIoTTypeEnum.CLOUD_RECORD));
        }
    }

    /**
     * Stores the full-screen switch through the push handler first. It then builds the motion
     * policy from the switch states, sends every cached policy through setHubIotPushFlag, and
     * sends the motion policy last.
     */
    private void setNotice() {
        progressDialogs();
        com.torrelia.care.viewer.push.mediapush.PushHandler.getInstance().setMotionSwitch(mDeviceId, motion_switch.isChecked());
        if (alarmPolicyBean == null) {
            alarmPolicyBean = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId).getAlarmPolicyBean();
        }

        // Turning push on while pushType is still CLOSE picks text push; for example, a loaded
        // CLOSE with the switch then toggled on gives PUSH_TXT.
        if (!pushFlag) {
            pushType = PushTypeEnum.CLOSE;
        } else {
            if (pushType == PushTypeEnum.CLOSE) {
                pushType = PushTypeEnum.PUSH_TXT;
            }
        }
        List<PolicyEventBean> policyEventList = alarmPolicyBean.getPolicyEventList();
        // An empty or missing event list is replaced by the factory default events.
        if (policyEventList == null || policyEventList.size() == 0) {
            ZJLog.i(TAG, "policyEventList is null, so add default events");
            policyEventList = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId).getAlarmPolicyBean().getPolicyEventList();

        }
        if (policyEventList != null && policyEventList.size() > 0) {
            for (PolicyEventBean policyEventBean1 : policyEventList) {
                List<OutputBean> outputList = policyEventBean1.getOutputList();
                // An event with no outputs gets the factory default output list as it is, without
                // the push and SMS update. Otherwise, missing outputs are added first, so an EVENT
                // output added there also receives the current flags.
                if (outputList == null || outputList.size() == 0) {
                    policyEventBean1.setOutputList(ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(mDeviceId).getDefaultOutputList());
                } else {
                    completeOutput(outputList);
                    setOUtputListPushFlag(outputList);
                }
            }
        }
        alarmPolicyBean.setPolicyEventList(policyEventList);

        // The counter starts at 1 for the motion policy. setHubIotPushFlag adds the full cached
        // count before it sends anything, so the total is set before its first request goes out.
        requestNum = 1;
        requestTemp = 0;
        setHubIotPushFlag(pushType);// 同步设备其他报警策略的推送开关

        newworkSetAlarmNotice(alarmPolicyBean);
    }

    /**
     * 设置设备其他报警策略的推送开关并同步
     *
     * @param pushFlag 推送类型
     */
    private void setHubIotPushFlag(PushTypeEnum pushFlag) {
        // requestNum grows by the full cached list size because every cached policy is sent,
        // including the cached motion policy. For example, three cached policies make requestNum
        // 4, so the save completes after four successes. A null list adds nothing and returns.
        List<AlarmPolicyBean> alarmPolicyInfo = viewer.devicecache.DeviceConfigCache.getInstance().getConfig(mDeviceId).getAlarmPolicyInfo();
        requestNum += alarmPolicyInfo != null ? alarmPolicyInfo.size() : 0;
        if (alarmPolicyInfo == null) {
            return;
        }
        for (AlarmPolicyBean aPolicyBean : alarmPolicyInfo) {
            // Outputs are rewritten only for policies whose IoT type and policy id both differ
            // from the motion values; a policy matching either value is resent without this step.
            if (aPolicyBean.getIoTType() != AIIoTTypeEnum.MOTION.intValue() && aPolicyBean.getPolicyId() != DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                List<PolicyEventBean> policyEventBeanList = aPolicyBean.getPolicyEventList();
                for (PolicyEventBean policyEventBean : policyEventBeanList) {
                    setOUtputListPushFlag(policyEventBean.getOutputList());
                }
            }
            newworkSetAlarmNotice(aPolicyBean);
        }
    }

    /**
     * Each EVENT output's JSON param is decoded, given the current pushType as an int and smsFlag,
     * and encoded back. Other outputs, and params that fail to decode, stay as they are. The list
     * must not be null.
     */
    private void setOUtputListPushFlag(List<OutputBean> outputList) {// 按当前推送和短信开关更新事件输出参数
        for (OutputBean outputBean : outputList) {
            if (outputBean.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                EventOutputParam eventOutputParam = com.torrelia.framwork.network.JsonSerializer.fromJson(outputBean.getParam(), EventOutputParam.class);
                if (eventOutputParam != null) {
                    eventOutputParam.setPushFlag(pushType.intValue());
                    eventOutputParam.setSMSFlag(smsFlag);
                    outputBean.setParam(com.torrelia.framwork.network.JsonSerializer.toJson(eventOutputParam));
                }
            }
        }
    }

    /**
     * Sends one policy. Each success raises requestTemp, and only the success that makes it equal
     * requestNum writes the list to the cache, reloads the alarm policies, dismisses the progress
     * dialog, shows a toast and finishes.
     */
    private void newworkSetAlarmNotice(final AlarmPolicyBean alarmPolicyBeanCopy) {
        ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).setAlarmPolicy(alarmPolicyBeanCopy, new IResultCallback() {
            @Override
            public void onSuccess() {
                ++requestTemp;
                if (requestTemp == requestNum) {

                    // A null list means the device had no cached policies, so the saved policy
                    // becomes the list's only entry.
                    if (alarmPolicyList == null) {
                        alarmPolicyList = new ArrayList<AlarmPolicyBean>();
                        alarmPolicyList.add(alarmPolicyBeanCopy);
                    }

                    viewer.devicecache.DeviceConfigCache.getInstance().getConfig(mDeviceId).setAlarmPolicyInfo(alarmPolicyList);
                    viewer.devicecache.DeviceConfigCache.getInstance().loadAlarmPolicy(mDeviceId);
                    dismissDialog();
                    showToast(R.string.warnning_save_successfully);
                    finish();
                }
            }

            @Override
            public void onError(int i) {
                // An error neither resets the counters nor stops the other requests. The switches
                // are set to the current flag values, a change onCheckedChanged ignores because it
                // is not a press.
                dismissDialog();
                showToast(R.string.warnning_request_failed);
                push_switch.setChecked(pushFlag);
                sms_switch.setChecked(smsFlag);
            }

        });
    }

    /**
     * 检查全屏通知权限
     */
    private void checkDrawOverlayPermission() {
        // Overlay permission exists from API 23 (M), and the app-op result is only logged. The
        // dialog appears when overlays are not allowed and the stored "show_drawoverlays_dialog"
        // preference is not true, and it cannot be cancelled by back or by an outside touch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ZJLog.e(TAG, "checkDrawOverlayPermission: " + checkOp(this));
            boolean showDrawOverlays = SharedPrefsHelper.getPrefs(this, "file_common").getBoolean("show_drawoverlays_dialog", false);
            if (!Settings.canDrawOverlays(this) && !showDrawOverlays) {
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.alert_title);
                builder.setMessage(R.string.need_draw_over_other_apps_permission_tips);
                builder.setCancelable(false);
                builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.create().dismiss();
                    }
                });
                builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            builder.create().dismiss();
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            // The package URI opens the overlay settings page for this app only;
                            // if it cannot be started, a toast is shown instead.
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 8025);
                        } catch (Exception e) {
                            showToast(R.string.overlay_permission);
                        }
                    }
                });
                builder.show();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int nRet = manager.checkOp(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return nRet == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return false;

    }

}
