/*
 * Lets the user view and change a device's date, time, time zone and, for picture doorbells only,
 * its 12/24-hour mode. onCreate reads the device id and AP-mode flag from the intent and builds
 * the views. It then loads a local time-zone list whose format depends on how new the device
 * firmware is, and fetches the device's current settings to fill the screen from the callback. The
 * fields syncflag, synctime_zone and timezoneArea are written by that callback, by the switch and
 * by the time-zone list result, and the save button sends them back through DeviceManager.
 */
package com.torrelia.care.viewer.setting;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog.PersianCaldroidDialog;
import com.google.gson.Gson;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.TimeZoneBean;
import com.torrelia.framwork.bean.TimeZoneModel;
import com.torrelia.framwork.bean.TimeZoneModelItem;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.utiles.KdToast;

import app.callbacks.ConfirmCallback;
import app.callbacks.SimpleResultCallback;
import app.callbacks.TimeZoneResultCallback;
import app.util.AssetTextLoader;
import app.util2.CommonUtils;
import app.util2.DateTimeSelector;
import app.util2.DialogHelper;
import app.util2.ShareUtils;
import app.weburl.IntentKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@tracking.PageTrack
public class TimeZoneSettingActivity extends BaseActivity {

	private List<TimeZoneBean> timeZonelist = new ArrayList<TimeZoneBean>();
	private SwitchCompat use_24_hour_system_sc;
	private String groupId;
	private String mDeviceId;
	/**
	 * True while the device is set to sync its time automatically and the chosen zone is sent;
	 * false when the user enters the date and time by hand.
	 */
	private boolean syncflag;
	private DeviceTypeEnum mDeviceType;
	public static final int DEFAULT_FLAG;
	private TextView timeZone;
	private TextView set_time;
	private TextView set_date;
	private boolean supportOSD;
	private RelativeLayout linlayout_settimezone;
	private LinearLayout linlayout_showDate;
	private DateTimeSelector date_select;
	/**
	 * Zone offset sent on save: taken from the device's reply, or a list entry's raw offset
	 * divided by 1000 on the older-firmware path.
	 */
	private int synctime_zone;
	/**
	 * Area id of the chosen zone, sent on save; the newer-firmware path and the device fallback
	 * set it.
	 */
	private String timezoneArea;
	private RelativeLayout auto_sync_rl;
	private SwitchCompat timesetting_switch;
	private String addDeviceType;
	private boolean apMode;
	/**
	 * Bound to the main looper so the delayed finish after a successful save runs on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Loaded only for newer firmware in onCreate and stays null otherwise, so readers must
	 * null-check it.
	 */
	private TimeZoneModel timeZoneModelItems;

	static {
		// DEFAULT_FLAG is fixed to 0 here.
		DEFAULT_FLAG = 0;
	}

	/* 时区 */
	private void getTimeSetting() {
		// Fills the zone label from the phone's own default zone, using whichever list format
		// matches the device firmware.
		TimeZone tz = TimeZone.getDefault();
		if (CommonUtils.isDeviceFirmwareNewer(mDeviceId)) {
			String jsonstr = AssetTextLoader.getInstance().readTimezoneList(this);
			TimeZoneModel timeZoneModes = new Gson().fromJson(jsonstr, TimeZoneModel.class);
			String timeZoneId = tz.getID();
			TimeZoneModelItem TimeZoneModelItem = new TimeZoneModelItem();
			TimeZoneModelItem.setArea(timeZoneId);
			// Lookup relies on TimeZoneModelItem equality with only the area set to the phone's
			// zone id; -1 leaves the label unchanged.
			int position = timeZoneModes.indexOf(TimeZoneModelItem);
			if (position != -1) {
				TimeZoneModelItem newZoneModelItem = timeZoneModes.get(position);
				timezoneArea = newZoneModelItem.getArea();
				if (newZoneModelItem != null && newZoneModelItem.getTimezone() != null && newZoneModelItem.getName() != null)
					ZJLog.d("getTimeSetting", "tiemzone = " + newZoneModelItem.getName());
				timeZone.setText(newZoneModelItem.getName());
			}
		} else {
			List<TimeZoneBean> timeZonelist = ShareUtils.loadTimeZones(this);
			TimeZoneBean nowTimeZone = new TimeZoneBean();
			String time = tz.getDisplayName(false, TimeZone.SHORT);
			// Strips leading zeros from the hour after a plus sign, so a name like GMT+08:00
			// becomes GMT+8:00 before matching; replace affects every occurrence.
			if (time.contains("+0")) {
				time = time.replace("+0", "+");
			}
			nowTimeZone.setId(tz.getID());
			nowTimeZone.setTime(time);
			// Matches on the bean's equality with the id and trimmed short name set; no match
			// leaves the label and synctime_zone as they were.
			int position = timeZonelist.indexOf(nowTimeZone);
			if (position != -1) {
				TimeZoneBean timeZoneBean = timeZonelist.get(position);
				// parseInt throws on a non-numeric offset; integer division truncates, e.g.
				// "3600000" gives 3600.
				synctime_zone = Integer.parseInt(timeZoneBean.getRawoffset()) / 1000;
				ZJLog.d("getTimeSetting", "tiemzone = " + timeZoneBean.getName() + "//synctime_zone:" + synctime_zone);
				timeZone.setText(timeZoneBean.getName());
			}
		}

	}

