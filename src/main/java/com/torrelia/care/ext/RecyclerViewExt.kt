/*
 * Each function sets up a list in one chained call: it sets the layout manager, fixes the size,
 * attaches the adapter, sets nested scrolling and returns the same view. Only the swipe version
 * turns nested scrolling on by default.
 */
package com.torrelia.care.ext

import androidx.recyclerview.widget.RecyclerView
import com.yanzhenjie.recyclerview.SwipeRecyclerView

fun RecyclerView.setupRecyclerView(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean,
): RecyclerView {
    layoutManager = layoutManger
    // Tells the list that adapter changes never alter its own size.
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = nestedScrollingEnabled
    return this
}


fun SwipeRecyclerView.setupSwipeRecyclerView(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean = true
): SwipeRecyclerView {
    layoutManager = layoutManger
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = nestedScrollingEnabled
    return this
}
