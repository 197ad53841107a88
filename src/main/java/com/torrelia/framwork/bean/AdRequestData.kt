package com.torrelia.framwork.bean

/** Ad request for one slot of a device page; scene is the JSON of a SceneParam. */
data class AdRequestData(
    val uid: String?,
    val appVersion: String,
    val clientMark: String,
    val appId: String,
    val language: String,
    val width: String,
    val height: String,
    val platform: String,
    val country: String,
    val adcode: String,
    val type: Int,
    val scene: String
)
