package com.torrelia.framwork.view

/** One drawn area: its region id and its corner points. */
class FenceRegion {
    var regionId: Int = 0
    val points: MutableList<FencePoint> = ArrayList()
}
