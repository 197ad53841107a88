/*
 * Drives the waiting screen of AP-mode camera setup: it joins the camera hotspot chosen earlier,
 * then passes the home Wi-Fi name and password to the camera and waits for the result. initData
 * starts a 90-second timeout, the hotspot join loop, a timed progress bar and a connectivity
 * receiver. Once the phone is on an SSID containing "-AP", a 2-second timer task logs Wi-Fi state.
 * A CANUSE device-state event for mDeviceId triggers a check of the camera's Wi-Fi list before
 * addDeviceByAP starts configuration. Success opens the naming screen, while an error or the
 * timeout shows the failure view; back, cancel and onDestroy tear down the handler callbacks, the
 * polling subscription and the timers.
 */
package com.torrelia.care.viewer.add.ap;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.hm.base.AdAnalysisManager;
import com.hm.base.report.ReportUtil;
import com.hm.bean.UploadDescribeData;
import com.torrelia.care.view.HorizontalProgressBar;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity;
import com.torrelia.care.viewer.add.ap.direct.ApDirectResetActivity;
import com.torrelia.care.viewer.add.wifi.WifiNetworkHelper;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.manager.EventLogger;

import app.callbacks.AddDeviceCallback;
import app.util2.ShareUtils;
import app.util2.WifiInfoHelper;
import app.util2.WifiScanner;

import rxutil.RxTimer;

import rxcallback.IntCallback;

import scheduler2.MainThreadSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安卓原生wifi连接
 */
@tracking.PageTrack
public class ApAddWaitingActivityEx extends BaseActivity{

	private RelativeLayout linear;
	private TextView percentage_text_tv, progressPercentage;
	private String mDeviceId, mGateIp, mSsid, mPwd, mGroupId;
	private ImageView search_wifi_iv;
	private TextView  select_other_tv,wait_desc_tv;
	private Group connect_failed_group;
	private Button retry_btn;
	private HorizontalProgressBar progressBar;
	/**
	 * listenBroadcast gates the connectivity receiver: it stays false until addDeviceByAP starts
	 * configuration and is cleared again after one rejoin attempt. isConfigSettingWifi picks which
	 * screen retry returns to.
	 */
	private boolean listenBroadcast, isConfigSettingWifi;
	/**
	 * Cancelled in several places; a cancelled java.util.Timer cannot schedule again, so
	 * startConnectDevice only works before any cancel.
	 */
	private Timer timer = new Timer();
	/**
	 * Main-looper handler that holds the 90 s timeout and the 1 s join retries;
	 * removeCallbacksAndMessages(null) clears both.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Subscription of the 1 s poll that waits for the camera hotspot; it is disposed on a match,
	 * on failure, on cancel and in onDestroy.
	 */
	private Disposable curWifiDispos;
	private WifiManager wifiManager;
	private ScanResult mScanResult;

