/*
 * Builds the JSON that a web page gets about cloud-capable devices. getCLoudDevicesJson filters
 * the devices from MainViewModel and turns each id into a CloudDeviceWebBean through
 * getCloudDevice, then serializes the list with Gson. getCloudDevice reads the SDK device info, AI
 * and cloud abilities and online state, then asks CloudChargePackageManager for the all-day and
 * event packages. getWebPackageInfo reduces each package list to one status code plus a
 * WebPackageBean per package.
 */
package com.torrelia.care.viewer.JsBridge.bean

import app.util2.DateUtil2
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.google.gson.Gson
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.model.MainViewModel
import com.torrelia.framwork.manager.DeviceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only devices that are not an AI box, NVR or gateway and that support cloud are included, so Gson
 * yields "[]" when none qualify.
 */
fun getCLoudDevicesJson(): String {
    val cloudDevice = mutableListOf<CloudDeviceWebBean>()
    MainViewModel.getDevices().forEach {
        if (it.deviceType != DeviceTypeEnum.AI_BOX.intValue()
            && it.deviceType != DeviceTypeEnum.NVR.intValue()
            && it.deviceType != DeviceTypeEnum.GATEWAY.intValue()
            && DeviceAbilityTools.isSupportCloud(it.deviceId)
        ) {
            cloudDevice.add(it.deviceId.getCloudDevice())
        }
    }
    val gson = Gson()
    return gson.toJson(cloudDevice)
}

/**
 * An empty id or missing device info gives a default-constructed bean instead of failing.
 */
fun String.getCloudDevice(): CloudDeviceWebBean {
    var bean = CloudDeviceWebBean()
    if (this.isEmpty()) return bean
    val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(this).deviceInfo
    if (deviceInfo == null) return bean
    val deviceClass = deviceInfo.deviceType
    val supportAI = ZJViewerSdk.getInstance().newAIInstance(this).aiInfo.isSupportAIFace
    val isSupportCloud = DeviceAbilityTools.isSupportCloud(this)
    // capability flags: 4 = AI face, 2 = cloud storage, 1 when neither is supported
    var capability = 0
    // Flags combine, so AI face plus cloud gives 4 or 2 = 6, cloud alone gives 2, and neither
    // gives 1.
    if (supportAI) capability = capability or 4
    if (isSupportCloud) capability = capability or 2
    if (capability == 0) capability = 1
    var deviceType = 1
    val deviceName =
        deviceInfo.deviceName ?: HmBaseApplication.getInstance()
            .getString(R.string.default_new_device_name)
    // The doorbell check comes first, so a doorbell with AI face support still gets 3; other AI
    // devices get 4 and the rest stay 1.
    if (deviceClass.intValue() == DeviceTypeEnum.DOORBELL_SPLIT.intValue() || deviceClass.intValue() == DeviceTypeEnum.DOORBELL_SINGLE.intValue() || deviceClass.intValue() == DeviceTypeEnum.PICTURE_DOORBELL.intValue()) {
        deviceType = 3
    } else if (supportAI) {
        deviceType = 4
    }
    var status = 0
    // Any status other than OFFLINE counts as online (1).
    if (DeviceManager.getInstance()
            .getDeviceStatus(this) != DeviceStatusEnum.OFFLINE.intValue()
    ) {
        status = 1
    }
    val sdkVersion: String = deviceInfo.getSdkVersion().toString()
    var alldayStatus = 0
    var allDayPackageList = mutableListOf<WebPackageBean>()
    // All-day packages are read only for non-wakeable devices at or above this SDK version;
    // otherwise the status stays 0 with an empty list.
    if (!DeviceManager.getInstance().isWakeableDevice(this)) {
        if (deviceInfo.getSdkVersion() >= 0x1010107) {
            CloudChargePackageManager.getInstance().getCurrentAllDayPackage(this)
                .getWebPackageInfo().apply {
                    alldayStatus = first
                    allDayPackageList = second
                }
        }
    }
    var eventRecordStatus = 0
    var eventRecordList = mutableListOf<WebPackageBean>()
    // Event packages are read for every device, with no version check.
    CloudChargePackageManager.getInstance().getCurrentEventPackage(this).getWebPackageInfo()
        .apply {
            eventRecordStatus = first
            eventRecordList = second
        }
    return CloudDeviceWebBean(
        capability, this, deviceName, deviceType, status, sdkVersion,
        alldayStatus, allDayPackageList, eventRecordStatus, eventRecordList
    )
}

/**
 * Returns (0, empty list) for an empty input, and also when any exception is thrown, discarding
 * entries already built.
 */
fun List<ChargePackageBean>.getWebPackageInfo(): Pair<Int, MutableList<WebPackageBean>> {
    var status = 0
    val packageList = mutableListOf<WebPackageBean>()
    try {
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        )
        if (isNotEmpty()) {
            var unusedCount = 0 //未生效套餐数量
            var unUsedDays = 0  //为生效天数
            var usingDays = 0   //使用中，还剩余的天数
            var effectCount = 0 //使用中数量
            var expriedCount = 0 //过期数量
            var canUseDays = 0  //总过期时间
            forEach {
                // An unparseable expireTime throws and ends in the catch; a parsed one is
                // formatted back to yyyy-MM-dd, dropping any text after the date.
                val date = sdf.parse(it.expireTime)
                val expireTime = date?.run {
                    sdf.format(this)
                } ?: ""
                if (it.status == ChargeStatusEnum.UNUSED) {
                    unUsedDays += it.duration
                    unusedCount += 1
                } else if (it.status == ChargeStatusEnum.IN_EFFECT) {
                    // Adds the days between now and the expiry date as DateUtil2.getDaysBetween
                    // computes them.
                    usingDays +=
                        DateUtil2.getDaysBetween(Date(), date)
                    effectCount += 1
                } else if (it.status == ChargeStatusEnum.EXPIRED) {
                    expriedCount += 1
                }

                // The web status is 4 for PAUSE, 3 for EXPIRED, and the enum's intValue otherwise.
                val packageInfo = WebPackageBean(
                    it.status.run {
                        // PAUSE and EXPIRED map to their own web status codes
                        if (this == ChargeStatusEnum.PAUSE) 4
                        else {
                            if (this == ChargeStatusEnum.EXPIRED) 3
                            else this.intValue()
                        }
                    },
                    it.poId.toString(),
                    expireTime,
                    it.packageId.toString()
                )
                packageList.add(packageInfo)
            }
            canUseDays = unUsedDays + usingDays //总过期天数
            val isAllCurrentDayRecord =
                effectCount == 0 && unusedCount > 0 //没有生效中的套餐，但有未生效套餐
            // Order matters: all expired gives -1, then none in effect with some unused gives 3,
            // then the summed days give 0 for 0, 1 for up to 7 and 2 above 7; an unused 30-day
            // package plus 5 days left on an active one sums to 35, giving 2.
            status = if (expriedCount == size) {
                // 没有可用的设备云服务套餐
                -1
            } else if (isAllCurrentDayRecord) {
                3
            } else {
                if (canUseDays == 0) 0
                else {
                    if (canUseDays > 7) {
                        //大于七天
                        2
                    } else 1
                }
            }
        }

    } catch (e: Exception) {
        return Pair(0, mutableListOf())
    }
    return Pair(status, packageList)
}
