/*
 * Lets the user pick a start and end time of day plus a weekday mask, and returns them to the
 * caller in seconds. The intent extras seed the seconds fields, and initView turns them into
 * "HH:mm" strings. Those strings are the working state: the four wheel listeners rewrite them, and
 * updateTime, checkContent and saveTime parse them back. After each wheel change, updateTime keeps
 * a same-day range ordered. updateEndTime rebuilds the end-hour wheel so that in cross-day mode
 * the hours before the start hour can be picked on the next day.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import annotations.NonNull;
import tracking.PageTrack;
import app.util2.DateUtil2;

@PageTrack
public class AlarmTimePickerActivity extends BaseActivity {
	private WheelView start_hour, start_min, end_hour, end_min;
	private RelativeLayout begin_time_layout, end_time_layout, date_layout;
	private TextView date_text, startTimeText, endTimeText, cross_day_text;
	/**
	 * Seconds from midnight. They are read from the intent, then recomputed by checkContent from
	 * startTime and endTime.
	 */
	private int start, end;
	private String startTime = "00:00";
	private String endTime = "00:00";
	private String everyday, nextday, hourStr, minuteStr;// 显示的内容
	private String monday, tuesday, wednesday, thursday, friday, saturday, sunday;
	private LinearLayout start_layout, end_layout;
	/**
	 * Weekday bitmask, 0x01 for Monday up to 0x40 for Sunday; both 0x7F and 0 are shown as every
	 * day.
	 */
	private int weekFlag;
	/**
	 * Shows the date row. When supportNextDay is also set, it lets updateEndTime add next-day end
	 * hours.
	 */
	private boolean CrossDayMode;// 是否跨天
	public final static int DEFAULT_FLAG = 0x00;
	/**
	 * isStart tells updateTime which side was just edited. isCrossDay, set by the end-hour wheel,
	 * marks an end on the following day.
	 */
	private boolean isStart, isCrossDay;
	private boolean supportNextDay = true;
	private List<String> start_hour_list = new ArrayList<String>(), start_min_list = new ArrayList<String>(),
			end_hour_list = new ArrayList<String>(), end_min_list = new ArrayList<String>();

	/**
	 * initResource must come first because initList appends the unit strings it loads. initData
	 * binds the wheels that onClick later positions.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(false, R.layout.alarm_time_setting_layout);
		setTitleContent(R.string.scheduled_record_controller_time_span_label);
		setRightText(R.string.save_btn);
		initResource();
		initList();
		initView();
		initData();
	}

	private void initResource() {
		everyday = getString(R.string.motion_setting_dayly_schedule_everyday_text);
		monday = getString(R.string.motion_setting_schedule_mon);
		tuesday = getString(R.string.motion_setting_schedule_tue);
		wednesday = getString(R.string.motion_setting_schedule_wed);
		thursday = getString(R.string.motion_setting_schedule_thu);
		friday = getString(R.string.motion_setting_schedule_fri);
		saturday = getString(R.string.motion_setting_schedule_sat);
		sunday = getString(R.string.motion_setting_schedule_sun);
		nextday = getString(R.string.client_next_day_tips);
		hourStr = getString(R.string.date_hour_label);
		minuteStr = getString(R.string.date_minute_label);
	}

	/**
	 * Labels are the bare number plus the unit, with no zero padding. onClick depends on this form
	 * when it looks up an end hour by its text.
	 */
	private void initList() {
		for (int i = 0; i < 24; i++) {
			start_hour_list.add(String.valueOf(i) + hourStr);
		}
		for (int i = 0; i < 60; i++) {
			start_min_list.add(String.valueOf(i) + minuteStr);
		}
		for (int i = 0; i < 24; i++) {
			end_hour_list.add(String.valueOf(i) + hourStr);
		}
		for (int i = 0; i < 60; i++) {
			end_min_list.add(String.valueOf(i) + minuteStr);
		}
	}

	private void initView() {
		Intent intent = this.getIntent();
		// If the extras are missing, the range defaults to 0 to 86399 seconds on all seven days.
		start = intent.getIntExtra("startTime", 0);
		end = intent.getIntExtra("endTime", 86399);
		weekFlag = intent.getIntExtra("weekFlag", 0x7F);
		isCrossDay = intent.getBooleanExtra("isCrossDay", false);
		CrossDayMode = intent.getBooleanExtra("CrossDayMode", false);
		supportNextDay = intent.getBooleanExtra("supportNextDay", true);

		begin_time_layout = (RelativeLayout) findViewById(R.id.begin_time_layout);
		end_time_layout = (RelativeLayout) findViewById(R.id.end_time_layout);
		date_layout = (RelativeLayout) findViewById(R.id.date_layout);
		start_layout = (LinearLayout) findViewById(R.id.start_layout);
		end_layout = (LinearLayout) findViewById(R.id.end_layout);
		startTimeText = (TextView) findViewById(R.id.begin_time_text);
		endTimeText = (TextView) findViewById(R.id.end_time_text);
		date_text = (TextView) findViewById(R.id.date_text);
		cross_day_text = (TextView) findViewById(R.id.cross_day_text);
		// The next-day tip loses its colons and is wrapped in full-width parentheses for the label
		// beside the end time.
		String nextDayText = getString(R.string.client_next_day_tips).replace(":", "");
		cross_day_text.setText("（" + nextDayText + "）");
		begin_time_layout.setOnClickListener(this);
		end_time_layout.setOnClickListener(this);
		if (CrossDayMode) {
			date_layout.setVisibility(View.VISIBLE);
			date_layout.setOnClickListener(this);
		} else {
			date_layout.setVisibility(View.GONE);
		}

		// Seconds are dropped. For example, start 30600 gives hour 8 and 510 - 480 = 30 minutes,
		// so "08:30".
		int hour = start / 3600;
		int minutes = (start / 60) - (hour * 60);
		// An end of 86400 is read as 86399, so the end of the day shows as 23:59: 86399 / 3600 =
		// 23 and 1439 % 60 = 59.
		int hour1 = (86400 == end) ? ((end - 1) / 3600)
				: (end / 3600);
		int minutes1 = ((86400 == end) ? ((end - 1) / 60)
				: (end / 60)) % 60;
		startTime = String.format(Locale.US, "%02d:%02d", hour, minutes);
		endTime = String.format(Locale.US, "%02d:%02d", hour1, minutes1);
		startTimeText.setText(startTime);
		endTimeText.setText(endTime);
		setEndTimeParams();
		checkContent(weekFlag, date_text);
	}

	/**
	 * Besides filling the date text, this re-derives the seconds fields from the current strings.
	 * A mask of 0x05 gives Monday and Wednesday joined by a comma; the comma added after the last
	 * day is deleted at the end.
	 */
	private void checkContent(int whichCaseIsCheck, TextView tv) {
		String start[] = startTime.split(":");
		String end[] = endTime.split(":");
		this.start = Integer.parseInt(start[0]) * 3600 + Integer.parseInt(start[1]) * 60;
		this.end = Integer.parseInt(end[0]) * 3600 + Integer.parseInt(end[1]) * 60;

		if (whichCaseIsCheck == 0x7F || whichCaseIsCheck == DEFAULT_FLAG) {
			tv.setText(everyday);
			return;
		}
		whichCaseIsCheck = (whichCaseIsCheck == DEFAULT_FLAG) ? 0x7F : whichCaseIsCheck;
		StringBuffer sb = new StringBuffer();
		if ((whichCaseIsCheck & 0x01) > 0)
			sb.append(monday + ",");
		if ((whichCaseIsCheck & 0x02) > 0)
			sb.append(tuesday + ",");
		if ((whichCaseIsCheck & 0x04) > 0)
			sb.append(wednesday + ",");
		if ((whichCaseIsCheck & 0x08) > 0)
			sb.append(thursday + ",");
		if ((whichCaseIsCheck & 0x10) > 0)
			sb.append(friday + ",");
		if ((whichCaseIsCheck & 0x20) > 0)
			sb.append(saturday + ",");
		if ((whichCaseIsCheck & 0x40) > 0)
			sb.append(sunday + ",");
		sb = sb.deleteCharAt(sb.length() - 1);
		tv.setText(String.valueOf(sb));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 8009 is the request code used for AlarmDateActivity. A missing extra falls back to 0,
		// which displays as every day.
		if (requestCode == 8009 && resultCode == RESULT_OK) {
			weekFlag = data.getIntExtra("weekFlag", DEFAULT_FLAG);
			checkContent(weekFlag, date_text);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		int index;
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.option_layout:// 保存时间段
			saveTime();
			break;
		case R.id.begin_time_layout:
			isStart = true;
			start_layout.setVisibility(View.VISIBLE);
			end_layout.setVisibility(View.GONE);
			// Moves the start wheels to the hour and minute parsed from the current start text.
			String start_time[] = startTime.split(":");
			if (start_time.length == 2) {
				start_hour.setSeletion(Integer.parseInt(start_time[0]));
				start_min.setSeletion(Integer.parseInt(start_time[1]));
			}
			break;
		case R.id.end_time_layout:
			isStart = false;
			start_layout.setVisibility(View.GONE);
			end_layout.setVisibility(View.VISIBLE);
			// The end-hour list is rebuilt from the current start before the wheel is positioned,
			// so its next-day entries match the start hour.
			updateEndTime();
			String end_time[] = endTime.split(":");
			if (end_time.length == 2) {
				String hourTime = end_time[0];
				if (Integer.parseInt(hourTime) < 10) {
					// strip the leading zero so the text matches the wheel items
					hourTime = String.valueOf(Integer.parseInt(hourTime));
				}
				hourTime += hourStr;
				if (end_hour_list.contains(hourTime)) {
					// For a cross-day range the lookup uses the label with the next-day prefix, so
					// it targets the next-day entry for that hour.
					hourTime = (isCrossDay) ? nextday + hourTime : hourTime;
					index = end_hour_list.indexOf(hourTime);
					end_hour.setSeletion(index);
				}
				end_min.setSeletion(Integer.parseInt(end_time[1]));
			}
			break;
		case R.id.date_layout:
			intent = new Intent(AlarmTimePickerActivity.this, AlarmDateActivity.class);
			// A mask of 0 is sent as 0x7F, so the date picker opens with all seven days.
			if (weekFlag == 0) {
				weekFlag = 0x7F;
			}
			intent.putExtra("weekFlag", weekFlag);
			startActivityForResult(intent, 8009);
			break;
		default:
			break;
		}
	}

	@Override
	public void rightClick(@NonNull View view) {
		saveTime();
	}

	private void initData() {
		start_hour = (WheelView) findViewById(R.id.start_hour);
		start_min = (WheelView) findViewById(R.id.start_min);
		end_hour = (WheelView) findViewById(R.id.end_hour);
		end_min = (WheelView) findViewById(R.id.end_min);

		start_hour.setItems(start_hour_list);
		start_min.setItems(start_min_list);
		start_hour.setSeletion(0);
		start_min.setSeletion(0);
		start_hour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				ZJLog.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
				// The index is reduced by one, so index 1 gives hour 0. The hour is then
				// zero-padded to keep startTime in HH:mm form.
				int selectedHour = selectedIndex - 1;

				String start_time[] = startTime.split(":");

				if (start_time.length == 2) {
					if (selectedHour < 10) {
						start_time[0] = "0" + selectedHour;
					} else {
						start_time[0] = "" + selectedHour;
					}
					startTime = start_time[0] + ":" + start_time[1];
				}
				updateTime();
			}
		});
		start_min.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				ZJLog.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
				int selectedMin = selectedIndex - 1;
				String start_time[] = startTime.split(":");

				if (start_time.length == 2) {
					if (selectedMin < 10) {
						start_time[1] = "0" + selectedMin;
					} else {
						start_time[1] = "" + selectedMin;
					}
					startTime = start_time[0] + ":" + start_time[1];
				}
				updateTime();
			}
		});
		end_hour.setItems(end_hour_list);
		end_min.setItems(end_min_list);
		end_hour.setSeletion(0);
		end_min.setSeletion(0);
		end_hour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				ZJLog.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
				int selectedHour;
				String end_time[] = endTime.split(":");
				// Indexes 1 to 24 give same-day hours 0 to 23. Higher indexes set isCrossDay and
				// count next-day hours from 25, so index 26 means hour 1 on the next day.
				if (selectedIndex > 24) {
					isCrossDay = true;
					selectedHour = selectedIndex - 25;
				} else {
					isCrossDay = false;
					selectedHour = selectedIndex - 1;
				}

				if (end_time.length == 2) {
					if (selectedHour < 10) {
						end_time[0] = "0" + selectedHour;
					} else {
						end_time[0] = "" + selectedHour;
					}
					endTime = end_time[0] + ":" + end_time[1];
				}
				updateTime();
			}
		});
		end_min.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				ZJLog.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
				int selectedMin = selectedIndex - 1;
				String end_time[] = endTime.split(":");

				if (end_time.length == 2) {
					if (selectedMin < 10) {
						end_time[1] = "0" + selectedMin;
					} else {
						end_time[1] = "" + selectedMin;
					}
					endTime = end_time[0] + ":" + end_time[1];
				}
				updateTime();
			}
		});
	}

	/**
	 * Always lists the 24 same-day hours. When cross-day mode and supportNextDay are both on, it
	 * adds next-day hours from 0 to one below the start hour. A start in hour 8 gives 24 + 8 = 32
	 * entries, while a start in hour 0 gets only 24.
	 */
	private void updateEndTime() {
		String time[] = startTime.split(":");
		if (time.length == 2) {
			int hour = Integer.parseInt(time[0]);
			int min = Integer.parseInt(time[1]);

			if (hour > 0) {
				end_hour_list.clear();
				for (int i = 0; i < 24; i++) {
					end_hour_list.add(String.valueOf(i) + hourStr);
				}
				if (CrossDayMode && supportNextDay) {
					for (int i = 0; i < hour; i++) {
						end_hour_list.add(nextday + i + hourStr);
					}
				}
				end_hour.clearItems();
				end_hour.setItems(end_hour_list);
			} else if (hour == 0) {
				end_hour_list.clear();
				for (int i = 0; i < 24; i++) {
					end_hour_list.add(String.valueOf(i) + hourStr);
				}
				end_hour.clearItems();
				end_hour.setItems(end_hour_list);
			}
		}
	}
	/**
	 * Shows the next-day label only while isCrossDay is set.
	 */
	private void setEndTimeParams(){
		if(isCrossDay){
			cross_day_text.setVisibility(View.VISIBLE);
		}else{
			cross_day_text.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps a same-day range ordered using millisecond values. Editing the start pushes a
	 * not-later end to start+10 min, capped at 23:59, so 08:55 with end 08:30 gives end 09:05.
	 * When start is 23:49 or later, the end becomes 23:59. Editing the end pulls the start back to
	 * end−10 min, floored at 00:00.
	 */
	private void updateTime() {
		long start_long = DateUtil2.parseTimeOfDay(startTime);
		long end_long = DateUtil2.parseTimeOfDay(endTime);
		long max_time = DateUtil2.parseTimeOfDay("23:59");
		long min_time = DateUtil2.parseTimeOfDay("00:00");
		if (isStart) {
			startTimeText.setText(startTime.substring(0, 5));
			if (end_long <= start_long && !isCrossDay) {
				if (start_long < max_time - 600 * 1000) {
					String time = DateUtil2.formatHourMinuteSafe(start_long + (10 * 60 * 1000));
					endTimeText.setText(time);
					endTime = time;
				} else {
					endTimeText.setText("23:59");
					endTime = "23:59";
				}
			}
		} else {
			endTimeText.setText(endTime.substring(0, 5));
			// A cross-day end may come before the start, so the order is enforced only for
			// same-day ranges.
			if (end_long <= start_long && !isCrossDay) {
				if (end_long - 600 * 1000 > min_time) {
					String time = DateUtil2.formatHourMinuteSafe(end_long - (10 * 60 * 1000));
					startTimeText.setText(time);
					startTime = time;
				} else {
					startTimeText.setText("00:00");
					startTime = "00:00";
				}
				// The start may now be in an earlier hour, so the end-hour list and its next-day
				// entries are rebuilt to match.
				updateEndTime();
			}
		}
		setEndTimeParams();
	}

	/**
	 * A cross-day range must be shorter than a day. Start 79200 with end 21600 gives 21600 + 86400
	 * - 79200 = 28800 and passes, but an end at or after the start is refused. A same-day range
	 * needs the end strictly after the start. The result uses code 1001 and carries both times in
	 * seconds.
	 */
	private void saveTime() {
		String start[] = startTime.split(":");
		String end[] = endTime.split(":");
		int sh = Integer.parseInt(start[0]);
		int sm = Integer.parseInt(start[1]);
		int h = Integer.parseInt(end[0]);
		int m = Integer.parseInt(end[1]);
		int startSecond = sh * 3600 + sm * 60;
		int endSecond = h * 3600 + m * 60;
		if (isCrossDay) {
			if ((endSecond + 86400 - startSecond) >= 86400) {
				showToast(R.string.client_alarm_time_less_than_24_hours);
				return;
			}
		} else {
			if (sh * 3600 + sm * 60 >= h * 3600 + m * 60) {
				showToast(R.string.client_alarm_time_end_less_than_start);
				return;
			}
		}

		Intent intent = new Intent();
		intent.putExtra("weekFlag", weekFlag);
		intent.putExtra("startTime", startSecond);
		intent.putExtra("endTime", endSecond);
		intent.putExtra("isCrossDay", isCrossDay);
		setResult(1001, intent);
		finish();
	}

	@Override
	public void appBackgroudFinish() {
		finish();
	}
}
