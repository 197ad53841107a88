package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;

/** Purchased packages: of a device, its SIM data, and the account's SMS notices. */
public interface IZJViewerCharge {
    ITask getDeviceChargePackage(String deviceId, IChargePackageCallback callback);

    ITask get4GPackage(String deviceId, I4GChargePackageCallback callback);

    ITask getSMSPackage(IGetSMSPackageCallback callback);
}
