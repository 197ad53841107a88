/*
 * Runs after the SDK confirms that an IoT sensor was removed from its hub. It purges that sensor
 * from each local copy, then closes the settings screen with result code 4004. A sensor matches
 * when its type and id equal the device's hubIotType and hubIotId. The passes cover the gateway
 * manager's per-hub lists, the cached device config, the hub's alarm policies and the SDK IoT
 * cache. Removal goes through iterators so entries can be dropped while looping. Nothing is purged
 * on error.
 */
package com.torrelia.care.viewer.gateway

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.GatewayIotManager
import app.util2.SharedPrefsHelper
import app.util2.ToastUtil
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import viewer.devicecache.DeviceConfigCache

class RemoveAIIoTCallback(
    private val activity: GatewayAndIotSettingActivity
) : IResultCallback {

    override fun onSuccess() {
        // The map is keyed by the hub's deviceId. A missing key gives a null list, and this pass
        // is skipped.
        val hubIoTBeans = GatewayIotManager.instance.hubIotBeans
        //移除相应的物联设备
        val gatewayDeviceList = hubIoTBeans[activity.device?.deviceId] as ArrayList<GatewayDeviceBean>?
        val listIterator = gatewayDeviceList?.iterator()
        if (listIterator != null) {
            while (listIterator.hasNext()) {
                val device = listIterator.next()
                // Both type and id must match, so another sensor with the same id but a different
                // type is kept.
                if (device.hubIotType == activity.device!!.hubIotType && device.hubIotId == activity.device!!.hubIotId) {
                    listIterator.remove()
                }
            }
        }
        //从Hub下删除IoT
        var hubIoTList = DeviceConfigCache.getInstance()
            .getConfig(activity.device?.deviceId)
            .hubIoTList
        if (hubIoTList != null && hubIoTList.size > 0) {
            val iterator = hubIoTList.iterator()
            while (iterator.hasNext()) {
                val ioTBean = iterator.next()
                // ioTType is an enum here, so it is compared through intValue against the device's
                // integer type.
                if (ioTBean.ioTId == activity.device!!.hubIotId && ioTBean.ioTType.intValue() == activity.device!!.hubIotType) {
                    iterator.remove()
                }
            }
        }
        //删除联动规则
        val alarmPolicyInfos = ZJViewerSdk.getInstance()
            .newPolicyInstance(activity.device?.deviceId)
            .alarmPolicyInfo
        // Each linked policy is deleted on the server with its own DeleteAlarmPolicyCallback. The
        // loop does not wait for those callbacks, and the local policy list is left unchanged.
        if (alarmPolicyInfos != null && alarmPolicyInfos.size > 0) {
            val iterator = alarmPolicyInfos.iterator()
            while (iterator.hasNext()) {
                val alarmPolicyInfo = iterator.next()
                if (alarmPolicyInfo.ioTType == activity.device!!.hubIotType && alarmPolicyInfo.ioTId == activity.device!!.hubIotId) {
                    // A policy instance is requested for each match. The null-safe call skips the
                    // deletion if none is returned.
                    val policy = ZJViewerSdk.getInstance()
                        .newPolicyInstance(activity.device?.deviceId)
                    policy?.deleteAlarmPolicy(
                        AIIoTTypeEnum.valueOfInt(activity.device!!.hubIotType),
                        activity.device!!.hubIotId,
                        alarmPolicyInfo.policyId,
                        DeleteAlarmPolicyCallback()
                    )
                }
            }
        }
        //删除缓存
        val ioTList = ZJViewerSdk.getInstance()
            .newIoTInstance(activity.device!!.deviceId).ioTHubInfo.ioTList
        val ioTIterator = ioTList.iterator()
        while (ioTIterator.hasNext()) {
            val ioTBean = ioTIterator.next()
            if (ioTBean.ioTId == activity.device!!.hubIotId && ioTBean.ioTType.intValue() == activity.device!!.hubIotType) {
                ioTIterator.remove()
            }
        }
        // Event 1011 is posted only after the local lists are purged, so a subscriber reading them
        // no longer finds the sensor.
        EventBus.getDefault().post(EventMessage(1011))
        activity.dismissDialog()
        ToastUtil.showLastShort(R.string.warnning_delete_success)
        // setResult is called before finish so the caller receives 4004.
        activity.setResult(4004)
        val sp = SharedPrefsHelper.getInstance(
            HmBaseApplication.getInstance(),
            "GatewayIotStatus"
        )
        // Type and id are joined with no separator; for example, type 3 and id 12 give the key
        // "312".
        val key = "${activity.device!!.hubIotType}${activity.device!!.hubIotId}"
        sp.putBoolean(key, false)
        activity.finish()
    }

    /**
     * The dialog closes and a failure toast shows, while every cache still lists the sensor.
     */
    override fun onError(errorCode: Int) {
        ZJLog.d("removeAIIoTFromHub", "errorCode = $errorCode")
        activity.dismissDialog()
        ToastUtil.showLastShort(R.string.warnning_delete_fail)
    }
}
