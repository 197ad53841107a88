/*
 * Keeps a row of dot images in step with the selected page, and passes every scroll and selection
 * event on to an optional second PageScrollListener set through setListener.
 */
package app.ui.indicator;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PageIndicatorListener implements PageScrollListener {
    /**
     * Raw list whose items are cast to ImageView, one per page.
     */
    public ArrayList pageViews;
    /**
     * Index 0 is the image for an unselected dot and index 1 the one for the selected dot, so at
     * least two entries are needed.
     */
    public int[] indicatorResIds;
    public PageScrollListener listener;

    public PageIndicatorListener(ArrayList pageViews, int[] indicatorResIds) {
        this.pageViews = pageViews;
        this.indicatorResIds = indicatorResIds;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (listener != null) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (listener != null) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    public void setListener(PageScrollListener listener) {
        this.listener = listener;
    }

    /**
     * The dot at position gets indicatorResIds[1] and every other dot gets [0]; with three dots
     * and position 1, dots 0 and 2 show as unselected. The outer listener is called only after the
     * dots are updated.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < pageViews.size(); i++) {
            ((ImageView) pageViews.get(position))
                    .setImageResource(indicatorResIds[1]);// 设置选中状态的原点
            if (position != i) {
                ((ImageView) pageViews.get(i))
                        .setImageResource(indicatorResIds[0]);// 设置未选中状态的原点
            }
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }
}
