/*
 * Switches a device's recording stream between standard definition (stream 1) and HD (stream 0)
 * and returns the choice to the caller. A row tap sets streamId and calls setStreamType. Once
 * DeviceManager reports the device ready, it reads the recording settings from the device's RECORD
 * IoT entry, replaces only the stream id, and writes them back through the SDK. The toggles change
 * and the result is returned only after the SDK reports success.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.bean.prop.RecordProp;
import com.torrelia.framwork.manager.DeviceManager;

import java.util.List;

import app.callbacks.SimpleResultCallback;
import json.JsonUtils;
import tracking.PageTrack;

@PageTrack
public class BitstreamSettingActivity extends BaseActivity {

	private ToggleButton vga_toggle, hd_toggle;
	/**
	 * 1 means VGA and any other value is shown as HD. It is seeded from the bitstream_setting
	 * extra, which defaults to 0.
	 */
	private int streamId;
	private String deviceId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(false, R.layout.activity_bitstream_setting);
		setTitleContent(R.string.bitstream_selection);
		Intent intent = getIntent();
		streamId = intent.getIntExtra("bitstream_setting", 0);
		deviceId = intent.getStringExtra("deviceId");
		initView();
	}

	private void initView() {
		vga_toggle = (ToggleButton) findViewById(R.id.vga_toggle);
		hd_toggle = (ToggleButton) findViewById(R.id.hd_toggle);
		findViewById(R.id.bitstream_vga_layout).setOnClickListener(this);
		findViewById(R.id.bitstream_hd_layout).setOnClickListener(this);
		if (streamId == 1) {//标清--》vga
			vga_toggle.setChecked(true);
			hd_toggle.setChecked(false);
		} else {
			vga_toggle.setChecked(false);
			hd_toggle.setChecked(true);
		}
	}
	
	private void setStreamType(){
		progressDialogs();
		DeviceManager.getInstance().prepareDeviceAndRun(deviceId,new SimpleResultCallback(){
			@Override
			public void onSucceeded() {
				List<InnerIoTBean> iotBeans = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList();
				InnerIoTBean ioTBean = null;
				RecordProp recordProp = null;
				// Takes the first RECORD entry, if there is one, and parses its JSON prop.
				if (iotBeans != null && iotBeans.size() > 0) {
					for (InnerIoTBean ioTBean1 : iotBeans) {
						if (ioTBean1.getIoTType() == AIIoTTypeEnum.RECORD) {
							ioTBean = ioTBean1;
							break;
						}
					}
					if (ioTBean != null) {
						recordProp = JsonUtils.fromJson(ioTBean.getProp(), RecordProp.class);
					}
				}
				
				// Without a record entry, defaults of full and loop recording are used. Only the
				// stream id set below comes from the user's choice.
				if (null == recordProp) {
					ZJLog.e(TAG, "cant find Record IoT");
					recordProp = new RecordProp();
					recordProp.setRecordFull(true);
					recordProp.setStreamID(0);
					recordProp.setRecordLoop(true);
				}
				recordProp.setStreamID(streamId);
				final String propJson = JsonUtils.toJson(recordProp);
				final List<InnerIoTBean> finalIotBeans = iotBeans;
				// With no record entry the open flag is sent as true; otherwise the entry's own
				// flag is kept.
				ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setRecordProp(ioTBean==null || ioTBean.getOpenFlag(), recordProp.getRecordLoop(), recordProp.getRecordFull(), recordProp.getStreamID(), new IResultCallback() {
					@Override
					public void onSuccess() {
						dismissDialog();
						if (streamId == 1) {//标清--》vga
							vga_toggle.setChecked(true);
							hd_toggle.setChecked(false);
						} else {
							vga_toggle.setChecked(false);
							hd_toggle.setChecked(true);
						}
						// The new prop JSON is written into the RECORD bean of the list read
						// above, so that list now holds the new stream id.
						if (finalIotBeans != null) {
							for (InnerIoTBean ioTBean1 : finalIotBeans) {
								if (ioTBean1.getIoTType() == AIIoTTypeEnum.RECORD) {
									ioTBean1.setProp(propJson);
									break;
								}
							}
						}
						backPressed();
					}

					@Override
					public void onError(int errorCode) {
						// streamId keeps the tapped value even though the device was not updated.
						dismissDialog();
						showToast(R.string.warnning_request_failed);
					}
				});
			}
		});
	}
	
	
	/**
	 * Returns RESULT_OK with the stream id under the same bitstream_setting key the screen was
	 * opened with.
	 */
	private void backPressed(){
		Intent data = new Intent();
		data.putExtra("bitstream_setting", streamId);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.bitstream_vga_layout:
			streamId = 1;
			setStreamType();
			break;
		case R.id.bitstream_hd_layout:
			streamId = 0;
			setStreamType();
			break;
		default:
			break;
		}
	}

	@Override
	public void appBackgroudFinish() {
		finish();
	}

	@Override
	public void goBack() {
		finish();
	}

}
