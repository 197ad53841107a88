package com.evlevio.smarthome.viewer.business.impl.frame

/**
 * Frame timing of one camera: the time stamp of its last frame (-1 before the first), how its
 * frames are requested (VideoFrameControler modes) and how many requests succeeded.
 */
class VideoFrameTime {
    var currTimeStamp: Long = -1L
    var requestMode: Int = VideoFrameControler.NORMAL_MODE
    var requestSuccessCount: Int = 0
}