	private void getTimeZone() {
		// Shows a progress dialog that both callbacks dismiss.
		progressDialogs();
		DeviceManager.getInstance().fetchTimeZone(TimeZoneSettingActivity.this, mDeviceId, new TimeZoneResultCallback() {
			@Override
			public void onSuccess(boolean autoSync, int syncTimeZone, String date, String time, String timeZoneStr, String dstArea, String dstZone) {
				dismissDialog();
				ZJLog.d("getTimeSetting", "autoSync = " + autoSync + " syncTimeZone = " + syncTimeZone + " date = " + date + " time = " + time + "  timeZoneResult = " + timeZoneStr + " dstArea= " + dstArea
						+ " dstZone = " + dstZone);
				synctime_zone = syncTimeZone;
				// Devices without OSD support are treated as always syncing, whatever the device
				// reports; AP mode then forces manual mode.
				syncflag = supportOSD ? autoSync : true;
				if (apMode) {
					auto_sync_rl.setVisibility(View.GONE);
					linlayout_showDate.setVisibility(View.VISIBLE);
					timesetting_switch.setChecked(false);
					syncflag = false;
				} else {
					if (!syncflag) {
						linlayout_showDate.setVisibility(View.VISIBLE);
						timesetting_switch.setChecked(false);
					} else {
						if (!supportOSD) {
							auto_sync_rl.setVisibility(View.GONE);
							linlayout_settimezone.setVisibility(View.VISIBLE);
							linlayout_showDate.setVisibility(View.GONE);
						} else {
							linlayout_showDate.setVisibility(View.GONE);
							timesetting_switch.setChecked(true);
						}
					}
				}
				// If the device sends no area or zone, a fixed default pair is used, and
				// timezoneArea is set to the same area.
				if (TextUtils.isEmpty(dstArea) || TextUtils.isEmpty(dstZone)) {
					dstArea = timezoneArea = "Asia/Shanghai";
					dstZone = "CST-8";
				}
				TimeZoneModelItem item = new TimeZoneModelItem(dstArea, "", dstZone);
				// Null-safe because the model list exists only for newer firmware; older firmware
				// always ends up showing timeZoneStr when syncing.
				boolean contains = timeZoneModelItems != null && timeZoneModelItems.contains(item);
				if (HmBaseApplication.getInstance().isPersiaDate()) {
					// On Persian-calendar installs the device's yyyy-MM-dd date is converted
					// before display.
					date = DateConverter.getPersianDateFormat(date, "yyyy-MM-dd");
				}
				set_date.setText(date);
				set_time.setText(time);

				// In manual mode the zone label comes from the phone's default zone, not from the
				// device.
				if (!syncflag) {
					getTimeSetting();
					return;
				}
				// A zone missing from the local list is shown as the raw string the device
				// returned.
				if (!contains) {
					timeZone.setText(timeZoneStr);
					return;
				}
				int index = timeZoneModelItems.indexOf(item);
				if (index != -1) {
					TimeZoneModelItem timeZoneModelItem = timeZoneModelItems.get(index);
					timezoneArea = timeZoneModelItem.getArea();
					timeZone.setText(timeZoneModelItem.getName());
				}
			}

			@Override
			public void onError(int errorCode) {
				KdToast.showFaildToast(R.string.warnning_request_failed);
				dismissDialog();
			}
		});
	}

	private void getDeviceTimeSetting() {
		getTimeZone();
	}

	private TimeZoneModel getTimeZoneModels() {
		String jsonstr = AssetTextLoader.getInstance().readTimezoneList(this);
		Gson gson = new Gson();
		return gson.fromJson(jsonstr, TimeZoneModel.class);
	}

