package com.torrelia.framwork.view

/** A corner of a drawn area in view pixels; index is its order in the area. */
data class FencePoint(var x: Float, var y: Float) {
    var index: Int = 0
}
