/*
 * Shows the devices that DeviceManager reports as non-shared, marks the one whose id arrived in
 * the "deviceId" extra, and hands a chosen id back to the caller. Tapping a row stores that row's
 * id and finishes at once, option_layout clears the id to an empty string, and the back paths
 * return whatever id is held. The inner adapter reads the activity's deviceList field directly, so
 * list and adapter share state. Its selection flags decide whether thumbnails are reloaded each
 * time a row is bound.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.utils.RoundedCornersTransformation;
import com.torrelia.framwork.manager.DeviceManager;

import app.core.DirectoryProvider;
import app.util2.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class PairDeviceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Starts as an empty list so getCount is valid before onCreate swaps in the real list. The
     * adapter always reads this field, never a copy, so reassigning it is seen on the next layout
     * pass.
     */
    private List<Device> deviceList = new ArrayList<Device>();
    private DeviceListAdapter deviceListAdapter;
    /**
     * Id returned to the caller. It can be null if no extra was passed and nothing was tapped, or
     * "" after option_layout.
     */
    private String deviceId;

    /**
     * Every exit path funnels through here, so the caller always gets RESULT_OK with the current
     * deviceId, even when nothing changed.
     */
    private void onActivityBack() {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        onActivityBack();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.back_layout:
                onActivityBack();
                break;
            case R.id.option_layout:
                // An empty id, not null, is what the caller receives for this option.
                deviceId = "";
                onActivityBack();
                deviceListAdapter.setSelectedPosition(-1);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.pair_device_layout);
        setTitleContent(R.string.pair_with_camera_label);
        ListView listView = (ListView) findViewById(R.id.device_listView);
        deviceListAdapter = new DeviceListAdapter();
        listView.setAdapter(deviceListAdapter);
        listView.setOnItemClickListener(this);
        deviceId = getIntent().getStringExtra("deviceId");
        // The adapter was attached before this assignment, but because it reads the field on each
        // call it shows this list once the ListView lays out.
        deviceList = DeviceManager.getInstance().getNonSharedDevices();
        // Preselects every row whose id matches. This first setSelectedPosition call only clears
        // firstSelection, so thumbnails keep loading.
        if (!TextUtils.isEmpty(deviceId)) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getDeviceId().equals(deviceId)) {
                    deviceListAdapter.setSelectedPosition(i);
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a click when the list is empty. After storing the tapped row's id, the
        // screen closes immediately.
        if (null != deviceList && deviceList.size() > 0) {
            deviceListAdapter.setSelectedPosition(position);
            deviceId = deviceList.get(position).getDeviceId();
            onActivityBack();
        }
    }

    public class DeviceListAdapter extends BaseAdapter {
        /**
         * -1 means no row shows the selected icon.
         */
        public int selectedPosition = -1;
        /**
         * Once true, getView stops issuing thumbnail loads for any row.
         */
        public boolean selectionChanged;
        public boolean firstSelection = true;

        /**
         * The first call, normally the preselect from onCreate, is not treated as a change. Every
         * later call sets selectionChanged, and notifyDataSetChanged rebinds all visible rows.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
            if (firstSelection) {
                firstSelection = false;
            } else {
                selectionChanged = true;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return deviceList.size();
        }

        @Override
        public Object getItem(int i) {
            return deviceList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids are not stable if the list changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates and caches the child views only for a new row. Recycled rows reuse the
            // ViewHolder stored in the tag.
            if (null == view) {
                view = LayoutInflater.from(PairDeviceActivity.this).inflate(R.layout.pair_device_item, null, false);
                viewHolder = new ViewHolder();
                viewHolder.screenshotView = (ImageView) view.findViewById(R.id.device_screenshot_iv);
                viewHolder.selectView = (ImageView) view.findViewById(R.id.select_iv);
                viewHolder.nameView = (TextView) view.findViewById(R.id.device_name_tv);
                viewHolder.stateView = (TextView) view.findViewById(R.id.device_state_tv);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Device device = deviceList.get(i);
            // Online or offline text and colour come from DeviceManager's usability check for this
            // id, re-evaluated on every bind.
            if (DeviceManager.getInstance().isDeviceUsable(device.getDeviceId())) {
                viewHolder.stateView.setText(R.string.online_label);
                viewHolder.stateView.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                viewHolder.stateView.setText(R.string.offline_label);
                viewHolder.stateView.setTextColor(getResources().getColor(R.color.device_status_offline_color));
            }
            String deviceName = ZJViewerSdk.getInstance().newDeviceInstance(device.getDeviceId()).getDeviceInfo().getDeviceName();
            // An empty or null name falls back to the default new-device string.
            viewHolder.nameView.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
            viewHolder.selectView.setImageResource(selectedPosition == i ? R.mipmap.select : R.drawable.unselect);
            // Thumbnails are only (re)loaded until the user changes the selection
            if(!selectionChanged && !isDestroyed()) {
                // The thumbnail is a JPEG named after the device id in the app image directory.
                // For example, id "abc" becomes ".../Care/app_files/image/abc.jpg".
                String path = DirectoryProvider.getStorageDir("Care/app_files/image").getAbsolutePath() + "/" + device.getDeviceId() + ".jpg";
                RoundedCornersTransformation transformation = new RoundedCornersTransformation(PairDeviceActivity.this, ShareUtils.dpToPxWithContext(PairDeviceActivity.this, 10.0F));
                transformation.setCorners(false, true, false, true);
                // DiskCacheStrategy.NONE makes Glide read the file afresh instead of a cached
                // copy. The placeholder shows while the file loads or if it is missing.
                RequestOptions myOptions = new RequestOptions().placeholder(R.mipmap.demo_video_thumbnail).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).transform(transformation);
                Glide.with(PairDeviceActivity.this).load(path).apply(myOptions).into(viewHolder.screenshotView);
            }
            return view;
        }
    }

    public class ViewHolder {
        public ImageView screenshotView;
        public ImageView selectView;
        public TextView nameView;
        public TextView stateView;
    }
}
