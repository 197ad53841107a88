/*
 * Binds each banner item to its image view by loading the item's image URL with Glide.
 */
package com.torrelia.care.viewer.msg

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.hm.base.HmBaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.hubiotmodule.view.newBanner.adapter.BannerAdapter
import imageview.holder.ImageViewHolder

class BannerImageAdapter(data: ArrayList<ImageTitleBean>) :
    BannerAdapter<ImageTitleBean, ImageViewHolder>(data) {
    override fun onBindView(
        holder: ImageViewHolder,
        data: ImageTitleBean,
        position: Int,
        size: Int
    ) {
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
        // Loading with the application context ties the request to the app rather than to a
        // screen's lifecycle.
        Glide.with(HmBaseApplication.getInstance()).asBitmap()
            .load(data.imageUrl)
            .into(holder.imageView)
    }
}
