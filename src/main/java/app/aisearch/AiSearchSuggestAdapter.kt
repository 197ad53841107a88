/*
 * Shows suggested search keywords, where each list item is a string resource id resolved through
 * the adapter context.
 */
package app.aisearch

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R

class AiSearchSuggestAdapter :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_ai_search_suggest) {
    override fun convert(
        holder: BaseViewHolder,
        item: Int
    ) {
        holder.setText(R.id.aiSuggestKeywordTv,context.getString(item))
    }
}
