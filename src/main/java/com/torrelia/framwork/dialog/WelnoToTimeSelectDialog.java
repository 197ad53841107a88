/*
 * Builds a dialog with a 24-hour time picker and an hours picker. On OK it writes the chosen start
 * and length to the device through WelnotoTimeScheduler.setWhiteLightPeriod and reports the
 * outcome to the WelnoToTimeSettingCallback. The stored period is read through currentSchedule,
 * which builds a new LampScheduleViewModel on each call and takes its first white-lamp schedule.
 * Static helpers check the device's company id and switch the stored period on or off without any
 * UI. A null callback is skipped, so it must be set before the user answers for the result to be
 * heard.
 */
package com.torrelia.framwork.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.torrelia.framwork.dataBase.WelnotoTimeDataBase;

import java.util.List;
import java.util.Locale;

import app.callbacks.ResultListener;
import app.callbacks.WelnoToTimeSettingCallback;
import app.lamp.schedule.LampScheduleViewModel;
import welnoto.WelnotoTimeScheduler;

/**
 * Picks the daily period (start time and hours) the white lamp of a multi-light device stays on,
 * and stores it on the device as its white-lamp time policy.
 */
public class WelnoToTimeSelectDialog {
    /** Company id of the devices with a settable lamp period (see the lamp settings screen). */
    private static final String LAMP_TIME_COMPANY_ID = "0000213ed0cdb8bc";
    /**
     * This is the upper bound of the hours picker and of the clamp on a stored duration; the lower
     * bound is 1.
     */
    private static final int MAX_HOURS = 24;

    private final Activity activity;
    private final String deviceId;
    private WelnoToTimeSettingCallback callback;

    public WelnoToTimeSelectDialog(Activity activity, String deviceId) {
        this(activity, deviceId, true);
    }

    /** fromSetting: opened from the lamp settings screen rather than live view; both behave alike. */
    public WelnoToTimeSelectDialog(Activity activity, String deviceId, boolean fromSetting) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public void setWelnoToTimeSettingCallback(WelnoToTimeSettingCallback callback) {
        this.callback = callback;
    }

    /** True for devices whose lamp period can be set. */
    public static boolean isWelnoToDevice(String deviceId) {
        if (deviceId == null) return false;
        DeviceBean info = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        // Comparing from the constant's side means a null company id gives false rather than an
        // exception.
        return info != null && LAMP_TIME_COMPANY_ID.equals(info.getCompanyId());
    }

    public static boolean isLightTimeSupported(String deviceId) {
        return isWelnoToDevice(deviceId);
    }

    /** Switches the stored lamp period on or off; succeeds at once when the device has none. */
    public static void setWelnoToOpenFlag(String deviceId, boolean open, IResultCallback callback) {
        WelnotoTimeDataBase bean = currentSchedule(deviceId);
        // With no stored schedule there is nothing to switch, so the caller hears success without
        // any device request.
        if (bean == null) {
            callback.onSuccess();
            return;
        }
        bean.setOpenFlag(open);
        // Uses the application context because this static path has no Activity. The write sends
        // the whole stored schedule with only its on/off flag changed.
        WelnotoTimeScheduler.create(com.hm.base.HmBaseApplication.getInstance(), deviceId).setWhiteLightPeriod(bean, new ResultListener() {
            @Override
            public void onFail() {
                // Any failure is reported as error code -1, because the listener gives no finer
                // reason.
                callback.onError(-1);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public static void requestLightTime(String deviceId, boolean open, IResultCallback callback) {
        setWelnoToOpenFlag(deviceId, open, callback);
    }

    private static WelnotoTimeDataBase currentSchedule(String deviceId) {
        if (deviceId == null) return null;
        List<WelnotoTimeDataBase> list = new LampScheduleViewModel(deviceId).getWhiteLampSchedules();
        // Only the first white-lamp schedule is used, and an empty list counts as none stored.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Whether the stored lamp period is switched on. */
    public boolean isOpenTime() {
        WelnotoTimeDataBase bean = currentSchedule(deviceId);
        return bean != null && bean.isOpenFlag();
    }

    /** The stored period as "HH:mm-HH:mm", or "" when none is stored. */
    public String getCurrentString() {
        WelnotoTimeDataBase bean = currentSchedule(deviceId);
        if (bean == null || bean.getHourAndMinute() == null) return "";
        return formatPeriod(bean.getHourAndMinute(), parseHours(bean.getDuration()));
    }

    private static int parseHours(String duration) {
        try {
            // A missing or non-numeric duration counts as 1 hour, the picker's minimum.
            return duration == null ? 1 : Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String formatPeriod(String start, int hours) {
        String[] hm = start.split(":");
        int h = Integer.parseInt(hm[0]);
        int m = hm.length > 1 ? Integer.parseInt(hm[1]) : 0;
        // The end hour wraps past midnight and keeps the start minute. Start "22:30" with 3 hours
        // gives 25 % 24 = 1, so "22:30-01:30". A 24-hour period gives the start time twice, as in
        // "08:00-08:00".
        return String.format(Locale.US, "%02d:%02d-%02d:%02d", h, m, (h + hours) % 24, m);
    }

    /** Shows the picker, preset to the stored period. */
    public void createDialog() {
        WelnotoTimeDataBase stored = currentSchedule(deviceId);
        TimePicker timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        NumberPicker hoursPicker = new NumberPicker(activity);
        hoursPicker.setMinValue(1);
        hoursPicker.setMaxValue(MAX_HOURS);
        if (stored != null && stored.getHourAndMinute() != null) {
            String[] hm = stored.getHourAndMinute().split(":");
            timePicker.setHour(Integer.parseInt(hm[0]));
            timePicker.setMinute(hm.length > 1 ? Integer.parseInt(hm[1]) : 0);
            // The stored duration is clamped into 1..24 so it fits the picker's range: a stored 30
            // shows as 24, and a stored 0 shows as 1.
            hoursPicker.setValue(Math.max(1, Math.min(MAX_HOURS, parseHours(stored.getDuration()))));
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(timePicker);
        content.addView(hoursPicker);
        new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (callback != null) callback.onCancel();
                })
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        save(stored, timePicker.getHour(), timePicker.getMinute(), hoursPicker.getValue()))
                .show();
    }

    private void save(WelnotoTimeDataBase stored, int hour, int minute, int hours) {
        // An existing schedule is updated in place and keeps its device, policy id and week days.
        // Only a new schedule gets them set below.
        WelnotoTimeDataBase bean = stored != null ? stored : new WelnotoTimeDataBase();
        if (stored == null) {
            bean.setDeviceID(deviceId);
            bean.setPolicyId(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
            // Seven set bits, bits 0 to 6, select every weekday for a new schedule.
            bean.setWeekCode(0b1111111);
        }
        String start = String.format(Locale.US, "%02d:%02d", hour, minute);
        bean.setHourAndMinute(start);
        bean.setDuration(String.valueOf(hours));
        bean.setOpenFlag(true);
        WelnotoTimeScheduler.create(activity, deviceId).setWhiteLightPeriod(bean, new ResultListener() {
            @Override
            public void onFail() {
                // A failed write reports onCancel, the same as the user cancelling, posted to the
                // activity's UI thread.
                if (callback != null) activity.runOnUiThread(callback::onCancel);
            }

            @Override
            public void onSuccess() {
                // On success the callback gets the period text that formatPeriod builds from the
                // same start and hours that were sent.
                if (callback != null) activity.runOnUiThread(() -> callback.onTimeSet(formatPeriod(start, hours)));
            }
        });
    }
}
