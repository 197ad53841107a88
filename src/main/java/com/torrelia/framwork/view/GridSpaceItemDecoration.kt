/*
 * Gives each cell offsets so that the gaps between neighbours add up to the full spacing, then
 * paints each cell's decorated box in the colour before the cells draw, so the colour shows only
 * in the gaps. The column is the position modulo the span count, so each item counts as one span.
 * Without a GridLayoutManager the span count is 1.
 */
package com.torrelia.framwork.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid, painted in [color]: [horizontalSpace] between columns,
 * [verticalSpace] between rows; with [includeEdge] also around the outside.
 */
class GridSpaceItemDecoration(
    color: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // Views without a known adapter position get no offsets.
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // With 3 columns and 30 px, column 0 gets 30 left and 10 right, column 1 gets 20 and
            // 20, and column 2 gets 10 and 30, so each inner gap is 10 + 20 = 30 px.
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
            if (position < spanCount) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else {
            // Without edges the same numbers give 0/20, 10/10 and 20/0: 30 px between cells and
            // none at the sides. Only rows after the first get a top gap.
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
            if (position >= spanCount) outRect.top = verticalSpace
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lm = parent.layoutManager ?: return
            c.drawRect(
                lm.getDecoratedLeft(child).toFloat(), lm.getDecoratedTop(child).toFloat(),
                lm.getDecoratedRight(child).toFloat(), lm.getDecoratedBottom(child).toFloat(), paint
            )
        }
    }
}
