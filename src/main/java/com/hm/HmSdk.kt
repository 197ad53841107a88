/*
 * Holds process-wide single instances in a companion object: the viewer SDK returned by
 * ZJViewerSdkImpl.getInstance and one DeviceAbilityImpl. Each is created lazily on first access
 * under synchronized initialization, so concurrent first callers get the same object. The getter
 * methods only return these two objects under different static types.
 */
package com.hm

import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener
import com.evlevio.smarthome.viewer.callback.IServerStatusListener
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener
import com.hm.api.IHmDeviceAbility
import device.calendar.DeviceAbilityImpl

class HmSdk {

    /**
     * Merges nine listener interfaces into one abstract type, so a single subclass can be
     * registered wherever any of them is expected.
     */
    abstract class ListenerAdapter: IDeviceCfgUpdateListener,
        IUserCfgUpdateListener,
        IDeviceP2PStatusListener,
        IServerStatusListener,
        IOwnerCfgUpdateListener,
        ISystemNoticeListener,
        IGroupStatusListener,
        IEventNoticeListener,
        IDeviceStatusListener

    companion object {

        private val mViewerSdk by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            ZJViewerSdkImpl.getInstance()
        }
        private val mDeviceAbilityInstance: DeviceAbilityImpl by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            DeviceAbilityImpl()
        }

        private var builder: ListenerAdapter? = null

        /**
         * Returns the same DeviceAbilityImpl as getDeviceAbility, typed as IHmDeviceAbility.
         */
        fun getHmDeviceAbility(): IHmDeviceAbility {
            return getDeviceAbility()
        }

        fun getDeviceAbility(): DeviceAbilityImpl {
            return mDeviceAbilityInstance
        }

        fun getViewerSdk() = mViewerSdk

        @JvmStatic
        fun getInstance(): IZJViewerSdk = getViewerSdk()

        fun getViewerSdkInstance(): IZJViewerSdk {
            return getViewerSdk()
        }
    }
}
