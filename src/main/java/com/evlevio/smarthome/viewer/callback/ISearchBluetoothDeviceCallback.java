/*
 * Delivers a Bluetooth search outcome as an ErrorEnum result code together with the list of
 * BLEModel devices found.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.List;

public interface ISearchBluetoothDeviceCallback {
    void onSearchResult(ErrorEnum resultCode, List<BLEModel> deviceList);
}
