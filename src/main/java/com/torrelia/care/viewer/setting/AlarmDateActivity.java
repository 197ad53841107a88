/*
 * Lets the user pick weekdays as a 7-bit mask: Monday is 1, Tuesday 2, Wednesday 4, Thursday 8,
 * Friday 16, Saturday 32 and Sunday 64. The mask arrives in the weekFlag extra. Tapping a day row
 * toggles its button and adds or subtracts its bit, and saving rejects an empty mask. Depending on
 * from_where, saving writes the mask into the album timer policy through HmSdk (10000, result
 * 9104), returns it with result 9105 (10001), or otherwise returns it with RESULT_OK.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.hm.HmSdk;
import com.hm.bean.AlbumBusModelInfo;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.network.JsonSerializer;

import annotation.NonNull2;

public class AlarmDateActivity extends BaseActivity {

    /**
     * Current day mask. setCheck keeps it in step with the toggles.
     */
    int weekFlag;
    public final static int DEFAULT_WEEK_FLAG = 0;
    ToggleButton sun_toggle, mon_toggle,
            tue_toggle, wed_toggle, thu_toggle,
            fri_toggle, sat_toggle;

    /**
     * Caller code from from_where that picks the save path in rightClick; 0 when absent.
     */
    private int mFrom = 0;
    private String mDeviceId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.alarmdatesetting);
        setRightText(R.string.save_btn);
        setTitleContent(R.string.alarm_setting_cell_select_date);
        initView();
    }

    private void initView() {
        sun_toggle = (ToggleButton) this.findViewById(R.id.sun_toggle);
        mon_toggle = (ToggleButton) this.findViewById(R.id.mon_toggle);
        tue_toggle = (ToggleButton) this.findViewById(R.id.tue_toggle);
        wed_toggle = (ToggleButton) this.findViewById(R.id.wed_toggle);
        thu_toggle = (ToggleButton) this.findViewById(R.id.thu_toggle);
        fri_toggle = (ToggleButton) this.findViewById(R.id.fri_toggle);
        sat_toggle = (ToggleButton) this.findViewById(R.id.sat_toggle);
        this.findViewById(R.id.sun_layout).setOnClickListener(this);
        this.findViewById(R.id.mon_layout).setOnClickListener(this);
        this.findViewById(R.id.tue_layout).setOnClickListener(this);
        this.findViewById(R.id.wed_layout).setOnClickListener(this);
        this.findViewById(R.id.thu_layout).setOnClickListener(this);
        this.findViewById(R.id.fri_layout).setOnClickListener(this);
        this.findViewById(R.id.sat_layout).setOnClickListener(this);
        View option_layout = findViewById(R.id.option_layout);
        if (null != option_layout) {
            option_layout.setOnClickListener(this);
        }
        weekFlag = getIntent().getIntExtra("weekFlag", DEFAULT_WEEK_FLAG);
        mFrom = getIntent().getIntExtra("from_where", 0);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // Applies the incoming mask to the toggles before any tap changes it.
        checkContent(weekFlag);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Separate ifs rather than else-if. The row IDs differ, so at most one branch runs per
        // click.
        if (v.getId() == R.id.mon_layout) {
            setCheck(mon_toggle, 1);
        } if (v.getId() == R.id.tue_layout) {
            setCheck(tue_toggle, 2);
        } if (v.getId() == R.id.wed_layout) {
            setCheck(wed_toggle, 4);
        } if (v.getId() == R.id.thu_layout) {
            setCheck(thu_toggle, 8);
        } if (v.getId() == R.id.fri_layout) {
            setCheck(fri_toggle, 16);
        } if (v.getId() == R.id.sat_layout) {
            setCheck(sat_toggle, 32);
        }
        if (v.getId() == R.id.sun_layout) {
            setCheck(sun_toggle, 64);
        }
    }

    /**
     * Only clears buttons whose bit is missing; a set bit leaves its button as laid out, so the
     * layout's initial checked state matters. For example, state 5 (Mon+Wed) unchecks Tuesday
     * through Sunday and leaves Monday and Wednesday unchanged. The first line rereads weekFlag
     * from the intent, with the same value initView just stored.
     */
    public void checkContent(int state) {
        weekFlag = getIntent().getIntExtra("weekFlag", DEFAULT_WEEK_FLAG);
        if ((state & 0x00000001) == 0)
            mon_toggle.setChecked(false);
        if ((state & 0x00000002) == 0)
            tue_toggle.setChecked(false);
        if ((state & 0x00000004) == 0)
            wed_toggle.setChecked(false);
        if ((state & 0x00000008) == 0)
            thu_toggle.setChecked(false);
        if ((state & 0x00000010) == 0)
            fri_toggle.setChecked(false);
        if ((state & 0x00000020) == 0)
            sat_toggle.setChecked(false);
        if ((state & 0x00000040) == 0)
            sun_toggle.setChecked(false);
    }

    @Override
    public void rightClick(@NonNull2 View view) {
        // An empty mask is refused with a centred toast, and the screen stays open.
        if (weekFlag == 0) {
            Toast toast = Toast.makeText(this,
                    R.string.no_weekly_flag_warning_tips, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0,
                    0);
            toast.show();
        } else if (mFrom == 10000) {
            setBussInfo(weekFlag);
        } else if (mFrom == 10001){
            Intent intent = new Intent();
            intent.putExtra("weekFlag", weekFlag);
            setResult(9105, intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("weekFlag", weekFlag);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Starts from an AlbumBusModelInfo holding only the device ID and replaces it with the parsed
     * buss JSON when the album ability has one. It then sets the first timer policy's week to the
     * mask as a decimal string (Mon+Sun gives "65") and saves it. Success returns result 9104 with
     * the mask, while failure toasts and keeps the screen. With no album ability, the dialog is
     * dismissed and nothing is saved.
     */
    private void setBussInfo(final int weekFlag) {
        progressDialogs();
        AlbumBusModelInfo info = new AlbumBusModelInfo().setDid(mDeviceId);
        InnerIoTBean bean = HmSdk.Companion.getHmDeviceAbility()
                .getDeviceAbility(mDeviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM);
        if (null != bean) {
            if (!TextUtils.isEmpty(bean.getBuss())) {
                info = JsonSerializer.fromJson(bean.getBuss(), AlbumBusModelInfo.class);
            }
            info.getPhotoProperties().getTimerPolicys().get(0).setWeek(String.valueOf(weekFlag));
            HmSdk.Companion.getHmDeviceAbility()
                    .setAlbumBussInfo(mDeviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM.intValue(),
                            0L, info, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            dismissDialog();
                            Intent intent = new Intent();
                            intent.putExtra("weekFlag", weekFlag);
                            setResult(9104, intent);
                            finish();
                        }

                        @Override
                        public void onError(int code) {
                            showToast("设置失败!");
                            dismissDialog();
                        }
                    });
        } else {
            dismissDialog();
        }
    }

    /**
     * Flips the button and adds or subtracts the day's bit. This relies on the button state
     * matching the bit: with mask 3 (Mon+Tue), tapping the checked Tuesday gives 1.
     */
    public void setCheck(ToggleButton checkButton, int position) {
        if (checkButton.isChecked()) {
            checkButton.setChecked(false);
            weekFlag = weekFlag - position;
        } else {
            checkButton.setChecked(true);
            weekFlag = weekFlag + position;
        }
    }
}
