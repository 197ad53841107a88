/*
 * Sets a horizontal linear gradient on the text paint that spans the view's width, and rebuilds it
 * whenever the colours or the size change.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text drawn with a left-to-right colour gradient. */
class GradientTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var startColor = 0
    private var endColor = 0

    fun setGradientColors(start: Int, end: Int) {
        startColor = start
        endColor = end
        applyShader()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyShader()
    }

    private fun applyShader() {
        // Before layout the width is 0 and the gradient would have no span; onSizeChanged applies
        // it once a size is known.
        if (width == 0) return
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        invalidate()
    }
}
