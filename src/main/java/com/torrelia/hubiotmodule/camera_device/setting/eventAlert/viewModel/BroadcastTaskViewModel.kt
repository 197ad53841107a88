/*
 * Converts the device's ZJViewerSdk time policies into observable broadcast task models, and
 * builds policy beans back from edited tasks. loadTasks fills both the raw policies field and
 * tasks. buildPolicy, nextPolicyId and hasConflict read those, so they reflect only what loadTasks
 * has loaded.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.viewModel

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum.BUZZER
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum.TIME_BROADCAST_PERIOD
import com.torrelia.framwork.bean.output.TimedBroadcastOutputParam
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.BroadcastTaskModel

class BroadcastTaskViewModel: ViewModel() {

    /**
     * Raw policies from the last loadTasks call; while this is null, buildPolicy starts from a new
     * bean.
     */
    var policies:List<TimePolicyBean>? = null

    fun taskList(): ObservableArrayList<BroadcastTaskModel> {
        return tasks
    }

    /**
     * loadTasks appends here without clearing, so loading twice lists each task twice.
     */
    var tasks: ObservableArrayList<BroadcastTaskModel> = ObservableArrayList()

    fun loadTasks(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId))
            return
        val tasks: MutableList<BroadcastTaskModel> = ArrayList()
        policies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
        val policies =
            ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
        for (policy in policies) {
            // Only ids from TIME_BROADCAST_PERIOD up to that value plus 10, inclusive, become
            // tasks.
            if (policy.policyId >= TIME_BROADCAST_PERIOD.intValue()
                && policy.policyId <= TIME_BROADCAST_PERIOD.intValue() + 10
            ) {
                val task = BroadcastTaskModel(
                    policy.startTime,
                    policy.endTime,
                    policy.weekFlag,
                    openFlag = policy.isOpenFlag,
                    policyId = policy.policyId
                )
                for (output in policy.outputList) {
                    if (output.ioTType == BUZZER.intValue() && !TextUtils.isEmpty(output.param)) {
                        val param = JsonSerializer.fromJson(
                            output.param,
                            TimedBroadcastOutputParam::class.java
                        ) as TimedBroadcastOutputParam
                        // An empty delayTime gives an interval of 3, while non-numeric text makes
                        // toInt throw out of loadTasks.
                        if (!TextUtils.isEmpty(param.delayTime)) task.interval =
                            param.delayTime.toInt() else task.interval = 3
                        task.isDefault = TextUtils.isEmpty(param.soundName)
                        task.soundName = param.soundName
                    }
                }
                tasks.add(task)
            }
        }
        this.tasks.addAll(tasks)
    }

    /**
     * Tries TIME_BROADCAST_PERIOD plus 0 to 5 and returns the first id with no equal model in
     * tasks, comparing against a model that holds only policyId. When all six are taken it returns
     * the base id.
     */
    fun nextPolicyId(): Int {
        val ids: MutableList<Int> = ArrayList()
        for (i in 0 until 6) {//共 6 个可调节 TimePolicy
            ids.add(TIME_BROADCAST_PERIOD.intValue() + i)
        }

        for (id in ids) {
            val policy = BroadcastTaskModel(policyId = id)

            if (!tasks.contains(policy)) {
                return id
            }
        }
        return TIME_BROADCAST_PERIOD.intValue()
    }
    
    /**
     * Reuses and mutates the stored policy equal to a bean holding only this policyId, so fields
     * not set here are kept. With "add" the id becomes nextPolicyId, and the outputs, times,
     * weekFlag and open flag always come from timeTask.
     */
    fun buildPolicy(action: String?, timeTask: BroadcastTaskModel): TimePolicyBean {
        var policy = TimePolicyBean()
        policy.policyId = timeTask.policyId
        if ((policies == null) || policies!!.indexOf(policy) != -1) {
            policy = if (policies == null) TimePolicyBean() else policies!![policies!!.indexOf(
                policy
            )] ?: TimePolicyBean()
        }
        if ("add" == action) {
            policy.policyId = nextPolicyId()
            policy.outputList = toOutputList(timeTask)
        } else
            policy.outputList = toOutputList(timeTask)
        policy.startTime = timeTask.startTime
        policy.endTime = timeTask.endTime
        policy.weekFlag = timeTask.weekFlag
        policy.isOpenFlag = timeTask.openFlag
        return policy
    }

    /**
     * A null action keeps the task's policyId, so only the open flag then differs from timeTask.
     */
    fun withOpenFlag(openFlag: Boolean, timeTask: BroadcastTaskModel): TimePolicyBean {
        val policy = buildPolicy(null, timeTask)
        policy.isOpenFlag = openFlag
        return policy
    }

    /**
     * Ignores closed tasks and timeTask itself. Two ranges clash when they overlap or touch, ends
     * included, and their weekFlag masks share a bit. For example, 8 to 10 against 9 to 11
     * overlaps, and masks 3 and 2 give 2 > 0, so the result is true.
     */
    fun hasConflict(timeTask: BroadcastTaskModel): Boolean {
        for (timeTask2 in tasks) {
            if (!timeTask2.openFlag || timeTask2 == timeTask) continue
            if (timeTask.startTime <= timeTask2.startTime && timeTask2.startTime <= timeTask.endTime
                || timeTask.startTime <= timeTask2.endTime && timeTask2.endTime <= timeTask.endTime
                || timeTask2.startTime <= timeTask.startTime && timeTask.startTime <= timeTask2.endTime
                || timeTask2.startTime <= timeTask.endTime && timeTask.endTime <= timeTask2.endTime
            ) { //有时间段重合的情况
                if (timeTask.weekFlag and timeTask2.weekFlag > 0) { //日期有重复
                    return true
                }
            }
        }
        return false
    }

    /**
     * Always returns one output, whose param serializes the task's interval and sound name as
     * TimedBroadcastOutputParam.
     */
    fun toOutputList(timeTask: BroadcastTaskModel): List<OutputBean> {
        val bean = OutputBean()
        bean.ioTType = 1009
        bean.ioTId = 0
        bean.param = JsonSerializer.toJson(
            TimedBroadcastOutputParam(
                "1",
                timeTask.interval.toString(),
                "1",
                timeTask.soundName
            )
        )
        val outputList: MutableList<OutputBean> = ArrayList()
        outputList.add(bean)
        return outputList
    }
}
