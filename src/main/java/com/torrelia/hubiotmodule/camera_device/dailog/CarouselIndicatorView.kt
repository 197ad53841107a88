/*
 * Draws a centred row of dots sized from the view's height. setCount and setSelection store the
 * state and invalidate, and onDraw renders it.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Row of dots under an image carousel; the selected dot is drawn solid. */
class CarouselIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var selection = 0

    /**
     * A new count always moves the selection back to the first dot.
     */
    fun setCount(count: Int) {
        this.count = count
        selection = 0
        invalidate()
    }

    fun setSelection(position: Int) {
        selection = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        // Example: width 200, height 10 and count 3 give r 5, gap 15 and start 85, so the dots sit
        // at x 85, 100 and 115 with radius 4.
        val r = height / 2f
        val gap = r * 3
        val start = (width - gap * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) Color.WHITE else Color.argb(120, 255, 255, 255)
            canvas.drawCircle(start + i * gap, r, r * 0.8f, paint)
        }
    }
}
