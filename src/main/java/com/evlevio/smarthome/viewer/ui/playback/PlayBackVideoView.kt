/*
 * A custom FrameLayout that inflates the playback video layout into itself and keeps references to
 * its render surface, the no-video placeholder and tip text, and the sound, speed, full-screen,
 * rewind, play and forward controls for later use.
 */
package com.evlevio.smarthome.viewer.ui.playback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView

class PlayBackVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Because this view is passed as the parent, the inflated layout is attached here and the call
     * returns this view itself, so the lookups below search this view's own children.
     */
    private val videoRootView = LayoutInflater.from(context).inflate(R.layout.view_play_back_video, this)
    private val mediaRenderView: ZJMediaRenderView = videoRootView.findViewById(R.id.mediaRenderView)
    private val noVideoRoot: View = videoRootView.findViewById(R.id.noVideoRoot)
    private val noVideoTipTv: TextView = videoRootView.findViewById(R.id.noVideoTipTv)
    private val soundIv: ImageView = videoRootView.findViewById(R.id.soundIv)
    private val speedTv: TextView = videoRootView.findViewById(R.id.speedTv)
    private val fullScreenBtn: ImageView = videoRootView.findViewById(R.id.fullScreenBtn)
    private val rollBackBtn: ImageView = videoRootView.findViewById(R.id.rollBackBtn)
    private val playBtn: ImageView = videoRootView.findViewById(R.id.playBtn)
    private val forwardBtn: ImageView = videoRootView.findViewById(R.id.forwardBtn)
}
