/*
 * Lists the account's groups and their devices, creates new groups asynchronously with a name and
 * a token, and reaches the cloud package manager through a default method.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.function.DeviceListEntity;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;

import java.util.List;

/** The account's groups (homes). */
public interface IZJViewerGroupManager {
    DeviceListEntity getDeviceListEntity();

    List<GroupBean> getGroupList();

    ITask createGroup(String groupName, String groupToken, ICreateGroupCallback callback);

    /** The cloud packages bought for the account's devices. */
    default CloudChargePackageManager getCloudStoreManager() {
        // The default returns the shared singleton, so every implementation that does not override
        // this hands out the same manager.
        return CloudChargePackageManager.getInstance();
    }
}
