/*
 * Shows an ImageTitleBean's image in a banner item, scaled to the item's width. setupView must run
 * before binding so that imageView is found. bindBean loads the bitmap through Glide with rounded
 * corners, resizes it to the view's width, reports the resulting height to the callback and then
 * displays it.
 */
package banner.holder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.util2.BitmapProcessor
import app.callbacks.DeviceTimeCallback
import app.recycler.BaseItemHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hm.base.HmBaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R

class BannerViewHolder(view: View?) : BaseItemHolder(view) {
    private var imageView: ImageView? = null
    private var callback: DeviceTimeCallback? = null

    override fun setupView(view: View?) {
        imageView = view?.findViewById(R.id.banner_image)
    }

    override fun bindData(data: Any?) {
        // Any non-null data that is not an ImageTitleBean throws a ClassCastException here.
        bindBean(data as ImageTitleBean?)
    }

    fun setCallback(callback: DeviceTimeCallback) {
        this.callback = callback
    }


    fun bindBean(homeBannerBean : ImageTitleBean?) {
        // The rewrite edits the bean itself, and replace swaps every "http:" in the string, not
        // only the prefix.
        if (homeBannerBean?.imageUrl?.startsWith("http:") == true){
            homeBannerBean.imageUrl = homeBannerBean.imageUrl.replace("http:","https:")
        }
        Glide.with(HmBaseApplication.getInstance())
            .asBitmap()
            .load(homeBannerBean?.imageUrl)
            .transform(RoundedCorners(5))
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val originalHeight = resource.height
                    imageView?.apply {
                        // Posting waits until the view has been laid out, so its width is real. A
                        // null view gives width 0, and a null resize result reports height 0.
                        post { // 调整图片大小
                            val targetWidth = imageView?.width
                            val outPutBitmap = BitmapProcessor.instance.resizeByWidth(HmBaseApplication.getInstance(), resource, targetWidth ?: 0)
                            callback?.onStatusChanged(outPutBitmap?.height ?:0)
                            imageView?.setImageBitmap(outPutBitmap)
                        }
                    }

                }

            })
    }

}
