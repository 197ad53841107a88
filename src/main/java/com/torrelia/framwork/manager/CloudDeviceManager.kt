/*
 * Builds CloudServiceDeviceBean records that describe each camera's cloud-service state and turns
 * them into JSON or an id for callers. getCloudDevicesJson and getCloudDeviceId walk the camera
 * list from ZJViewerSdk and skip devices for which DeviceAbilityTools.isSupportCloud is false.
 * They pass either every remaining device or only the matching one to addCloudDevice.
 * addCloudDevice reads device info, AI ability, status and share owner, derives type and flag
 * values, adds one Info per charge package and appends the bean to the caller's list. One lazily
 * created instance is shared through getInstance.
 */
package com.torrelia.framwork.manager

import android.text.TextUtils
import app.util2.BitmapProcessor
import app.util2.DateUtil2
import app.util2.ImageCache
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.google.gson.Gson
import com.hm.HmSdk
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.CloudServiceDeviceBean

class CloudDeviceManager {

    /**
     * These bit values are ORed into supportCloudType. defaultFlag 1 is used only when neither
     * cloudFlag 2 nor aiFaceFlag 4 applies.
     */
    var defaultFlag = 1
    var cloudFlag = 2
    var aiFaceFlag = 4

    fun addCloudDevice(
        device: Device,
        list: ArrayList<com.torrelia.framwork.bean.CloudServiceDeviceBean>
    ) {
        val deviceInfoInstance = ZJViewerSdk.getInstance().newDeviceInstance(device.deviceId).deviceInfo
        val type: DeviceTypeEnum = deviceInfoInstance.deviceType
        val isAIFaceDevice = ZJViewerSdk.getInstance().newAIInstance(device.deviceId).aiInfo.isSupportAIFace()
        //设备状态
        val isSleepDevice = DeviceManager.getInstance().getDeviceStatus(device.deviceId)
        val is4GDevice = deviceInfoInstance.isSupport4G()
        val isSupport2GCloud =
            DeviceAbilityTools.isSupportCloud(device.deviceId)
        // devocetype starts as "2" for 4G devices and "1" otherwise. Doorbell types then change it
        // to "3", and only non-doorbells that support AI face become "4". For example, a 4G
        // doorbell gives "3" and a non-4G AI-face camera gives "4".
        var devocetype = if (is4GDevice) {
            "2"
        } else {
            "1"
        }

        //门铃设备
        if (type.intValue() == DeviceTypeEnum.DOORBELL_SPLIT.intValue() ||
            type.intValue() == DeviceTypeEnum.DOORBELL_SINGLE.intValue() ||
            type.intValue() == DeviceTypeEnum.PICTURE_DOORBELL.intValue()
        ) {
            devocetype = "3"
        } else {
            if (isAIFaceDevice == true) {
                devocetype = "4"
            }
        }
        ZJLog.d(
            "getCurrentDevice",
            "deviceid = ${device.deviceId}   devocetype = ${devocetype}"
        )
        // An empty or null device name falls back to the default_new_device_name string.
        val deviceName = if (TextUtils.isEmpty(deviceInfoInstance.deviceName))
            HmBaseApplication.getInstance()
                .getString(R.string.default_new_device_name) else deviceInfoInstance.deviceName
        BitmapProcessor.getInstance().bitmapToString(
            ImageCache.getInstance(HmBaseApplication.getInstance())
                .getBitmap(device.deviceId)
        )
        val bitmapToString = ""
        val deviceConfigList = arrayListOf<CloudServiceDeviceBean.Info>()
            deviceConfigList.clear()

        // The owner name is looked up only for shared devices; for the user's own devices ownID is
        // "".
        val ownID = if (DeviceManager.getInstance()
                .isShareDevice(device.deviceId)
        ) getShareUserName(device.ownerId) else ""
        // Only OFFLINE maps to "0"; any other value from getDeviceStatus maps to "1".
        val status = if (isSleepDevice == DeviceStatusEnum.OFFLINE.intValue()) "0" else "1"
        //记录当前设备支持的云服务类型：AI人脸、云存储，均不支持时为默认值
        var supportCloudType = 0
        // Example: a non-4G AI-face device that supports cloud gives 4 or 2 = 6. A 4G device
        // without AI face gives 0, which then becomes defaultFlag 1.
        if (isAIFaceDevice == true) {
            supportCloudType = supportCloudType or aiFaceFlag
        }
        // The cloud flag is set only for non-4G devices, even when isSupportCloud is true for a 4G
        // device.
        if (is4GDevice == false && isSupport2GCloud) {
            supportCloudType = supportCloudType or cloudFlag
        }
        if (supportCloudType == 0) {
            supportCloudType = defaultFlag
        }
        //是否支持申请鉴权key
        val requestEasyNatKey = (!DeviceManager.getInstance()
            .isWakeableDevice(device.deviceId) &&
                deviceInfoInstance.sdkVersion >= 0x01010107)
        // The key-request argument is 1 only when the device is not wakeable and its sdkVersion,
        // compared as a plain integer, is at least 0x01010107.
        val bean = CloudServiceDeviceBean(

            device.deviceId, deviceName, bitmapToString, ownID,
            status, devocetype, supportCloudType, type.intValue().toString(),
            deviceInfoInstance.sdkVersion.toString(), deviceInfoInstance.companyId, if (requestEasyNatKey)  1 else 0, deviceConfigList
        )
        val appDeviceId: String = device.deviceId

        // Each charge package returned for the device becomes one Info entry in deviceConfigList.
        val orderList =CloudChargePackageManager.getInstance().getChargePackages(appDeviceId, false)
        for (j in orderList) {
            val format = "yyyy-MM-dd HH:mm:ss"
            // expireTime and activeTime are parsed with the "yyyy-MM-dd HH:mm:ss" pattern and
            // reformatted to the date-only "yyyy-MM-dd".
            val overtime = DateUtil2.parseAndFormat(j.expireTime, format, "yyyy-MM-dd")
            val effectiveTime = DateUtil2.parseAndFormat(j.activeTime, format, "yyyy-MM-dd")
            // This type hides the outer DeviceTypeEnum type inside the loop and holds the
            // package's poId as text.
            val type: String = j.poId.toString()
            // Package status 2 maps to "1"; every other status maps to "0".
            val status: String = if (j.status.intValue() == 2) "1" else "0"
            val info = CloudServiceDeviceBean.Info(
                "",
                "",
                type,
                status,
                effectiveTime
            )
            info.packageID = j.packageId.toString()
            info.overtime = overtime
            info.effectiveTime = effectiveTime
            deviceConfigList.add(info)
        }
        // The bean is appended once per call, even for a device with no charge packages.
        list.add(bean)
    }

