package com.torrelia.hubiotmodule.nvrDevice.video

import android.view.ViewGroup
import callback.VideoGestureCallback
import com.torrelia.hubiotmodule.view.CareScrollView

class MultiplexedView {
    //视频画面的手势回调
    private val gestureDelegate = ZoomGestureDelegate()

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
