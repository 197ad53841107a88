/*
 * Widens a view's tap area by setting a TouchDelegate on its parent, with the hit rect grown by
 * expansion pixels on each side.
 */
package com.torrelia.care.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * 扩展增加view的点击热区
 */
fun View.expandTouchArea(expansion: Int) {
    val parentView = parent as View
    // Posted so that getHitRect runs after the parent has been laid out.
    parentView.post {
        applyTouchDelegate(this, expansion, parentView)
    }
}

internal fun applyTouchDelegate(
    view: View,
    expansion: Int,
    parentView: View,
) {
    val rect = Rect()
    view.getHitRect(rect)

    rect.top -= expansion
    rect.bottom += expansion
    rect.left -= expansion
    rect.right += expansion

    parentView.touchDelegate = TouchDelegate(rect, view)
}
