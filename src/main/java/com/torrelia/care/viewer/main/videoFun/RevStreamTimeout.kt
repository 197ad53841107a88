/*
 * Handles a stream timeout: shows a short toast, sets stream state to 0, sets the rev-stream
 * paused flag and sets the call state to StateChanged(false).
 */
package com.torrelia.care.viewer.main.videoFun

import android.widget.Toast
import call.state.CallState
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R

/**
 * 视频点播超时处理
 */
fun VideoCallViewModel.onRevStreamTimeout() {
    Toast.makeText(
        HmBaseApplication.getInstance(),
        R.string.curr_video_call_timeout,
        Toast.LENGTH_SHORT
    ).show()
    setStreamState(0)
    setRevStreamPaused(true)
    setCallState(CallState.StateChanged(false))
}
