/*
 * Lets the user choose how a device's light behaves at night: stay on for 1, 3, 6 or 10 (codes
 * 100–103), run in automatic mode (104), run infrared without the lamp (105), or follow a custom
 * time period (108). onCreate reads the device's current code into lightInterval, from
 * DeviceManager for devices the SDK reports as old or from WelnotoTimeScheduler otherwise, and
 * creates the matching timer manager. Each option checks the network and rapid taps, shows a
 * progress dialog and sends one command. On success it stores the option's code, posts it as the
 * activity result with code 1001 under "light_interval", and finishes. Old devices get a fixed
 * list of option rows, while other devices get a WelnoToTimeView and a time-select dialog.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dataBase.WelnotoTimeDataBase;
import com.torrelia.framwork.dialog.WelnoToTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.AppEnvConfig;
import com.torrelia.framwork.view.WelnoToTimeView;

import app.util2.ClickDebounce;
import app.util2.DialogHelper;
import app.util2.NetworkUtils;

import app.callbacks.WelnoToTimeSettingCallback;
import app.callbacks.ResultListener;

import app.lamp.schedule.LampScheduleViewModel;

import welnoto.LedTimerManager;
import welnoto.WelnotoTimeScheduler;
import welnoto.OldLedTimerManager;

import tracking.PageTrack;

import java.util.ArrayList;

@PageTrack
public class WelnoToSettingActivityEx extends BaseActivity {
    /**
     * Read from the "deviceId" intent extra in onCreate and passed to every SDK object, manager,
     * dialog and view model this screen creates.
     */
    private String mDeviceId;
    private AppEnvConfig mPropertiesManager;

    /**
     * The six old-device icons are assigned only when isOldDevice is set. new_light_auto_iv,
     * new_light_ir_iv and custom_time_period_iv are looked up for every device.
     */
    private ImageView light_open_1_iv, light_open_3_iv, light_open_6_iv, light_open_10_iv, light_auto_iv, light_ir_iv, new_light_auto_iv, new_light_ir_iv, custom_time_period_iv;
    private TextView custom_time_period_content;
    
    /**
     * onCreate creates exactly one of these two managers, chosen by isOldDevice, and the other
     * stays null. Every command method therefore branches on the same flag.
     */
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;

    private int isRequestNum = 0;

    /**
     * Mode code shown by the icons and posted as the result. Commands set 100–105, the custom
     * period sets 108, and the WelnoToTimeView callback stores whatever value it reports. Before
     * any change it holds the level read from DeviceManager or the scheduler.
     */
    private int lightInterval;

    /**
     * Created once, and only for devices that are not old. It stays null on old devices, which
     * showLightSetting checks before asking whether a custom time is open.
     */
    private WelnoToTimeSelectDialog welnoToTimeSelectDialog;

    private DialogHelper mLoadingDialog;

    private WelnoToTimeView new_multi_light_setting;
    /**
     * 是否为旧设备
     */
    private boolean isOldDevice;

    private WelnotoTimeScheduler mWhiteLightTimePeriodMannage;
    /**
     * Loaded from the view model only for devices that are not old. updateWelnoTo returns false
     * while it is null.
     */
    private ArrayList<WelnotoTimeDataBase> mCurrentWelnoToTime;
    private  IZJViewerDevice viewerDevice;

    private LampScheduleViewModel mWelnoToViewModle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPropertiesManager = AppEnvConfig.Companion.obtain(this);
        // mLoadingDialog is assigned only when the config reports the new mode; otherwise the
        // field stays null.
        if(mPropertiesManager.isNewWelnoTo()){
            mLoadingDialog = DialogHelper.getInstance9();
        }
        mDeviceId = getIntent().getStringExtra("deviceId");
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        // The old-device flag has to be known before the layout and the managers are set up,
        // because initView, the managers and every command branch on it.
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        setContentView(false, R.layout.multi_light_setting_layout);
        setTitleContent(R.string.double_light_mode);
        
        // The scheduler is created before lightInterval is read, because devices that are not old
        // take their current mode from it.
        mWhiteLightTimePeriodMannage = WelnotoTimeScheduler.create(HmBaseApplication.getInstance(), mDeviceId);

        if (isOldDevice) {
            lightInterval = DeviceManager.getInstance().getIrLampTimeLevel(mDeviceId);
        } else {
            lightInterval = mWhiteLightTimePeriodMannage.getIrMode(mDeviceId);
        }
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        // Runs after lightInterval and the manager exist, because initView ends by drawing the
        // selected icon from lightInterval.
        initView();
        lightSetResult();
    }

    private void initView() {
        // The old option container is always looked up and its four rows always get listeners.
        // Only its visibility depends on the device type.
        View view = findViewById(R.id.old_multi_light_setting);
        new_multi_light_setting = (WelnoToTimeView) findViewById(R.id.new_multi_light_setting);
        view.findViewById(R.id.view4).setOnClickListener(this);
        view.findViewById(R.id.view3).setOnClickListener(this);
        view.findViewById(R.id.view2).setOnClickListener(this);
        view.findViewById(R.id.view1).setOnClickListener(this);
        if (isOldDevice) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            new_multi_light_setting.bindDevice(this, mDeviceId);
            new_multi_light_setting.setVisibility(View.VISIBLE);
            // When the embedded view reports a value, that value becomes the result code, is
            // posted, and the screen closes without showing the progress dialog.
            new_multi_light_setting.setOnResultCallback((value) -> {
                lightInterval = value;
                lightSetResult();
                finish();
            });
        }
        if (isOldDevice) {
            light_open_1_iv = (ImageView) findViewById(R.id.light_open_1_iv);
            light_open_3_iv = (ImageView) findViewById(R.id.light_open_3_iv);
            light_open_6_iv = (ImageView) findViewById(R.id.light_open_6_iv);
            light_open_10_iv = (ImageView) findViewById(R.id.light_open_10_iv);
            light_auto_iv = (ImageView) findViewById(R.id.light_auto_iv);
            light_ir_iv = (ImageView) findViewById(R.id.light_ir_iv);
        } else {
            // The null check keeps one dialog and one callback for the life of the activity.
            if (welnoToTimeSelectDialog == null) {
                welnoToTimeSelectDialog = new WelnoToTimeSelectDialog(this,  mDeviceId);
                welnoToTimeSelectDialog.setWelnoToTimeSettingCallback(new WelnoToTimeSettingCallback() {
                    @Override
                    public void onTimeSet(String timeIntervalString) {
                        // The custom period always maps to 108. custom_time_period_content is
                        // assigned further down in initView, before the user can trigger this
                        // callback.
                        lightInterval = 108;
                        custom_time_period_content.setText(timeIntervalString);
                        showLightSetting();
                        setSuccess();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            // Read right after the dialog is built, so the label shows the period the dialog holds
            // at start.
            final String currentString = welnoToTimeSelectDialog.getCurrentString();
            custom_time_period_content = (TextView) findViewById(R.id.custom_time_period_content);
            CameraBean cam = viewerDevice.getCamInfo();
            String companyId = viewerDevice.getDeviceInfo().getCompanyId();
            // True only when the camera's full-colour mode is not 1 and the device's company id
            // equals the fixed string. For example, full-colour mode 1 gives false, so the label
            // shows the full-colour tip instead of the period.
            boolean showCustomTime = cam.getFullColorMode() != 1 && "0000213ed0cdb8bc".equals(companyId);
            if (showCustomTime) {
                if (!TextUtils.isEmpty(currentString)) {
                    custom_time_period_content.setText(currentString);
                }
            } else {
                custom_time_period_content.setText(getString(R.string.full_color_night_tips));
            }
            View white_light_on_time_group = findViewById(R.id.white_light_on_time_group);

            // 非长连接能耗模式时隐藏白光开启时间选项
            if (!showCustomTime) {
                IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                EnergyInfoBean energyInfoBean = viewerDevice.getEnergyInfo();
                // The time group is hidden only when energy info exists and its current model
                // differs from LONG_TELEGRAM_MODE. Null energy info leaves the group visible.
                if (energyInfoBean != null &&
                        (energyInfoBean.getCurModelId() != EnergyModeEnum.LONG_TELEGRAM_MODE.intValue())) {
                    white_light_on_time_group.setVisibility(View.GONE);
                }
            }
            // The white-lamp schedules come from a view model built for this device and are held
            // in mCurrentWelnoToTime.
            mWelnoToViewModle = new LampScheduleViewModel(mDeviceId);
            mCurrentWelnoToTime = mWelnoToViewModle.getWhiteLampSchedules();
        }

        new_light_auto_iv = (ImageView) findViewById(R.id.new_light_auto_iv);
        custom_time_period_iv = (ImageView) findViewById(R.id.custom_time_period_iv);
        new_light_ir_iv = (ImageView) findViewById(R.id.new_light_ir_iv);
        // Called last, because it needs every icon view found above.
        showLightSetting();
    }

    private void isWelnoToUpdate(){
        // Disables the right title button and sets its text to the uncheck colour.
        setRightBtnEnable(false);
        setRightTextColor(R.color.navigation_uncheck_color);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog; the current code is already posted as the result in onCreate.
        dismissDialog();
        // Stops the scheduler's pending tasks when the screen goes away.
        mWhiteLightTimePeriodMannage.cancelAllTasks();
    }

    @Override
    public void rightClick(@NonNull View v) {
        super.rightClick(v);
        // Saving goes through the embedded view. Its result callback, set in initView, then posts
        // the code and finishes.
        if (new_multi_light_setting != null) {
            new_multi_light_setting.saveSettings();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks on option_layout do nothing here. view1 to view4 map to durations 1, 3, 6 and 10,
        // view5 to automatic mode and view6 to infrared without the lamp.
        if (v.getId() == R.id.option_layout) {

        } else if (v.getId() == R.id.view1) {
            openLight1(v);
        } else if (v.getId() == R.id.view2) {
            openLight3(v);
        } else if (v.getId() == R.id.view3) {
            openLight6(v);
        } else if (v.getId() == R.id.view4) {
            openLight10(v);
        } else if (v.getId() == R.id.view5) {
            setLightAuto(v);
        } else if (v.getId() == R.id.view6) {
            setLightIR(v);
        }
    }

    /**
     * Returns true only when the network is both available and connected and the tap is not a
     * rapid repeat. A network failure shows a toast, while a rapid tap returns false with no
     * message.
     */
    private boolean isNetWorkAndDoubleClick() {
        if (!NetworkUtils.isNetworkAvailable() || !NetworkUtils.isNetworkConnected()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.root_controller_network_error_label), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return !ClickDebounce.isRapidTap();
        }
    }

    private void lightSetResult() {
        Intent intent = new Intent();
        intent.putExtra("light_interval", lightInterval);
        // The result code is always 1001. The extra carries whatever lightInterval holds at the
        // moment of the call.
        setResult(1001, intent);
    }

    /**
     * Sends a duration of 1 and, on success, stores code 100. The other three duration methods
     * follow the same pattern: 3 gives 101, 6 gives 102 and 10 gives 103.
     */
    public void openLight1(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onFail() {
                // On failure the dialog closes and a toast is shown, but the screen stays open and
                // lightInterval keeps its previous value.
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
            
            @Override
            public void onSuccess() {
                lightInterval = 100;
                setSuccess();
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLampDuration(1, resultListener);
        } else {
            ledTimerManager.setLampDuration(1, resultListener);
        }
    }
    
    public void openLight3(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        
        ResultListener irModeControllResult = new ResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
            
            @Override
            public void onSuccess() {
                lightInterval = 101;
                
                setSuccess();
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLampDuration(3,irModeControllResult );
        } else {
            ledTimerManager.setLampDuration(3, irModeControllResult );
        }
    }
    
    public void openLight6(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        ResultListener irModeControllResult = new ResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
            
            @Override
            public void onSuccess() {
                lightInterval = 102;
                setSuccess();
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLampDuration(6, irModeControllResult);
        } else {
            ledTimerManager.setLampDuration(6, irModeControllResult);
        }

    }
    
    public void openLight10(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        ResultListener irModeControllResult = new ResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
            
            @Override
            public void onSuccess() {
                lightInterval = 103;
                setSuccess();
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLampDuration(10,  irModeControllResult);
        } else {
            ledTimerManager.setLampDuration(10, irModeControllResult);
        }
    }
    
    /***
     * 设置自动模式
     */
    public void setLightAuto(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        setLightAuto();
    }
    
    private void setLightAuto() {
        
        ResultListener irModeControllResult = new ResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
            
            @Override
            public void onSuccess() {
                // Automatic mode is stored as 104.
                lightInterval = 104;
                dismissDialog();
                setSuccess();
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setIrMode(IRModeEnum.AUTO, irModeControllResult);
        } else {
            ledTimerManager.setIrMode(IRModeEnum.AUTO, irModeControllResult);
        }
    }
    
    /***
     * 强制红外
     */
    public void setLightIR(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        setLightIR();
    }
    
    /**
     * Sends IRModeEnum.AUTO_NOLAMP and, on success, stores code 105.
     */
    private void setLightIR() {
        ResultListener irModeControllResult = new ResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
            
            @Override
            public void onSuccess() {
                lightInterval = 105;
                dismissDialog();
                setSuccess();
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, irModeControllResult);
        } else {
            ledTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, irModeControllResult);
        }
    }
    
    /**
     * Order matters: the dialog closes and the result is set before finish(), so the caller
     * receives the new code.
     */
    private void setSuccess() {
        dismissDialog();
        lightSetResult();
        finish();
    }
    
    /**
     * First resets every icon of the visible layout to unselected, then marks exactly one option.
     */
    private void showLightSetting() {
        if (isOldDevice) {
            light_open_1_iv.setImageResource(R.drawable.unselect);
            light_open_3_iv.setImageResource(R.drawable.unselect);
            light_open_6_iv.setImageResource(R.drawable.unselect);
            light_open_10_iv.setImageResource(R.drawable.unselect);
            light_auto_iv.setImageResource(R.drawable.unselect);
            light_ir_iv.setImageResource(R.drawable.unselect);
        } else {
            new_light_auto_iv.setImageResource(R.drawable.unselect);
            new_light_ir_iv.setImageResource(R.drawable.unselect);
            custom_time_period_iv.setImageResource(R.drawable.unselect);

        }
        // While the time dialog reports an open custom time, the custom icon is selected whatever
        // lightInterval holds.
        if (welnoToTimeSelectDialog != null && welnoToTimeSelectDialog.isOpenTime()) {
            custom_time_period_iv.setImageResource(R.mipmap.select);
        } else {
            // For example, lightInterval 104 on a device that is not old marks new_light_auto_iv.
            // 108 marks the custom icon, and codes outside these cases leave everything
            // unselected.
            switch (lightInterval) {
                case 100:
                    light_open_1_iv.setImageResource(R.mipmap.select);
                    break;
                case 101:
                    light_open_3_iv.setImageResource(R.mipmap.select);
                    break;
                case 102:
                    light_open_6_iv.setImageResource(R.mipmap.select);
                    break;
                case 103:
                    light_open_10_iv.setImageResource(R.mipmap.select);
                    break;
                case 104:
                    if (isOldDevice) {
                        light_auto_iv.setImageResource(R.mipmap.select);
                    } else {
                        new_light_auto_iv.setImageResource(R.mipmap.select);
                    }
                    break;
                case 105:
                    if (isOldDevice) {
                        light_ir_iv.setImageResource(R.mipmap.select);
                    } else {
                        new_light_ir_iv.setImageResource(R.mipmap.select);
                    }
                    break;
                case 108:
                    custom_time_period_iv.setImageResource(R.mipmap.select);

                default:
                    break;
            }
        }

    }

    /**
     * Returns true when any schedule with its open flag set lies within its schedule according to
     * the view model. Entries whose flag is off are skipped. For example, with a closed entry
     * followed by an open entry that is in range, the result is true.
     */
    private boolean updateWelnoTo() {
        boolean isWhitinOn = false;

        if (mCurrentWelnoToTime == null){
            return false;
        }
        for (WelnotoTimeDataBase item : mCurrentWelnoToTime) {
            mWelnoToViewModle.isWithinSchedule(item);
            boolean openFlag = item.isOpenFlag();
            if (!openFlag) {
                continue;
            }
            boolean p = mWelnoToViewModle.isWithinSchedule(item);
            if (p) {
                isWhitinOn = true;
            }
        }
        return isWhitinOn;
    }

    /**
     * The schedule travels inside a Bundle under "WelnoTo", with request code 2020.
     * onActivityResult only passes the result on to super.
     */
    private void startTimeSlotActivity(WelnotoTimeDataBase dbFile, boolean timerEdit) {
        // The schedule has to be Parcelable because it is stored with putParcelable. The edit flag
        // travels as a separate boolean extra.
        Intent intent = new Intent(this, TimeSlotSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("WelnoTo", dbFile);
        intent.putExtra("bundle", bundle);
        intent.putExtra("timerEdit", timerEdit);
        startActivityForResult(intent, 2020);
    }

    @Override
    public void appBackgroudFinish() {
        // Finishes this screen when BaseActivity calls this hook.
        finish();
    }
}
