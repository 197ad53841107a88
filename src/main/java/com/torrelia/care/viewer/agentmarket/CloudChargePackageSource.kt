/*
 * Supplies a device's charge packages from the cloud package manager, returning an empty list
 * without any lookup when the device id is blank.
 */
package com.torrelia.care.viewer.agentmarket

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager

class CloudChargePackageSource : ChargePackageProvider {
    override fun getChargePackages(deviceId: String): List<ChargePackageBean> {
        if (deviceId.isBlank()) return emptyList()
        return CloudChargePackageManager.getInstance().getChargePackages(deviceId, false)
    }
}
