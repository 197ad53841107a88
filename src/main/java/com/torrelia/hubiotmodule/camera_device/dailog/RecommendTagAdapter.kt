/*
 * Shows a list of label names as text tags, with the item layout and text color chosen by the
 * template id passed in. The inflated layout roots must be TextViews, since each view is cast
 * directly.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.network.model.DescLabel
import com.torrelia.hubiotmodule.R

class RecommendTagAdapter(
    private val tags: List<DescLabel>,
    private val templateId: String,
) :
    RecyclerView.Adapter<RecommendTagAdapter.TagViewHolder>() {

    class TagViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val layout = if (templateId== "rec_popup_001") R.layout.item_recommend_tag else R.layout.item_recommend_horizontal_tag
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return TagViewHolder(view as TextView)
    }

    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // The id is fixed per adapter, so every recycled holder takes the same branch and the
        // color set here never leaks to another template.
        if (templateId== "rec_popup_003") {
            holder.textView.setTextColor(HmBaseApplication.getInstance().resources.getColor(R.color.color_A66953))
        }
        holder.textView.text = tags[position].descName
    }
}
