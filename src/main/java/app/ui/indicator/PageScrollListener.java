/*
 * Callback contract for paged RecyclerView scrolling: raw scroll deltas, scroll state changes and
 * the newly selected page position.
 */
package app.ui.indicator;

import androidx.recyclerview.widget.RecyclerView;

public interface PageScrollListener {

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onPageSelected(int position);
}
