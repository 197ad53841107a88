package com.torrelia.hubiotmodule.nvrDevice.video

import android.content.Context
import android.view.ViewGroup
import android.widget.GridLayout
import callback.VideoGestureCallback
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.view.CareScrollView

/**
 * The channels of one page in a two-column grid of 16:9 cells, inside a CareScrollView. A double
 * tap shows that channel alone across the full width; another double tap restores the grid.
 */
class MultiplexedView(context: Context, private val nvrId: String?) : GridLayout(context) {
    //视频画面的手势回调
    private val gestureDelegate = ZoomGestureDelegate()

    /** Gestures passed on to the screen. */
    var gestureCallback1: VideoGestureCallback<LiveVideoView>? = null
    var dataList: List<NvrSubDevInfoBean>? = null
    /** Cell of each sub-device, by subDevID. */
    val videos = LinkedHashMap<String?, LiveVideoView>()
    var currenZoomVideoView: LiveVideoView? = null
    var isDoubleTap = false
    var isZoomOut = false
    var parentScrollY = 0

    init {
        columnCount = 2
    }

    /** Builds one cell per sub-device, in list order. */
    fun setData(list: List<NvrSubDevInfoBean>, firstFrame: LiveVideoView.FirstVideoFrameCallback?) {
        dataList = list
        removeAllViews()
        videos.clear()
        list.forEach {
            val vv = LiveVideoView(context, nvrId, it)
            vv.gestureCallback = gestureDelegate
            vv.firstVideoFrameCallback = firstFrame
            videos[it.subDevID] = vv
            setChildLayoutParams(vv)
            addView(vv)
        }
    }

    fun startPlay() = videos.values.forEach { it.startPlay() }

    fun startPlayBack(startTime: String, speed: Int) = videos.values.forEach { it.startPlayBack(startTime, speed) }

    fun stopPlay() = videos.values.forEach { it.stopPlay() }

    private fun setChildLayoutParams(vv: LiveVideoView?) {
        val w = resources.displayMetrics.widthPixels / 2
        vv?.layoutParams = LayoutParams(spec(UNDEFINED), spec(UNDEFINED)).apply { width = w; height = w * 9 / 16 }
    }

    private fun setZoomVideoParams() {
        val w = resources.displayMetrics.widthPixels
        currenZoomVideoView?.layoutParams = LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 2)).apply { width = w; height = w * 9 / 16 }
    }

    //画面手势回调，双击时放大或还原画面
    inner class ZoomGestureDelegate : VideoGestureCallback<LiveVideoView> {
        override fun onClick(t: LiveVideoView) {
            //在双击放大状态下单击只响应双击状态下的对应的View
            gestureCallback1?.onClick(t)
        }

        override fun onMove(t: LiveVideoView) {
            //在双击放大状态下移动只响应双击状态下的对应的View
            val scroll = parent as CareScrollView
            // Records the scroll position so the parent's offset is kept while a view is being
            // moved.
            parentScrollY = scroll.scrollY
            gestureCallback1?.onMove(t)
        }

        override fun onDoubleTap(t: LiveVideoView) {
            toggleZoom(t)
        }

        override fun onLongPress(t: LiveVideoView) {
            //在双击放大状态下长按只响应双击状态下的对应的View
            gestureCallback1?.onLongPress(t)
        }

        // A double tap on the already zoomed view restores the grid. On any other view, it shows
        // that view alone.
        private fun toggleZoom(currentLiveVideoView: LiveVideoView) {
            // This stays true while a view is zoomed and is cleared only after a restore.
            isDoubleTap = true
            if (currenZoomVideoView != null && currenZoomVideoView == currentLiveVideoView) {//还原显示
                currenZoomVideoView = null
                //删除控件
                removeAllViews()
                //添加子控件
                dataList?.forEach {
                    // Views are re-added in dataList order. A subDevID without a view is skipped.
                    if (videos.containsKey(it.subDevID)) {
                        val vv = videos[it.subDevID]
                        // The view is detached first because addView throws IllegalStateException
                        // for a child that already has a parent.
                        if (vv?.parent != null) {
                            val pp = vv.parent as ViewGroup
                            pp.removeView(vv)
                        }
                        setChildLayoutParams(vv)
                        addView(vv)
                    }
                }
                currentLiveVideoView.setQualityBtnVisible(false)
                isZoomOut = false
            } else {//放大显示
                isZoomOut = true
                //设置当前滑动条的位置
                val scroll = parent as CareScrollView
                // The scroll position is recorded before the children are removed.
                parentScrollY = scroll.scrollY
                currenZoomVideoView = currentLiveVideoView
                currentLiveVideoView.setQualityBtnVisible(true)
                removeAllViews()
                //添加放大的View,
                if (currentLiveVideoView.parent != null) {
                    val pp = currentLiveVideoView.parent as ViewGroup
                    pp.removeView(currentLiveVideoView)
                }
                setZoomVideoParams()
                addView(currentLiveVideoView)
            }
            invalidate()
            // The listener is notified after the layout swap, for both zoom and restore.
            gestureCallback1?.onDoubleTap(currentLiveVideoView)
            //如果currenZoomVideoView为空，则重新设置doubleTap为false，使双击可用
            if (currenZoomVideoView == null) isDoubleTap = false
        }
    }
}
