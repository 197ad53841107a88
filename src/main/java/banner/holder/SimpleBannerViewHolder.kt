/*
 * Shows a banner image from an ImageTitleBean, preferring its URL and falling back to a resource
 * id.
 */
package banner.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.hm.base.HmBaseApplication
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.framwork.R
import app.recycler.BaseItemHolder

/**
 * Description : banner
 */
class SimpleBannerViewHolder(view: View?) : BaseItemHolder(view) {
    private var imageView: ImageView? = null

    override fun setupView(view: View?) {
        imageView = view?.findViewById(R.id.banner_image)
    }

    override fun bindData(data: Any?) {
        bindImage(data as ImageTitleBean?)
    }

    fun bindImage(item : ImageTitleBean?) {
        if (item?.imageUrl?.startsWith("http:") == true){
            item.imageUrl = item.imageUrl.replace("http:","https:")
        }
        imageView?.apply {
            // A non-empty URL wins; otherwise imageId is loaded unless it is -1. A null item also
            // takes the second branch, since null != -1, so Glide gets null. With no URL and
            // imageId -1, nothing loads and the view keeps its previous image.
            when{
                !TextUtils.isEmpty(item?.imageUrl) ->{
                    Glide.with(HmBaseApplication.getInstance())
                        .load(item?.imageUrl)
                        .into(this)
                }
                item?.imageId != -1 -> {
                    Glide.with(HmBaseApplication.getInstance()).load(item?.imageId).into(this)

                }
            }
        }
    }

}
