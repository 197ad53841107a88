package com.torrelia.hubiotmodule.camera_device.dailog

/** One title of a copy group; key identifies it within the group. */
data class RecommendTitle(val key: Int, val text: String = "")
