/*
 * Lets the user edit a camera's privacy areas on an overlay view. After layout, the view model
 * turns the saved areas into pixel regions sized to the overlay, and touches then draw or select
 * rectangles held as two corner points. Save converts each region to fractions of the overlay size
 * and sends them through the view model. A DeviceEvent with a device id closes the screen with
 * RESULT_OK.
 */
package com.torrelia.hubiotmodule.camera_device.setting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.util2.DialogHelper
import com.evlevio.smarthome.viewer.bean.buss.DetectArea
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.view.FencePoint
import com.torrelia.framwork.view.FenceRegion
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.viewModel.MultAreaAction
import com.torrelia.hubiotmodule.camera_device.viewModel.MultAreaSettingViewModel
import com.torrelia.hubiotmodule.camera_device.viewModel.ViewEvent
import kotlin.math.abs

/**
 * Edits a camera's privacy areas: the saved areas are drawn over the picture frame, a drag draws
 * a new one, a tap selects one, delete removes the selected one after a confirm, save sends all.
 */
class MultAreaSettingActivity : BaseActivity() {
    private lateinit var viewModel: MultAreaSettingViewModel
    private lateinit var areaView: AreaView
    private var deviceId: String = ""
    private var camId: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_mult_area_setting)
        setTitleContent(R.string.privacy_area_title)
        setRightText(R.string.save_btn)
        // Missing extras fall back to an empty device id and camera "0".
        deviceId = intent.getStringExtra("deviceId") ?: ""
        camId = intent.getStringExtra("camId") ?: "0"
        viewModel = ViewModelProvider(this).get(MultAreaSettingViewModel::class.java)
        areaView = AreaView(this)
        findViewById<FrameLayout>(R.id.area_container).addView(areaView)
        // Posted so that the overlay has been laid out and its width and height are real before
        // the saved areas are scaled to it; null regions are dropped.
        areaView.post {
            areaView.regions.clear()
            viewModel.buildPrivacyRegions(deviceId, areaView.width, areaView.height, camId).filterNotNull().forEach { areaView.regions.add(it) }
            areaView.invalidate()
        }
        findViewById<View>(R.id.delete_area_btn).setOnClickListener {
            // Delete does nothing without a selection; the confirm dialog's listener is handed
            // this activity.
            if (areaView.selected == null) return@setOnClickListener
            val dialog = DialogHelper.getInstance()
            dialog.showUtilLayoutDialog(this, MultAreaDialogListener(dialog, this))
        }
        viewModel.handleEvent { event ->
            if (event is ViewEvent.DeviceEvent) {
                // Closes the progress dialog opened by rightClick; a null device id means the save
                // failed, and the screen stays open.
                dismissDialog()
                if (event.deviceId != null) {
                    showSuccessToast(R.string.warnning_save_successfully)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    showFaildToast(R.string.save_faild)
                }
            }
        }
    }

    /** Removes the selected area from the drawing (saved only with the save button). */
    fun removeViewArea() {
        areaView.regions.remove(areaView.selected)
        // Clearing the selection keeps delete from acting on a region that is already removed.
        areaView.selected = null
        areaView.invalidate()
    }

    override fun rightClick(view: View) {
        val w = areaView.width.toFloat()
        val h = areaView.height.toFloat()
        // Nothing is saved before layout, since a zero size would give infinite or NaN fractions.
        if (w <= 0f || h <= 0f) return
        // Areas are sent as fractions of the picture: x, y of the top left corner, width, height.
        val areas = areaView.regions.map { region ->
            val r = region.bounds()
            DetectArea().apply {
                // Example: an overlay of 1000 x 500 and a rectangle from 250, 100 to 750, 350 give
                // x 0.25, y 0.2, width 0.5 and height 0.5.
                x = r.left / w
                y = r.top / h
                width = r.width() / w
                height = r.height() / h
            }
        }.toMutableList()
        progressDialogs()
        viewModel.handleAction(MultAreaAction.SaveArea(deviceId, areas, camId))
    }

    private fun FenceRegion.bounds(): RectF {
        // Needs at least one point, since minOf throws on an empty list. A drag from (300, 200) to
        // (100, 50) still gives the rectangle 100, 50, 300, 200.
        val r = RectF(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
        r.sort()
        return r
    }

    /** Draws the areas and turns drags into new rectangles. */
    @SuppressLint("ViewConstructor")
    private inner class AreaView(context: Context) : View(context) {
        val regions: MutableList<FenceRegion> = ArrayList()
        var selected: FenceRegion? = null
        private val fill = Paint().apply { color = Color.argb(110, 0, 0, 0) }
        private val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f
            color = Color.WHITE
        }
        private val selectedBorder = Paint(border).apply { color = Color.parseColor("#3A7BFF") }
        private var downX = 0f
        private var downY = 0f
        private var drawing: FenceRegion? = null
        /**
         * Any movement shorter than this distance from the down point counts as a tap, not a drag.
         */
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        override fun onDraw(canvas: Canvas) {
            for (region in regions) {
                if (region.points.isEmpty()) continue
                val r = region.bounds()
                canvas.drawRect(r, fill)
                canvas.drawRect(r, if (region === selected) selectedBorder else border)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    drawing = null
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: with a slop of 8 px, a move from (100, 100) to (105, 103) is
                    // ignored, while a move to (120, 100) starts a rectangle. Once drawing starts,
                    // every move updates it.
                    if (drawing == null && abs(event.x - downX) < touchSlop && abs(event.y - downY) < touchSlop) return true
                    val region = drawing ?: FenceRegion().also {
                        // A new id is one past the highest so far, so the first region gets 1.
                        it.regionId = (regions.maxOfOrNull { r -> r.regionId } ?: 0) + 1
                        regions.add(it)
                        drawing = it
                    }
                    region.points.clear()
                    region.points.add(FencePoint(downX, downY).apply { index = 0 })
                    // Only the moving corner is clamped, so dragging past an edge stops the
                    // rectangle at the view border.
                    region.points.add(FencePoint(event.x.coerceIn(0f, width.toFloat()), event.y.coerceIn(0f, height.toFloat())).apply { index = 1 })
                    // The new rectangle is selected at once, so delete can remove it.
                    selected = region
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    if (drawing == null) {
                        // Picks the last added region that contains the tap, which is the one
                        // drawn on top; a tap outside every region clears the selection.
                        selected = regions.lastOrNull { it.points.isNotEmpty() && it.bounds().contains(event.x, event.y) }
                        invalidate()
                    }
                }
            }
            // Returning true for every event, down included, keeps the move and up events of the
            // gesture coming to this view.
            return true
        }
    }
}
