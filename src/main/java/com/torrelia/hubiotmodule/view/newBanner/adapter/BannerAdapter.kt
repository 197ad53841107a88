package com.torrelia.hubiotmodule.view.newBanner.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import imageview.holder.ImageViewHolder
import listener.OnBannerClickListener

/**
 * Pages of a banner: one page per item, bound by the subclass; a tap is reported with the item
 * and its position.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(protected val datas: List<T>) :
    RecyclerView.Adapter<VH>() {
    var onBannerClickListener: OnBannerClickListener<T>? = null

    /** A full-size picture page; adapters with other holders override this. */
    @Suppress("UNCHECKED_CAST")
    open fun onCreateHolder(parent: ViewGroup, viewType: Int): VH =
        ImageViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) as VH

    abstract fun onBindView(holder: VH, data: T, position: Int, size: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = datas[position]
        onBindView(holder, item, position, datas.size)
        holder.itemView.setOnClickListener { onBannerClickListener?.OnBannerClick(item, position) }
    }

    override fun getItemCount(): Int = datas.size
}

/** Banner whose pages are full-size pictures. */
abstract class BaseImageAdapter<T>(datas: List<T>) : BannerAdapter<T, ImageViewHolder>(datas)
