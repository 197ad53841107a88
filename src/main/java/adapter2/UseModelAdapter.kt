/*
 * Shows UseModel choices as an icon and a name, keeps one selected model, and reports selection
 * and delete taps through two OnResultListener callbacks. setData replaces the list. Binding loads
 * icons with Glide and highlights rows whose isSelect is true; the first such row, seen while
 * nothing is selected, is reported to selectCallback. Tapping a normal row moves isSelect from the
 * previous model to the tapped one. Tapping the non-custom row with uuid "2000" turns it into a
 * text field, and entering a name saves a custom UseModel placed before the last row.
 */
package adapter2

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.network.model.UseModel
import com.torrelia.hubiotmodule.R
import app.listener.OnResultListener
import java.util.UUID

class UseModelAdapter() :
    RecyclerView.Adapter<UseModelAdapter.UseModelViewHolder>() {

    /**
     * Public and mutable; setData and the custom-entry path both change it.
     */
    val items: MutableList<UseModel> = mutableListOf()
    var selectedModel: UseModel? = null
        /**
         * Only this adapter reassigns it, from binding and from row taps.
         */
        private set
    private var selectCallback: OnResultListener<UseModel>? = null
    private var deleteCallback: OnResultListener<UseModel>? = null

    class UseModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconIv: AppCompatImageView = itemView.findViewById(R.id.use_item_img_iv)
        val nameTv: AppCompatTextView = itemView.findViewById(R.id.use_name_tv)
        val customInputEt: AppCompatEditText = itemView.findViewById(R.id.custom_input_name_et)
        val deleteBtn: ImageButton = itemView.findViewById(R.id.imageButtonClose)
        val itemLayout: View = itemView.findViewById(R.id.item_layout)
    }

    override fun onBindViewHolder(
        holder: UseModelViewHolder,
        position: Int
    ) {
        val item = items[position]
        // Loads use the application context, so they aren't tied to an Activity lifecycle; a
        // missing or failed icon shows use_custom_img.
        Glide.with(HmBaseApplication.getInstance())
            .load(item.icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.use_custom_img)
            .error(R.drawable.use_custom_img)
            .override(
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL
            )
            .into(holder.iconIv)
        holder.nameTv.text = item.name
        // Visibility is reset on every bind because a recycled row may still be in text-entry mode
        // from an earlier tap.
        holder.iconIv.visibility = View.VISIBLE
        holder.nameTv.visibility = View.VISIBLE
        holder.customInputEt.visibility = View.GONE
        if (item.isSelect) {
            // The pre-selected model is reported only once: after selectedModel is set, later
            // binds of selected rows stay silent.
            if (selectedModel == null) {
                selectCallback?.onResult(item)
            }
            selectedModel = item
            holder.itemLayout.setBackgroundResource(R.drawable.round_3978fb_edge_bg)
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.round_f8f8f8_bg)
        }
        if (item.isCustom) {
            holder.deleteBtn.visibility = View.VISIBLE
        } else {
            holder.deleteBtn.visibility = View.GONE
        }
        // This listener only reports the item; the adapter itself removes nothing from items.
        holder.deleteBtn.setOnClickListener {
            deleteCallback?.onResult(item)
        }
        holder.itemView.setOnClickListener {
            if (!item.isCustom && item.uuid == "2000") {
                //自定义功能
                holder.itemLayout.setBackgroundResource(R.drawable.round_3978fb_edge_bg)
                holder.iconIv.visibility = View.GONE
                holder.nameTv.visibility = View.GONE
                holder.customInputEt.visibility = View.VISIBLE
                holder.customInputEt.requestFocus()
                holder.customInputEt.setOnEditorActionListener { v, actionId, event ->
                    if (event != null) {
                        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                            holder.iconIv.visibility = View.VISIBLE
                            holder.nameTv.visibility = View.VISIBLE
                            holder.customInputEt.visibility = View.GONE
                            val name = v.text.toString().trim()
                            // A blank name only restores the row, and no model is created.
                            if (!TextUtils.isEmpty(name)) {
                                val useModel = UseModel()
                                useModel.uuid = UUID.randomUUID().toString()
                                useModel.name = name
                                useModel.isCustom = true
                                useModel.package_id = item.package_id
                                useModel.save()
                                // Inserting at size - 1 keeps the last row last; with 3 items, the
                                // new model goes to index 2 and the old last row moves to index 3.
                                items.add(items.size - 1, useModel)
                            }
                            notifyDataSetChanged()
                            return@setOnEditorActionListener true
                        }
                    }
                    return@setOnEditorActionListener false
                }
            } else {
                // The previous model is unflagged before the tapped one is flagged, which moves
                // the highlight; selectCallback runs before isSelect is set on the tapped item.
                selectedModel?.let {
                    it.isSelect = false
                }
                selectCallback?.onResult(item)
                item.isSelect = true
                selectedModel = item
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UseModelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_use_item_layout, parent, false)
        return UseModelViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    fun setSelectCallback(callback: OnResultListener<UseModel>) {
        selectCallback = callback
    }

    fun setDeleteCallback(callback: OnResultListener<UseModel>) {
        deleteCallback = callback
    }

    /**
     * The given elements are copied in, so later changes to dataList don't reach the adapter;
     * selectedModel keeps its old value.
     */
    fun setData(dataList: MutableList<UseModel>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

}
