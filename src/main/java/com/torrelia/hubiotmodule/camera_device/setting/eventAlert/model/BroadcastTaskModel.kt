package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model

/**
 * A timed broadcast task: times are seconds of the day, weekFlag a bit per weekday, interval the
 * minutes between broadcasts. Tasks are the same task when their policy ids are equal.
 */
class BroadcastTaskModel(
    var startTime: Int = 0,
    var endTime: Int = 0,
    var weekFlag: Int = 0,
    var openFlag: Boolean = false,
    var policyId: Int = 0,
) {
    var interval: Int = 3
    var isDefault: Boolean = true
    var soundName: String = ""

    override fun equals(other: Any?): Boolean = other is BroadcastTaskModel && other.policyId == policyId

    override fun hashCode(): Int = policyId
}
