package com.vungle.ads.internal.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.vungle.ads.internal.NativeAdInternal
import com.vungle.ads.internal.util.ViewUtility

/**
 * AdChoicesView
 * Renders the privacy icon and, optionally, the ad icon in a corner of the native ad's root view.
 * Safe to detach/reattach; release removes it from its parent.
 */
class AdChoicesView(context: Context) : LinearLayout(context) {

    // The icon size in pixels
    private val iconSize: Int = ViewUtility.dpToPixels(context, 20)

    // The icon margin in pixels
    private val iconMargin: Int = ViewUtility.dpToPixels(context, 4)

    // The privacy icon view
    private val iconView: ImageView = ImageView(context)

    // Optional second icon (ad's own icon)
    private var extraImageView: ImageView? = null

    // Whether the view has been released
    private var released: Boolean = false

    init {
        iconView.layoutParams = LayoutParams(iconSize, iconSize)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun attach(rootView: FrameLayout, position: Int, nativeAdInternal: NativeAdInternal) {
        // A view can have only one parent; adding it elsewhere first would throw.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
        rootView.addView(this)
        // Clears icons from an earlier attach so repeated calls don't duplicate them.
        removeAllViews()

        // Layout params to place in corner
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, iconSize)
        // Positions 0 to 3 pick a corner; any other value falls back to top-end.
        params.gravity = when (position) {
            0 -> Gravity.START or Gravity.TOP
            1 -> Gravity.END or Gravity.TOP
            2 -> Gravity.START or Gravity.BOTTOM
            3 -> Gravity.END or Gravity.BOTTOM
            else -> Gravity.END or Gravity.TOP
        }
        layoutParams = params

        // Click behavior
        addView(iconView)
        iconView.setOnClickListener {
            handleClick(nativeAdInternal, it)
        }
        nativeAdInternal.displayPrivacyIcon(iconView)

        // Optional ad icon
        if (nativeAdInternal.hasAdIcon()) {
            // Reused across attaches until release drops it.
            val ivExtra = extraImageView ?: ImageView(context).also {
                it.adjustViewBounds = true
                extraImageView = it
            }
            val ivParams = LayoutParams(LayoutParams.WRAP_CONTENT, iconSize)
            // The privacy icon stays at the outer edge: the ad icon goes after it on start corners
            // and before it on end corners.
            if (position == 0 || position == 2) {
                ivParams.marginStart = iconMargin
                addView(ivExtra, ivParams)
            } else {
                ivParams.marginEnd = iconMargin
                addView(ivExtra, 0, ivParams)
            }
            nativeAdInternal.displayAdIcon(ivExtra)
        }

        rootView.requestLayout()
    }

    companion object {
        private fun handleClick(nativeAdInternal: NativeAdInternal, v: View) {
            nativeAdInternal.onPrivacyIconClicked()
        }
    }


    fun release() {
        // The flag makes release run once; attach never resets it, so a later release does
        // nothing.
        if (!released) {
            released = true

            // Clear ImageViews
            removeAllViews()
            iconView.setImageDrawable(null)
            extraImageView?.setImageDrawable(null)
            extraImageView = null

            // Detach from parent
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
        }
    }
}
