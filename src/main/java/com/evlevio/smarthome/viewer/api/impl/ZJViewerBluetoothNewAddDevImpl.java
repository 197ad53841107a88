/*
 * Searches for nearby named Bluetooth LE devices and keeps the results for the caller.
 * searchDevice stops any earlier scan, clears the found list and starts a new scan. The scan's
 * callback adds each new device and reports the whole list. stopSearch and release end the scan.
 * The found list is shared between the scan callback and the calling methods, and every access to
 * it holds its lock.
 */
package com.evlevio.smarthome.viewer.api.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev;
import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.callback.IAddBluetoothDeviceCallback;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth adding: the search is a Bluetooth LE scan that reports every named device found so
 * far. Handing the Wi-Fi to a device goes through the vendor's native Bluetooth protocol, which
 * this build does not have, so adding reports an error.
 */
public class ZJViewerBluetoothNewAddDevImpl implements IZJViewerBluetoothNewAddDev {
    private final android.app.Activity activity;
    private final List<BLEModel> found = new ArrayList<>();
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;

    public ZJViewerBluetoothNewAddDevImpl(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void searchDevice(ISearchBluetoothDeviceCallback callback) {
        // Stopping first keeps an earlier scan's callback from adding to the list that is cleared
        // next.
        stopSearch();
        synchronized (found) {
            found.clear();
        }
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // The scanner is null when there is no Bluetooth service, no adapter, or Bluetooth is
        // switched off. Each of these cases reports ERR with a null list.
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onSearchResult(ErrorEnum.ERR, null);
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String name = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
                if (name == null) {
                    return;
                }
                BLEModel model = new BLEModel();
                model.setName(name);
                model.setMac(result.getDevice().getAddress());
                synchronized (found) {
                    // Duplicates are decided by BLEModel equality, so a device seen again is not
                    // reported again.
                    if (found.contains(model)) {
                        return;
                    }
                    found.add(model);
                    // Each new device reports a fresh copy of the whole list. Finding A and then B
                    // gives [A], then [A, B]. Because it is a copy, later additions do not change
                    // what the caller already holds.
                    callback.onSearchResult(ErrorEnum.SUCCESS, new ArrayList<>(found));
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onSearchResult(ErrorEnum.ERR, null);
            }
        };
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            // Cleared so that stopSearch does not try to stop a scan that never started.
            scanCallback = null;
            callback.onSearchResult(ErrorEnum.ERR, null);
        }
    }

    @Override
    public void stopSearch() {
        // Exceptions from stopScan are swallowed, so stopping never fails on them, whether called
        // directly, by release or at the start of a new search.
        if (scanner != null && scanCallback != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException ignored) {
            }
        }
        scanCallback = null;
    }

    @Override
    public void addDevice(BLEModel model, String ssid, String password, String groupId, IAddBluetoothDeviceCallback callback) {
        callback.onError("Bluetooth provisioning is not available", model);
    }

    @Override
    public void cancelAdd(BLEModel model) {
    }

    @Override
    public void release() {
        stopSearch();
        synchronized (found) {
            found.clear();
        }
    }
}
