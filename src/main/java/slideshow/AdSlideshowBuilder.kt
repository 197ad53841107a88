package slideshow

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import app.callbacks.AdSlideshowListener
import com.bumptech.glide.Glide
import com.torrelia.carepro.model.ImageTitleBean

/**
 * Builds an ad banner view: the ads' images in turn (one every 3 s when there are several; hidden when none has one),
 * a tap reports the shown ad, and a close mark in the top-right corner reports closing.
 */
class AdSlideshowBuilder {

    fun build(activity: Activity, ads: List<ImageTitleBean>, listener: AdSlideshowListener): View =
        createView(activity, ads, listener)

    fun createView(activity: Activity, ads: List<ImageTitleBean>, listener: AdSlideshowListener): View {
        val root = FrameLayout(activity)
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val flipper = ViewFlipper(activity)
        ads.forEachIndexed { index, bean ->
            if (bean.imageUrl.isNullOrEmpty()) return@forEachIndexed
            val image = ImageView(activity)
            image.scaleType = ImageView.ScaleType.FIT_XY
            // its height follows the loaded picture across the banner's whole width
            image.adjustViewBounds = true
            Glide.with(activity).load(bean.imageUrl).into(image)
            image.setOnClickListener { listener.onItemClick(index, bean) }
            flipper.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // a banner with no picture to show (an ad position without an ad) stays hidden
        if (flipper.childCount == 0) root.visibility = View.GONE
        if (flipper.childCount > 1) {
            flipper.flipInterval = 3000
            flipper.isAutoStart = true
        }
        root.addView(flipper, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val close = ImageView(activity)
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.setOnClickListener { listener.onClose() }
        root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return root
    }
}
