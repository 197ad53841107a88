package welnoto

import app.callbacks.ResultListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Timed lamp control of a camera through its timer policies. A span from now for some hours is
 * written as one policy for the rest of today and, when it runs past midnight, a second one for
 * tomorrow: TIME_WHITE_LAMP_CTRL_1/2 for the white light, TIME_DNSET_1/2 for the infrared lamp.
 */
open class LedTimerManager(protected val deviceId: String) {

    /** Sets the night-vision mode; a fixed mode ends any timed infrared span. */
    fun setIRMode(mode: IRModeEnum, listener: ResultListener) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCamIRMode(mode, object : IResultCallback {
            override fun onSuccess() {
                deletePolicy(DefaultPolicyIDEnum.TIME_DNSET_1)
                deletePolicy(DefaultPolicyIDEnum.TIME_DNSET_2)
                listener.onSuccess()
            }

            override fun onError(errorCode: Int) = listener.onFail()
        })
    }

    fun setIrMode(mode: IRModeEnum, listener: ResultListener) = setIRMode(mode, listener)

    /** Switches the camera to full-colour night vision (infrared lamp off). */
    fun setFullColorMode(listener: ResultListener) = setIRMode(IRModeEnum.FULLCOLOR, listener)

    /** Turns the white light on from now for the given hours. */
    fun setLightDuration(hours: Int, listener: ResultListener) =
        writeSpan(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1, DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2, hours, lampOutputs(), listener)

    /** Keeps the infrared lamp off from now for the given hours. */
    fun setLampDuration(hours: Int, listener: ResultListener) =
        writeSpan(DefaultPolicyIDEnum.TIME_DNSET_1, DefaultPolicyIDEnum.TIME_DNSET_2, hours, null, listener)

    /** Keeps the infrared lamp off for the next 10 hours. */
    fun closeIrLed10Hours(listener: ResultListener) = setLampDuration(10, listener)

    protected open fun lampOutputs(): List<OutputBean> {
        val output = OutputBean()
        output.setIoTType(AIIoTTypeEnum.INNER_LAMP.intValue())
        output.setIoTId(0)
        output.setParam("{\"CtrlType\":\"1\"}")
        return listOf(output)
    }

    private fun writeSpan(first: DefaultPolicyIDEnum, second: DefaultPolicyIDEnum, hours: Int, outputs: List<OutputBean>?, listener: ResultListener) {
        val now = Calendar.getInstance()
        val start = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        val end = start + hours * 3600
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = policy(first, format.format(now.time), start, minOf(end, 86400), outputs)
        if (end <= 86400) {
            deletePolicy(second)
            setPolicy(today, listener)
            return
        }
        now.add(Calendar.DAY_OF_MONTH, 1)
        val tomorrow = policy(second, format.format(now.time), 1, end - 86400, outputs)
        setPolicy(today, object : ResultListener {
            override fun onSuccess() = setPolicy(tomorrow, listener)

            override fun onFail() = listener.onFail()
        })
    }

    private fun policy(id: DefaultPolicyIDEnum, day: String, start: Int, end: Int, outputs: List<OutputBean>?): TimePolicyBean {
        val bean = TimePolicyBean()
        bean.setPolicyId(id.intValue())
        bean.setPolicyName("${AIIoTTypeEnum.INNER_LAMP}_${id.intValue()}")
        bean.setDay(day)
        bean.setStartTime(start)
        bean.setEndTime(end)
        bean.setLoopType(0)
        bean.setOpenFlag(true)
        if (outputs != null) bean.setOutputList(outputs)
        return bean
    }

    private fun setPolicy(bean: TimePolicyBean, listener: ResultListener) {
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(bean, object : IResultCallback {
            override fun onSuccess() = listener.onSuccess()

            override fun onError(errorCode: Int) = listener.onFail()
        })
    }

    private fun deletePolicy(id: DefaultPolicyIDEnum) {
        com.torrelia.framwork.manager.DeviceManager.getInstance().deleteTimerPolicy2(deviceId, id.intValue(), null)
    }
}
