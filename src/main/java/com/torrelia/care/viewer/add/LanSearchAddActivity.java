/*
 * Finds devices on the local network through the viewer SDK's LAN search and adds a chosen one to
 * a group. onCreate registers the activity as the search listener and starts a search at once, and
 * each onLanSearchResult appends an unseen device to the shared list that the inner adapter reads.
 * A retry click clears that list, restarts the search and posts runnable 3.5 seconds later to show
 * either the list with its count or the empty state. A row's add button records the device and
 * calls addDevice, which finds or creates a group, asks the SDK to add the device, then opens the
 * naming screen.
 */
package com.torrelia.care.viewer.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.base.AdAnalysisManager;
import com.torrelia.care.modelBean.LanSearchDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;

import app.callbacks.ConfirmCallback;
import viewer.devicecache.DeviceConfigCache;
import app.event.EventConfig;
import app.util2.DialogHelper;
import app.util2.NetworkUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ShareUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanSearchAddActivity extends BaseActivity implements ILanSearchListener {

    private ListView device_listView;
    private LanSearchDeviceAdapter lanSearchDeviceAdapter;
    /**
     * Shared by the search callback, the adapter and runnable. It starts empty and may be replaced
     * by the list parsed in initView; the adapter still shows the new list because it reads this
     * field on every call.
     */
    private List<LanSearchDevice> lanSearchDeviceList = new ArrayList<>(0);
    private IZJViewerUser hmViewerUser;
    private Group add_tips_view, listview_group, searchAddDeviceGroup;
    private Button search_device_btn;
    /**
     * Device whose add button was tapped last; the add success callback checks its type to decide
     * whether to store the device_type preference.
     */
    private LanSearchDevice lanSearchDevice;
    /**
     * Set to true once addDevice passes its guard, so a second call returns early; each row click
     * resets it to false before starting an attempt.
     */
    private boolean isAdd;
    private String mDeviceId;
    /**
     * Value of the device_type intent extra; when it equals "nvr_device", onLanSearchResult keeps
     * only NVR results.
     */
    private String deviceType;
    private TextView device_count_tv, noCameraFound;
    private TextView lansearchDeviceTips;
    private ImageView imageView1;
    /**
     * A static handler on the main looper, so runnable runs on the UI thread where it can update
     * views.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Results from onLanSearchResult reach the list as they come (the adapter is notified per
     * result); the count and the switch to the list happen only here.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
           search_device_btn.setText(getString(R.string.lansearch_no_device_retry_btn));
            // Any non-empty list switches from the tips view to the list, and its size fills the
            // title format; for example, three found devices put 3 into the title.
            if(lanSearchDeviceList.size()>0) {
                add_tips_view.setVisibility(View.GONE);
                listview_group.setVisibility(View.VISIBLE);
                searchAddDeviceGroup.setVisibility(View.GONE);
                device_count_tv.setText(String.format(Locale.US, getResources().getString(R.string.lansearch_device_list_title), lanSearchDeviceList.size()));
                lanSearchDeviceAdapter.notifyDataSetChanged();
            }else {
                // With nothing found, the list is hidden and setUIStatus is called with
                // showNoCamera true to show the no-camera text and the none image.
                listview_group.setVisibility(View.GONE);
                searchAddDeviceGroup.setVisibility(View.VISIBLE);
                setUIStatus(R.string.lansearch_no_device_tips, true, R.mipmap.lansearch_none);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the shared EventConfig.fullScreenAlert flag while this screen is created.
        EventConfig.fullScreenAlert=false;
        setContentView(false, R.layout.lansearch_add_device);
        setTitleContent(R.string.device_add_title);
        ShareUtils.setFullScreen(this, true);
        deviceType = getIntent().getStringExtra("device_type");
        hmViewerUser = ZJViewerSdk.getInstance().getUserInstance();
        // Registering before starting the search lets results of this first search reach
        // onLanSearchResult; onDestroy unregisters the same instance.
        ZJViewerSdk.getInstance().registerLanSearchListener(this);
        hmViewerUser.startLanSearch();
        initView();
        initData();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
    }

    private void initData() {
        // The search button is enabled only when NetworkUtils reports network type 1 and the SSID
        // does not contain "Care-"; otherwise it is disabled and greyed out. For example, an SSID
        // of "Care-1234" disables it even on type 1.
        int networkType = NetworkUtils.getNetworkType(this);
        String wifiSsid = NetworkUtils.getWifiSsid(this);
        boolean isWifiConnect = !wifiSsid.contains("Care-") && networkType == 1;
        if (isWifiConnect) {
            search_device_btn.setEnabled(true);
            search_device_btn.setBackgroundResource(R.drawable.care_btn_selector);
        } else {
            search_device_btn.setEnabled(false);
            search_device_btn.setBackgroundResource(R.drawable.care_btn_gray_selector);
        }
    }

    private void initView() {
        add_tips_view = findViewById(R.id.add_tips_view);
        listview_group = findViewById(R.id.listview_group);
        searchAddDeviceGroup = findViewById(R.id.search_add_device_group);
        add_tips_view.setVisibility(View.VISIBLE);
        listview_group.setVisibility(View.GONE);
        device_listView = findViewById(R.id.device_listView);
        lanSearchDeviceAdapter = new LanSearchDeviceAdapter();
        device_listView.setAdapter(lanSearchDeviceAdapter);
        search_device_btn = findViewById(R.id.search_device_btn);
        // The activity itself receives this click, and onClick dispatches it by view id.
        search_device_btn.setOnClickListener(this);
        device_count_tv = findViewById(R.id.device_count_tv);
        lansearchDeviceTips = findViewById(R.id.lansearch_device_tips);
        noCameraFound = findViewById(R.id.no_camera_found);
        imageView1 = findViewById(R.id.imageView1);
        // A JSON array of LanSearchDevice passed by the caller preloads the list and shows it at
        // once, without waiting for runnable. With no extra, the tips view stays visible until a
        // retry finishes.
        String lanDeviceStr = getIntent().getStringExtra("intent_object_list");
        if (!TextUtils.isEmpty(lanDeviceStr)) {
            Type type = new TypeToken<ArrayList<LanSearchDevice>>() {
            }.getType();
            // Gson needs the TypeToken to keep the ArrayList element type. This assignment
            // replaces the field, so anything the first search has already added is dropped.
            lanSearchDeviceList = new Gson().fromJson(lanDeviceStr, type);
            search_device_btn.setText(getString(R.string.lansearch_no_device_retry_btn));
            add_tips_view.setVisibility(View.GONE);
            listview_group.setVisibility(View.VISIBLE);
            searchAddDeviceGroup.setVisibility(View.GONE);
            device_count_tv.setText(String.format(Locale.US, getResources().getString(R.string.lansearch_device_list_title), lanSearchDeviceList.size()));
            lanSearchDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_device_btn:
                // Network type 0 shows a failure toast and starts nothing. Any other type clears
                // the list, shows progress, restarts the search and schedules runnable 3500 ms
                // later to show the outcome.
                if (NetworkUtils.getNetworkType(this) == 0) {
                    showFaildToast(R.string.client_setwifi_not_wifi_tips);
                } else {
                    // Clearing first means the count shown by runnable covers only devices
                    // reported after this click; notifying the adapter removes the old rows right
                    // away.
                    lanSearchDeviceList.clear();
                    lanSearchDeviceAdapter.notifyDataSetChanged();
                    progressDialogs();
                    hmViewerUser.startLanSearch();
                    handler.postDelayed(runnable,3500);
                }
                break;
        }
    }

    @Override
    public void onLanSearchResult(String license, String deviceId, String deviceIp, OSTypeEnum osType, DeviceTypeEnum deviceType) {
        ZJLog.i(TAG, "onLanSearchDevice  license:" + license + ",deviceId:" + deviceId + ",deviceIp:" + deviceIp + ",osType:" + osType.intValue());
        // A result whose deviceId is already in the list is dropped, so repeated reports of one
        // device keep a single row.
        for (LanSearchDevice lanSearchDevice : lanSearchDeviceList) {
            if (lanSearchDevice.getDeviceId().equals(deviceId)) {
                return;
            }
        }
        LanSearchDevice lanSearchDevice = new LanSearchDevice();
        lanSearchDevice.setLicense(license);
        lanSearchDevice.setDeviceId(deviceId);
        lanSearchDevice.setDeviceIp(deviceIp);
        lanSearchDevice.setOsType(osType);
        lanSearchDevice.setDeviceType(deviceType);
        // In nvr_device mode a result is kept only when its type is NVR; in any other mode every
        // new device is kept. The contains check relies on LanSearchDevice equality in addition to
        // the deviceId loop above.
        if ("nvr_device".equals(this.deviceType)) {
            if (!lanSearchDeviceList.contains(lanSearchDevice) && DeviceTypeEnum.NVR == deviceType)
                lanSearchDeviceList.add(lanSearchDevice);
        } else {
            if (!lanSearchDeviceList.contains(lanSearchDevice))
                lanSearchDeviceList.add(lanSearchDevice);
        }
        // The adapter is notified even when nothing was added. The title count is updated only by
        // runnable or initView.
        lanSearchDeviceAdapter.notifyDataSetChanged();
    }

    /**
     * Item ids are plain list positions, and getView reads the list on each call, so it matches
     * whatever list the field currently holds.
     */
    public class LanSearchDeviceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lanSearchDeviceList.size();
        }

        @Override
        public Object getItem(int position) {
            return lanSearchDeviceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DeviceViewHolder2 deviceViewHolder;
            // View-holder reuse: the row is inflated and its views looked up only when no recycled
            // view is given; otherwise the holder comes from the view's tag.
            if (convertView == null) {
                deviceViewHolder = new DeviceViewHolder2();
                convertView = LayoutInflater.from(LanSearchAddActivity.this).inflate(R.layout.lansearch_device_item, null);
                deviceViewHolder.deviceTypeTv = convertView.findViewById(R.id.device_type_tv);
                deviceViewHolder.deviceIpTv = convertView.findViewById(R.id.device_ip_tv);
                deviceViewHolder.deviceIdTv = convertView.findViewById(R.id.device_id_tv);
                deviceViewHolder.addDeviceBtn = convertView.findViewById(R.id.add_device_btn);
                deviceViewHolder.deviceIconIv = convertView.findViewById(R.id.device_icon_iv);
                convertView.setTag(deviceViewHolder);
            } else {
                deviceViewHolder = (DeviceViewHolder2) convertView.getTag();
            }
            if (lanSearchDeviceList != null && lanSearchDeviceList.size() > 0) {
                final LanSearchDevice device = lanSearchDeviceList.get(position);
                device.getOsType();
                DeviceTypeEnum deviceType = device.getDeviceType();
                // The label and icon follow the device type. Camera and unrecognised types share
                // the same text and icon, while doorbell and gateway rows set only the label.
                if (deviceType == DeviceTypeEnum.CAMERA) {
                    deviceViewHolder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label), getString(R.string.tabbar_deviceList_tips)));
                    deviceViewHolder.deviceIconIv.setImageResource(R.mipmap.add_care_connection);
                } else if (deviceType == DeviceTypeEnum.DOORBELL_SINGLE || deviceType == DeviceTypeEnum.DOORBELL_SPLIT) {
                    deviceViewHolder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label), getString(R.string.doorbell)));
                } else if (deviceType == DeviceTypeEnum.GATEWAY) {
                    deviceViewHolder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label), getString(R.string.add_gateway_function)));
                } else if (deviceType == DeviceTypeEnum.NVR) {
                    deviceViewHolder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label), getString(R.string.wrap_title_nvr)));
                    deviceViewHolder.deviceIconIv.setImageResource(R.mipmap.nvr_device_icon);
                } else if (deviceType == DeviceTypeEnum.AI_BOX) {
                    deviceViewHolder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label), getString(R.string.wrap_title_ai_box)));
                    deviceViewHolder.deviceIconIv.setImageResource(R.mipmap.ai_box_device_icon);
                } else {
                    deviceViewHolder.deviceTypeTv.setText(String.format(getString(R.string.device_type_label), getString(R.string.tabbar_deviceList_tips)));
                    deviceViewHolder.deviceIconIv.setImageResource(R.mipmap.add_care_connection);
                }
                deviceViewHolder.deviceIpTv.setText(String.format(getString(R.string.device_ip_label), device.getDeviceIp()));
                deviceViewHolder.deviceIdTv.setText(String.format(getString(R.string.setting_device_id_label), device.getDeviceId()));
                // The click copies this row's device into the activity fields that addDevice and
                // its success callback read, and resets isAdd so that the new attempt passes the
                // guard.
                deviceViewHolder.addDeviceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lanSearchDevice = device;
                        isAdd = false;
                        mDeviceId = device.getDeviceId();
                        progressDialogs();
                        addDevice();
                    }
                });
            }
            return convertView;
        }
    }

    public class DeviceViewHolder2 {
        public TextView deviceTypeTv;
        public TextView deviceIpTv;
        public TextView deviceIdTv;
        public Button addDeviceBtn;
        public ImageView deviceIconIv;
    }

    private void addDevice() {
        ZJLog.i(TAG, "addDevice isAdd:" + isAdd + ",mDeviceId:" + mDeviceId);
        // Returns when an add is already marked as in progress or when no device id was chosen.
        if (isAdd || TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        isAdd = true;
        // Reuses an empty group the user owns, taken from DeviceConfigCache. When none is found, a
        // group with an empty name is created first and the device is added to it on success; a
        // creation error goes straight to addDeviceFailed.
        String groupId = DeviceConfigCache.getInstance().findEmptyOwnedGroupId();
        if (TextUtils.isEmpty(groupId)) {
            ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                @Override
                public void onSuccess(String groupId, String groupName) {
                    addDevice(groupId);
                }

                @Override
                public void onError(int errCode) {
                    addDeviceFailed(errCode);
                }
            });
        } else {
            addDevice(groupId);
        }
    }

    /**
     * Asks the SDK to add mDeviceId to the given group; both success and error come back through
     * IResultCallback.
     */
    private void addDevice(final String groupId) {
        ZJViewerSdk.getInstance().newGroupInstance(groupId).addDevice(mDeviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                AdAnalysisManager.INSTANCE.reportSimpleEvent("device_activation_submit");
                Activity activity = LanSearchAddActivity.this;
                // The activation event is reported before this check, so it is sent even when the
                // screen is already finishing; in that case nothing else runs.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // For an NVR device on a screen opened with a device_type extra, that value is
                // saved under "device_type_" plus the id; for example, device_type_ABC123 is
                // stored with the value nvr_device.
                if (!TextUtils.isEmpty(deviceType) && lanSearchDevice != null && lanSearchDevice.getDeviceType() == DeviceTypeEnum.NVR) {
                    SharedPrefsHelper.getInstance(LanSearchAddActivity.this).putString("device_type_" + mDeviceId, deviceType);
                }
                // The server cache for this id is cleared before the naming screen opens. That
                // screen receives the id and a flag marking a fresh add, and this screen then
                // finishes.
                DeviceManager.getInstance().clearServerCache(mDeviceId);
                EventLogger.logAddDevice(LanSearchAddActivity.this, "局域网", "成功");
                dismissDialog();
                ZJLog.i(TAG, "add device success");
                Intent intent = new Intent(LanSearchAddActivity.this, DeviceAdditionNamingActivity.class).putExtra("deviceId", mDeviceId);
                intent.putExtra("intent_is_add_device", true);
                startActivity(intent);
                showSuccessToast(R.string.add_success_tips);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                addDeviceFailed(errorCode);
            }
        });
    }

    /**
     * Shared failure path for group creation and for the device add. It logs the failed attempt,
     * closes the progress dialog and shows a toast with the request-failed text followed by the
     * code; for example, errorCode 12 appends "Errcode:12". isAdd stays true here, so only a new
     * row click allows another attempt.
     */
    private void addDeviceFailed(int errorCode) {
        EventLogger.logAddDevice(this, "局域网", "失败");
        dismissDialog();
        String s = LanSearchAddActivity.this.getString(R.string.warnning_request_failed) + "Errcode:" + errorCode;
        showToast(s);
    }

    /**
     * When showNoCamera is true, the tips view is hidden and the no-camera text is shown; the tip
     * text and the image are set in both cases.
     */
    private void setUIStatus(int resourceId, boolean showNoCamera, int imageViewId) {
        lansearchDeviceTips.setText(resourceId);
        add_tips_view.setVisibility(showNoCamera ? View.GONE : View.VISIBLE);
        noCameraFound.setVisibility(showNoCamera ? View.VISIBLE : View.GONE);
        imageView1.setImageResource(imageViewId);
    }

    /**
     * The event logger is tied to the lifecycle: onPause sets a user id and starts a session, and
     * onResume sets a user property and ends one.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventLogger.setUserId("局域网添加");
        EventLogger.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.setUserProperty("局域网添加");
        EventLogger.endSession(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start without an available network shows a single-button alert. Confirming
        // dismisses every dialog DialogHelper holds, and cancel does nothing. The title, text and
        // button are set on the same helper after the show call.
        if (!NetworkUtils.isNetworkAvailable()) {
            DialogHelper dialogHelper = DialogHelper.getInstance();
            dialogHelper.showUtilLayoutDialog(this, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    dialogHelper.dismissAll();
                }

                @Override
                public void onCancel() {

                }
            });
            dialogHelper.setTitle(getString(R.string.alert_title));
            dialogHelper.setContent(getString(R.string.client_setwifi_not_wifi_tips));
            dialogHelper.setLeftButtonVisible(false);
            dialogHelper.setRightButtonText(getString(R.string.camera_tips_confirm));
            dialogHelper.setRightButtonColor(R.color.color_007AFF);
        }
    }
}
