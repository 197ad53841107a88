/*
 * Binds each banner slide: the holder's ImageView is stretched to fill its bounds, and Glide loads
 * the bean's imageUrl into it as a bitmap, using the application instance as its context.
 */
package com.torrelia.care.viewer.msg

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.hm.base.HmBaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.hubiotmodule.view.newBanner.adapter.BaseImageAdapter

import imageview.holder.ImageViewHolder

class ImageBannerAdapter(list: ArrayList<ImageTitleBean>) : BaseImageAdapter<ImageTitleBean>(list) {
    override fun onBindView(holder: ImageViewHolder, `data`: ImageTitleBean, position: Int, size: Int) {
        holder.imageView.run {
            scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(HmBaseApplication.getInstance()).asBitmap().load(data.imageUrl).into(this)
        }
    }
}
