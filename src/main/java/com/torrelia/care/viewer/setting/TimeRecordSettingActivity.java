/*
 * Edits two daily recording periods for one device and saves them back. refreshView loads the
 * device's time-record policies and keeps only the two fixed policy ids. It copies each period's
 * on flag and start and end seconds into fields that drive the switches and the "HH:mm-HH:mm"
 * labels. The switches and the time picker result change only those fields, and nothing is sent
 * until the save button calls rightClick. Older devices get both periods in one schedule call,
 * others get two chained policy calls, and both paths end in onBothPeriodsSaved, which caches the
 * pair and closes the screen with a result.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.ITimeRecordPolicy;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.bean.ScheduleInfo;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import viewer.devicecache.DeviceConfigCache;
import tracking.PageTrack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import annotation.NonNull2;

@PageTrack
public class TimeRecordSettingActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Device id read from the "deviceId" extra in onCreate; every SDK call and the config cache
     * are keyed by it.
     */
    private String mDeviceId;
    private TextView time_1_tv;
    private TextView time_2_tv;
    private RelativeLayout record_timer_period1;
    private RelativeLayout record_timer_period2;
    private SwitchCompat timer_1_switch;
    private SwitchCompat timer_2_switch;
    /**
     * Result code set in onBothPeriodsSaved; its value 1001 is also the result code that
     * onActivityResult expects back from the time picker.
     */
    public static int TIMING_RECORDING = 1001;
    private boolean openFlag1;// 时间段1是否开启
    /**
     * Period times are seconds since midnight; the defaults used here run from 0 to 86399.
     */
    private int startTime1;
    private int endTime1;
    private boolean openFlag2;// 时间段2是否开启
    private int startTime2;
    private int endTime2;
    /**
     * Policy objects for the two periods; they stay null until loaded or created, and the save
     * paths fill them from the int fields before sending.
     */
    private TimePolicyBean timePolicyBean1;
    private TimePolicyBean timePolicyBean2;
    /**
     * First holds the filtered policies read in refreshView, then is replaced in
     * onBothPeriodsSaved by the saved pair.
     */
    private List<TimePolicyBean> timePolicyList;
    /**
     * Handle for the older device API; rightClick asks it whether the device takes the single
     * schedule call.
     */
    private IZJViewerOld viewerOld;

    /**
     * Listeners are attached before refreshView, so refreshView's setChecked calls reach
     * onCheckedChanged, which ignores them because they are not presses.
     */
    private void initView() {
        time_1_tv = (TextView) findViewById(R.id.time_1_tv);
        time_2_tv = (TextView) findViewById(R.id.time_2_tv);
        record_timer_period1 = (RelativeLayout) findViewById(R.id.record_timer_period1);
        record_timer_period2 = (RelativeLayout) findViewById(R.id.record_timer_period2);
        timer_1_switch = (SwitchCompat) findViewById(R.id.timer_1_switch);
        timer_2_switch = (SwitchCompat) findViewById(R.id.timer_2_switch);
        record_timer_period1.setOnClickListener(this);
        record_timer_period2.setOnClickListener(this);
        timer_1_switch.setOnCheckedChangeListener(this);
        timer_2_switch.setOnCheckedChangeListener(this);
        refreshView();
    }

    /**
     * Splits each second count into hours and the remaining minutes, dropping seconds. For 86399:
     * 86399 / 3600 = 23 hours, and 86399 / 60 = 1439 minus 23 * 60 gives 59 minutes, so the
     * default full day shows "00:00-23:59".
     */
    private void parseTime(int startSecond, int endSecond, TextView textView) {
        int start_hour = startSecond / 3600;
        int start_minute = (startSecond / 60) - start_hour * 60;
        int end_hour = endSecond / 3600;
        int end_minute = (endSecond / 60) - end_hour * 60;
        String showTime = String.format(Locale.US, "%02d:%02d", start_hour,
                start_minute)
                + "-"
                + String.format(Locale.US, "%02d:%02d", end_hour, end_minute);
        textView.setText(showTime);
    }

    private void refreshView() {
        // Reads all record-time policies for this device; the list is filtered in place below, so
        // only ids TIME_RECORD_1 and TIME_RECORD_2 remain.
        timePolicyList = ZJViewerSdk.getInstance().newPolicyInstance(
                mDeviceId).getRecordTimePolicy(
                RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY);

        //只保留两个定时录像策略id，其余过滤掉
        Iterator<TimePolicyBean> iterator = timePolicyList.iterator();
        while (iterator.hasNext()) {
            TimePolicyBean timePolicyBean = iterator.next();
            if (timePolicyBean.getPolicyId() != DefaultPolicyIDEnum.TIME_RECORD_1
                    .intValue()
                    && timePolicyBean.getPolicyId() != DefaultPolicyIDEnum.TIME_RECORD_2
                    .intValue()) {
                iterator.remove();
            }
        }
        // With neither period stored, a period 1 bean is built locally as an always-on full day;
        // it is only shown here and reaches the device when the user saves.
        if (timePolicyList == null || timePolicyList.size() == 0) {
            if (timePolicyBean1 == null) {
                timePolicyBean1 = ZJViewerSdk
                        .getInstance()
                        .getPolicyFactoryInstance()
                        .createTimeRecordPolicy(
                                mDeviceId,
                                RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY,
                                new ITimeRecordPolicy.Builder().policyId(
                                        DefaultPolicyIDEnum.TIME_RECORD_1
                                                .intValue())).getTimePolicyBean();
            }
            // 无策略，默认开启时间段1，全天录像，即从0点0分0秒到23点59分59秒
            timePolicyBean1.setOpenFlag(true);
            timePolicyBean1.setStartTime(0);
            timePolicyBean1.setEndTime(86399);
            openFlag2 = false;
        } else {
            // Matches each kept policy to its period by id; a period that is absent keeps its bean
            // null.
            for (TimePolicyBean timePolicyBean : timePolicyList) {
                if (timePolicyBean.getPolicyId() == DefaultPolicyIDEnum.TIME_RECORD_1
                        .intValue()) {
                    timePolicyBean1 = timePolicyBean;
                } else if (timePolicyBean.getPolicyId() == DefaultPolicyIDEnum.TIME_RECORD_2
                        .intValue()) {
                    timePolicyBean2 = timePolicyBean;
                }
            }
        }
        // Copies the beans into the fields the UI and save paths use. When period 2 has no bean,
        // startTime2 and endTime2 stay 0 and its label reads "00:00-00:00".
        if (timePolicyBean1 != null) {
            openFlag1 = timePolicyBean1.isOpenFlag();
            startTime1 = timePolicyBean1.getStartTime();
            endTime1 = timePolicyBean1.getEndTime();
        }
        if (timePolicyBean2 != null) {
            openFlag2 = timePolicyBean2.isOpenFlag();
            startTime2 = timePolicyBean2.getStartTime();
            endTime2 = timePolicyBean2.getEndTime();
        }
        timer_1_switch.setChecked(openFlag1);
        timer_2_switch.setChecked(openFlag2);
        // A period's time row is shown only while its switch is on, so the times of a switched-off
        // period cannot be picked.
        record_timer_period1.setVisibility(openFlag1 ? View.VISIBLE : View.GONE);
        record_timer_period2.setVisibility(openFlag2 ? View.VISIBLE : View.GONE);
        parseTime(startTime1, endTime1, time_1_tv);
        parseTime(startTime2, endTime2, time_2_tv);
    }

    /**
     * Sends period 1 and, only after it succeeds, period 2. Success is shown, the cache updated
     * and the screen closed once period 2 is stored as well.
     */
    private void setTimePolicy1() {
        progressDialogs();
        // Creates a period 1 policy bean through the SDK factory when refreshView found none.
        if (timePolicyBean1 == null) {
            timePolicyBean1 = ZJViewerSdk
                    .getInstance()
                    .getPolicyFactoryInstance()
                    .createTimeRecordPolicy(
                            mDeviceId,
                            RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY,
                            new ITimeRecordPolicy.Builder().policyId(
                                    DefaultPolicyIDEnum.TIME_RECORD_1
                                            .intValue())).getTimePolicyBean();
        }
        // The bean takes the field values right before sending, so the edits made with the
        // switches or the picker are what gets stored.
        timePolicyBean1.setOpenFlag(openFlag1);
        timePolicyBean1.setStartTime(startTime1);
        timePolicyBean1.setEndTime(endTime1);
        ZJViewerSdk
                .getInstance()
                .newPolicyInstance(mDeviceId)
                .setRecordTimerPolicy(timePolicyBean1,
                        new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                // 设置第二个时间段
                                setTimePolicy2();
                            }

                            @Override
                            public void onError(int errCode) {
                                // On failure period 2 is not sent and the screen stays open with
                                // the user's edits still in the fields.
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }
                        });
    }

    /**
     * Creates the period 2 policy bean when none was loaded and sends the current period 2 fields.
     * On success it updates the cache, shows success and closes the screen.
     */
    private void setTimePolicy2() {
        if (timePolicyBean2 == null) {
            timePolicyBean2 = ZJViewerSdk
                    .getInstance()
                    .getPolicyFactoryInstance()
                    .createTimeRecordPolicy(
                            mDeviceId,
                            RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY,
                            new ITimeRecordPolicy.Builder().policyId(
                                    DefaultPolicyIDEnum.TIME_RECORD_2
                                            .intValue())).getTimePolicyBean();
        }

        // This runs only after period 1 was stored, so a failure here leaves period 1 already
        // saved while the screen stays open.
        timePolicyBean2.setOpenFlag(openFlag2);
        timePolicyBean2.setStartTime(startTime2);
        timePolicyBean2.setEndTime(endTime2);
        ZJViewerSdk
                .getInstance()
                .newPolicyInstance(mDeviceId)
                .setRecordTimerPolicy(timePolicyBean2,
                        new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                onBothPeriodsSaved();
                            }

                            @Override
                            public void onError(int errCode) {
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }
                        });
    }

    /**
     * Caches a new list holding both periods just sent, tells the caller whether any period is on
     * (it reads "intent_timing_recording"), shows success and closes the screen.
     */
    private void onBothPeriodsSaved() {
        // A fresh list replaces the one read in refreshView, so the cache holds exactly the two
        // beans, period 1 first.
        timePolicyList = new ArrayList<>();
        timePolicyList.add(timePolicyBean1);
        timePolicyList.add(timePolicyBean2);
        DeviceConfigCache.getInstance().getConfig(mDeviceId).setTimePolicyInfo(timePolicyList);
        Intent intent = new Intent();
        // True when at least one period is switched on, whether or not its times were changed.
        intent.putExtra("intent_timing_recording", openFlag1 || openFlag2);
        setResult(TIMING_RECORDING, intent);
        dismissDialog();
        showToast(R.string.warnning_save_successfully);
        finish();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the period 1 row and 2 from the period 2 row in onClick.
        // Missing extras fall back to the full day, 0 to 86399. Only the times and label change
        // here; the period's on flag is left as it was.
        if (resultCode == 1001 && requestCode == 1) {
            startTime1 = data.getIntExtra("startTime", 0);
            endTime1 = data.getIntExtra("endTime", 86399);
            parseTime(startTime1, endTime1, time_1_tv);
        } else if (resultCode == 1001 && requestCode == 2) {
            startTime2 = data.getIntExtra("startTime", 0);
            endTime2 = data.getIntExtra("endTime", 86399);
            parseTime(startTime2, endTime2, time_2_tv);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed limits this to user taps; the setChecked calls in refreshView also invoke this
        // listener but must not reset the loaded times.
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.timer_1_switch:
                    // Switching a period on always resets it to the full day, 0 to 86399;
                    // switching it off only hides the row and keeps the old times, which are still
                    // sent with the off flag.
                    if (isChecked) {
                        record_timer_period1.setVisibility(View.VISIBLE);
                        openFlag1 = true;
                        startTime1 = 0;
                        endTime1 = 86399;
                        parseTime(startTime1, endTime1, time_1_tv);
                    } else {
                        record_timer_period1.setVisibility(View.GONE);
                        openFlag1 = false;
                    }
                    break;
                case R.id.timer_2_switch:
                    if (isChecked) {
                        record_timer_period2.setVisibility(View.VISIBLE);
                        openFlag2 = true;
                        startTime2 = 0;
                        endTime2 = 86399;
                        parseTime(startTime2, endTime2, time_2_tv);
                    } else {
                        record_timer_period2.setVisibility(View.GONE);
                        openFlag2 = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        int id = v.getId();
        // Back leaves without saving, so edits held in the fields are dropped.
        if (id == R.id.back_layout) {
            finish();

        } else if (id == R.id.record_timer_period1) {
            // Opens the picker with the current period 1 times; the result comes back to
            // onActivityResult with request code 1. weekFlag and the two cross-day flags are
            // passed as fixed values.
            intent = new Intent(TimeRecordSettingActivity.this,
                    AlarmTimePickerActivity.class);
            intent.putExtra("startTime", startTime1);
            intent.putExtra("endTime", endTime1);
            intent.putExtra("weekFlag", 127);
            intent.putExtra("isCrossDay", false);
            intent.putExtra("CrossDayMode", false);
            startActivityForResult(intent, 1);

        } else if (id == R.id.record_timer_period2) {
            // Same as period 1 but with request code 2, so onActivityResult updates period 2.
            intent = new Intent(TimeRecordSettingActivity.this,
                    AlarmTimePickerActivity.class);
            intent.putExtra("startTime", startTime2);
            intent.putExtra("endTime", endTime2);
            intent.putExtra("weekFlag", 127);
            intent.putExtra("isCrossDay", false);
            intent.putExtra("CrossDayMode", false);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.timing_record_main);
        setTitleContent(R.string.menu_scheduled_recording_label);
        setRightText(R.string.save_btn);
        // mDeviceId and viewerOld are set before initView, whose refreshView queries policies for
        // this device.
        mDeviceId = getIntent().getStringExtra("deviceId");
        viewerOld = ZJViewerSdk.getInstance().getOldInstance();
        initView();
    }

    @Override
    public void rightClick(@NonNull2 View view) {

        // Older devices take both periods in one schedule list; others go through setTimePolicy1,
        // which chains to setTimePolicy2.
        boolean isOld = viewerOld.isOldDevice(mDeviceId);
        if (isOld) {
            progressDialogs();
            List<ScheduleInfo> scheduleInfoList = new ArrayList<>();
            ScheduleInfo scheduleInfo1 = new ScheduleInfo();
            scheduleInfo1.setEnable(openFlag1);
            scheduleInfo1.setStartSecond(startTime1);
            scheduleInfo1.setEndSecond(endTime1);
            // Both schedule entries use the same fixed weekFlag that the picker is given, and the
            // beans built on success copy it.
            scheduleInfo1.setWeekFlag(127);
            ScheduleInfo scheduleInfo2 = new ScheduleInfo();
            scheduleInfo2.setEnable(openFlag2);
            scheduleInfo2.setStartSecond(startTime2);
            scheduleInfo2.setEndSecond(endTime2);
            scheduleInfo2.setWeekFlag(127);
            scheduleInfoList.add(scheduleInfo1);
            scheduleInfoList.add(scheduleInfo2);
            viewerOld.setTimeRecordInfo(mDeviceId, scheduleInfoList, new IResultCallback() {
                @Override
                public void onSuccess() {
                    // The old API returns no policy beans, so they are built or reused here with
                    // the fixed ids and the values just sent, letting onBothPeriodsSaved cache the
                    // same shape as the newer path.
                    if (timePolicyBean1 == null) {
                        timePolicyBean1 = new TimePolicyBean();
                    }
                    if (timePolicyBean2 == null) {
                        timePolicyBean2 = new TimePolicyBean();
                    }
                    timePolicyBean1.setPolicyId(DefaultPolicyIDEnum.TIME_RECORD_1.intValue());
                    timePolicyBean1.setOpenFlag(openFlag1);
                    timePolicyBean1.setStartTime(startTime1);
                    timePolicyBean1.setEndTime(endTime1);
                    timePolicyBean1.setWeekFlag(127);

                    timePolicyBean2.setPolicyId(DefaultPolicyIDEnum.TIME_RECORD_2.intValue());
                    timePolicyBean2.setOpenFlag(openFlag2);
                    timePolicyBean2.setStartTime(startTime2);
                    timePolicyBean2.setEndTime(endTime2);
                    timePolicyBean2.setWeekFlag(127);
                    onBothPeriodsSaved();
                }

                @Override
                public void onError(int errCode) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }
            });
        } else {
            setTimePolicy1();
        }
    }
}
