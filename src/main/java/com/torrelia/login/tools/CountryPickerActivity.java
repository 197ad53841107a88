/*
 * Screen that shows a grouped country list and returns the country the user taps. A tap on a
 * country sends its name and dialling code back as "zone_name" and "zone_code" with RESULT_OK. The
 * back control and onClick finish without setting a result, so the caller gets Android's default
 * cancelled result.
 */
package com.torrelia.login.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.smssdk.EventHandler;
import cn.smssdk.gui.CountryListView;
import cn.smssdk.gui.GroupListView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.login.R;

public class CountryPickerActivity extends BasicActivity implements GroupListView.OnItemClickListener {
	private final String TAG = "CountryPickerActivity";

	private EventHandler handler;
	private CountryListView listView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Pan mode scrolls the window instead of resizing it when the keyboard opens; it is set
		// before super.onCreate.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.country_picker_main);

		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		listView = (CountryListView) findViewById(R.id.country_listview);
		listView.setOnItemClickListener(this);
		findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(GroupListView parent, View view, int groupPosition, int childPosition) {
		// A negative child position means a tap on a group header, not a country, so it is
		// ignored.
		if (childPosition < 0) {
			return;
		}
		// The list gives the country name at index 0 and its code at index 1.
		String[] country = listView.getCountry(groupPosition, childPosition);
		ZJLog.i(TAG, "select country name:" + country[0] + ",code:" + country[1]);
		Intent data = new Intent();
		data.putExtra("zone_name", country[0]);
		data.putExtra("zone_code", country[1]);
		// The caller that started this screen for a result reads the two extras from this Intent.
		setResult(Activity.RESULT_OK, data);
		finish();
	}
	@Override
	public void onPause() {
		super.onPause();
		EventLogger.setUserId("\u56fd\u5bb6\u5730\u533a");
		EventLogger.startSession(this);
	}
	@Override
	public void  onResume() {
		super.onResume();
		EventLogger.setUserProperty("\u56fd\u5bb6\u5730\u533a");
		EventLogger.endSession(this);
	}
}
