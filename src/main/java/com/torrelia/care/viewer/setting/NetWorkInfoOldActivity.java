/*
 * Shows a device's network type, IP and MAC in a single layout whose rows are turned on or off for
 * a wired or Wi‑Fi connection. onCreate sets the layout and title, binds the views, and then calls
 * getNetWorkInfo. That method shows a progress dialog, reads the device id from the intent and
 * queries the SDK straight away, with no heartbeat step. The anonymous callback fills in the rows
 * when the answer arrives. The annotated view fields are also bound by the subclass through
 * onViewChanged.
 */
package com.torrelia.care.viewer.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import tracking.PageTrack;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 网络设置
 *
 */
@PageTrack
@EActivity
public class NetWorkInfoOldActivity extends BaseActivity {
    /** 有线连接区域块 */
    @ViewById
    RelativeLayout wired_rl;
    /** 无线连接区域块  */
    @ViewById
    RelativeLayout wifi_ssid_rl;
    /** wifi信号强度区域块  */
    @ViewById
    RelativeLayout wifi_signal_rl;
    /** 网络类型  */
    @ViewById
    TextView network_type_tv;
    /** wifi ssid  */
    @ViewById
    TextView wifi_ssid_tv;
    /** wifi 信号强度  */
    @ViewById
    TextView wifi_signal_tv;
    /** 设备ip  */
    @ViewById
    TextView ip_address_tv;
    /** mac地址  */
    @ViewById
    TextView mac_address_tv;

    /**
     * Divider images for the wired, SSID and signal rows. Each is shown or hidden together with
     * its row so that no stray separators stay visible.
     */
    @ViewById
    ImageView wired_line;

    @ViewById
    ImageView wifi_ssid_line;

    @ViewById
    ImageView wifi_signal_line;

    private String mDeviceId;

    /**
     * Sets mDeviceId as it runs, so the device id is read only when this method is called, which
     * onCreate does after initView.
     */
    private void getNetWorkInfo() {
        progressDialogs();
        mDeviceId = getIntent().getStringExtra("deviceId");
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
            @Override
            public void onSuccess(NetworkBean info) {
                ZJLog.i(TAG,
                        "onGetNetworkInfo connType:" + info.getNetType().intValue() + ",ssid:" + info.getWifiSSID() + ",signalIntensity:"
                                + info.getSignalStrength() + ",deviceIp:" + info.getIpAddress() + ",deviceMacAddr:"
                                + info.getMacAddress());
                dismissDialog();
                // Wired: only the wired row and its divider stay visible, and the type text is set
                // to the wired label. SSID and signal are not filled in.
                if (info.getNetType() == NetWorkTypeEnum.WIRED) {
                    wired_rl.setVisibility(View.VISIBLE);
                    wifi_ssid_rl.setVisibility(View.GONE);
                    wifi_signal_rl.setVisibility(View.GONE);
                    wired_line.setVisibility(View.VISIBLE);
                    wifi_ssid_line.setVisibility(View.GONE);
                    wifi_signal_line.setVisibility(View.GONE);
                    network_type_tv.setText(R.string.network_wired_label);
                    ip_address_tv.setText(info.getIpAddress());
                    mac_address_tv.setText(info.getMacAddress());
                } else if (info.getNetType() == NetWorkTypeEnum.WIFI) {
                    wired_rl.setVisibility(View.GONE);
                    wifi_ssid_rl.setVisibility(View.VISIBLE);
                    wifi_signal_rl.setVisibility(View.VISIBLE);
                    wired_line.setVisibility(View.GONE);
                    wifi_ssid_line.setVisibility(View.VISIBLE);
                    wifi_signal_line.setVisibility(View.VISIBLE);
                    wifi_ssid_tv.setText(info.getWifiSSID());
                    wifi_signal_tv.setText(info.getSignalStrength() + "%");
                    ip_address_tv.setText(info.getIpAddress());
                    mac_address_tv.setText(info.getMacAddress());
                }
            }

            @Override
            public void onError(int errorCode) {
                // On failure the code only logs the error code and closes the dialog. No message
                // is shown, so the rows keep their layout defaults.
                ZJLog.i(TAG, "onGetNetworkInfo Error ErrorCode = " + errorCode);
                dismissDialog();
            }
        });
    }

    private void initView() {
        wired_rl = (RelativeLayout) findViewById(R.id.wired_rl);
        wifi_ssid_rl = (RelativeLayout) findViewById(R.id.wifi_ssid_rl);
        network_type_tv = (TextView) findViewById(R.id.network_type_tv);
        wifi_ssid_tv = (TextView) findViewById(R.id.wifi_ssid_tv);
        wifi_signal_tv = (TextView) findViewById(R.id.wifi_signal_tv);
        ip_address_tv = (TextView) findViewById(R.id.ip_address_tv);
        mac_address_tv = (TextView) findViewById(R.id.mac_address_tv);
        wifi_signal_rl = (RelativeLayout) findViewById(R.id.wifi_signal_rl);
        wired_line = (ImageView) findViewById(R.id.wired_line);
        wifi_ssid_line = (ImageView) findViewById(R.id.wifi_ssid_line);
        wifi_signal_line = (ImageView) findViewById(R.id.wifi_signal_line);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * 网络设置
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.network_info_main_old);
        setTitleContent(R.string.network_setting_label);
        initView();
        // The query must come after initView, because its callback writes to the bound views.
        getNetWorkInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