	private long startTime, endTime;
	/**
	 * One-shot flag: getWifiList clears it, so later device-state events are ignored.
	 */
	private boolean listenDeviceState = true;
	private boolean isAddDeviceEvent = true;
	/**
	 * Join attempts made by connectAP; at 10, polling starts even if every join failed.
	 */
	private int count;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(false,R.layout.ap_setting_watting);
		setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
		startTime = System.currentTimeMillis();
		ShareUtils.setFullScreen(this, true);
		initView();
		initData();
	}


	private void initView() {
		percentage_text_tv = (TextView) findViewById(R.id.percentage_text_tv);
		progressBar = (HorizontalProgressBar) findViewById(R.id.progressBar);
		progressPercentage = (TextView) findViewById(R.id.progress_percentage);
		linear = (RelativeLayout) findViewById(R.id.linear);
		linear.setVisibility(View.VISIBLE);
		percentage_text_tv.setVisibility(View.VISIBLE);
		select_other_tv = (TextView) findViewById(R.id.select_other_tv);
		select_other_tv.setText(getString(R.string.select_other_way_add_label) + ">");
		select_other_tv.setOnClickListener(this::selectOtherWay);
		retry_btn = (Button) findViewById(R.id.retry_btn);
		findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
		connect_failed_group = (Group) findViewById(R.id.connect_failed_group);
		wait_desc_tv=(TextView) findViewById(R.id.wait_desc_tv);
		search_wifi_iv=(ImageView)findViewById(R.id.search_wifi_iv);
		search_wifi_iv.setBackgroundResource(R.drawable.connect01);
		percentage_text_tv.setText(R.string.camera_search_in);
		retry_btn.setOnClickListener(this);
	}

	private void initData() {

		wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		mDeviceId = getIntent().getStringExtra("deviceId");
		mGroupId = getIntent().getStringExtra("groupId");
		mSsid = getIntent().getStringExtra("ssid");
		mPwd  = getIntent().getStringExtra("wifi_pwd");
		// The chosen camera hotspot is dereferenced two lines below, so callers must always pass
		// selected_ap.
		mScanResult = getIntent().getParcelableExtra("selected_ap");
		isConfigSettingWifi = getIntent().getBooleanExtra("configSettingWifi", false);
		ZJLog.i(TAG, "mScanResult:" +mScanResult.toString());
		// The 90 s deadline covers the whole flow; the success and error callbacks remove it
		// before it can fire.
		mMainHandler.postDelayed(TimeoutRunnable, 90 * 1000);
		connectAP();
		progressBar.startAnim(800);
		timerProgress.start();
		// Registered here and unregistered in onDestroy; the receiver does nothing until
		// listenBroadcast is set.
		registerReceiver(receiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	// 监听网络变化，若当前连接的不是所选WiFi，则重新连接所选WiFi
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(listenBroadcast) {
				String action = intent.getAction();
				if (action != null) {
					if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
						WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().withContext(ApAddWaitingActivityEx.this);
						ZJLog.d(TAG, "onReceive: currentWifiInfo:" + wifiInfoHelper.toString());
						String ssid = wifiInfoHelper.getSsid();
						// contains, not equals, so an SSID that wraps mSsid (for example in
						// quotes) counts as the home network; any other connected Wi-Fi triggers a
						// single rejoin, because the flag is cleared first.
						if (wifiInfoHelper.isWifiConnected() && !TextUtils.isEmpty(ssid) && !ssid.contains(mSsid)) {
							listenBroadcast = false;
							connectSpecificWifi();
						}
					}
				}
			}
		}
	};

	/**
	 * Fires 90 s after initData unless removed; it reports an empty device id and then shows the
	 * failure view.
	 */
	Runnable TimeoutRunnable = new Runnable() {
		public void run() {
			reportUploadLog("", "add device time out!");
			ZJLog.d(TAG, "Ap Add Waiting add device time out!");
			showFailView();
		}
	};

	/**
	 * 直接AP
	 */
	final void addDeviceByAP() {
		percentage_text_tv.setText(R.string.phone_waits_camera_network);
		search_wifi_iv.setBackgroundResource(R.drawable.connect04);
		// addDeviceSuccess opens the naming screen and finishes; onError shows the failure view;
		// the two added-by callbacks do nothing here.
		ApAddDeviceManage.Companion.getInstance().startWifiConfig(mSsid, mPwd, new AddDeviceCallback() {
			@Override
			public void addDeviceSuccess(String deviceId) {
				//激活数据上报
				AdAnalysisManager.INSTANCE.reportSimpleEvent("device_activation_submit");
				// Skips navigation if the activity is already finishing, for example after back
				// was pressed.
				if (ApAddWaitingActivityEx.this != null && !ApAddWaitingActivityEx.this.isFinishing()) {
					mDeviceId = deviceId;
					isAddDeviceEvent = false;
					mMainHandler.removeCallbacks(TimeoutRunnable);
					endTime = System.currentTimeMillis();
					// Clears the static group id held by ApAddSelectWiFiActivity so that a later
					// add starts without it.
					ApAddSelectWiFiActivity.mGroupId		= "";
					Intent intent = new Intent(ApAddWaitingActivityEx.this, DeviceAdditionNamingActivity.class)
							.putExtra("deviceId", mDeviceId);
					intent.putExtra("intent_is_add_device", true);
					startActivity(intent);
					showSuccessToast(R.string.add_success_tips);
					finish();
				}
			}

			@Override
			public void onAddedByOther(String deviceId, String userId) {

			}

			@Override
			public void onAddedBySelf(String deviceId, String userId) {

			}

			@Override
			public void onError(int errorCode) {
				isAddDeviceEvent = false;
				mMainHandler.removeCallbacks(TimeoutRunnable);
				endTime = System.currentTimeMillis();
				showFailView();
			}
		});
		// Set only after configuration has been started, so the receiver rejoins the home Wi-Fi
		// only from this point on.
		listenBroadcast = true;
	}


	/**
	 * 遍历连接wifi
	 */
	private void connectAP() {
		if (null != wifiManager) {
			count++;
			boolean result = connectHotpot();
			ZJLog.i(TAG, "connectHotpot result:" + result + ",count" + ":" + count);
			// Example: three failed joins reschedule themselves 1 s apart; a success on the
			// fourth, or the tenth attempt whatever its result, switches to polling, and the 90 s
			// timeout remains the bound.
			if (result || count >= 10) {
				curWifiDispos = RxTimer.interval(1000, TimeUnit.MILLISECONDS, MainThreadSchedulers.mainThread()).subscribe(new IntCallback<Long>() {
					@Override
					public void accept(Long aLong) {
						WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().withContext(ApAddWaitingActivityEx.this);
						ZJLog.i(TAG, "connectAP getCurWifiInfo: " + wifiInfoHelper.toString());
						// Only an SSID containing "-AP" counts as the camera hotspot; the
						// subscription is disposed first so that startConnectDevice runs once.
						if (wifiInfoHelper.isWifiConnected() && wifiInfoHelper.getSsid().contains("-AP")) {
							curWifiDispos.dispose();
							mGateIp = wifiInfoHelper.getGatewayIp();
							// 取不到网关时使用设备AP的默认地址
							if (mGateIp.equals("0.0.0.0")) {
								mGateIp = "192.168.66.1";
							}
							startConnectDevice();
						}
					}
				});
			} else {
				mMainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						connectAP();
					}
				}, 1000);

			}
		}
	}

	/**
	 * Joins mScanResult with a null password. It reuses the saved configuration that
	 * findExistingNetwork finds for the scan's security key, or else adds one, with the system's
	 * kept-open-networks setting (default 10) as the limit.
	 */
	private boolean connectHotpot() {
		final String security = WifiNetworkHelper.SECURITY.getScanSecurityKey(mScanResult);
		WifiConfiguration existingNetwork = WifiNetworkHelper.findExistingNetwork(wifiManager, mScanResult, security);
		if (null == existingNetwork) {
			int openNetworksKept = Settings.Secure.getInt(getContentResolver(), Settings.Secure.WIFI_NUM_OPEN_NETWORKS_KEPT, 10);
			boolean result = WifiNetworkHelper.addAndConnectNetwork(this, wifiManager, mScanResult, null, openNetworksKept);
			ZJLog.i(TAG, "connectToNewNetwork result:" + result);
			return result;
		} else {
			boolean result = WifiNetworkHelper.connectToConfiguration(this, wifiManager, existingNetwork, true);
			ZJLog.i(TAG, "connectToConfiguredNetwork config:" + existingNetwork + ",result:" + result);
			return result;
		}
	}

	/**
	 * Rejoins the home Wi-Fi: it takes the first scan result whose SSID equals mSsid exactly,
	 * reuses or adds a configuration with mPwd, and only logs the result. With no match nothing
	 * happens, and the receiver stays off.
	 */
	private void connectSpecificWifi() {
		WifiScanner wifiScanner = new WifiScanner(this);
		List<ScanResult> scanResults = wifiScanner.scanWifi();
		for (ScanResult scanResult : scanResults) {
			if (scanResult.SSID.equals(mSsid)) {
				final String security = WifiNetworkHelper.SECURITY.getScanSecurityKey(scanResult);
				WifiConfiguration existingNetwork = WifiNetworkHelper.findExistingNetwork(wifiManager, scanResult, security);
				boolean result;
				if (existingNetwork == null) {
					int openNetworksKept = Settings.Secure.getInt(getContentResolver(), Settings.Secure.WIFI_NUM_OPEN_NETWORKS_KEPT, 10);
					result = WifiNetworkHelper.addAndConnectNetwork(this, wifiManager, scanResult, mPwd, openNetworksKept);
					ZJLog.i(TAG, "connectSpecificWifi result:" + result);
				} else {
					result = WifiNetworkHelper.connectToConfiguration(this, wifiManager, existingNetwork, true);
					ZJLog.i(TAG, "connectSpecificWifi config:" + existingNetwork + ",result:" + result);
				}
				break;
			}
		}
	}

	/**
	 * Runs on the Timer's background thread every 2 s once startConnectDevice schedules it,
	 * logging the current Wi-Fi state.
	 */
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {

			ZJLog.i(TAG, "--connectDeviceByAP--");
			WifiInfoHelper wifiInfoHelper = new WifiInfoHelper().withContext(ApAddWaitingActivityEx.this);
			ZJLog.i(TAG, "connectDeviceByAP getCurWifiInfo: " + wifiInfoHelper.toString());
		}
	};


	/**
	 * Timed progress display, independent of real device progress: 20 s with one tick per second.
	 */
	CountDownTimer timerProgress = new CountDownTimer(20000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Elapsed-second estimate: with 17,500 ms left, 17500/1000 = 17 and count = 21 - 17 =
			// 4, so the bar shows 25%. Seconds not listed leave the bar unchanged, and onFinish
			// holds it at 90%, so it never shows 100 here.
			long count = 21 - millisUntilFinished / 1000;
			if (count == 2) {
				progressBar.setProgress(10);
				progressPercentage.setText("10%");
			}else if (count == 4) {
				progressBar.setProgress(25);
				progressPercentage.setText("25%");
			} else if (count == 8) {
				progressBar.setProgress(45);
				progressPercentage.setText("45%");
			} else if (count == 10) {
				progressBar.setProgress(55);
				progressPercentage.setText("55%");
			} else if (count == 13) {
				progressBar.setProgress(60);
				progressPercentage.setText("60%");
			} else if (count == 16) {
				progressBar.setProgress(75);
				progressPercentage.setText("75%");
			} else if (count == 17) {
				progressBar.setProgress(80);
				progressPercentage.setText("80%");
			} else if (count == 20) {
				progressBar.setProgress(90);
				progressPercentage.setText("90%");
			}
		}
		@Override
		public void onFinish() {
			progressBar.setProgress(90);
			progressPercentage.setText("90%");
		}
	};

	/**
	 * Delivered on the main thread by EventBus; only an event for mDeviceId in the CANUSE state,
	 * while listenDeviceState is set, moves on to getWifiList.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDeviceStateEvent(DeviceStateEvent deviceStateEvent) {
		if (listenDeviceState) {
			String deviceId = deviceStateEvent.getDeviceId();
			int devicePresenceState = deviceStateEvent.getDeviceState();
			ZJLog.i(TAG, "onDeviceStateChange: deviceId:" + deviceId + ",devicePresenceState:" + devicePresenceState);
			if (TextUtils.isEmpty(mDeviceId)) {
				ZJLog.i(TAG, "mDeviceId is empty" );
				ZJLog.i(TAG, "mDeviceId is empty getDeviceIdByIP, mDeviceId" + mDeviceId);
				if (!TextUtils.isEmpty(mDeviceId)) {
					ZJLog.i(TAG, "mDeviceId is empty, devicePresenceState" + devicePresenceState);
					if (devicePresenceState == DeviceStatusEnum.CANUSE.intValue() && mDeviceId.equals(deviceId)) {
						getWifiList();
					}
				}
			} else {
				ZJLog.i(TAG, "mDeviceId not empty, devicePresenceState" + devicePresenceState);
				if (devicePresenceState == DeviceStatusEnum.CANUSE.intValue() && mDeviceId.equals(deviceId)) {
					getWifiList();
				}
			}

		}
	}

	/**
	 * Clears listenDeviceState and cancels the timer first, so repeated events cannot start a
	 * second check.
	 */
	private void getWifiList() {
		listenDeviceState = false;
		timer.cancel();
		ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getWiFiList(new IGetWiFiListCallback() {
			@Override
			public void onError(int error) {
				openDialogMessage();
			}

			@Override
			public void onSuccess(List list) {
				// The device SDK's list is not used; the ApAddDeviceManage list decides. If it
				// contains mSsid, configuration starts; if it is non-empty without mSsid, the user
				// is asked; if it is null or empty, configuration starts anyway.
				ApAddDeviceManage.Companion.getInstance().requestWifiList(new ApAddDeviceManage.WiFiListCallback() {
					@Override
					public void onGetWiFiList(List list) {
						if (list != null && list.size() != 0) {
							for (WiFiBean wiFiBean : (List<WiFiBean>) list) {
								if (mSsid.equals(wiFiBean.getWifiSSID())) {
									addDeviceByAP();
									return;
								}
							}
							openDialogMessage();
						} else {
							addDeviceByAP();
						}
					}

				});

			}
		});
	}

	//当前选中的WiFi非2.4G WiFi,打开提示框
	private void openDialogMessage() {
		// When finishing, no dialog is shown and configuration starts directly.
		if (isFinishing()) {
			addDeviceByAP();
			return;
		}
		// Built on the UI thread, since the callers are SDK callbacks.
		runOnUiThread(() -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(ApAddWaitingActivityEx.this);
			builder.setTitle(R.string.alert_title);
			builder.setMessage(String.format(getString(R.string.camera_not_support_24g_wifi_tips), mSsid));
			// Not cancelable, so the user must answer: yes continues with addDeviceByAP, and no
			// finishes the activity.
			builder.setCancelable(false);

			builder.setNegativeButton(R.string.no_label, new NegativeClickListener(ApAddWaitingActivityEx.this, builder));
			builder.setPositiveButton(R.string.yes_label, new PositiveClickListener(ApAddWaitingActivityEx.this, builder));
			builder.show();
		});
	}

	/**
	 * Reports under the "ap" tag with error code "202", the device id as DID, and logDesc after a
	 * fixed prefix.
	 */
	private void reportUploadLog(String deviceId, String logDesc) {
		UploadDescribeData uploadDescribeData = new UploadDescribeData();
		uploadDescribeData.setErrorCode("202");
		ReportUtil.report("ap", uploadDescribeData.addParams("DID", deviceId).addParams("Other_desc", "AddDevice ConnectStatus " + logDesc).build());
	}

	/**
	 * Stops the hotspot poll and the timer, then swaps the progress views for the failure group
	 * and the other-way link.
	 */
	private void showFailView() {
		if (curWifiDispos != null) {
			curWifiDispos.dispose();
		}
		isAddDeviceEvent = false;
		timer.cancel();
		search_wifi_iv.setVisibility(View.GONE);
		wait_desc_tv.setVisibility(View.GONE);
		linear.setVisibility(View.GONE);
		percentage_text_tv.setVisibility(View.GONE);
		connect_failed_group.setVisibility(View.VISIBLE);
		select_other_tv.setVisibility(View.VISIBLE);
	}

	/**
	 * A TimerTask may be scheduled only once, so this must run at most once; the poll disposes
	 * itself before calling, which keeps it to one call.
	 */
	private void startConnectDevice() {
		if (timer != null) {
			if (timerTask != null) {
				timer.schedule(timerTask, 0, 2000);
			}
		}
	}

	private void userCancel(){
		if (null != curWifiDispos) {
			curWifiDispos.dispose();
		}
		mMainHandler.removeCallbacksAndMessages(null);
		timer.cancel();
		backToMainActivity();
		finish();
	}

	/**
	 * userCancel also disposes polling, drops the pending join retry and the timeout, cancels the
	 * timer and returns to the main screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		userCancel();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Retry leaves this screen: it returns to ApAddMainActivity for the normal flow, or to
		// ApDirectResetActivity when configSettingWifi was set.
		switch (v.getId()) {
			case R.id.retry_btn:
				if (!isConfigSettingWifi) {
					startActivity(new Intent(this, ApAddMainActivity.class));
					finish();
				} else {
					startActivity(new Intent(this, ApDirectResetActivity.class));
					finish();
				}
				break;
			case R.id.back_btn:
				userCancel();
				break;
		}
	}

	@Override
	public void appBackgroudFinish() {
		finish();
	}

	/**
	 * 其他方式添加
	 *
	 * @param view
	 */
	public void selectOtherWay(View view) {
		// Opens the alternative add screen without finishing this one, so the pending timeout and
		// timers keep running.
		startActivity(new Intent(this,OtherWayAddDeviceActivity.class));
	}

	@Override
	public void onDestroy() {
		// Tears down everything initData started, so no callback touches a destroyed activity;
		// unregisterReceiver relies on the registration made in initData.
		super.onDestroy();
		if (progressBar != null) {
			progressBar.stopAnim();
		}
		if (null != curWifiDispos) {
			curWifiDispos.dispose();
		}
		unregisterReceiver(receiver);
		timer.cancel();
		timerProgress.cancel();
		mMainHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with endSession in onPause.
		EventLogger.startSession(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventLogger.endSession(this);
	}

}
