/*
 * Shows and edits the settings of one camera. onCreate reads the group id, device id, AP-mode and
 * from-live extras and loads the device's cached config. initView then decides which rows are
 * visible from ownership, AP mode, SDK version, 4G support and lamp support, and refreshView fills
 * the labels, the accessory list and the cloud-package rows. onClick opens sub-pages or runs SDK
 * calls (reboot, on/off switch, delete, leave share, log upload); each call shows a progress
 * dialog that its callbacks dismiss. Sub-page results and bus events refresh single rows, and
 * onStop/onStart reload the config and redraw when the page comes back.
 */
package com.torrelia.care.viewer.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IoTStatusType;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.modelBean.DeviceVersionNotice;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.care.view.ExpireDateListview;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.care.viewer.upgrade.oldDevice.OldCheckVersionActivity;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.face_manage.FaceManagerActivity;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.bean.prop.RecordProp;
import com.torrelia.framwork.manager.DeviceManager;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import app.util2.DataSizeFormatter;
import core.ZipArchive;
import app.url.ServerUrls;
import app.weburl.WebUrls;
import com.evlevio.smarthome.viewer.api.policy.MotionIoTPropHelper;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import app.util2.CommonUtils;
import app.util2.SharedPrefsHelper;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.scene_mode.AKeyProtectionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 设备设置页
 */