	private void initView() {
		// mDeviceId and date_select must already be set by onCreate, since this method uses both.
		timeZone = (TextView) findViewById(R.id.set_timezone);
		set_time = (TextView) findViewById(R.id.set_time);
		set_date = (TextView) findViewById(R.id.set_date);
		use_24_hour_system_sc = findViewById(R.id.use_hour_system_sc);
		View use_24_hour_system_sc_layout = findViewById(R.id.use_hour_system_sc_layout);
		findViewById(R.id.linlayout_setdate).setOnClickListener(this);
		findViewById(R.id.linlayout_settimes).setOnClickListener(this);
		auto_sync_rl = findViewById(R.id.auto_sync_rl);
		mDeviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
		linlayout_settimezone = (RelativeLayout) findViewById(R.id.linlayout_settimezone);
		linlayout_settimezone.setOnClickListener(this);
		linlayout_showDate = (LinearLayout) findViewById(R.id.linlayout_showDate);
		timesetting_switch = (SwitchCompat) findViewById(R.id.timesetting_switch);
		// In AP mode only the manual date and time row stays visible.
		if (apMode) {
			use_24_hour_system_sc_layout.setVisibility(View.GONE);
			linlayout_settimezone.setVisibility(View.GONE);
			auto_sync_rl.setVisibility(View.GONE);
			use_24_hour_system_sc_layout.setVisibility(View.GONE);
			linlayout_showDate.setVisibility(View.VISIBLE);
		} else if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceType) {
			auto_sync_rl.setVisibility(View.GONE);
			use_24_hour_system_sc_layout.setVisibility(View.VISIBLE);
			// A time mode of 0 is shown as the 24-hour switch being on; the switch state is sent
			// on every save.
			boolean is24Hour = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getTimeMode() == 0;
			use_24_hour_system_sc.setChecked(is24Hour);
		} else {
			use_24_hour_system_sc_layout.setVisibility(View.GONE);
		}

