/*
 * Shows the icon passed as ICON and the name of the device given as DEVICE_ID, and lets the user
 * pick another device. Tapping the pair row opens PairDeviceActivity with request code 8029. Its
 * returned deviceId replaces the stored id, and setDeviceName then refreshes the label. Next
 * closes the screen only when a name is shown.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import viewer.devicecache.DeviceConfigCache;

public class AssociatedCameraActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mImgView;
	private int mIcon;
	private TextView mDevice_name_tv;
	private String mPairDeviceId;
	private Button mNextBtn;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(false, R.layout.associated_camera_layout);
		setTitleContent(R.string.client_ap_setting_change_ipc_info_title);
		// initData must run first, because initView reads mIcon and setDeviceName reads
		// mPairDeviceId.
		initData();
		initView();
	}

	private void initData() {
		mIcon = getIntent().getIntExtra("ICON", 0);
		mPairDeviceId = getIntent().getStringExtra("DEVICE_ID");
	}

	private void initView() {
		mImgView = (ImageView) findViewById(R.id.dac_type_iv);
		mDevice_name_tv = (TextView) findViewById(R.id.device_name_tv);
		mImgView.setImageResource(mIcon);
		mNextBtn = (Button) findViewById(R.id.reset_next_btn);
		findViewById(R.id.pair_device_rl).setOnClickListener(this);
		mNextBtn.setOnClickListener(this);
		setDeviceName();
	}

	/**
	 * A non-empty id shows the SDK's device name, or the default new-device name when that is
	 * empty. An empty id clears the label, which makes Next refuse to close.
	 */
	private void setDeviceName() {
		if(!TextUtils.isEmpty(mPairDeviceId)) {
			String name = ZJViewerSdk.getInstance().newDeviceInstance(mPairDeviceId).getDeviceInfo().getDeviceName();
			mDevice_name_tv.setText(TextUtils.isEmpty(name) ? getString(R.string.default_new_device_name) : name);
		}else {
			DeviceConfigCache.getInstance().removeConfig(mPairDeviceId);
			mDevice_name_tv.setText("");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 8029 && resultCode == Activity.RESULT_OK) {
			mPairDeviceId = data.getStringExtra("deviceId");
			setDeviceName();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.pair_device_rl:
			Intent intent = new Intent(this, PairDeviceActivity.class);
			intent.putExtra("deviceId", mPairDeviceId);
			startActivityForResult(intent, 8029);
			break;
		case R.id.reset_next_btn:
			// The check is on the displayed text rather than the id, so any shown name, the
			// default one included, lets the screen finish.
			String name = mDevice_name_tv.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				showToast(R.string.periphera_add_sensor_name_tips);
				return;
			}
			finish();
			break;
		default:
			break;
		}
	}
}
