/*
 * Shows the Wi-Fi networks reported through a direct AP connection, lets the user pick one and
 * enter its password, then hands the choice to ConnectionDeviceStatusActivity. onCreate reads the
 * intent extras, initView wires the views, and getWiFiList shows a progress dialog while
 * requesting the list from the ApAddDeviceManage singleton. The callback drops nameless entries,
 * swaps in the shared wifiList that WifiDataAdapter reads, and retries on an empty answer.
 * Swipe-to-refresh, the top-left refresh icon and a tap on the empty-state layout all restart the
 * request. Tapping a row opens the password dialog, whose confirm button forwards the extras and
 * finishes this screen.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.WiFiBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.addDevice.ApAddDeviceManage;

import app.util2.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ap直连wifi列表
 */
public class ApDirectGetWiFiListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Group, device and type values come from the starting intent and are only passed on unchanged
     * to the next screen.
     */
    private String mGroupId;
    private ListView mWifiListview;
    private String mDeviceId;
    private WifiDataAdapter mAdapter;
    private View opt_layout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView refresh_iv, search_wifi_iv;
    private AnimationDrawable animation;
    private LinearLayout wifilist_none_layout,search_wifi_ll;
    private TextView title_tv;
    /**
     * Replaced, not refilled, by each non-empty or final response. The adapter reads this field on
     * every call, so a new list appears once notifyDataSetChanged runs.
     */
    private List<WiFiBean> wifiList = new ArrayList<>();
    /**
     * Never changed here, so the next screen always receives true for ap_direct_connection.
     */
    private boolean ap_direct_connection = true;
    private String deviceType = "";
    private String mAddDeviceType = "";

    private Dialog mAddCameraDlg;
    public static final int UNSET = 0b0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_wifi_list);

        setTitleContent(R.string.config_setting_wifi);
        setRightText(R.string.cancel_btn);
        // The back button shows a refresh icon and acts as a manual reload. It stays hidden until
        // the first list response arrives.
        setBackBtnImg(R.mipmap.store_refresh);

        setBackMargin();
        setBackBtnVisible(false);

        mDeviceId = getIntent().getStringExtra("deviceId");

        mGroupId = getIntent().getStringExtra("groupId");
        deviceType = getIntent().getStringExtra("device_type");
        mAddDeviceType = getIntent().getStringExtra("add_device_type");
        initView();
        // The first request starts immediately, so the progress dialog is visible as soon as the
        // screen opens.
        getWiFiList();
    }

    /**
     * Every reload path goes through here, so a progress dialog is shown before each request.
     * Responses that are retried keep that dialog open.
     */
    private void getWiFiList() {
        startAnimation();
        requestWifiList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void userCancel() {
        finish();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        title_tv = findViewById(R.id.title_tv);
        wifilist_none_layout = findViewById(R.id.wifilist_none_layout);
        wifilist_none_layout.setOnClickListener(this);
        search_wifi_ll = findViewById(R.id.search_wifi_ll);
        refresh_iv = findViewById(R.id.refresh_iv);
        refresh_iv.setOnClickListener(this);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);
        // Assumes the icon's background is an AnimationDrawable; the cast fails otherwise.
        animation = (AnimationDrawable) search_wifi_iv.getBackground();
        mWifiListview = findViewById(R.id.wifi_list_view);
        mWifiListview.setOnItemClickListener(this);
        mAdapter = new WifiDataAdapter();
        mWifiListview.setAdapter(mAdapter);
        // The list stays hidden until a response with at least one named network arrives.
        mWifiListview.setVisibility(View.GONE);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getWiFiList();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.blue,
                R.color.result_points);

        if (findViewById(R.id.option_tv) != null) {
            findViewById(R.id.option_tv).setVisibility(View.GONE);
        }
    }

    /**
     * Retry budget for empty responses. It is reset to 3 only after a non-empty list. Once used up
     * it stays at 0, so a later refresh that also comes back empty gets no retries.
     */
    private int requestCount = 3;

    private void requestWifiList() {
        ApAddDeviceManage.Companion.getInstance().requestWifiList(new ApAddDeviceManage.WiFiListCallback() {
            @Override
            public void onGetWiFiList(List list) {
                // Any response, even an empty one, reveals the refresh button and re-enables the
                // button that was disabled when it was tapped.
                setBackBtnVisible(true);
                if (opt_layout != null) {
                    opt_layout.setEnabled(true);
                }

                // Entries with a null or empty SSID are removed in place, so an answer holding
                // only such entries counts as empty and takes the retry path.
                Iterator<WiFiBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    WiFiBean wiFiBean = iterator.next();
                    if (TextUtils.isEmpty(wiFiBean.getWifiSSID())) {
                        iterator.remove();
                    }
                }
                wifiList = list;
                if (wifiList.size() > 0) {
                    stopAnimation();
                    requestCount = 3;
                    search_wifi_ll.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (wifiList != null && wifiList.size() > 0) {
                        title_tv.setVisibility(View.VISIBLE);
                        mWifiListview.setVisibility(View.VISIBLE);
                        wifilist_none_layout.setVisibility(View.GONE);
                        mWifiListview.setVisibility(View.VISIBLE);
                        mWifiListview.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        title_tv.setVisibility(View.GONE);
                        mWifiListview.setVisibility(View.GONE);
                        wifilist_none_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The request is reissued before the counter drops. With the start value of 3,
                    // an empty first answer leads to at most three more requests. A fourth empty
                    // answer hides the list and shows the empty-state layout.
                    if (requestCount > 0) {
                        requestWifiList();
                        requestCount--;
                    } else {
                        stopAnimation();
                        swipeRefreshLayout.setRefreshing(false);
                        wifilist_none_layout.setVisibility(View.VISIBLE);
                        search_wifi_ll.setVisibility(View.GONE);
                        title_tv.setVisibility(View.GONE);
                        mWifiListview.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Turns a string of two-digit hex pairs into bytes and decodes them as UTF-8. Spaces are
     * removed first and a trailing odd character is ignored. A pair that fails to parse leaves a
     * zero byte. Null or empty input returns null. If decoding throws, the space-stripped input is
     * returned. For example, "4142" gives the bytes 0x41 and 0x42.
     */
    public static String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        }
        s = s.replace(" ", "");
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "utf-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }

    /**
     * Passes the chosen network and the typed password, unchecked and possibly empty, to the next
     * screen. It then finishes so that back does not return to this list.
     */
    private void setWifiAndNotifyDeviceToGrp(String wifiSSID, String wifiPwd) {
        ZJLog.i(TAG, "setWifiAndNotifyDeviceToGrp , mDeviceId:"
                + mDeviceId + ",mGroupId:" + mGroupId + "ssid:" + wifiSSID);
        Intent intent = new Intent(this, ConnectionDeviceStatusActivity.class);

        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra("groupId", mGroupId);
        intent.putExtra("ssid", wifiSSID);
        intent.putExtra("wifi_pwd", wifiPwd);
        intent.putExtra("ap_direct_connection", ap_direct_connection);
        intent.putExtra("device_type", deviceType);
        intent.putExtra("add_device_type", mAddDeviceType);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes explicitly after the default handling, the same exit the cancel text on the
        // right uses.
        super.onBackPressed();
        userCancel();
    }

    @Override
    public void rightClick(View v) {
        userCancel();
    }


    /**
     * A ViewHolder-based adapter over the activity's wifiList field. It adds no data of its own,
     * so its count and items always mirror that field.
     */
    public class WifiDataAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return wifiList.size();
        }

        @Override
        public Object getItem(int position) {
            return wifiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WifiItemHolder holder = null;
            // New rows are inflated with their holder stored in the tag. Recycled rows reuse the
            // tag to avoid repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(ApDirectGetWiFiListActivity.this).inflate(R.layout.wifi_list_item, null);
                holder = new WifiItemHolder();
                holder.nameText = convertView.findViewById(R.id.wifi_name_txt);
                holder.signalIcon = convertView.findViewById(R.id.wifi_img);
                holder.securityIcon = convertView.findViewById(R.id.imageView3);
                convertView.setTag(holder);
            } else
                holder = (WifiItemHolder) convertView.getTag();

            WiFiBean wifiConfig = wifiList.get(position);
            String ssid = wifiConfig.getWifiSSID();
            int length = wifiConfig.getSignalStrength();
            // Out-of-range strengths are treated as full. For example, 0 or 150 becomes 100 and
            // shows the strongest icon. A value of 50 falls in 34–67 and shows the middle icon.
            if (length <= 0 || length > 100) {
                length = 100;
            }
            if (length <= 33) {
                holder.signalIcon.setImageResource(R.mipmap.wifi_length1);
            } else if (length > 33 && length <= 67) {
                holder.signalIcon.setImageResource(R.mipmap.wifi_length2);
            } else {
                holder.signalIcon.setImageResource(R.mipmap.wifi_length3);
            }
            // A security value of 0 means no password icon. Any other value shows the lock image.
            if (wifiConfig.getSecurity() == 0) {
                holder.securityIcon.setVisibility(View.GONE);
            } else {
                holder.securityIcon.setVisibility(View.VISIBLE);
            }
            // SSIDs starting with a backslash are hex-escaped ("\xNN") and need decoding
            if (ssid.startsWith("\\")) {
                // Every "\x" marker is removed and the remaining hex digits are decoded for
                // display only. onItemClick still passes the raw, escaped SSID onward.
                ssid = ssid.replaceAll("\\\\x", "");
                String ssid_t = hexStringToString(ssid);
                holder.nameText.setText(ssid_t);
            } else {
                holder.nameText.setText(ssid);
            }
            return convertView;
        }
    }

    public static class WifiItemHolder {
        public TextView nameText;
        public ImageView signalIcon;
        public ImageView securityIcon;
    }

    public void showWifiSetDlg(final String ssid) {
        // mAddCameraDlg is only checked and cleared here. The dialog shown below is held through
        // DialogHelper instead.
        if (mAddCameraDlg != null && mAddCameraDlg.isShowing()) {
            mAddCameraDlg.dismiss();
            mAddCameraDlg = null;
        }
        final View view = LayoutInflater.from(this).inflate(
                R.layout.wifi_choose_dialog, null);
        // The dialog cannot be cancelled by back or an outside touch, so its cancel and link
        // buttons are the only ways to close it.
        final DialogHelper dialogHelper = DialogHelper.getInstance9().showNoCancelDialog(this, view);

        final EditText passwordEdit = view.findViewById(R.id.wifi_password);
        final AppCompatTextView cancelBtn = view.findViewById(R.id.cancel_btn);
        final AppCompatTextView linkBtn = view.findViewById(R.id.link_btn);
        final AppCompatTextView device_ap_name = view.findViewById(R.id.device_ap_name);

        device_ap_name.setText(ssid);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.dismissAll();
            }
        });

        // The dialog closes before the next screen starts, because setWifiAndNotifyDeviceToGrp
        // finishes this activity.
        linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.dismissAll();
                String password = passwordEdit.getText().toString();
                setWifiAndNotifyDeviceToGrp(ssid, password);
            }
        });

    }


    @Override
    public void backImgClick() {
        getWiFiList();
    }

    private void startAnimation() {
        progressDialogs();
    }

    private void stopAnimation() {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
                // The tapped view is remembered and disabled until the next list response
                // re-enables it. This blocks repeated taps while a request is pending.
                opt_layout = v;
                opt_layout.setEnabled(false);
                getWiFiList();
                break;
            case R.id.wifilist_none_layout:
                getWiFiList();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match wifiList directly because the list has no header rows.
        WiFiBean wifiConfig = wifiList.get(position);
        showWifiSetDlg(wifiConfig.getWifiSSID());
    }

}
