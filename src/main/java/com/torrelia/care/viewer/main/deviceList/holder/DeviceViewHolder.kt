package com.torrelia.care.viewer.main.deviceList.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Holder of a device row; release() stops the image loads of the row's image views. */
class DeviceViewHolder(view: View) : BaseViewHolder(view) {

    fun release() {
        clearImages(itemView)
    }

    private fun clearImages(view: View) {
        if (view is ImageView) {
            Glide.with(view).clear(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) clearImages(view.getChildAt(i))
        }
    }
}
