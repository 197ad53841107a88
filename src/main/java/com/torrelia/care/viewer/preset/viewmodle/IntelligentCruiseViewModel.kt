/*
 * Turns a device's cruise configuration from the viewer SDK into a list of IntelligentCruiseModel
 * objects and answers questions about that list. loadCruises builds the list and posts it to
 * cruiseListLiveData. For a non-shared device with no cruises, it makes one default cruise
 * instead. The LiveData lives in the companion object, so every instance reads the same list.
 * isPresetInCruise, isCruisingNow, isCruiseActive (for a given model) and toCruiseBean read that
 * list, so before the first load they return false or null. hasTimePolicy and canStartCruise query
 * the SDK directly, and view clicks go to the listener given to setCallback.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CruiseBean
import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import app.callbacks.ItemViewClickListener
import app.util2.DateUtil2
import app.util2.DateUtils2
import app.util2.WeekUtils

class IntelligentCruiseViewModel : ViewModel() {
    val observableCruise = ObservableField<Any>()
    /**
     * Null until setCallback runs; clicks before that are dropped by the safe calls in
     * onCruiseViewClick.
     */
    private var callback: ItemViewClickListener<Any> ?=null

    fun setCallback(callback: ItemViewClickListener<Any>) {
        this.callback = callback
    }


    /**
     * True when any loaded cruise has a point whose preset id equals this preset's. A cruise with
     * a null point list counts as not containing it, and an unloaded list gives false.
     */
    fun isPresetInCruise(presetModel: PresetModel): Boolean {
        val cruiseList = cruiseListLiveData.value?.any { cruiseModel ->
            cruiseModel.cruisePointList?.any { cruisePointBean ->
                cruisePointBean.getPresetId() == presetModel.getPresetID()
            } ?: false
        }  ?: false
        return cruiseList
    }

    fun onCruiseViewClick(view: View, intelligentCruiseModel: IntelligentCruiseModel) {
        // Only these three ids are forwarded, each with the same model; any other view id is
        // ignored.
        when (view.id) {
            R.id.more_select -> {
                callback?.onViewClick(view, intelligentCruiseModel)
            }
            R.id.cruising_task_switch  -> {
                callback?.onViewClick(view, intelligentCruiseModel)
            }
            R.id.cruising_item_view  -> {
                callback?.onViewClick(view, intelligentCruiseModel)
            }
        }
    }

    /**
     * A null or empty id returns false without touching the SDK; otherwise the result is true as
     * soon as one time policy id is at or above the TIME_INTELLIGENT_CRUISE value.
     */
    fun hasTimePolicy(deviceID: String?) : Boolean {
        var hasTimePolicy  =  false
        if (TextUtils.isEmpty(deviceID)) {
            return hasTimePolicy
        }

        val timePolicyInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceID).timePolicyInfo
        for (timePolicy in timePolicyInfoList) {
            if (timePolicy.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                hasTimePolicy  =  true
                break
            }
        }

        return hasTimePolicy
    }

    /**
     * Unlike hasTimePolicy there is no empty-id guard, and the device's cruises are checked first:
     * one cruise with no points makes the answer false whatever the policies are.
     */
    fun canStartCruise(deviceID: String?) : Boolean {
        var isPremission  = false
        val timePolicyInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceID).timePolicyInfo
        val infoBeanList = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).presetInfo.cruiseList
        infoBeanList?.forEach { infoBean->
            val cruiseList = infoBean.cruisePointList
            if (cruiseList.isEmpty()) {
                // forEach is inline, so this return leaves canStartCruise itself, not just the
                // lambda.
                return false
            }
        }

        for (timePolicy in timePolicyInfoList) {
            if (timePolicy.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                isPremission  =  true
                break
            }
        }
        return isPremission
    }

    /**
     * Cruises are checked in list order. Closed cruises are skipped.
     */
    fun isCruisingNow() : Boolean {
        val curListModel = cruiseListLiveData.value
        if (curListModel != null) {
            curListModel.forEach {
                if (!it.isOpen) {
                    // Acts as continue and moves on to the next cruise.
                    return@forEach
                }

                // A policy is tested only if its week flag covers today and it is open; the first
                // policy that matches returns true, otherwise the loops fall through to false.
                it.timePolicyList?.forEach { params ->
                    val currentTime = DateUtil2.formatHourMinute(System.currentTimeMillis())
                    val currentSeconds =  DateUtils2.timeToSeconds(currentTime!!)
                    val week = params.weekFlag
                    val isScheduledToday = WeekUtils.isTodayScheduled(week)
                    if (isScheduledToday && params.isOpenFlag) {
                        var startTime = params.startTime
                        // The start is moved one minute earlier for all three tests below, so a
                        // window counts as active just before its stored start.
                        startTime -= 60
                        if (params.isOpenFlag && params.loopType == 2) {
                            // For loop type 2 this is true only when the moved start falls within
                            // 10 seconds before or after now. With a start of 28800, it is true at
                            // 07:59 (28740).
                            if (currentSeconds - 10 <= startTime && startTime <= currentSeconds+ 10) {
                                return true
                            }
                        }

                        if (params.loopType == 0) {
                            // Plain window: with start 28800 and end 32400 the moved start is
                            // 28740, so this is true for 28741 up to 32399.
                            if ((currentSeconds < params.endTime && startTime + 1 <= currentSeconds) ) {
                                return true
                            }
                        }


                        // With start 79200 and end 21600 the moved start is 79140, so this holds
                        // from 79140 to the end of the day and below 21600; a window whose end is
                        // not below the moved start never matches here.
                        if (params.loopType == 0) {
                            // time window that wraps past midnight
                            if ((params.endTime < startTime && (currentSeconds >= startTime || currentSeconds < params.endTime))) {
                                return true
                            }
                        }

                    }
                }
            }
        }
        return false
    }


    fun isCruiseActive(devID: String?,intelligentCruiseModel: IntelligentCruiseModel?): Boolean{
        var isPremission = false
        // With no model, the answer depends only on whether the device has a time policy at or
        // above the TIME_INTELLIGENT_CRUISE value, as in hasTimePolicy.
        if (intelligentCruiseModel == null) {
            val timePolicyInfoList = ZJViewerSdk.getInstance().newPolicyInstance(devID).timePolicyInfo
            for (timePolicy in timePolicyInfoList) {
                if (timePolicy.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                    isPremission  =  true
                    break
                }
            }
        } else {
            val isOpen =  intelligentCruiseModel.isOpen
            // An open model short-circuits to true without looking at the loaded list or the SDK.
            if (isOpen) {
                return true
            } else {
                cruiseListLiveData.value?.let {
                    it.forEach {model ->
                        if (model.cruiseId == intelligentCruiseModel.cruiseId) {
                            model.timePolicyList?.forEach { policyBean ->

                                if (intelligentCruiseModel.isOpen && policyBean.isOpenFlag) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }

        return isPremission
    }

    companion object {
        /**
         * Class-level, so it outlives any one ViewModel and is shared by all instances and
         * getCruiseLiveData callers; its value is null until loadCruises first runs.
         */
        val cruiseListLiveData = MutableLiveData<List<IntelligentCruiseModel>?>()
        fun getCruiseLiveData(): MutableLiveData<List<IntelligentCruiseModel>?> {
            return cruiseListLiveData
        }
    }

    fun reloadCruises(devID: String) {
        loadCruises(devID)
    }

    fun loadCruises(devID: String) {
        val infoBeanList = ZJViewerSdk.getInstance().newDeviceInstance(devID).presetInfo.cruiseList
        val isShareDev = DeviceManager.getInstance().isShareDevice(devID)
        val newCuiseList: MutableList<IntelligentCruiseModel> = arrayListOf()

        // A shared device with no cruises takes the else branch, where forEach on a null or empty
        // list adds nothing, so an empty list is posted.
        if (infoBeanList.isNullOrEmpty() && !isShareDev) {
            //非分享设备没有巡航数据的时候默认创建一条巡航数据
            var cruise =  IntelligentCruiseModel()
            cruise.cruiseId = 1
            cruise.isOpen = false
            cruise.autohome = 1
            cruise.deviceId = devID
            cruise.cruiseType = 1
            cruise.delayTime = 0
            val cruisePoints : MutableList<CruisePointBean> = ArrayList()
            // Points come from the preset list held by PresetPositionViewModle, in its order and
            // carrying only the preset id; if that list is not loaded yet, the default cruise has
            // no points.
            var presetList =  PresetPositionViewModle.getPresetLiveData().value
            presetList?.forEachIndexed { _, presetModel ->
                var cruisePointBean =  CruisePointBean()
                cruisePointBean.setPresetId(presetModel.getPresetID());
                cruisePoints.add(cruisePointBean)
            }

            cruise.cruisePointList = cruisePoints

            var outputList : MutableList<OutputBean> = ArrayList()
            var outBean =  OutputBean()
            // The default cruise gets a single action of the PTZ_CRUISE_GARRISON type with a fixed
            // JSON parameter.
            outBean.setIoTType(AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue())
            outBean.setParam("{\"DWell\":10}")
            outputList.add(outBean)
            cruise.cruiseActionList = outputList
            val timePolicyList: MutableList<TimePolicyBean>? = ZJViewerSdk.getInstance().newPolicyInstance(devID).timePolicyInfo
            val newTimePolicyList : MutableList<TimePolicyBean> = ArrayList()
            var isIntelligentCruisePolicy = false
            // This keeps only the policies at or above the cruise ID.
            timePolicyList!!.forEach {
                if (!isIntelligentCruisePolicy) {
                    if (it.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                        newTimePolicyList.add(it)
                        isIntelligentCruisePolicy = true
                    }
                } else if (it.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                    newTimePolicyList.add(it)
                }
            }
            cruise.timePolicyList = newTimePolicyList.toList()
            newCuiseList.add(cruise)
        } else {
            infoBeanList?.forEach {
                var cruiseModel =  IntelligentCruiseModel()
                cruiseModel.cruiseId = it.cruiseId
                cruiseModel.autohome = it.autohome
                cruiseModel.cruiseType = it.cruiseType
                // Only an openFlag of 1 counts as open; 0 or any other value maps to false.
                cruiseModel.isOpen = it.openFlag == 1
                cruiseModel.deviceId = devID
                val cruiseName =  it.name;
                cruiseModel.name = cruiseName
                cruiseModel.delayTime = it.delayTime
                cruiseModel.speed = it.speed
                val cruisePointList =  it.cruisePointList
                cruiseModel.cruisePointList = cruisePointList
                val cruiseActionList =  it.cruiseActionList
                cruiseModel.cruiseActionList = cruiseActionList
                // The policy list is fetched and filtered again for each cruise by the same
                // threshold, with no cruise id involved, so every cruise gets the same set of
                // policies.
                val timePolicyList: MutableList<TimePolicyBean>? = ZJViewerSdk.getInstance().newPolicyInstance(devID).timePolicyInfo
                val newTimePolicyList : MutableList<TimePolicyBean> = ArrayList()
                for (timePolicy in timePolicyList!!) {
                    if (timePolicy.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                        newTimePolicyList.add(timePolicy)
                    }
                }
                cruiseModel.timePolicyList = newTimePolicyList
                newCuiseList.add(cruiseModel)
            }
        }
        // Replaces the whole list at once; LiveData.setValue must be called on the main thread, so
        // loadCruises must be too.
        cruiseListLiveData.setValue(newCuiseList)
    }

    /**
     * Finds the stored cruise with the same id. The open flag comes from the argument, so a switch
     * state set on the passed model is what gets sent, while every other field comes from the
     * stored copy. Delay time, device id and time policies are not copied. Returns null if the
     * list is unloaded or no id matches.
     */
    fun toCruiseBean(intelligentCruiseModel: IntelligentCruiseModel) : CruiseBean? {
        var cruise : CruiseBean?
        val cruiseListBean =  getCruiseLiveData().value
        if (cruiseListBean != null) {
            for (model in cruiseListBean) {
                if (intelligentCruiseModel.cruiseId == model.cruiseId) {
                    cruise =  CruiseBean()
                    val openFlag = if (intelligentCruiseModel.isOpen) 1 else 0
                    cruise.setOpenFlag(openFlag)
                    cruise.setCruiseId(model.cruiseId)
                    cruise.setAutohome(model.autohome)
                    cruise.setCruiseType(model.cruiseType)
                    cruise.setName(model.name)
                    cruise.setSpeed(model.speed)
                    cruise.setCruisePointList(model.cruisePointList)
                    cruise.setCruiseActionList(model.cruiseActionList)
                    return cruise;
                }
            }


        }
        return null
    }
}
