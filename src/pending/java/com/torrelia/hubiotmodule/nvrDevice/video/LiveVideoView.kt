package com.torrelia.hubiotmodule.nvrDevice.video

import android.view.View
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import kotlin.jvm.internal.Ref
import app.util2.DateUtil2

class LiveVideoView {

    /**
     * 弹出提示框显示截图失败
     */
    private fun showCaptureFailedToast1() {
        KdToast.showFaildToast(R.string.warnning_save_photo_failed)
    }

    /**
     * 弹出提示框显示截图失败
     */
    private fun showCaptureFailedToast2() {
        KdToast.showFaildToast(R.string.warnning_save_photo_failed)
    }

    /**
     * 弹出提示框显示截图失败
     */
    private fun showCaptureFailedToast3() {
        KdToast.showFaildToast(R.string.warnning_save_photo_failed)
    }

    /**
     * 停止拉流
     */
    private fun stopRenderStream() {
        mediaRenderView?.stopStream()
    }

    /**
     * 停止拉流后，更新页面
     */
    private fun updateAfterStop() {
        // The loading indicator is shown again once the stream stops.
        dataBinding?.loadingProgress?.visibility = View.VISIBLE
        if (nvrSudevBean?.isSelect == true) {
            // Only the selected sub-device reports its play state and stream index.
            firstVideoFrameCallback?.onFirstVideoFrame(isVideoPlay, streamIndex)
        }
    }

    class TimeTickRunnable(
        private val elapsed: Ref.LongRef,
        private val owner: LiveVideoView
    ) : Runnable {
        override fun run() {
            // Each run adds 1000 and the task reposts after one second, so three runs add 3000.
            elapsed.element += 1000
            val timeStr = DateUtil2.formatDuration(elapsed.element)
            owner.dataBinding?.timeTv?.text = timeStr
            // The task reposts itself, so ticking continues until it is removed from the handler.
            owner.handler.postDelayed(this,1000)
        }
    }
}
