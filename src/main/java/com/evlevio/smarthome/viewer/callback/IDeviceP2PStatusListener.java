/*
 * Reports whether a device links peer to peer, with local and remote NatTypeEnum.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.NatTypeEnum;

public interface IDeviceP2PStatusListener {
    void onP2PStatus(String deviceId, boolean isP2p, NatTypeEnum localNatType, NatTypeEnum remoteNatType);
}
