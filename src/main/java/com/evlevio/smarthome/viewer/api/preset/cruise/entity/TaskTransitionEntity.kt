/*
 * Parses a JSON task parameter into a cruise task model, choosing the Gson target class by the AI
 * IoT type. PTZ_CRUISE_GARRISON yields CruiseGarrisonTaskModel, PTZ_CRUISE_CAPTURE yields
 * CruiseScreenshotsTaskModel, and any other type returns null without parsing.
 */
package com.evlevio.smarthome.viewer.api.preset.cruise.entity

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson
import com.torrelia.care.viewer.preset.model.CruiseGarrisonTaskModel
import com.torrelia.care.viewer.preset.model.CruiseScreenshotsTaskModel
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

@Keep
object TaskTransitionEntity {
    fun getCruiseTask(aiIotId: AIIoTTypeEnum, param: String): BaseCruiseTaskModel? {
        val gson = Gson()
        if (aiIotId == AIIoTTypeEnum.PTZ_CRUISE_GARRISON) {
            return gson.fromJson(param, CruiseGarrisonTaskModel::class.java)
        } else if (aiIotId == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE) {
            return gson.fromJson(param, CruiseScreenshotsTaskModel::class.java)
        } else {
            return null
        }
    }
}
