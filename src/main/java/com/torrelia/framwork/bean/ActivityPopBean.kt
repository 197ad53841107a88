package com.torrelia.framwork.bean

/** When a popup was first and last shown (milliseconds; 0 = never). */
class ActivityPopBean {
    var firstTime: Long = 0L
    var lastTime: Long = 0L
}
