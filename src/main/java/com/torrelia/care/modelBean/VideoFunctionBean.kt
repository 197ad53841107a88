package com.torrelia.care.modelBean

/**
 * One tile of the live screen's function panel: icon, name, countdown seconds and whether the
 * countdown runs. Tiles are equal when their function ids are, so a tile is found by id alone.
 */
class VideoFunctionBean(
    var imgRes: Int = 0,
    var funNameRes: Int = 0,
    var countdown: Int = 0,
    var isStartCountdown: Boolean = false,
    val functionId: Int = 0,
) {
    override fun equals(other: Any?): Boolean = other is VideoFunctionBean && other.functionId == functionId

    override fun hashCode(): Int = functionId
}
