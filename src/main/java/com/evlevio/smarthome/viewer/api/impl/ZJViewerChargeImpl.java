/*
 * Charge package queries through one shared, stateless instance. Each method creates a BaseTask
 * and starts its native request at once. The returned task carries the request id, or -1 when the
 * request could not be sent, in which case a non-null callback has already had onError(ERR).
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;

public class ZJViewerChargeImpl implements IZJViewerCharge {
    private static final ZJViewerChargeImpl INSTANCE = new ZJViewerChargeImpl();

    public static ZJViewerChargeImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public ITask getDeviceChargePackage(String deviceId, IChargePackageCallback callback) {
        BaseTask task = new BaseTask();
        // The device charge and 4G package calls both key on the device id passed in, not on any
        // stored state.
        task.startRequest(() -> NativeUser.getInstance().getChargePackage(deviceId), callback);
        return task;
    }

    @Override
    public ITask get4GPackage(String deviceId, I4GChargePackageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeUser.getInstance().get4GPackage(deviceId), callback);
        return task;
    }

    @Override
    public ITask getSMSPackage(IGetSMSPackageCallback callback) {
        BaseTask task = new BaseTask();
        // The SMS package query takes no device id.
        task.startRequest(() -> NativeUser.getInstance().getSmsPackage(), callback);
        return task;
    }
}
