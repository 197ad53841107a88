/*
 * Pads each list item with side gaps and a bottom gap, leaving the bottom gap off the last adapter
 * item. It then paints a strip of the bottom gap's height below every child in the colour.
 */
package com.torrelia.framwork.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gap of [vertical] px below each item (and [horizontal] at the sides), filled with [color]. */
class SpaceItemDecoration(context: Context, private val horizontal: Int, private val vertical: Int, color: Int) :
    RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 5 items only position 4 counts as last; with no adapter the count is taken as 0.
        val last = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(horizontal, 0, horizontal, if (last) 0 else vertical)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + vertical).toFloat(), paint)
        }
    }
}
