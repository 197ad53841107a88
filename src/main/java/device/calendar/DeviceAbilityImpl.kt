/*
 * Reads and writes a device's IoT business configuration (the buss JSON) through the viewer SDK.
 * getDeviceAbility finds one IoT type in the device's IoT list. If that entry's buss is missing or
 * cannot be read as AlbumBusModelInfo, it swaps in a default built by buildAlbumBussInfo from the
 * device's MOTION properties. The two setters hand JSON to NativeCommand.setInIoTBuss inside a
 * BaseTask, and the companion offers one lazily created shared instance.
 */
package device.calendar

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.hm.api.IHmDeviceAbility
import com.hm.bean.AlbumBusModelInfo
import com.hm.bean.AlbumEventInfo
import app.log.Logger
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.internal.Ref

class DeviceAbilityImpl : IHmDeviceAbility {

    /**
     * Walks the whole IoT list without breaking, so when several entries share iotType the last
     * one is returned, and null is returned when none match. The fallback is written onto the bean
     * itself with setBuss before it is returned.
     */
    override fun getDeviceAbility(deviceId: String, iotType: AIIoTTypeEnum): InnerIoTBean? {
        var resultBean: InnerIoTBean? = null
        val innerIoTInfo: InnerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo()
        for (bean in innerIoTInfo.getIoTList()) {
            if (bean.getIoTType() == iotType) {
                Logger.trace("getDeviceAbility", "aiIotType:" + bean.getIoTType())
                val bussStr = bean.getBuss()
                val propStr = bean.getProp()
                Logger.trace("getDeviceAbility", "origin-bussStr:$bussStr")
                Logger.trace("getDeviceAbility", "propStr:$propStr")
                // Missing, empty or unparsable buss is replaced by a default album config
                if (TextUtils.isEmpty(bussStr) || "{}" == bussStr) {
                    bean.setBuss(JsonSerializer.serialize(buildAlbumBussInfo(deviceId, innerIoTInfo)))
                } else {
                    // A non-empty value that does not deserialize into AlbumBusModelInfo gets the
                    // same default as an empty one, while a parsable value is left as it is.
                    if (JsonSerializer.deSerialize(bussStr, AlbumBusModelInfo::class.java) == null) {
                        bean.setBuss(JsonSerializer.serialize(buildAlbumBussInfo(deviceId, innerIoTInfo)))
                    }
                }
                Logger.trace("getDeviceAbility", "reuslt-bussStr:" + bean.getBuss())
                resultBean = bean
            }
        }
        return resultBean
    }

    /**
     * Starts from AlbumBusModelInfo().setDid(did).builder() and adds alert events only when that
     * list is still empty. Each MOTION entry's prop is checked with case-sensitive contains:
     * "Motion,Human" adds both event codes, "Motion" alone adds only the first, and a null or
     * empty prop adds none. Every MOTION entry adds its own events.
     */
    fun buildAlbumBussInfo(did: String, innerIoTInfo: InnerIoTInfo): AlbumBusModelInfo {
        val albumBusModelInfo: AlbumBusModelInfo = AlbumBusModelInfo().setDid(did).builder()
        if (albumBusModelInfo.PhotoProperties.getAlertConf().getEvents().size == 0) {
            for (iotBean in innerIoTInfo.getIoTList()) {
                if (iotBean.getIoTType() === AIIoTTypeEnum.MOTION) {
                    val propAutoAlbum: String? = iotBean.getProp()
                    if (!TextUtils.isEmpty(propAutoAlbum)) {
                        if (propAutoAlbum!!.contains("Motion")) {
                            albumBusModelInfo.PhotoProperties.getAlertConf().getEvents().add(AlbumEventInfo("100000"))
                        }
                        if (propAutoAlbum!!.contains("Human")) {
                            albumBusModelInfo.PhotoProperties.getAlertConf().getEvents().add(AlbumEventInfo("100001"))
                        }
                    }
                }
            }
        }
        return albumBusModelInfo
    }

    override fun setBussInfo(deviceId: String, iotTypeValue: Int, ioTCmdID: Long, bussJson: String, resultCallback: IResultCallback): ITask {
        // The JSON goes through unchanged. startRequest gets a lambda, so sendBuss and the native
        // call run when the task performs the request. Their Int result goes to the task along
        // with resultCallback.
        val albumBaseTaskBase: BaseTask = BaseTask()
        val finalBussJson: String? = bussJson
        albumBaseTaskBase.startRequest({ sendBuss(deviceId, iotTypeValue, ioTCmdID, finalBussJson) }, resultCallback)
        return albumBaseTaskBase
    }

    override fun setAlbumBussInfo(deviceId: String, iotTypeValue: Int, ioTCmdID: Long, bussInfo: AlbumBusModelInfo, resultCallback: IResultCallback): ITask {
        val albumBaseTaskBase: BaseTask = BaseTask()
        val bussJson: Ref.ObjectRef<String?> = Ref.ObjectRef()
        // Serialization happens here at call time, so later changes to bussInfo never reach the
        // request. The lambda reads the JSON from the Ref, whose element is not reassigned.
        bussJson.element = JsonSerializer.serialize(bussInfo)
        Logger.trace("IHmDeviceAbility", "setAlbumBussInfo:${bussJson.element}")
        albumBaseTaskBase.startRequest({ sendAlbumBussWithRef(deviceId, iotTypeValue, ioTCmdID, bussJson) }, resultCallback)
        return albumBaseTaskBase
    }

    private fun sendAlbumBussWithRef(deviceId: String, iotTypeValue: Int, ioTCmdID: Long, finalBussJson: Ref.ObjectRef<String?>): Int {
        return NativeCommand.getInstance().setInIoTBuss(deviceId, iotTypeValue, ioTCmdID, finalBussJson.element)
    }

    private fun sendBuss(deviceId: String, iotTypeValue: Int, ioTCmdID: Long, finalBussJson: String?): Int {
        return NativeCommand.getInstance().setInIoTBuss(deviceId, iotTypeValue, ioTCmdID, finalBussJson)
    }

    companion object {
        /**
         * Built on first access; SYNCHRONIZED mode makes concurrent first callers share that one
         * instance.
         */
        val instance: DeviceAbilityImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceAbilityImpl()
        }
    }
}
