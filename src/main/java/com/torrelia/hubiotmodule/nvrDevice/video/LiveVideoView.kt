package com.torrelia.hubiotmodule.nvrDevice.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util2.CommonUtils
import callback.VideoGestureCallback
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import kotlin.jvm.internal.Ref
import app.util2.DateUtil2

/**
 * One channel cell of the NVR multi-screen views: the channel's video, a loading indicator, the
 * play time, and (while the cell is zoomed) a HD/VGA switch. Taps, moves, double taps and long
 * presses go to gestureCallback.
 */
@SuppressLint("ViewConstructor")
class LiveVideoView(context: Context, val nvrId: String?, var nvrSudevBean: NvrSubDevInfoBean?) : FrameLayout(context),
    ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback {

    /** Told when the first frame shows or the stream stops: whether video plays, and its stream. */
    fun interface FirstVideoFrameCallback {
        fun onFirstVideoFrame(isVideoPlay: Boolean, streamIndex: Int)
    }

    /** The cell's own views. */
    class Views(val loadingProgress: ProgressBar, val timeTv: TextView, val qualityTv: TextView)

    var mediaRenderView: ZJMediaRenderView? = ZJMediaRenderView(context)
    var dataBinding: Views? = null
    var firstVideoFrameCallback: FirstVideoFrameCallback? = null
    var gestureCallback: VideoGestureCallback<LiveVideoView>? = null
    var isVideoPlay = false
    /** 0 HD, 1 VGA; the grid starts on VGA. */
    var streamIndex = 1
    private val elapsed = Ref.LongRef()
    private var timeTick: TimeTickRunnable? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean { gestureCallback?.onClick(this@LiveVideoView); return true }
        override fun onDoubleTap(e: MotionEvent): Boolean { gestureCallback?.onDoubleTap(this@LiveVideoView); return true }
        override fun onLongPress(e: MotionEvent) { gestureCallback?.onLongPress(this@LiveVideoView) }
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            gestureCallback?.onMove(this@LiveVideoView)
            return false
        }
    })

    init {
        setBackgroundColor(Color.BLACK)
        addView(mediaRenderView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val progress = ProgressBar(context)
        addView(progress, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val time = TextView(context).apply { setTextColor(Color.WHITE) }
        addView(time, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        val quality = TextView(context).apply {
            setTextColor(Color.WHITE)
            visibility = View.GONE
            setOnClickListener { switchQuality() }
        }
        addView(quality, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        dataBinding = Views(progress, time, quality)
        updateQualityText()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestures.onTouchEvent(ev)
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    /** Starts the channel's live stream. */
    fun startPlay() {
        val bean = nvrSudevBean ?: return
        dataBinding?.loadingProgress?.visibility = View.VISIBLE
        mediaRenderView?.initStream(nvrId, bean.channelID, this, this)
        mediaRenderView?.startRealTimeStream(streamIndex, null)
    }

    /** Starts the channel's recording from startTime ("yyyy-MM-dd HH:mm:ss"). */
    fun startPlayBack(startTime: String, speed: Int) {
        val bean = nvrSudevBean ?: return
        dataBinding?.loadingProgress?.visibility = View.VISIBLE
        mediaRenderView?.initStream(nvrId, bean.channelID, this, this)
        mediaRenderView?.startRecordStream(startTime, null)
        if (speed > 1) mediaRenderView?.setPlaySpeed(true, speed)
    }

    /** Stops the stream and the time display. */
    fun stopPlay() {
        stopTimeTick()
        stopRenderStream()
        isVideoPlay = false
        updateAfterStop()
    }

    /** Saves the shown frame as a picture in the app's Care folder. */
    fun capture() {
        val bitmap = try {
            mediaRenderView?.captureVideoImage()
        } catch (e: Exception) {
            showCaptureFailedToast3()
            return
        }
        if (bitmap == null) {
            showCaptureFailedToast1()
        } else if (!CommonUtils.saveImageToCareDir(context, "${nvrSudevBean?.subDevID}_${System.currentTimeMillis()}.jpg", bitmap)) {
            showCaptureFailedToast2()
        }
    }

    fun setQualityBtnVisible(visible: Boolean) {
        dataBinding?.qualityTv?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun switchQuality() {
        streamIndex = if (streamIndex == 0) 1 else 0
        mediaRenderView?.switchStream(streamIndex)
        updateQualityText()
    }

    private fun updateQualityText() {
        dataBinding?.qualityTv?.setText(if (streamIndex == 0) R.string.streamer_qulity_label_hd else R.string.streamer_qulity_label_vga)
    }

    override fun onFirstVideoFrameShow() {
        post {
            isVideoPlay = true
            dataBinding?.loadingProgress?.visibility = View.GONE
            stopTimeTick()
            elapsed.element = 0
            timeTick = TimeTickRunnable(elapsed, this).also { handler?.postDelayed(it, 1000) }
            if (nvrSudevBean?.isSelect == true) firstVideoFrameCallback?.onFirstVideoFrame(isVideoPlay, streamIndex)
        }
    }

    override fun onPlayState(command: VODTypeEnum?, error: Int) {
    }

    private fun stopTimeTick() {
        timeTick?.let { handler?.removeCallbacks(it) }
        timeTick = null
    }

    override fun onDetachedFromWindow() {
        stopTimeTick()
        super.onDetachedFromWindow()
    }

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
