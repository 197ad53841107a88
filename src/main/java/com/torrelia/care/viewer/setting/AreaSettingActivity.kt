package com.torrelia.care.viewer.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.util2.ShareUtils
import com.evlevio.smarthome.viewer.bean.buss.AiDetector
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.view.FencePoint
import com.torrelia.hubiotmodule.camera_device.viewModel.FenceViewModel

/**
 * Detection area of an AI detector, opened from the cloud service page with "deviceId", "iot_type"
 * and "js_function_id". The device's first area is shown as a polygon whose corners can be dragged;
 * confirming returns result 1010 with the areas as JSON in "model" (corners as fractions of the
 * picture) for the page.
 */
class AreaSettingActivity : BasicActivity() {
    private lateinit var viewModel: FenceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.area_setting_activity)
        viewModel = ViewModelProvider(this).get(FenceViewModel::class.java)
        val deviceId = intent.getStringExtra("deviceId")
        viewModel.loadAiAreaPoints(this, deviceId, AIIoTTypeEnum.valueOfInt(intent.getIntExtra("iot_type", -1)))
        val points = viewModel.areaPoints
        if (points.isEmpty()) {
            // No area yet: a centred rectangle to start from.
            val w = ShareUtils.getScreenWidth(this).toFloat()
            val h = ShareUtils.getScreenHeight(this).toFloat()
            points.addAll(listOf(FencePoint(w * .2f, h * .2f), FencePoint(w * .8f, h * .2f), FencePoint(w * .8f, h * .8f), FencePoint(w * .2f, h * .8f)))
        }
        findViewById<FrameLayout>(R.id.area_container).addView(AreaView(this, points))
        findViewById<View>(R.id.back_iv).setOnClickListener { finish() }
        findViewById<View>(R.id.confirm_btn).setOnClickListener { returnArea(points) }
    }

    /** Points are kept in screen pixels (as FenceViewModel loads them) and go back as fractions. */
    private fun returnArea(points: List<FencePoint>) {
        val w = ShareUtils.getScreenWidth(this).toFloat()
        val h = ShareUtils.getScreenHeight(this).toFloat()
        val area = AiDetector.Area().apply {
            regionPoints = points.map { p -> AiDetector.Point().apply { x = (p.x / w).toString(); y = (p.y / h).toString() } }.toMutableList()
        }
        setResult(1010, Intent().putExtra("model", JsonSerializer.toJson(listOf(area)))
            .putExtra("js_function_id", intent.getStringExtra("js_function_id")))
        finish()
    }

    /** Draws the polygon; a touch drags the nearest corner. */
    @SuppressLint("ViewConstructor")
    private class AreaView(context: Context, private val points: MutableList<FencePoint>) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN; strokeWidth = 6f }
        private var dragging: FencePoint? = null

        override fun onDraw(canvas: Canvas) {
            if (points.isEmpty()) return
            val path = Path().apply {
                moveTo(points[0].x, points[0].y)
                points.drop(1).forEach { lineTo(it.x, it.y) }
                close()
            }
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.FILL
            points.forEach { canvas.drawCircle(it.x, it.y, 18f, paint) }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> dragging = points.minByOrNull { (it.x - event.x) * (it.x - event.x) + (it.y - event.y) * (it.y - event.y) }
                MotionEvent.ACTION_MOVE -> dragging?.let { it.x = event.x; it.y = event.y; invalidate() }
                else -> dragging = null
            }
            return true
        }
    }
}
