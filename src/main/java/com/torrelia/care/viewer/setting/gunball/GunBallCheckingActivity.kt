/*
 * Opens with a silent frame request and lets the start button repeat it behind the loading panel.
 * loadImages starts three live-stream image requests on one image instance of the device. Each
 * ImageLoadCallback gets the activity, a flag that is true only for the first request, and the
 * index pairs (0,0), (1,0) and (1,1). mProgress is reset before each round, and stopLoading hides
 * the panel only once it has reached 100, or at once on a failure. MagnifierImageView shows a
 * picture and fills a separate ImageView with a crop from under the finger.
 */
package com.torrelia.care.viewer.setting.gunball

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity

/**
 * Gun-ball (fixed lens + PTZ lens) location check: takes a live frame of each lens, shows the gun
 * picture with a magnifier and the ball picture; the progress bar counts the received frames.
 */
class GunBallCheckingActivity : BasicActivity() {
    val G_TAG = "GunBallCheckingActivity"
    var vGunPicIv: MagnifierImageView? = null
    var vGunDetailPicIv: ImageView? = null
    var vBallPicIv: ImageView? = null
    var vProgressBar: ProgressBar? = null
    var vProgressTv: TextView? = null
    var mGunPicWidth = 0
    var mGunPicHeight = 0
    var mProgress = 0
    private var deviceId = ""
    private var loadingLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gun_ball_checking_activity)
        deviceId = intent.getStringExtra("deviceId") ?: ""
        vGunPicIv = findViewById(R.id.gun_pic_iv)
        vGunDetailPicIv = findViewById(R.id.gun_detail_pic_iv)
        vBallPicIv = findViewById(R.id.ball_pic_iv)
        vProgressBar = findViewById(R.id.check_progress_bar)
        vProgressTv = findViewById(R.id.check_progress_tv)
        loadingLayout = findViewById(R.id.check_loading_layout)
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        findViewById<View>(R.id.start_check_btn).setOnClickListener { loadImages(true) }
        val metrics = resources.displayMetrics
        mGunPicWidth = metrics.widthPixels
        // The gun picture is sized 16:9 to the screen width, with integer division; e.g. 1080 px
        // wide gives 1080 * 9 / 16 = 607 px high.
        mGunPicHeight = metrics.widthPixels * 9 / 16
        // The first load at start uses the progress dialog instead of the loading panel and its
        // percentage.
        loadImages(false)
    }

    /** Requests the frames of the gun lens and the two ball lenses. */
    private fun loadImages(useLoading: Boolean) {
        // Reset before the requests so a repeated check counts from zero again; stopLoading
        // compares it with 100.
        mProgress = 0
        if (useLoading) {
            loadingLayout?.visibility = View.VISIBLE
            vProgressBar?.progress = 0
            vProgressTv?.text = "0%"
        } else {
            progressDialogs()
        }
        val image = ZJViewerSdk.getInstance().newImageInstance(deviceId)
        // The three requests share one image instance and are started back to back, without
        // waiting for one another.
        image.getLiveStreamImage(PictureTypeEnum.NORMAL, ImageLoadCallback(useLoading, this, true, 0, 0))
        image.getLiveStreamImage(PictureTypeEnum.NORMAL, ImageLoadCallback(useLoading, this, false, 1, 0))
        image.getLiveStreamImage(PictureTypeEnum.NORMAL, ImageLoadCallback(useLoading, this, false, 1, 1))
    }

    /** Ends the loading panel once every frame arrived, or at once on a failure. */
    fun stopLoading(success: Boolean) {
        // A single failed request ends the wait and shows the failure toast, whatever mProgress
        // has reached.
        if (!success) {
            loadingLayout?.visibility = View.GONE
            showToast(R.string.warnning_request_failed)
        } else if (mProgress >= 100) {
            loadingLayout?.visibility = View.GONE
        }
    }

    /** Shows the picture and, while touched, an enlarged part of it in the magnifier view. */
    class MagnifierImageView(context: Context, attrs: android.util.AttributeSet?) : AppCompatImageView(context, attrs) {
        private var glass: ImageView? = null
        private var bitmap: Bitmap? = null

        fun addMagnifyingGlassView(view: ImageView?) {
            glass = view
        }

        fun setViewWH(width: Int, height: Int) {
            // Writes the new size into the existing layout params and assigns them back, which
            // makes the view lay out again.
            layoutParams = layoutParams?.apply { this.width = width; this.height = height }
        }

        fun setBitmap(bmp: Bitmap) {
            // The bitmap is kept for the touch crop; until it is set, onTouchEvent falls back to
            // the default handling.
            bitmap = bmp
            setImageBitmap(bmp)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val bmp = bitmap ?: return super.onTouchEvent(event)
            // Lifting or cancelling the touch hides the magnifier and consumes the event.
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                glass?.visibility = GONE
                return true
            }
            // The crop is a square one eighth of the bitmap width; e.g. a 1920 px wide bitmap
            // gives 240 px.
            val size = bmp.width / 8
            // Touch x is scaled from view pixels to bitmap pixels, then clamped so the crop fits
            // the width; e.g. 540 of 1080 view px on a 1920 px bitmap gives 960, kept within
            // 0..1680.
            val x = (event.x / width * bmp.width).toInt().coerceIn(0, bmp.width - size)
            // Same scaling for y. The upper bound is floored at 0 when the bitmap is shorter than
            // the crop, so the range never becomes empty.
            val y = (event.y / height * bmp.height).toInt().coerceIn(0, (bmp.height - size).coerceAtLeast(0))
            // The crop height is cut to what lies below y, so a short bitmap still gives a
            // rectangle inside its bounds.
            glass?.setImageBitmap(Bitmap.createBitmap(bmp, x, y, size, size.coerceAtMost(bmp.height - y)))
            glass?.visibility = VISIBLE
            return true
        }
    }
}
