/*
 * Lists sound entries (CalreVelBean) in a RecyclerView, with one row layout whose parts are shown
 * or hidden per item. getItemViewType splits items into plain title rows and content rows, and
 * onBindViewHolder calls it again to choose the visible parts. Content rows are further split into
 * the add entry, a default sound and a custom sound. Click handlers are set only when binding
 * content rows: a row click goes to the ItemClickListener and a setting click goes to the
 * ClickCallback, each with the bean.
 */
package adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import app.callbacks.ItemClickListener
import com.hm.base.HmBaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.calrevel.bean.CalreVelBean

class CalreVelAdapter : RecyclerView.Adapter<CalreVelAdapter.CalreVelViewHolder>() {

    /**
     * TYPE_INIT marks a row that shows only the title text; TYPE_CONTENT marks a row with sound
     * details or the add entry.
     */
    private val TYPE_INIT = 1
    private val TYPE_CONTENT = 2
    private val mItems: MutableList<CalreVelBean> = ArrayList()
    private var mListener: ItemClickListener<*>? = null
    private var mSettingListener: ClickCallback<*>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalreVelViewHolder {
        return CalreVelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.broadcast_content_item_layout, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        val bean = mItems[position]
        // An item is content if it has a uuid, a file size, or the fileName "add"; a bean with
        // only a plain fileName is shown as a title row.
        if (!TextUtils.isEmpty(bean.uuid) || !TextUtils.isEmpty(bean.fileSize) || bean.fileName == "add")
            return TYPE_CONTENT
        return TYPE_INIT
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: CalreVelViewHolder, position: Int) {
        // Every part the title row does not use is hidden here, since both kinds of row share one
        // layout and recycled holders may come from either.
        if (getItemViewType(position) == TYPE_INIT) {
            val itemBean = mItems[position]
            holder.titleView.text = itemBean.fileName
            holder.infoLayout.visibility = View.GONE
            holder.settingView.visibility = View.GONE
            holder.fileSizeView.visibility = View.GONE
            holder.titleView.visibility = View.VISIBLE
            holder.line1View.visibility = View.GONE
            holder.addLayoutView.visibility = View.GONE
        } else {
            // Example: with 4 items the row at position 3 hides its divider, while with 3 items
            // the row at position 2 keeps it; the add entry hides it anyway below.
            if (position == mItems.size - 1 && mItems.size >3) {
                holder.line1View.visibility = View.GONE
            } else {
                holder.line1View.visibility = View.VISIBLE
            }
            val itemBean = mItems[position]
            if (itemBean.fileName == "add") {
                holder.addLayoutView.visibility = View.VISIBLE
                holder.infoLayout.visibility = View.GONE
                holder.settingView.visibility = View.GONE
                holder.fileSizeView.visibility = View.GONE
                holder.line1View.visibility = View.GONE
                holder.titleView.visibility = View.GONE
            } else if (itemBean.isDefault) {
                holder.settingView.visibility = View.GONE
                holder.fileSizeView.visibility = View.GONE
                holder.addLayoutView.visibility = View.GONE
                holder.infoLayout.visibility = View.VISIBLE
            } else {
                holder.settingView.visibility = View.VISIBLE
                holder.fileSizeView.visibility = View.VISIBLE
                holder.addLayoutView.visibility = View.GONE
                holder.infoLayout.visibility = View.VISIBLE
            }
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when selection changes.
            holder.selectIconView.visibility = if (itemBean.isSelect) View.VISIBLE else View.INVISIBLE
            holder.addLineView.visibility = if (mItems.size > 3) View.GONE else View.VISIBLE
            holder.titleView.visibility = View.GONE
            // showFileName is used when set, else fileName; only .wav, .mp3 and .pcm endings are
            // cut at the last dot, so "bell.mp3" shows as "bell".
            var fileName: String? = itemBean.showFileName ?: itemBean.fileName
            // 去掉音频文件的扩展名
            if (!TextUtils.isEmpty(fileName) && fileName != null && (fileName.endsWith(".wav") || fileName.endsWith(".mp3") || fileName.endsWith(
                    ".pcm"
                ))
            )
                fileName = fileName.substring(0, fileName.lastIndexOf('.'))
            holder.soundNameView.text = fileName
            // fileSize is appended as it is after the file_size label, with no unit or separator
            // added.
            holder.fileSizeView.text = HmBaseApplication.getInstance().getString(R.string.file_size) + itemBean.fileSize

            // These lambdas capture the bean and position at bind time; setItems calls
            // notifyDataSetChanged, which rebinds rows and replaces them.
            holder.itemView.setOnClickListener {
                mListener?.onItemClick(itemBean, position)
            }
            holder.settingView.setOnClickListener {
                mSettingListener?.onClick(itemBean)
            }

        }
    }

    class CalreVelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val soundNameView: AppCompatTextView = itemView.findViewById(R.id.sound_name_tv)
        val fileSizeView: AppCompatTextView = itemView.findViewById(R.id.file_size_tv)
        val settingView: View = itemView.findViewById(R.id.sound_setting_tv)
        val titleView: AppCompatTextView = itemView.findViewById(R.id.sound_title_tv)
        val infoLayout: View = itemView.findViewById(R.id.sound_info_layout)
        val line1View: View = itemView.findViewById(R.id.line1)
        val selectIconView: View = itemView.findViewById(R.id.select_icon)
        val addLayoutView: View = itemView.findViewById(R.id.add_layout)
        val addLineView: View = itemView.findViewById(R.id.add_line)
    }

    fun setItemClickListener(callback: ItemClickListener<*>) {
        this.mListener = callback
    }

    fun setSettingListener(settingCallback: ClickCallback<*>) {
        this.mSettingListener = settingCallback
    }
    /**
     * A null list just clears the adapter; otherwise the elements are copied into mItems.
     */
    fun setItems(data: MutableList<CalreVelBean>?) {
        mItems.clear()
        data?.let {
            mItems.addAll(it)
        }
        notifyDataSetChanged()
    }
}
