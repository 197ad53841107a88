/*
 * Holds the state of the intelligent cruise screens as LiveData: the cruise model, the task,
 * time-set and event lists, and the current selection in each. init gives cruiseModel a fresh
 * model, so observers start with a non-null value. loadPresets fills a private preset list from
 * the viewer SDK, and findPresetModel searches only that list, so lookups return null until
 * loadPresets has run.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.main.cruise.bean.CruiseEventBean
import com.torrelia.care.viewer.main.cruise.bean.CruiseTaskBean
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

/**
 * Preset intelligent cruise management
 *
 * 智能巡航
 */
open class CruisePresetViewModel : BaseViewModel() {

    // 智能巡航模型
    val cruiseModel = MutableLiveData<IntelligentCruiseModel>()

    //任务集合
    val tasks = MutableLiveData<List<CruiseTaskBean>>()

    //时间段集合
    val timeSets = MutableLiveData<List<CruiseTimeSetBean>>()

    // 事件集合
    val events = MutableLiveData<List<CruiseEventBean>>()

    //当前选中的任务
    val taskSelected = MutableLiveData<CruiseTaskBean>()

    //当前选中的时间段
    val timeSetSelected = MutableLiveData<CruiseTimeSetBean>()

    /**
     * Currently selected event, kept alongside the task and time-set selections.
     */
    val eventSelected = MutableLiveData<CruiseEventBean>()

    //智能巡航是否开启
    val deviceStatus = MutableLiveData<Int>()

    /**
     * Starts at -1, which is outside any list index, until a caller sets it; timeIndex below
     * starts the same way.
     */
    var taskIndex = -1

    var timeIndex = -1

    val presetSelected = MutableLiveData<PresetModel>()

    init {
        cruiseModel.value = IntelligentCruiseModel()
    }

    /**
     * Written only by loadPresets, which appends and never clears, so each extra call adds its
     * presets again.
     */
    private val presetModels = mutableListOf<PresetModel>()

    fun findPresetModel(presetId: Int): PresetModel? {
        // Returns the first preset whose id matches, or null when none does.
        return presetModels.find { it.presetID == presetId }
    }

    fun loadPresets(deviceId: String, context: Context) {
        // A null result from getPresetList adds nothing, and null entries inside the list are
        // skipped.
        ZJViewerSdk.getInstance().getPresetInstance(context).getPresetList(deviceId)?.let { bean ->
            presetModels.run {
                bean.forEach {
                    if (it != null) {
                        // Each preset keeps the device id it was loaded for and stores the point's
                        // z value, as a string, as its zoom.
                        val preset =
                            PresetModel(
                                it.picId,
                                deviceId,
                                it.name,
                                presetID = it.presetId,
                                zoom = it.presetPoint.z.toString()
                            )
                        add(preset)
                    }
                }
            }

        }
    }
}
