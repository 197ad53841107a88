/*
 * Swipe callbacks for a RecyclerView item: start, clear and end each receive a holder and
 * position, while moving receives the Canvas, the x and y offsets and a flag for whether the
 * gesture is active.
 */
package app.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);
    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder, int pos);
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dx, float dy, boolean isCurrentlyActive);
    void onItemSwipeEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
