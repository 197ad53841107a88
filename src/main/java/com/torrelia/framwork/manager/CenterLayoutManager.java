/*
 * Makes a RecyclerView smooth-scroll until the target item's center lines up with the center of
 * the visible area, instead of stopping at the nearest edge. smoothScrollToPosition swaps in
 * CenterSmoothScroller, and its distance calculation drives each step of the scroll.
 */
package com.torrelia.framwork.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJLog;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        try {
            CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(
                    recyclerView.getContext());
            centerSmoothScroller.setTargetPosition(position);
            startSmoothScroll(centerSmoothScroller);
        } catch (Exception e) {
            ZJLog.d("smoothScrollToPosition", "Invalid target position " + " position = " + position);
        }
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and returns the shift that puts the view's center on the box's
         * center. Example: a box of 0–1000 and a view of 100–300 give 500 − 200 = 300. Halves of
         * odd widths round down.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            int viewWidth = viewEnd - viewStart;
            int boxWidth = boxEnd - boxStart;
            int boxCenter = boxStart + boxWidth / 2;
            int viewCenter = viewStart + viewWidth / 2;
            return boxCenter - viewCenter;
        }
    }
}
