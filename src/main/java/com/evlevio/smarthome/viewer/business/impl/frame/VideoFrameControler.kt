/*
 * Tracks the latest frame timestamp for each camera id and sets each camera's request mode
 * relative to camera 0. Callers register cameras with addFrameRequest, feed timestamps through
 * updateFrameTime, then call compareTime. The private map is the only shared state.
 */
package com.evlevio.smarthome.viewer.business.impl.frame

/**
 * 视频帧编排控制器
 */
class VideoFrameControler {

    /**
     * Replaces any existing entry, which resets that camera's counters.
     */
    fun addFrameRequest(camId: Int){
        frameTimeMap[camId] = VideoFrameTime()
    }


    /**
     * Nothing happens with fewer than two cameras or without camera 0. Entries are skipped while
     * either timestamp is -1. For example, with base 1000: a camera at 1150 gives diff -150 and
     * SLOW_MODE, 850 gives 150 and QUICK_MODE, and 1100 gives NORMAL_MODE.
     */
    fun compareTime(){
        val baseCamId = 0
        if(frameTimeMap.size <= 1 || frameTimeMap[baseCamId] == null){
            return
        }
        val baseFrame = frameTimeMap[baseCamId]!!
        frameTimeMap.forEach {(camId, frameTime) ->
            if(camId != baseCamId && baseFrame.currTimeStamp != -1L && frameTime.currTimeStamp != -1L){
                val diff = baseFrame.currTimeStamp - frameTime.currTimeStamp
                if(diff < -100){
                    //慢速
                    frameTime.requestMode = SLOW_MODE
                }else if(diff > 100){
                    //快速
                    frameTime.requestMode = QUICK_MODE
                }else{
                    frameTime.requestMode = NORMAL_MODE
                }
            }
        }
    }


    /**
     * Ids that were never registered are ignored.
     */
    fun updateFrameTime(camId: Int, timeStamp: Long){
        frameTimeMap[camId]?.run {
            this.requestSuccessCount++
            this.currTimeStamp = timeStamp
        }
    }

    fun controlThreadTime(action: () -> Unit){
        getRequestRenderTime()
    }

    fun getRequestRenderTime():Int{
        // Scales with the number of cameras; for example, 3 cameras gives 75.
        return REQUEST_RENDER_TIME * frameTimeMap.size
    }

    private val frameTimeMap = mutableMapOf<Int, VideoFrameTime>()

    companion object{
        const val REQUEST_RENDER_TIME:Int = 25
        const val NORMAL_MODE = 0
        const val QUICK_MODE = 1
        const val SLOW_MODE = 2
    }
}