    /**
     * Chooses a display name in this order: nickname, then mobile, then email, then the
     * share_default_people_label string. A non-empty nickname or mobile that starts with "86-" has
     * every "86-" removed, so "86-123" becomes "123". An email is not stripped.
     */
    fun getShareUserName(userId: String): String {
        val userVCardBean = HmSdk.getInstance().userInstance.getShareUserVCardInfo(userId)
        //1.首选昵称
        val nickName = userVCardBean.nickName
        //2.未设置昵称，展示注册手机号
        var userName = if (TextUtils.isEmpty(nickName)) userVCardBean.mobile else nickName
        //3.首选名称为空时，展示邮箱
        if (TextUtils.isEmpty(userName)) {
            userName = userVCardBean.email
        } else if (userName.startsWith("86-")) {
            //手机号状态，需要去掉86-
            userName = userName.replace("86-", "")
        }
        return if (TextUtils.isEmpty(userName)) HmBaseApplication.getInstance()
            .getString(R.string.share_default_people_label) else userName
    }


    companion object {
        /**
         * The SYNCHRONIZED lazy creates the instance on the first getInstance call, and concurrent
         * first calls get the same object.
         */
        private val instanceLazy: Lazy<CloudDeviceManager> =
            lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CloudDeviceManager() }
        /**
         * `@JvmStatic` 注解修饰后表示此方法为静态方法
         * @return CloudDeviceManager 实例对象
         */
        @JvmStatic
        fun getInstance(): CloudDeviceManager {
            return instanceLazy.value
        }
    }


    /**
     * 获取当前设备云服务
     */
    fun getCloudDevicesJson(currentDeviceId: String?): String {
        val cloudServiceDevice = arrayListOf<com.torrelia.framwork.bean.CloudServiceDeviceBean>()
        var cameraDeviceList: List<Device> =
            ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity.getCameraDeviceList(
                HmBaseApplication.getInstance()
            )
        for (device in cameraDeviceList) {
            if (!DeviceAbilityTools.isSupportCloud(device.deviceId)) {
                // 跳过不支持云服务的设备
            } else {
                if (TextUtils.isEmpty(currentDeviceId)) {
                    addCloudDevice(device, cloudServiceDevice)
                } else {
                    // The match is by exact deviceId, and break ends the scan, so at most one bean
                    // is added.
                    if (device.deviceId == currentDeviceId) {
                        addCloudDevice(device, cloudServiceDevice)
                        break
                    }
                }
            }
        }
        val gson = Gson()
        // With an empty or null id, the whole list is serialized as a JSON array, which may be
        // empty. With an id, only the matched bean is serialized as a JSON object, or "" is
        // returned when no cloud-capable camera matched.
        if (TextUtils.isEmpty(currentDeviceId)) {
            return gson.toJson(cloudServiceDevice)
        } else {
            return if (cameraDeviceList.isNotEmpty() && cloudServiceDevice.isNotEmpty()) {
                val jsonString = gson.toJson(cloudServiceDevice[0])
                jsonString
            } else {
                ""
            }
        }
    }


    /**
     * 获取云服务设备ID
     */
    fun getCloudDeviceId(currentDeviceId: String?): String {
        val cloudServiceDevice = arrayListOf<com.torrelia.framwork.bean.CloudServiceDeviceBean>()
        var cameraDeviceList: List<Device> =
            ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity.getCameraDeviceList(
                HmBaseApplication.getInstance()
            )
        for (device in cameraDeviceList) {
            if (!DeviceAbilityTools.isSupportCloud(device.deviceId)) {
                // 跳过不支持云服务的设备
            } else {
                if (TextUtils.isEmpty(currentDeviceId)) {
                    addCloudDevice(device, cloudServiceDevice)
                } else {
                    if (device.deviceId == currentDeviceId) {
                        addCloudDevice(device, cloudServiceDevice)
                        break
                    }
                }
            }
        }

        // With no id, the did of the first collected bean is returned, or "" if none was
        // collected. A non-empty id is returned as given.
        if (TextUtils.isEmpty(currentDeviceId)) {
            return if (cameraDeviceList.isNotEmpty()&&  cloudServiceDevice.isNotEmpty()) {
                cloudServiceDevice[0].did
            } else {
                ""
            }
        } else {
            return currentDeviceId.toString()
        }
    }

}
