/*
 * Lists camera access points handed in by the caller and returns the one the user taps. The caller
 * supplies scan results under "wifi_scan_results" and may pass the current choice under
 * "selected_ap". initView copies the results into scanResultList, writes their count into the
 * title and marks the matching row. Tapping a row sends that ScanResult back under "selected_ap"
 * with RESULT_OK and finishes. The inner DeviceApAdapter reads scanResultList directly and checks
 * the toggle only on its selectedPosition row.
 */
package com.torrelia.care.viewer.add.ap;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util2.ShareUtils;

public class ApAddSelectDeviceAPActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Shared with DeviceApAdapter; it stays empty when no scan results were passed, so the title
     * shows zero and the list has no rows.
     */
    private List<ScanResult> scanResultList = new ArrayList<>();
    private DeviceApAdapter deviceApAdapter;
    private TextView title_tv;

    @SuppressLint("StringFormatMatches")
    private void initView() {
        title_tv = (TextView) findViewById(R.id.title_tv);
        ListView ap_list_view = (ListView) findViewById(R.id.wifi_list_view);
        ArrayList<ScanResult> scanResults = getIntent().getParcelableArrayListExtra("wifi_scan_results");
        ScanResult mSelectApScanResult = getIntent().getParcelableExtra("selected_ap");
        if (scanResults != null) {
            scanResultList.clear();
            scanResultList.addAll(scanResults);
        }
        // Locale.US fixes the number formatting, so three results always fill the label's argument
        // as the digit 3 whatever the device language.
        title_tv.setText(String.format(Locale.US, getString(R.string.cameras_found_label), scanResultList.size()));
        deviceApAdapter = new DeviceApAdapter();
        ap_list_view.setAdapter(deviceApAdapter);
        ap_list_view.setOnItemClickListener(this);
        // Matching is by SSID alone, and the loop does not stop at the first hit, so when two
        // entries share an SSID the last one ends up selected.
        if (scanResultList != null && scanResultList.size() > 0 && mSelectApScanResult != null) {
            for (int i = 0; i < scanResultList.size(); i++) {
                if (scanResultList.get(i).SSID.equals(mSelectApScanResult.SSID)) {
                    deviceApAdapter.setSelectedPosition(i);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.select_device_ap);
        setTitleContent(R.string.client_ap_setting_default_password_title);
        ShareUtils.setFullScreen(this, true);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps when the list is empty. Otherwise the chosen ScanResult goes back as a
        // Parcelable extra and the screen closes at once.
        if (scanResultList != null && scanResultList.size() > 0) {
            deviceApAdapter.setSelectedPosition(position);
            ScanResult scanResult = scanResultList.get(position);
            Intent intent = new Intent();
            intent.putExtra("selected_ap", scanResult);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public class DeviceApAdapter extends BaseAdapter {
        /**
         * -1 matches no row position, so until a selection is made every toggle shows unchecked.
         */
        public int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // Forces the list to redraw so every visible toggle reflects the new position.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return scanResultList.size();
        }

        @Override
        public Object getItem(int i) {
            return scanResultList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Recycled row views keep their ViewHolder in the tag, so the child views are looked
            // up only when a row is first inflated.
            if (view == null) {
                view = LayoutInflater.from(ApAddSelectDeviceAPActivity.this).inflate(
                        R.layout.device_ap_item, null);
                holder = new ViewHolder();
                holder.ssidText = (TextView) view.findViewById(R.id.ap_ssid_tv);
                holder.toggleButton = (ToggleButton) view.findViewById(R.id.ap_ssid_toggle);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (scanResultList.size() > 0) {
                ScanResult scanResult = scanResultList.get(position);
                holder.ssidText.setText(scanResult.SSID);
                // The toggle is set in both directions because a recycled view still carries the
                // checked state of the row it showed before.
                if (selectedPosition == position) {
                    holder.toggleButton.setChecked(true);
                } else {
                    holder.toggleButton.setChecked(false);
                }

            }

            return view;
        }
    }

    public class ViewHolder {
        public TextView ssidText;
        public ToggleButton toggleButton;
    }
}
