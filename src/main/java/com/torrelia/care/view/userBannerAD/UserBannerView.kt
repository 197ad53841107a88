/*
 * Builds three image views in code: a full-width one on top, and a row below in which two views
 * share the width equally with weight 1. loadData shows only the first bean of each list. A null
 * or empty list, or a bean with an empty image URL, sets its view to GONE. Otherwise the view is
 * shown, its image is loaded with Glide, and a tap opens the web page activity.
 */
package com.torrelia.care.view.userBannerAD

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.torrelia.care.viewer.webview.ShowWebViewActivity
import com.torrelia.carepro.model.ImageTitleBean

/**
 * Banners of the "me" page: a full-width banner above a left and a right half banner. Each shows
 * the first entry of its list; tapping one opens its click URL.
 */
class UserBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val full = ImageView(context)
    private val left = ImageView(context)
    private val right = ImageView(context)

    init {
        orientation = VERTICAL
        addView(full, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val row = LinearLayout(context)
        row.addView(left, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(right, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun loadData(fullList: List<ImageTitleBean>?, leftList: List<ImageTitleBean>?, rightList: List<ImageTitleBean>?) {
        show(full, fullList?.firstOrNull())
        show(left, leftList?.firstOrNull())
        show(right, rightList?.firstOrNull())
    }

    private fun show(view: ImageView, bean: ImageTitleBean?) {
        if (bean == null || TextUtils.isEmpty(bean.imageUrl)) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        Glide.with(view).load(bean.imageUrl).into(view)
        // Each show sets a new listener over the old one, so a tap opens the bean loaded last. An
        // empty click URL makes the tap do nothing.
        view.setOnClickListener {
            if (!TextUtils.isEmpty(bean.clickUrl)) {
                context.startActivity(Intent(context, ShowWebViewActivity::class.java).putExtra("web_url", bean.clickUrl).putExtra("title", bean.name))
            }
        }
    }
}