		// Switching on shows the zone picker and enables sync; switching off shows the manual date
		// and time row instead.
		timesetting_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					linlayout_showDate.setVisibility(View.GONE);
					linlayout_settimezone.setVisibility(View.VISIBLE);
					syncflag = true;
				} else {
					TranslateAnimation showTime = new TranslateAnimation(0, 0, -150, 0);
					showTime.setDuration(500);
					linlayout_showDate.setVisibility(View.VISIBLE);
					linlayout_settimezone.setVisibility(View.GONE);
					syncflag = false;
				}
			}
		});
		// Binds the date and time labels to the selector, which later supplies the picker values
		// and getDateString.
		date_select.bindViews(set_date, set_time);
		date_select.initPickers();
		date_select.updateDisplay();
		findViewById(R.id.right_text).setOnClickListener(this);

		// Read here, before the device fetch, so the fetch callback can rely on it; without OSD
		// the auto-sync row is hidden and only the zone picker shows.
		supportOSD = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportSetOSD();
		if (!supportOSD) {
			auto_sync_rl.setVisibility(View.GONE);
			linlayout_settimezone.setVisibility(View.VISIBLE);
			linlayout_showDate.setVisibility(View.GONE);
		}

	}

	private void setDeviceTimeZone(final String dateTime) {

		// Sends the sync flag, the combined date-time string, offset, area and 24-hour state
		// together; which of them the device uses is decided inside DeviceManager.
		DeviceManager.getInstance().setZoneAndTimeByType(mDeviceId, syncflag, dateTime, synctime_zone, timezoneArea, use_24_hour_system_sc.isChecked(), new IResultCallback() {
			@Override
			public void onError(int errorCode) {
				dismissDialog();
				TimeZoneSettingActivity.this.showToast(R.string.warnning_request_failed);
			}

			@Override
			public void onSuccess() {
				dismissDialog();
				TimeZoneSettingActivity.this.showToast(R.string.warnning_save_successfully);
				// On success the screen closes 200 ms after the toast; on error it stays open so
				// the user can retry.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						TimeZoneSettingActivity.this.finish();
					}
				}, 200);
			}
		});
	}

	private void showPersianDatePickerDialog(final DateTimeSelector selector) {
		PersianCaldroidDialog dialog = new PersianCaldroidDialog();
		dialog.setOnDateSetListener(new PersianCaldroidDialog.OnDateSetListener() {
			@Override
			public void onDateSet(PersianCaldroidDialog dialog, PersianDate persianDate) {
				// Hands the picked date to the selector's own listener so it updates the shown
				// date, then closes the dialog.
				selector.persianListener.onDateSet(dialog, persianDate);
				dialog.dismiss();
			}
		});
		dialog.setSelectedDate(selector.selectedPersianDate);
		dialog.show(getSupportFragmentManager(), PersianCaldroidDialog.class.getName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling the list returns no data, which leaves the current choice untouched.
		if (data == null)
			return;
		// Older firmware returns a name and raw offset, converted to synctime_zone as elsewhere;
		// newer firmware returns an area id instead.
		if (!CommonUtils.isDeviceFirmwareNewer(mDeviceId)) {
			String time_zone_name = data.getStringExtra("timezone_name");
			timeZone.setText(time_zone_name);
			synctime_zone = Integer.parseInt(data.getStringExtra("timezone_rawOffset")) / 1000;
		} else {
			timezoneArea = data.getStringExtra("timezone_area");
			String time_zone_name = data.getStringExtra("timezone_name");
			timeZone.setText(time_zone_name);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.linlayout_settimezone) {
			// Changing the zone first needs the user to confirm a warning; the list then opens
			// with request code 1000 and its result arrives in onActivityResult.
			final DialogHelper dialog = DialogHelper.getInstance9();
			dialog.showUtilLayoutDialog(this, new ConfirmCallback() {
				@Override
				public void onConfirm() {
					dialog.dismissAll();
					Intent intent = new Intent(TimeZoneSettingActivity.this, TimeZoneListActivity.class);
					if (CommonUtils.isDeviceFirmwareNewer(mDeviceId)) {
						intent.putExtra(IntentKeys.TIMEZONE_FLAG, true);
					}
					startActivityForResult(intent, 1000);
				}

				@Override
				public void onCancel() {
					dialog.dismissAll();
				}
			});
			dialog.setTitle(getString(R.string.alert_title));
			dialog.setContent(getString(R.string.switch_time_zone_waring));
			dialog.setLeftButtonText(getString(R.string.cancel_btn));
			dialog.setRightButtonText(getString(R.string.ok_btn));
			dialog.setLeftButtonColor(R.color.theme_color);
			dialog.setRightButtonColor(R.color.theme_color);

		} else if (id == R.id.linlayout_setdate) {

			if (HmBaseApplication.getInstance().isPersiaDate()) {
				showPersianDatePickerDialog(date_select);
			} else {
				// Ids 0 and 1 are mapped to the date and time pickers in onCreateDialog.
				showDialog(0);
			}
		} else if (id == R.id.linlayout_settimes) {
			showDialog(1);

		} else if (id == R.id.right_text) {

			// With sync on, saving is blocked while the zone label still shows the unselected
			// placeholder text.
			if (timesetting_switch.isChecked() && getString(R.string.time_zone_select_label).equals(timeZone.getText().toString())) {
				Toast.makeText(this, R.string.warnning_select_time_zone_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			progressDialogs();
			final String dateString = date_select.getDateString();
			// Builds the date, a space and the shown time; a null date string yields an empty
			// value.
			final String concat = dateString == null ? "" : dateString.concat(" ").concat(set_time.getText().toString());
			ZJLog.d("setTimeSetting", "syncflag = " + syncflag + "  concat = " + concat + " synctime_zone = " + synctime_zone + " timezoneArea = " + timezoneArea);
			// Picture doorbells save directly. Other types save only after prepareDeviceAndRun
			// succeeds.
			if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceType) {
				setDeviceTimeZone(concat);

			} else {
				// Saving happens only if preparation succeeds; the shown code gives no failure
				// path here, so the progress dialog stays up.
				DeviceManager.getInstance().prepareDeviceAndRun(mDeviceId, new SimpleResultCallback() {
					@Override
					public void onSucceeded() {
						setDeviceTimeZone(concat);
					}
				});

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(false, R.layout.date_time_setting);
		setTitleContent(R.string.setting_date_time_setting_label);
		setRightText(R.string.save_btn);
		groupId = this.getIntent().getStringExtra("groupId");
		addDeviceType = this.getIntent().getStringExtra("add_device_type");
		mDeviceId = this.getIntent().getStringExtra("deviceId");
		apMode = getIntent().getBooleanExtra("ap_mode", false);
		// Created before initView, which binds views to it.
		date_select = new DateTimeSelector(this);
		// Must run before the list load and fetch, because the fetch callback writes to the views
		// found here.
		initView();
		if (!CommonUtils.isDeviceFirmwareNewer(mDeviceId)) {
			timeZonelist = ShareUtils.loadTimeZones(this);
		} else {
			timeZoneModelItems = getTimeZoneModels();
		}
		this.getDeviceTimeSetting();
	}

	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case 0:
				// Pickers open at the selector's current fields and report back through its
				// listeners.
				dialog = new DatePickerDialog(this, date_select.dateListener, date_select.year, date_select.month, date_select.day);
				break;
			case 1:
				// The last argument opens the time picker in 24-hour view.
				dialog = new TimePickerDialog(this, date_select.timeListener, date_select.hour, date_select.minute, true);
				break;
			default:
				break;
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the device resources held under this id when the screen is destroyed.
		DeviceManager.getInstance().release(mDeviceId);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventLogger.setUserId("日期与时间");
		EventLogger.startSession(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventLogger.setUserProperty("日期与时间");
		EventLogger.endSession(this);
	}

	@Override
	public void rightClick(@NonNull View view) {
		super.rightClick(view);
	}
}
