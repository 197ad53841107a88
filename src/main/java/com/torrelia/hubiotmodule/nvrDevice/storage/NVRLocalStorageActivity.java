/*
 * onCreate binds the layout, reads the NVR id and attaches the StorageDeviceAdapter. loadStorage
 * asks the NVR instance for its storage and turns each storage node into a numbered row. The same
 * load runs again when either storage type row is clicked, which rebuilds the rows, the empty hint
 * and the count.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageBean;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean;

import java.util.ArrayList;
import java.util.List;

import app.databinding.NvrLocalStorageBinding;
import nvr.ui.adapter.StorageDeviceAdapter;

/**
 * Local storage of an NVR (extra "deviceId"): lists the disks the NVR reports; with none the
 * empty-storage hint is shown.
 */
public class NVRLocalStorageActivity extends BaseActivity {

    public NvrLocalStorageBinding binding;
    public String deviceId;
    public final StorageDeviceAdapter adapter = new StorageDeviceAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nvr_local_storage);
        binding.setActivity(this);
        deviceId = getIntent().getStringExtra("deviceId");
        RecyclerView list = findViewById(R.id.storage_info_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadStorage();
    }

    public void loadStorage() {
        NvrStorageBean storage = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).getNvrStorage();
        List<StorageDeviceBean> items = new ArrayList<>();
        if (storage != null && storage.getStorageNodes() != null) {
            for (int i = 0; i < storage.getStorageNodes().size(); i++) {
                // Each row gets the storage_device label plus its position counting from 1, uses
                // the node's index as its mode, and only index 0 is marked selected. For example,
                // two nodes give rows 1 and 2, with row 1 chosen.
                items.add(new StorageDeviceBean(getString(R.string.storage_device) + " " + (i + 1), "", i, i == 0));
            }
        }
        adapter.setItems(items);
        // A null storage or node list gives no rows, which shows the empty hint, hides the list
        // and sets the count text to 0.
        findViewById(R.id.empty_store_layout).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.storage_info_list).setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        TextView info = findViewById(R.id.storage_info_tv);
        info.setText(String.valueOf(items.size()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.storage_device_type || id == R.id.storage_type) {
            loadStorage();
        } else {
            super.onClick(v);
        }
    }
}
