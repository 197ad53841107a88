package com.torrelia.scene_mode.manager

import android.app.Activity
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam

/**
 * Restores a protection mode of a device to its initial settings: "home" disarmed (no
 * detection, push, siren or sensors), "away" armed (motion, human and face detection with push,
 * siren off, no sensors). The caller saves the changed param.
 */
class ProtectionHandler(private val activity: Activity, private val deviceId: String?) {

    fun initHomeParam(param: ProtectionModeParam?) {
        val home = param?.home ?: return
        home.motion.status = 0
        home.human.status = 0
        home.face.status = 0
        home.pushFlag = 0
        home.buzzerFlag = 0
        home.hubList.clear()
    }

    fun initAwayParam(param: ProtectionModeParam?) {
        val away = param?.away ?: return
        away.motion.status = 1
        away.human.status = 1
        away.face.status = 1
        away.pushFlag = 1
        away.buzzerFlag = 0
        away.hubList.clear()
    }
}