@tracking.PageTrack
public class DeviceSettingActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Set from the from_live_video extra. It picks the source_page text sent to the cloud purchase
	 * page and is one of the three conditions for closing on event 1053.
	 */
	private boolean fromLive;
	private View lamp_line,infrared_line;
	private SwitchCompat lamp_switch;
	private RelativeLayout lamp_switch_rl,infrared_switch_rl;
	private TextView infrared_light_tv;		//夜视红外灯文字提示
	private String deviceName;
	private boolean apMode;
	/**
	 * Device handle created once in onCreate. It serves the on/off flag, reboot, log collection
	 * and the sleep time set in onDestroy.
	 */
	private IZJViewerDevice viewerDevice;
	private RelativeLayout restart_the_camera;
	private RelativeLayout send_layout;
	private RelativeLayout voice_image_rl;
	private TextView bitstream_tv;
	private RelativeLayout bitstream_layout;
	private TextView device_name_tv;
	private RelativeLayout device_edit_info;
	private RelativeLayout device_owner_rl;
	private RelativeLayout scene_layout;
	private RelativeLayout alarm_notice_rl;
	private ImageView alarm_notice_line;
	private ImageView bitstream_layout_line;
	private ImageView restart_the_camera_line;
	private TextView device_version_tv;
	private RelativeLayout wifi_info_rl;
	private ImageView wifi_info_line;
	private View face_recognition_rl;
	private RelativeLayout qr_setwifi_rl;
	/**
	 * 退出共享按钮
	 */
	private Button exit_share_btn;
	/**
	 * 在线设备解绑按钮
	 */
	private Button online_device_btn;
	/**
	 * 离线删除设备按钮
	 */
	private Button offline_delete_device_btn;
	/**
	 * Set in onStop and cleared in onStart, so the config reload and refreshView in onStart run
	 * only when the page returns after being stopped, not on its first start.
	 */
	private boolean onStop;

	/**
	 * 非共享设备的跳转
	 */
	private LinearLayout set_scrollview;

	private RelativeLayout add_sensor_rl;
	private SwitchCompat device_switch;
	private TextView daclist_title_tv;
	private ListView dacListView;
	private TextView device_id_tv;

	/**
	 * Rows shown by DacListAdapter and indexed by onItemClick. refreshDacListView refills it in
	 * place with clear then addAll, so the adapter keeps reading the same list object.
	 */
	private List<HubIoTBean> dacInfoList = new ArrayList<HubIoTBean>();
	private DacListAdapter dacListAdapter;
	/**
	 * Latest accessory status list from getAllDACStatus, searched by getStatusByIdType. It starts
	 * empty and is replaced only by a non-empty result.
	 */
	private List<IoTStatusBean> dacStatusList=new ArrayList<>();

	private TextView device_dsk_tv;
	/**
	 * Set true in onResume and false just before the alarm notice or upgrade page opens. Event
	 * 1053 closes the page only while it is true.
	 */
	private boolean backToFinish;
	/**
	 * Set when event 1053 closes the page; onStart then finishes the page as well.
	 */
	private boolean isAppBackground;
	private Button update_btn;

	private View gprs_device_remaining_flow_layotu;
	private TextView setting_gprs_device_item;
	private TextView card_number;
	private View cloudServiceLayout;
	private Button cloud_service_buy_btn;
	private Button cloud_service_extend_btn;
	private View gprs_device_btn;
	/**
	 * Stream id of the record IoT: 0 shows the HD label and any other value shows the VGA label.
	 * Filled by refreshView and by the 8013 result.
	 */
	private int recordStreamId;
	private DeviceConfig deviceConfig;

	private ExpireDateListview expireDateListview;
	/**
	 * Main-looper handler that delays the handling of a successful reboot.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Raw SDK version saved by refreshView. onClick uses it to choose between log collection and
	 * local zipping, and between the two network pages. refreshView also has a local String with
	 * the same name.
	 */
	private int sdkVersion;
	/**
	 * Rebuilt on every click with groupId and deviceId already put in. Branches that build their
	 * own Intent leave it unused.
	 */
	private Intent intent;
	private String groupId;
	private String mDeviceId;
	/**
	 * Set when log sending starts and cleared in onResume, so event 1053 does not close the page
	 * while a log upload is under way.
	 */
	private boolean isSendLog;

	/**
	 * 添加声光统一管理
	 */
	private void addDAC() {
		// Reloads the config from the cache so the hub state is current, not what onCreate saw.
		deviceConfig = viewer.devicecache.DeviceConfigCache.getInstance().getConfig(
				mDeviceId);
		IoTHubInfo hubInfo = deviceConfig.getIoTHubInfo();
		// Only a hub that is both supported and connected leads to the scanner page, with
		// qrcode_type 2. Any other hub state opens the not-connected page.
		if (hubInfo.isSupportHub() && hubInfo.isHubConnect()) {
			Intent intent = new Intent(DeviceSettingActivity.this,
					CaptureOneActivity.class);
			intent.putExtra("deviceId", mDeviceId);
			intent.putExtra("qrcode_type", 2);
			startActivity(intent);
		} else {
			Intent intent = new Intent(DeviceSettingActivity.this,
					DeviceNotConnectAntennaActivity.class);
			intent.putExtra("deviceId", mDeviceId);
			startActivity(intent);
		}
	}


	private void applyCameraPermission() {
		// addDACAfterPermission is the callback run once the permission is granted, so the
		// add-accessory path starts only through it.
		requestPermission(Manifest.permission.CAMERA,
				getString(R.string.permission_camera), this::addDACAfterPermission);
	}


	/**
	 * 请求设备开关状态
	 */
	private void changeDeviceOpenFlag(final boolean checked) {
		// Each callback branch below dismisses this dialog.
		progressDialogs();
		viewerDevice.setCameraOpenFlag(checked, new
				IResultCallback() {

					@Override
					public void onError(int code) {
						dismissDialog();
						showToast(R.string.warnning_request_failed);
						// Puts the switch back, because it had already toggled when onClick saw
						// it. device_switch uses a click listener, so this setChecked does not
						// send another request.
						device_switch.setChecked(!checked);
					}

					@Override
					public void onSuccess() {
						// The cached config is changed only after success, so refreshDeviceSwitch
						// later shows the confirmed state.
						deviceConfig.getCameraInfo().setCameraOpenFlag(checked);
						if (checked) {
							showToast(R.string.open_device_show_tips);
						} else {
							showToast(R.string.close_device_show_tips);
						}
						dismissDialog();
					}

				});

	}

	/**
	 * 检测设备是否升级
	 */
	private void checkDeviceVersion() {
		int status = DeviceManager.getInstance().getDeviceStatus(
				mDeviceId);
		// Offline devices never get the prompt.
		if (status == DeviceStatusEnum.OFFLINE.intValue()) {
			return;
		}
		DeviceVersionNotice versionNotice = welnoto.DeviceVersionNoticeHolder.getInstance().getNotice();
		if (versionNotice == null) {
			return;
		}
		// A notice for another device is ignored. When mDeviceId is empty, this check is skipped
		// and the notice is used as it is.
		if (!TextUtils.isEmpty(mDeviceId)
				&& !mDeviceId.equals(versionNotice.getDeviceId())) {
			return;
		}
		// 强制升级
		boolean isForcedUpgrade = versionNotice.getFlag() == 1;
		// A forced upgrade skips the once-a-day check and the installed-version check, so its dialog opens on
		// every call.
		if (isForcedUpgrade) {
			openDeviceUpdateDialog(mDeviceId, true);
		} else {
			// Non-forced prompts appear at most once per device per day. The stored map holds, per
			// device id, the yyyy-MM-dd date of the last prompt. Example: if the map holds today's
			// date for this device, the method returns at the date check; yesterday's date lets it
			// go on.
			HashMap<String, String> map = SharedPrefsHelper.getInstance(
					DeviceSettingActivity.this).getHashMap("show_device_update_time",
					String.class);
			String deviceShowTime = "";
			if (map != null && map.containsKey(mDeviceId)) {
				deviceShowTime = map.get(mDeviceId);
			}
			String currentDate = app.util2.DateUtil2.formatNowWithPattern("yyyy-MM-dd");
			// 当天已提示则不进行提示
			if (currentDate.equals(deviceShowTime)) {
				return;
			}
			String version = versionNotice.getVersion();
			// Compares the notice's version with the version the device reports. Equal strings
			// mean the device already runs that version.
			if (TextUtils.equals(version, ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceVersion())) {
				// 该版本无需提示
				return;
			}
			// Today's date is stored before the dialog opens, so a second call on the same day
			// returns at the date check. The put is skipped when no map was read.
			if (map != null) {
				map.put(mDeviceId, currentDate);
			}
			SharedPrefsHelper.getInstance(DeviceSettingActivity.this).putHashMap(
					"show_device_update_time", map);
			openDeviceUpdateDialog(mDeviceId, false);
		}

	}

	/**
	 * 获取4G流量卡剩余流量
	 */
	private void get4GDevicePackageInfo() {
		// Runs asynchronously. Every branch writes only setting_gprs_device_item, which initView
		// first set to the label without its value.
		ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(mDeviceId, new I4GChargePackageCallback() {
			@Override
			public void onError(int errorCode) {
				// On failure the value shows as a grey unknown label with a tab in front, filled
				// into the %s slot by String.format.
				String string = getResources().getString(R.string.remaining_flow);
				String unKonwn = "<font color='#9e9e9e'>" + getString(R.string.unknown_label) + "</font>";
				Spanned strResult = Html.fromHtml(String.format(string, "\t" + unKonwn));
				setting_gprs_device_item.setText(strResult);
			}

			@Override
			public void onGet4GChargePackage(I4GChargePackageBean value) {
				String string = getResources().getString(R.string.remaining_flow);
				// Only a platform card gets a measured, coloured value; other cards show the same
				// unknown label as onError.
				if (value.isPlatCard()) {
					DataSizeFormatter.Companion convertUtils = DataSizeFormatter.Companion;
					String remaining = convertUtils.getInstance().format(value.getRemain());
					convertUtils.getInstance().format(value.getTotal());
					// A zero remainder is shown as 0KB instead of the formatter's text.
					if (value.getRemain() == 0) {
						remaining = "0KB";
					}
					// remain is getRemain() divided by 1024 twice, and it picks the colour: 1 or
					// more takes the first colour, 0.4 up to 1 the second, below 0.4 the third.
					// Example: 524288 gives 0.5 and the middle colour; 1048576 gives 1.0 and the
					// first colour; 0 stays 0 and takes the third.
					float remain = 0;
					if (value.getRemain() != 0) {
						remain = value.getRemain() / 1024f / 1024f;
					}
					if (remain >= 1) {
						remaining = "<font color='#30B5FF'>" + remaining + "</font>";
					} else if (remain < 1 && remain >= 0.4) {
						remaining = "<font color='#F19854'>" + remaining + "</font>";
					} else {
						remaining = "<font color='#D0021B'>" + remaining + "</font>";
					}
					// Here %s is filled by plain string replace with a leading space, not by
					// String.format.
					Spanned strResult = Html.fromHtml(string.replace("%s", " " + remaining));
					setting_gprs_device_item.setText(strResult);
				} else {
					String unKonwn = "<font color='#9e9e9e'>" + getString(R.string.unknown_label) + "</font>";
					Spanned strResult = Html.fromHtml(String.format(string, "\t" + unKonwn));
					setting_gprs_device_item.setText(strResult);
				}
			}
		});
	}

	private void getAllDACStatus() {
		// Fetches the status of every accessory asynchronously and keeps it for getStatusByIdType.
		// A null or empty result, or an error, leaves the previous list in place. The call is not
		// awaited, so a tap before it returns uses the older list.
		ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getAIIoTStatus(new IAIIoTStatusCallback() {
			@Override
			public void onGetIoTStatus(List<IoTStatusBean> devAIIoTStatusList) {
				if(devAIIoTStatusList!=null && devAIIoTStatusList.size()!=0){
					dacStatusList=devAIIoTStatusList;
				}
			}

			@Override
			public void onError(int errorCode) {

			}
		});
	}

	/**
	 * Caches the three row views for DacListAdapter. It is stored as the row's tag, so recycled
	 * rows skip findViewById.
	 */
	class ViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView typeView;
	}

	/**
	 * Linear search that returns the status of the first entry with this IoT id and this type. It
	 * returns UNAVAILABLE when the list is empty or nothing matches. Example: id 5 with type PIR
	 * matches only an entry with id 5 and type PIR, not id 5 with another type.
	 */
	private int getStatusByIdType(long id,int type){
		if(dacStatusList!=null && dacStatusList.size()>0){
			for(IoTStatusBean bean:dacStatusList){
				if(bean.getIoTId()==id && bean.getIoTType()==type){
					return bean.getStatus();
				}
			}
		}
		return IoTStatusType.UNAVAILABLE.intValue();
	}

	/**
	 * Finds the views and registers this activity as their click listener, then sets visibility in
	 * layered passes: ownership, AP mode, wake-up devices, SDK version, 4G, old SDK and the
	 * infrared row. Later passes override earlier ones, so the order decides the final state. It
	 * reads mDeviceId, apMode and deviceConfig, which onCreate must set first.
	 */
	private void initView() {
		lamp_switch = findViewById(R.id.lamp_switch);
		infrared_line = findViewById(R.id.infrared_line);
		lamp_line = findViewById(R.id.lamp_line);
		lamp_switch_rl = findViewById(R.id.lamp_switch_rl);
		infrared_light_tv = findViewById(R.id.infrared_light_tv);
		infrared_switch_rl = findViewById(R.id.infrared_switch_rl);
		set_scrollview = findViewById(R.id.third_signaling);
		bitstream_layout = (RelativeLayout) findViewById(R.id.bitstream_layout);
		alarm_notice_line = (ImageView) findViewById(R.id.alarm_notice_line);
		voice_image_rl = (RelativeLayout) findViewById(R.id.voice_image_rl);
		restart_the_camera = (RelativeLayout) findViewById(R.id.restart_the_camera);
		send_layout = (RelativeLayout) findViewById(R.id.send_layout);
		bitstream_tv = (TextView) findViewById(R.id.bitstream_tv);
		device_name_tv = (TextView) findViewById(R.id.device_name_tv);
		device_edit_info = (RelativeLayout) findViewById(R.id.device_edit_info);
		device_owner_rl = (RelativeLayout) findViewById(R.id.device_owner_rl);
		scene_layout = (RelativeLayout) findViewById(R.id.scene_layout);
		restart_the_camera_line = (ImageView) findViewById(R.id.restart_the_camera_line);
		bitstream_layout_line = (ImageView) findViewById(R.id.bitstream_layout_line);
		face_recognition_rl = findViewById(R.id.face_recognition_rl);

		infrared_switch_rl.setOnClickListener(this);
		bitstream_layout.setOnClickListener(this);
		restart_the_camera.setOnClickListener(this);
		device_edit_info.setOnClickListener(this);
		device_owner_rl.setOnClickListener(this);
		voice_image_rl.setOnClickListener(this);
		send_layout.setOnClickListener(this);
		scene_layout.setOnClickListener(this);
		findViewById(R.id.alarm_settings_layout).setOnClickListener(this);
		findViewById(R.id.timing_record_rl).setOnClickListener(this);
		findViewById(R.id.sd_card_layout).setOnClickListener(this);
		findViewById(R.id.date_setting_layout).setOnClickListener(this);
		online_device_btn = (Button) findViewById(R.id.online_device_btn);
		offline_delete_device_btn = (Button) findViewById(R.id.offline_delete_device_btn);
		exit_share_btn = (Button) findViewById(R.id.exit_share_btn);

		online_device_btn.setOnClickListener(this);
		offline_delete_device_btn.setOnClickListener(this);
		exit_share_btn.setOnClickListener(this);
		update_btn = (Button) findViewById(R.id.update_btn);
		update_btn.setOnClickListener(this);
		
		add_sensor_rl = (RelativeLayout) findViewById(R.id.add_sensor_rl); // 添加外接配件
		add_sensor_rl.setOnClickListener(this);

		device_version_tv = (TextView) findViewById(R.id.device_version_tv);
		device_dsk_tv = (TextView) findViewById(R.id.device_dsk_tv);
		device_id_tv = (TextView) findViewById(R.id.device_id_tv);
		cloud_service_buy_btn = (Button) findViewById(R.id.cloud_service_buy_btn);
		cloud_service_extend_btn = (Button) findViewById(R.id.cloud_service_extend_btn);
		gprs_device_btn = findViewById(R.id.gprs_device_btn);
		gprs_device_btn.setOnClickListener(this);
		gprs_device_remaining_flow_layotu = findViewById(R.id.gprs_device_remaining_flow_layotu);
		setting_gprs_device_item = (TextView) findViewById(R.id.setting_gprs_device_item);
		// Until a value arrives, the label is shown without its :%s suffix. The card number below
		// is set up the same way.
		setting_gprs_device_item.setText(getResources().getString(R.string.remaining_flow).replace(":%s", ""));
		card_number = (TextView) findViewById(R.id.card_number);
		card_number.setText(getResources().getString(R.string.camera_card_num).replace(":%s", ""));
		// gprs_device_btn already got this listener above; setting it again replaces it with the
		// same listener.
		findViewById(R.id.gprs_device_btn).setOnClickListener(this);
		cloud_service_buy_btn.setOnClickListener(this);
		cloud_service_extend_btn.setOnClickListener(this);
		// 设备ID
		device_id_tv.setText(String.format(
				getString(R.string.setting_device_id_label), mDeviceId));

		device_switch = (SwitchCompat) findViewById(R.id.device_switch);
		device_switch.setOnClickListener(this);

		alarm_notice_rl = (RelativeLayout) findViewById(R.id.alarm_notice_rl);
		alarm_notice_rl.setOnClickListener(this);
		daclist_title_tv = (TextView) this
				.findViewById(R.id.daclist_title_tv);
		dacListView = (ListView) this.findViewById(R.id.dac_list_view);
		dacListAdapter = new DacListAdapter();
		dacListView.setAdapter(dacListAdapter);
		dacListView.setOnItemClickListener(this);

		wifi_info_rl = (RelativeLayout) this.findViewById(R.id.wifi_info_rl);
		wifi_info_line = (ImageView) this.findViewById(R.id.wifi_info_line);
		wifi_info_rl.setOnClickListener(this);

		qr_setwifi_rl = (RelativeLayout) findViewById(R.id.qr_setwifi_rl);
		qr_setwifi_rl.setOnClickListener(this);

		expireDateListview = (ExpireDateListview) findViewById(R.id.expire_date_listview);
		cloudServiceLayout = findViewById(R.id.cloud_service_layout);
		// There are three cases. A shared device hides the owner settings and shows leave-share. A
		// usable owner device shows the full settings. Any other device shows only delete, plus
		// the Wi-Fi QR row when it has no 4G.
		if (DeviceManager.getInstance().isShareDevice(
				mDeviceId)) { // 共享设备
			set_scrollview.setVisibility(View.GONE);
			exit_share_btn.setVisibility(View.VISIBLE);
			device_edit_info.setVisibility(View.GONE); // 共享设备不可编辑
			update_btn.setVisibility(View.GONE);
			qr_setwifi_rl.setVisibility(View.GONE);
			offline_delete_device_btn.setVisibility(View.GONE);
		} else {
			if (DeviceManager.getInstance().isDeviceUsable(
					mDeviceId)) {// 主人设备
				set_scrollview.setVisibility(View.VISIBLE);
				exit_share_btn.setVisibility(View.GONE);
				device_edit_info.setVisibility(View.VISIBLE);
				update_btn.setVisibility(View.VISIBLE);
				qr_setwifi_rl.setVisibility(View.GONE);
				offline_delete_device_btn.setVisibility(View.GONE);
				device_edit_info.setClickable(true);
			} else {
				set_scrollview.setVisibility(View.GONE);
				if (!deviceConfig.getDeviceInfo().isSupport4G()) {
					qr_setwifi_rl.setVisibility(View.VISIBLE);
				}
				offline_delete_device_btn.setVisibility(View.VISIBLE);
				exit_share_btn.setVisibility(View.GONE);
				device_edit_info.setVisibility(View.GONE);
				update_btn.setVisibility(View.GONE);
				device_edit_info.setClickable(false);
			}
		}
		// 未配网设备
		if (apMode) {
			update_btn.setVisibility(View.INVISIBLE);
			online_device_btn.setVisibility(View.GONE);
			qr_setwifi_rl.setVisibility(View.GONE);
			offline_delete_device_btn.setVisibility(View.GONE);
			wifi_info_rl.setVisibility(View.GONE);
			device_owner_rl.setVisibility(View.GONE);
			scene_layout.setVisibility(View.GONE);
			wifi_info_line.setVisibility(View.GONE);
			alarm_notice_line.setVisibility(View.GONE);
			alarm_notice_rl.setVisibility(View.GONE);
		}
		// Wake-up devices never show the timed-record row.
		if (DeviceManager.getInstance().isWakeableDevice(
				mDeviceId)) {
			findViewById(R.id.timing_record_rl).setVisibility(View.GONE);
		}

		// When the SDK version is below 16843015, log sending, reboot and bitstream rows are
		// hidden. When it is true, RTOS devices still hide log sending.
		if (CommonUtils.isSdkAtLeastApi16843015(deviceConfig.getDeviceInfo().getSdkVersion())) {
			if (deviceConfig.getDeviceInfo().getOsType()!=OSTypeEnum.RTOS.intValue()){
				send_layout.setVisibility(View.VISIBLE);
			}else{
				send_layout.setVisibility(View.GONE);
			}

			restart_the_camera.setVisibility(View.VISIBLE);
			bitstream_layout.setVisibility(View.VISIBLE);
			restart_the_camera_line.setVisibility(View.VISIBLE);
			bitstream_layout_line.setVisibility(View.VISIBLE);
		} else {
			send_layout.setVisibility(View.GONE);
			restart_the_camera.setVisibility(View.GONE);
			bitstream_layout.setVisibility(View.GONE);
			restart_the_camera_line.setVisibility(View.GONE);
			bitstream_layout_line.setVisibility(View.GONE);
		}
		DeviceBean deviceInfo = deviceConfig.getDeviceInfo();
		// A 4G device swaps the cloud rows for the data rows and starts the remaining-data fetch.
		// If the device is not usable, the QR and settings rows are hidden again and delete is
		// shown.
		if (deviceInfo.isSupport4G()) {
			cloudServiceLayout.setVisibility(View.GONE);
			gprs_device_remaining_flow_layotu.setVisibility(View.VISIBLE);
			card_number.setText(String.format(getResources().getString(R.string.camera_card_num), deviceInfo.getSimCard()));
			get4GDevicePackageInfo();
			if (!DeviceManager.getInstance().isDeviceUsable(mDeviceId)) {
				qr_setwifi_rl.setVisibility(View.GONE);
				set_scrollview.setVisibility(View.GONE);
				offline_delete_device_btn.setVisibility(View.VISIBLE);
			}
		} else {
			gprs_device_remaining_flow_layotu.setVisibility(View.GONE);
		}
		// Old-SDK devices never show the Wi-Fi QR row, even when an earlier pass showed it.
		if (CommonUtils.isOldSdk(deviceInfo.getSdkVersion())) {
			qr_setwifi_rl.setVisibility(View.GONE);
		}
		// This label choice tests for full-colour IR mode. The 8031 result chooses the label by
		// testing for auto IR mode instead.
		if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode() == IRModeEnum.FULLCOLOR) {
			infrared_light_tv.setText(R.string.close_infrared_ten_label);
		} else {
			infrared_light_tv.setText(R.string.speed_playback_smart_label);
		}
		//是否显示夜视红外灯调节功能
		int visibility = View.VISIBLE;
		if(deviceConfig.getInnerIoTInfo().isSupportWhiteLamp() && deviceConfig.getCameraInfo().isSupportIRLed()){
			visibility = View.GONE;
		}else if(!deviceConfig.getCameraInfo().isSupportIRLed()){
			visibility = View.GONE;
		}
		infrared_line.setVisibility(visibility);
		infrared_switch_rl.setVisibility(visibility);
	}

	private void addDACAfterPermission() {
		addDAC();
	}

	/**
	 * 删除设备确认框
	 */
	private void openDeleteDialog(int titleId, String message, int deleteId) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId);
		builder.setMessage(message);
		builder.setPositiveButton(deleteId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				progressDialogs();
				// Removes the device from its group on the server. Local state is cleared only in
				// onSuccess, so a failure leaves everything as it was.
				ZJViewerSdk.getInstance().newGroupInstance(groupId).removeDevice(mDeviceId, new IResultCallback() {
					@Override
					public void onError(int errorCode) {
						dismissDialog();
						showToast(R.string.warnning_request_failed);
					}

					@Override
					public void onSuccess() {
						// After success, local cleanup runs in this order: drop the device from
						// the manager's list, post events 1022 and 1040 (the second carries the
						// id), drop the cached config, store -1 as one_video_stream, save the id
						// under deleteDevice, and delete the device's group rows.
						DeviceManager.getInstance().removeDeviceFromList(mDeviceId);
						EventBus.getDefault().post(new event.EventMessage(1022));
						EventBus.getDefault().post(new event.EventMessage(1040, mDeviceId));
						viewer.devicecache.DeviceConfigCache.getInstance().removeConfig(mDeviceId);
						SharedPrefsHelper.getInstance(DeviceSettingActivity.this).putInt(
								mDeviceId + "one_video_stream", -1);
						SharedPrefsHelper.getInstance(DeviceSettingActivity.this).putString("deleteDevice",mDeviceId);
						// 删掉该设备已加入的分组
						LitePal.deleteAll(LocalDataGroupBean.class, "deviceid = ?", mDeviceId);
						dismissDialog();
						showToast(R.string.warnning_delete_success);
						// Pair info is cleared before the main page opens and this page finishes.
						removePairDevice();
						backToMainActivity();
						finish();
					}
				});
			}
		});

		// AlertDialog closes the shown dialog after any button click. The create() call here
		// builds a separate dialog and dismisses that one.
		builder.setNeutralButton(R.string.cancel_btn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						builder.create().dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 取消共享确认框
	 */
	private void openExitShareDialog(int titleId, String message,
			int cancelAuthorizeBtn) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId);
		builder.setMessage(message);
		builder.setPositiveButton(cancelAuthorizeBtn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						progressDialogs();
						// Leaves the group as the current user. Success runs the same list, event,
						// cache and group-row cleanup as deletion, without the one_video_stream,
						// deleteDevice and pair-info steps.
						ZJViewerSdk.getInstance().newGroupInstance(groupId).userExitGroup(new IResultCallback() {
							@Override
							public void onError(int errorCode) {
								dismissDialog();
								showToast(R.string.warnning_request_failed);
							}

							@Override
							public void onSuccess() {
								// 删掉该设备已加入的分组
								LitePal.deleteAll(LocalDataGroupBean.class, "deviceid = ?", mDeviceId);
								dismissDialog();
								DeviceManager.getInstance().removeDeviceFromList(mDeviceId);
								EventBus.getDefault().post(new event.EventMessage(1022));
								EventBus.getDefault().post(new event.EventMessage(1040, mDeviceId));
								viewer.devicecache.DeviceConfigCache.getInstance().removeConfig(mDeviceId);
								showToast(getString(R.string.warnning_delete_success));
								backToMainActivity();
								finish();
							}
						});
					}
				});
		builder.setNeutralButton(R.string.cancel_btn,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						builder.create().dismiss();
					}
				});
		builder.show();
	}

	/**
	 * 重启摄像机事件
	 */
	private void rebootAfterConfirm(final AlertDialog.Builder builder, DialogInterface dialog, int which) {
		// Positive-button handler of showResetCameraDialog.
		builder.create().dismiss();
		rebootDevice();
	}

	/**
	 * 点重启
	 */
	private void rebootDevice() {
		progressDialogs();
		viewerDevice.rebootDevice(new IResultCallback() {
			@Override
			public void onError(int errorCode) {
				dismissDialog();
				showToast(R.string.warnning_request_failed);
			}

			@Override
			public void onSuccess() {
				// After success the progress dialog stays for 3000 ms before the toast and finish.
				// The page therefore closes once the command is accepted, not once the device is
				// back.
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						dismissDialog();
						showToast(R.string.reset_successful);
						finish();
					}
				}, 3000);
			}
		});

	}

	private void refreshChargeView() {
		// The buy and extend buttons exclude each other: an open cloud service shows only extend,
		// otherwise only buy shows.
		if (CloudChargePackageManager.getInstance().isOpenCloud(
				mDeviceId)) {
			cloud_service_buy_btn.setVisibility(View.GONE);
			cloud_service_extend_btn.setVisibility(View.VISIBLE);
		} else {
			cloud_service_buy_btn.setVisibility(View.VISIBLE);
			cloud_service_extend_btn.setVisibility(View.GONE);
		}
		List<ChargePackageBean> pkgList = CloudChargePackageManager.getInstance()
				.getCurrentCloudPackage(mDeviceId);

        // An empty list gets one placeholder bean with status IN_EFFECT, so expireDateListview
        // always receives at least one item.
        if (pkgList.size() == 0) {
            // 未开通套餐 默认给生效中
            ChargePackageBean chargePackageBean = new ChargePackageBean();
            chargePackageBean.setStatus(ChargeStatusEnum.IN_EFFECT.intValue());
            pkgList.add(chargePackageBean);
        }
        for (ChargePackageBean chargePackageBean : pkgList) {
            // Logs each package's status and active time at error level; the list itself is not
            // changed.
            Log.e(TAG, "refreshChargeView: " + chargePackageBean.getStatus() + chargePackageBean.getActiveTime() +",");

        }

        expireDateListview.setData(pkgList);
	}

	private void refreshDacListView() {
		// This local list shadows the field, so this. marks the field. When the hub list is null
		// or empty, or holds only the removed types, the list and its title are hidden.
		List<HubIoTBean> dacInfoList = deviceConfig.getIoTHubInfo()
				.getIoTList();
		if (dacInfoList != null && dacInfoList.size() != 0) {
			this.dacInfoList.clear();
			this.dacInfoList.addAll(dacInfoList);
			// The Iterator's remove drops MOTION and INNER_DOORBELL entries; removing during a
			// for-each loop would throw ConcurrentModificationException.
			for (Iterator<HubIoTBean> it = this.dacInfoList.iterator(); it.hasNext();) {
				HubIoTBean hubIoTBean = it.next();
				if (hubIoTBean.getIoTType() == AIIoTTypeEnum.MOTION || hubIoTBean.getIoTType()== AIIoTTypeEnum.INNER_DOORBELL) {
					it.remove();
				}
			}
			if (this.dacInfoList.size() == 0) {
				dacListView.setVisibility(View.GONE);
				daclist_title_tv.setVisibility(View.GONE);
			} else {
				dacListView.setVisibility(View.VISIBLE);
				daclist_title_tv.setVisibility(View.VISIBLE);
				dacListAdapter.notifyDataSetChanged();
				// The height is set after notifyDataSetChanged, so it counts the new rows.
				setListViewHeightBasedOnChildren(dacListView);
			}

		} else {
			dacListView.setVisibility(View.GONE);
			daclist_title_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新摄像机开关状态
	 */
	private void refreshDeviceSwitch() {
		// Shows the on/off flag held in the cached config. It runs on refresh and after the 8021
		// result.
		CameraBean cameraAbility = deviceConfig.getCameraInfo();
		device_switch.setChecked(cameraAbility.isCameraOpenFlag());
	}

	private void refreshView() {
		// Fills the labels and rows from the config's current contents. onCreate calls it after
		// initView, and onStart calls it after a reload, so it runs again each time the page
		// returns.
		DeviceBean deviceAbility = deviceConfig.getDeviceInfo();
		List<InnerIoTBean> aiIoTList = deviceConfig.getInnerIoTInfo()
				.getIoTList();
		deviceName = deviceAbility.getDeviceName();
		sdkVersion = deviceAbility.getSdkVersion();
		String deviceVersion = deviceAbility.getDeviceVersion();
		if (aiIoTList != null && aiIoTList.size()>0) {
			for (final InnerIoTBean iotBean : aiIoTList) {
				if (iotBean.getIoTType() == AIIoTTypeEnum.RECORD) {
					// 录像码流状态
					RecordProp prop = com.torrelia.framwork.network.JsonSerializer.fromJson(iotBean.getProp(),RecordProp.class);
					if (prop != null) {
						recordStreamId = prop.getStreamID();
					}
				}else if (iotBean.getIoTType() == AIIoTTypeEnum.INNER_STATE_LAMP){
					//状态指示灯
					lamp_line.setVisibility(View.VISIBLE);
					lamp_switch_rl.setVisibility(View.VISIBLE);
					lamp_switch.setChecked(iotBean.getOpenFlag());
					// A new listener is set on each refresh, replacing the old one, and it
					// captures the iotBean from this refresh.
					lamp_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton view, boolean checked) {
							// Only user presses send a request. setChecked calls from code,
							// including the revert in onError, also fire this listener and stop
							// here.
							if (!view.isPressed()) {
								return;
							}
							ZJViewerSdk.getInstance().newIoTInstance(mDeviceId)
									.setInIoTOpenFlag(iotBean.getIoTType(), iotBean.getIoTId(), checked, new IResultCallback() {
								@Override
								public void onError(int errorCode) {
									showToast(getString(R.string.warnning_request_failed)+",error:"+errorCode);
									lamp_switch.setChecked(!checked);
								}

								@Override
								public void onSuccess() {
									lamp_switch.setChecked(checked);
									// The in-memory bean is updated on success, so it matches the
									// switch until the next config reload.
									iotBean.setOpenFlag(checked);
								}
							});
						}
					});
				}
			}
		}
		device_name_tv.setText(String.format(
				getString(R.string.setting_device_name_label),
				TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName));
		device_version_tv.setText(String.format(
				getString(R.string.setting_device_version_label),
				TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion)); // 固件版本
		String sdkVersion = "";
		// The SDK version is shown in hex, and 0 shows an empty value. Example: 255 shows ff and
		// 4096 shows 1000.
		if (deviceAbility.getSdkVersion() != 0) {
			sdkVersion = Integer.toHexString(deviceAbility.getSdkVersion());
		}
		device_dsk_tv.setText(String.format(
				getString(R.string.setting_device_sdk_version), sdkVersion));
		bitstream_tv
				.setText(recordStreamId == 0 ? R.string.streamer_qulity_label_hd
						: R.string.streamer_qulity_label_vga);
		// A hub device shows the add-accessory row, starts the asynchronous status fetch and
		// redraws the list. The redraw does not wait, so it uses whatever statuses are already
		// stored.
		if (deviceConfig.getIoTHubInfo().isSupportHub()) {
			add_sensor_rl.setVisibility(View.VISIBLE);
			getAllDACStatus(); //获取各配件状态
			refreshDacListView();
		} else {
			add_sensor_rl.setVisibility(View.GONE);
		}

		refreshDeviceSwitch();
		refreshChargeView();
		// The face row needs both a face charge for the device and face support in the motion
		// IoT's capabilities. A missing motion bean passes null as the prop.
		boolean hasAlert = CloudChargePackageManager.getInstance().isFaceCharge(mDeviceId);
		InnerIoTBean faceMotionBean = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getInnerIoTBean(AIIoTTypeEnum.MOTION);
		if (MotionIoTPropHelper.resolveCapabilities(mDeviceId,
				faceMotionBean != null ? faceMotionBean.getProp() : null).getSupportFace()
				&& hasAlert) {
			findViewById(R.id.face_notice_line).setVisibility(View.VISIBLE);
			face_recognition_rl.setVisibility(View.VISIBLE);
			face_recognition_rl
					.setOnClickListener(this);
		} else {
			findViewById(R.id.face_notice_line).setVisibility(View.GONE);
			face_recognition_rl.setVisibility(View.GONE);
		}
	}

	/**
	 * 设备删除同时删除识别码
	 */
	private void removePairDevice() {
		// Loads the pair list stored under the device id in sp_pair_info, blanks each entry's
		// device id and writes the list back under the same key. An empty list is left untouched.
		List<PairInfo> infos = SharedPrefsHelper.getInstance(this,
				"sp_pair_info").getList(
				mDeviceId, PairInfo.class);
		if (infos.size() == 0)
			return;
		for (PairInfo pi : infos) {
			pi.setDeviceId("");
		}
		SharedPrefsHelper.getInstance(this, "sp_pair_info").putList(
				mDeviceId, infos);
	}

	/**
	 * 确认摄像机重启提醒
	 */
	private void showResetCameraDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.restart_the_device);
		// OK starts the reboot through rebootAfterConfirm; cancel only closes the dialog.
		builder.setPositiveButton(R.string.ok_btn, (dialog, which) -> rebootAfterConfirm(builder, dialog, which));
		builder.setNeutralButton(R.string.cancel_btn, (dialog, which) -> builder.create().dismiss());
		builder.show();
	}

	/**
	 * 开始收集日志文件
	 */
	private void startCollectLogFile(final String rootPath) {
		// Device logs go to rootPath/log/deviceId, created when missing, so they land inside the
		// folder that is zipped next. Example: root /data/x with id abc gives /data/x/log/abc.
		final String logPath = rootPath + "/log/" + mDeviceId;
		File logFolder = new File(logPath);
		if (!logFolder.exists()) {
			logFolder.mkdirs();
		}
		viewerDevice.collectLogFile(logFolder.getAbsolutePath(),
				new IResultCallback() {
					@Override
					public void onError(int errorCode) {
						// Zipping goes ahead after a failed collection too, so the local logs are
						// still sent.
						startZipThread(ZipArchive.create(rootPath));
					}

					@Override
					public void onSuccess() {
						startZipThread(ZipArchive.create(rootPath));
					}
				});

	}

	@Override
	public void appBackgroudFinish() {
		finish();
	}

	@Override
	@org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEventOnMainThread(event.EventMessage event) {
		// Events arrive on the main thread, so each case can touch views directly.
		switch (event.getCode()) {
			case 1008:
			case 1011:
				refreshDacListView();
				break;
			case 1059: // 监测设备版本升级
				checkDeviceVersion();
				break;
			case 1035:// 填充版本号
				DeviceBean deviceAbility = deviceConfig.getDeviceInfo();
				device_version_tv.setText(String.format(
						getString(R.string.setting_device_version_label),
						deviceAbility.getDeviceVersion())); // 固件版本
				break;
			case 1020:
				// Event 1020 carries the new name as its data. deviceName stores it untrimmed, but
				// the label shows it trimmed.
				deviceName = event.getData().toString();
				device_name_tv.setText(String.format(
						getString(R.string.setting_device_name_label),
						deviceName.trim()));
				break;
			case 1053:
				// The page closes only when it was opened from live video, the flag set in
				// onResume is still true and no log is being sent. isAppBackground then makes
				// onStart finish the page too.
				if (backToFinish && fromLive && !isSendLog){
					isAppBackground = true;
					backToMainActivity();
					finish();
				}
				break;
			case 1069:
				refreshChargeView();
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. Request codes 1, 3, 4, 5 and 6 from onClick have no
		// case here and do nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 8014:
					refreshDacListView();
					break;
				case 8013:
					// A result without the extra reads 0 and shows the HD label.
					int value = data.getIntExtra("bitstream_setting", 0);
					recordStreamId = value;
					bitstream_tv.setText(value == 0 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
					break;
				case 8021:
					refreshDeviceSwitch();
					break;
				case 8031:
					// Example: AUTO shows the smart label, while FULLCOLOR or any other mode shows
					// the close-infrared label.
					if(ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode() == IRModeEnum.AUTO){
						infrared_light_tv.setText(R.string.speed_playback_smart_label);
					}else{
						infrared_light_tv.setText(R.string.close_infrared_ten_label);
					}
					break;
				case 8010:
				    //从智能续费返回之后刷新云服务展示数据
					refreshChargeView();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// A fresh Intent is built for each click. Branches that use it add their own class and
		// extras.
		intent = new Intent();
		intent.putExtra("groupId", groupId);
		intent.putExtra("deviceId", mDeviceId);
		if(id == R.id.online_device_btn || id == R.id.offline_delete_device_btn){
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "删除摄像机");
			// Both delete buttons share one dialog. An open cloud service changes only the warning
			// text, not whether deletion goes ahead.
			if (CloudChargePackageManager.getInstance().isOpenCloud(
					mDeviceId)) {
				openDeleteDialog(R.string.warnning_be_sure_to_del_device,
						getString(R.string.not_del_camera_when_purchase_cloud_tips), R.string.remove_btn);
			} else {
				openDeleteDialog(R.string.warnning_be_sure_to_del_device,
						getString(R.string.warnning_prompt_delete_server), R.string.remove_btn);
			}

		}else if (id == R.id.restart_the_camera) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "重启摄像机");
			showResetCameraDialog();

		}else if(id == R.id.device_edit_info){
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "编辑");
			// 编辑设备名称
			intent.setClass(DeviceSettingActivity.this,
					EditDeviceNameActivity.class);
			intent.putExtra("device_name", deviceName);
			startActivityForResult(intent, 1);
		}else if (id == R.id.timing_record_rl) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "定时录制");
			intent.setClass(DeviceSettingActivity.this,
					TimeRecordSettingActivity.class);
			intent.putExtra("cameraId", 0);
			startActivityForResult(intent, 6);
		}else if (id == R.id.bitstream_layout) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "录像码流选择");
			Intent it = new Intent(DeviceSettingActivity.this,
					BitstreamSettingActivity.class);
			it.putExtra("bitstream_setting", recordStreamId);
			it.putExtra("deviceId", mDeviceId);
			startActivityForResult(it, 8013);
		}else if (id == R.id.send_layout) {
			isSendLog = true;
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "发送日志"); // 发送手机邮箱或者云端日志
			try {
				progressDialogs();
				// getLogBasePath is inside the try block, so an exception from it or the calls
				// after it dismisses the dialog and shows the no-email toast.
				final String logRoot = app.device.ConnectionState.getLogBasePath(DeviceSettingActivity.this);

				// Only an owner device with SDK version 16843015 or later collects logs from the device first.
				// All other cases zip the local logs only.
				if (!DeviceManager.getInstance().isDeviceUsable(
						mDeviceId)) {// 不是主人设备
					startZipThread(ZipArchive.create(logRoot));
				} else {
					if (CommonUtils.isSdkAtLeastApi16843015(sdkVersion)) {
						startCollectLogFile(logRoot);
					} else {
						startZipThread(ZipArchive.create(logRoot));
					}
				}
			} catch (Exception e) {
				dismissDialog();
				showToast(R.string.no_email_client_msg);
			}
		}else if (id == R.id.alarm_settings_layout) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "报警设置");
			intent.putExtra("iCam", 0);
			intent.setClass(DeviceSettingActivity.this, AlarmSettingActivity.class);
			startActivityForResult(intent, 5);
		}else if (id == R.id.infrared_switch_rl) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "夜视红外灯");
			Intent it = new Intent(DeviceSettingActivity.this, InfraredLightModeSetting.class);
			it.putExtra("deviceId", mDeviceId);
			startActivityForResult(it, 8031);
		}else if (id == R.id.scene_layout) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "一键布防");
			intent.putExtra("deviceId", mDeviceId);
			intent.setClass(DeviceSettingActivity.this, AKeyProtectionActivity.class);
			startActivityForResult(intent, 8021);
		}else if (id == R.id.wifi_info_rl) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "网络设置");
			if (CommonUtils.isOldSdk(sdkVersion)) {
				intent.setClass(DeviceSettingActivity.this,
						NetWorkInfoOldActivity_.class);
			} else {
				intent.setClass(DeviceSettingActivity.this,
						NetWorkInfoActivity.class);
			}
			startActivity(intent);
		}else if (id == R.id.sd_card_layout) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "存储卡");
			intent.setClass(DeviceSettingActivity.this,
					DeviceSDSettingActivity.class);
			startActivityForResult(intent, 3);
		}else if (id == R.id.date_setting_layout) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "日期与时间");
			intent.setClass(this, TimeZoneSettingActivity.class);
			startActivityForResult(intent, 4);
		}else if (id == R.id.add_sensor_rl) {
			// 添加外接配件
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "添加外接配件");
			applyCameraPermission();
		}else if (id == R.id.cloud_service_buy_btn || id == R.id.cloud_service_extend_btn) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "我的云服务");
			// AP-mode devices cannot buy cloud service: the toast shows and nothing opens.
			if (apMode) {
				showToast(R.string.ap_mode_not_support_purchase_cloud_tips);
				return;
			}
			Intent intent = new Intent(this, CloudBuyActivity.class);
			intent.putExtra("deviceId", mDeviceId);
			// source_page depends on whether the page was opened from live video.
			intent.putExtra("source_page", fromLive ? "视频右上角设置菜单" : "外置设置菜单");
			startActivityForResult(intent, 8010);
		}else if (id == R.id.alarm_notice_rl) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "报警通知");
			backToFinish = false;
			Intent intent = new Intent(this,AlarmNoticeActivity.class);
			intent.putExtra("deviceId",mDeviceId);
			startActivity(intent);
		}else if (id == R.id.face_recognition_rl) {
			if (CloudChargePackageManager.getInstance().isOpenCloud(mDeviceId)) {// 已开通云服务则进入人脸管理
				Intent _it = new Intent(this, FaceManagerActivity.class);
				_it.putExtra("deviceId", mDeviceId);
				startActivity(_it);
			} else {
				// Without cloud service the user goes to the purchase page with a face-specific
				// URL. Request code 8010 makes the return refresh the cloud rows.
				Intent i = new Intent(this, CloudBuyActivity.class);
				i.putExtra("deviceId", mDeviceId);
				i.putExtra("web_url", ServerUrls.UrlProvider.getCloudPurchaseUrl2());// 申请人脸但未开通云页面
				i.putExtra("source_page", "设置页面ai人脸");
				startActivityForResult(i, 8010);
			}
		} else if (id == R.id.exit_share_btn) {
			openExitShareDialog(R.string.share_cancel_authorize_title,
					getString(R.string.share_cancel_authorize_tips),
					R.string.share_exit_authorize_btn);
		} else if (id == R.id.device_switch) {
			// The switch has already toggled when the click arrives, so isChecked gives the
			// requested state.
			boolean changeChecked = ((SwitchCompat) v).isChecked();
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingToggle(this, "camera_on_off", "camera_on_state", changeChecked);
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "摄像机开关");
			changeDeviceOpenFlag(changeChecked);
		} else if (id == R.id.update_btn) {
			backToFinish = false;
			Intent intent = new Intent();
			// Old devices get the old version-check page; the SDK decides which devices count as
			// old.
			if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
				intent.setClass(DeviceSettingActivity.this, OldCheckVersionActivity.class);
			} else {
				intent.setClass(DeviceSettingActivity.this, CheckVersionActivity.class);
			}
			intent.putExtra("deviceId", mDeviceId);
			startActivity(intent);
		} else if (id == R.id.voice_image_rl) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "声音及图像");
			intent.putExtra("cameraId", 0);
			// Wake-up devices get the energy-saving config page.
			if (DeviceManager.getInstance().isWakeableDevice(
					mDeviceId)) {
				intent.setClass(DeviceSettingActivity.this,
						DeviceConfigSettingSaveEnergyActivity.class);
			} else {
				intent.setClass(DeviceSettingActivity.this,
						DeviceConfigSettingActivity.class);
			}
			startActivity(intent);
		} else if (id == R.id.qr_setwifi_rl) {
			Intent i = new Intent(this, QRAddMainActivity.class);
			i.putExtra("qr_setwifi", true);
			i.putExtra("deviceId", mDeviceId);
			i.putExtra("device_type", "wifi_device");
			startActivity(i);
		} else if (id == R.id.device_owner_rl) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "属主转移");
			Intent intent = new Intent(DeviceSettingActivity.this,
					DeviceOwnerActivity.class);
			// Passes on all extras this page was started with.
			intent.putExtras(getIntent());
			startActivity(intent);
		} else if (id == R.id.gprs_device_btn) {
			com.torrelia.framwork.manager.AnalyticsUtil.logSettingInfo(this, "4G充值页面");
			DeviceBean deviceBean = deviceConfig.getDeviceInfo();
			Intent i = new Intent(this, GPRSWebViewActivity.class);
			i.putExtra("title", getResources().getString(R.string.camera_data_recharge));
			i.putExtra("phone_number",deviceBean.getSimCard());
			// The recharge URL carries the current language, device name, SIM number and device id.
			String webUrl = WebUrls.charge4GUrl(deviceName, deviceBean.getSimCard(), deviceBean.getDeviceId());
			i.putExtra("deviceId",deviceBean.getDeviceId());
			i.putExtra("web_url", webUrl);
			startActivity(i);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom-title feature has to be requested before setContentView, which is why it
		// comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.device_setting_main);
		customTitleBar(R.layout.custom_title_bar_main,
				R.string.notification_setting_title, R.string.back_nav_item, 0,
				2);
		// Extras are read before initView, which needs mDeviceId, apMode and deviceConfig. A
		// missing ap_mode or from_live_video extra reads as false.
		groupId = getIntent().getStringExtra("groupId");
		mDeviceId = getIntent().getStringExtra("deviceId");
		apMode = getIntent().getBooleanExtra("ap_mode", false);
		fromLive = getIntent().getBooleanExtra("from_live_video", false);
		viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
		deviceConfig = viewer.devicecache.DeviceConfigCache.getInstance().getConfig(
				mDeviceId);
		initView();
		refreshView();
		// The version prompt check runs once at start and again on each event 1059.
		checkDeviceVersion();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDialog();
		// For wake-up devices, closing the page calls setWaitSleepTime with 15 and no callback.
		if (DeviceManager.getInstance().isWakeableDevice(mDeviceId)) {// 节电设备设置为工作模式
			viewerDevice.setWaitSleepTime(15, null);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the filtered field list that the adapter shows, so it matches the
		// tapped row. The status passed on comes from the last stored status list.
		HubIoTBean hubBean=dacInfoList.get(position);
		Intent intent = new Intent(this, EditDACActivity.class);
		intent.putExtra("deviceId", mDeviceId);
		intent.putExtra("iot_id", hubBean.getIoTId());
		intent.putExtra("iot_type",hubBean.getIoTType().intValue());
		intent.putExtra("iot_status",getStatusByIdType(hubBean.getIoTId(),hubBean.getIoTType().intValue()));
		startActivityForResult(intent, 8014);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page here and still passes the key on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.torrelia.framwork.manager.AnalyticsUtil.setUserId("设置");
		com.torrelia.framwork.manager.AnalyticsUtil.startSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.torrelia.framwork.manager.AnalyticsUtil.setUserProperty("设置");
		com.torrelia.framwork.manager.AnalyticsUtil.endSession(this);
		// Resets both flags used by event 1053 each time the page comes to the front.
		backToFinish = true;
		isSendLog = false;
	}

	@Override
    protected void onStart() {
        super.onStart();
        // isAppBackground is set by event 1053, so a page closed that way finishes again on start.
        if (isAppBackground) {// 切换到后台后的处理
			finish();
		}
        if (onStop) {
            onStop = false;
            deviceConfig = viewer.devicecache.DeviceConfigCache.getInstance().getConfig(mDeviceId);
            refreshView();
        }
    }

    @Override
    protected void onStop() {
        onStop = true;
        super.onStop();
    }

    /**
     * Packing runs on a new thread so the UI thread is not blocked. The progress dialog stays
     * until the thread has finished.
     */
    public void startZipThread(final ZipArchive zipper) {
        try {   
            // Zipping runs on a new thread: the log folder is packed with the password, then sent.
            final Thread thread = new Thread() {  
                @Override  
                public void run() {
                    String tarFile = null;
                    try {
                        zipper.encrypt("ZIP_PASSWORD_PLACEHOLDER");
                        zipper.zip();
                        tarFile = zipper.getFile().getPath();
                    } catch (java.io.IOException e) {
                        ZJLog.e(TAG, e.toString());
                    }
					dismissDialog();
					sendLogToCloud(tarFile);
                }  
            };  
            thread.start();
        } catch (Exception e) { 
        	dismissDialog();
            e.printStackTrace();
			ZJLog.e(TAG, e.toString());
        }  
    }

	private void sendLogToCloud(final String tarFile) {
		// Uploads the archive for this device; only a toast reports the outcome.
		ZJViewerSdk.getInstance().getUserInstance().upLoadLog(mDeviceId, tarFile, "", new IUploadFileCallback() {
			@Override
			public void onSuccess(String fileId) {
				showToast(R.string.success);
			}

			@Override
			public void onError(int errorCode) {
				showToast(R.string.warnning_request_failed);
			}
		});
    }

    /**
     * Reads the activity's dacInfoList directly, so notifyDataSetChanged after refreshDacListView
     * is all a redraw needs.
     */
    private class DacListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dacInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return dacInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is the row position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(DeviceSettingActivity.this)
						.inflate(R.layout.settting_sensor_list_item, null,
								false);
				holder = new ViewHolder();
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.sensor_type_iv);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.sensor_name_tv);
				holder.typeView = (TextView) convertView
						.findViewById(R.id.sensor_type_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each known accessory type sets an icon, the accessory's name and a type label. Types
			// without a branch leave the row's views as inflated or as recycled.
			HubIoTBean iot = dacInfoList.get(position);
			int type=iot.getIoTType().intValue();
			if (type==AIIoTTypeEnum.PIR.intValue()) {//人体传感器
				holder.iconView
						.setImageResource(R.drawable.body_sensor);
				holder.nameView.setText(iot.getIoTName());
				holder.typeView.setText(getResources().getString(
						R.string.setting_body_sensor_label));
			} else if (type==AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {//烟感
				holder.iconView.setImageResource(R.drawable.smoke_sensor);
				holder.nameView.setText(iot.getIoTName());
				holder.typeView.setText(getResources().getString(
						R.string.setting_smoke_sensor_label));
			} else if (type==AIIoTTypeEnum.DOOR_SWITCH.intValue()) {//门磁
				holder.iconView.setImageResource(R.drawable.gate_sensor);
				holder.nameView.setText(iot.getIoTName());
				holder.typeView.setText(getResources().getString(
						R.string.setting_gate_sensor_label));
			}else if(type==AIIoTTypeEnum.GAS_SENSOR.intValue()) {//气感
				holder.iconView.setImageResource(R.drawable.gas_sensor);
				holder.nameView.setText(iot.getIoTName());
				holder.typeView.setText(getResources().getString(
						R.string.setting_gas_sensor_label));
			}else if(type==AIIoTTypeEnum.DOORBELL.intValue()){//门铃
				holder.iconView.setImageResource(R.drawable.doorbell_small);
				holder.nameView.setText(iot.getIoTName());
				holder.typeView.setText(R.string.doorbell_label);
			}else if(type==AIIoTTypeEnum.JACK.intValue()){
				holder.nameView.setText(iot.getIoTName());
				holder.iconView
						.setImageResource(R.drawable.outlet_type_1_small);
				holder.typeView.setText(getResources().getString(
						R.string.outlet_base_type_label));
			}

			return convertView;
		}
	}

}
