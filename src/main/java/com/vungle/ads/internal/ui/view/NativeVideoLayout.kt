/*
 * Holds one centered, full-size ImageView for a native ad's media, which the NativeAdInternal
 * passed in fills. showImage makes that view visible and hands it to internal to display into;
 * releaseImage removes the child views, recycles a bitmap-backed drawable and clears the image.
 */
package com.vungle.ads.internal.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.vungle.ads.internal.NativeAdInternal
import com.vungle.ads.nativead.NativeVideoListener

@SuppressLint("ViewConstructor")
open class NativeVideoLayout(context: Context, internal: NativeAdInternal) :
   RelativeLayout(context) {
   val internal: NativeAdInternal
   internal var imageView: ImageView? = null
   var nativeVideoListener: NativeVideoListener? = null

   init {
      // The constructor parameter has the same name as the property, so it is assigned explicitly
      // here.
      this.internal = internal

      imageView = ImageView(context).apply {
         val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
         params.addRule(CENTER_IN_PARENT)
         layoutParams = params
         adjustViewBounds = true
         addView(this)
      }
   }

   open fun showImage(context: Context) {
      imageView?.visibility = View.VISIBLE
      internal.displayImage(imageView)
      requestLayout()
   }

   open fun releaseImage() {
      removeAllViews()
      // Any exception while recycling is swallowed, so the drawable below is still cleared.
      runCatching {
         val mediaView = imageView
         if (mediaView != null) {
            val drawable = mediaView.drawable
            if (drawable is BitmapDrawable) {
               val bitmap = drawable.bitmap
               // A bitmap that is already recycled is left alone.
               if (!bitmap.isRecycled) {
                  bitmap.recycle()
               }
            }
         }
      }
      imageView?.setImageDrawable(null)
   }

}
