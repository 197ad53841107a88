/*
 * Binds each ImageTitleBean to an item that stays hidden until Glide delivers its bitmap. convert
 * hides the item, sets margins by position, turns http image URLs into https, cancels any earlier
 * load stored in the view tag, and starts a new one into an AdImageTarget. The target shows the
 * item when the bitmap arrives and hides it when Glide clears the load, so an item whose load
 * never completes stays hidden.
 */
package app.pritatia

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.carepro.model.ImageTitleBean

class LiveVideoAdAdapter : BaseQuickAdapter<ImageTitleBean, BaseViewHolder>(R.layout.live_video_ad_item) {

    override fun convert(holder: BaseViewHolder, item: ImageTitleBean) {
        // Hidden first so a recycled holder does not show the previous item while the new bitmap
        // loads.
        holder.itemView.isGone = true
        val bindingAdapterPosition = holder.bindingAdapterPosition
        val imageView = holder.getView<ImageView>(R.id.videoAdIv)
        val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
        // With 3 items, position 0 gets dp_12 left and dp_4 right, position 2 gets dp_4 left and
        // dp_22 right, and position 1 gets dp_4 on both sides. A single item takes only the first
        // branch.
        if (bindingAdapterPosition == 0) {
            layoutParams.leftMargin = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_12)
                .toInt()
            layoutParams.rightMargin = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4)
                .toInt()
        } else if (bindingAdapterPosition == this.itemCount - 1) {
            layoutParams.leftMargin = HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4)
                .toInt()
            layoutParams.rightMargin =
                HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_22).toInt()
        } else {
            layoutParams.leftMargin =
                HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4).toInt()
            layoutParams.rightMargin =
                HmBaseApplication.getInstance().resources.getDimension(com.hm.base.R.dimen.dp_4).toInt()
        }
        val dimension = layoutParams.height
        // Assigning layoutParams back requests a layout pass so the new margins take effect.
        imageView.layoutParams = layoutParams
        if (item.imageUrl?.startsWith("http:") == true) {
            item.imageUrl = item.imageUrl.replace("http:", "https:")
        }
        (imageView.getTag(R.id.videoAdIv) as? AdImageTarget)?.let { Glide.with(context).clear(it) }
        val target = AdImageTarget(holder, imageView)
        imageView.setTag(R.id.videoAdIv, target)
        Glide.with(context).asBitmap().load(item.imageUrl).into(target)
    }


    /**
     * Keeps the holder so it can toggle the whole item's visibility, not only the image.
     */
    private class AdImageTarget(val holder: BaseViewHolder, val view: ImageView) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            holder.itemView.isGone = false
            view.setImageBitmap(resource)
        }

        /**
         * Glide calls this when the request is cleared, including from the clear in convert.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            holder.itemView.isGone = true
        }

    }
}
