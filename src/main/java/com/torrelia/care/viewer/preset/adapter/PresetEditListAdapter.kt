/*
 * Shows preset positions as RecyclerView rows, fetching each row's snapshot asynchronously. The
 * binding holds a reference to the adapter, so the layout can call onItemClick, which forwards to
 * the listener given to setItemClickListener. On bind, edit mode sets the visibility of two views,
 * and a coroutine on the IO dispatcher waits on the view model's callback-based download through
 * getPresetImagePath. It then loads the path with Glide on the main thread, skipping rows that now
 * show another item.
 */
package com.torrelia.care.viewer.preset.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PresetEditBinding2
import app.callbacks.ItemViewClickListener
import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.hm.base.HmBaseApplication
import com.torrelia.care.ext.resumeSafely
import com.torrelia.care.ext.resumeWithExceptionSafely
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PresetEditListAdapter(
    private val activity: Activity,
    private val viewModel: PresetPositionViewModle?,
    private val isEditMode: Boolean,
) : RecyclerView.Adapter<PresetEditListAdapter.PresetViewHolder>() {
    /**
     * Public and replaced in place by setData, which clears it first and then redraws all rows.
     */
    val data: MutableList<PresetModel> = mutableListOf()
    fun setData(datas: List<PresetModel>) {
        data.clear()
        data.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * Clicks are ignored until a listener is set.
     */
    private var itemClickListener: ItemViewClickListener<Any>? = null
    fun setItemClickListener(onClickCallback: ItemViewClickListener<Any>) {
        this.itemClickListener = onClickCallback
    }

    class PresetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned in onCreateViewHolder before any bind; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dataBinding: PresetEditBinding2

        fun setBinding(binding: PresetEditBinding2) {
            dataBinding = binding
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PresetViewHolder {
        val binding =
            DataBindingUtil.inflate<PresetEditBinding2>(
                LayoutInflater.from(parent.context),
                R.layout.preset_edit_item_layout,
                parent,
                false,
            )
        // Lets the layout's expressions call onItemClick on this adapter.
        binding.presetAdapter = this
        return PresetViewHolder(binding.root).apply {
            setBinding(binding)
        }
    }

    override fun onBindViewHolder(
        holder: PresetViewHolder,
        position: Int,
    ) {
        val item = data[position]
        holder.dataBinding.presetModel = item
        // INVISIBLE rather than GONE keeps the space, so rows keep the same layout in both modes.
        val isVisible = if (isEditMode) View.VISIBLE else View.INVISIBLE
        holder.dataBinding.ivFourth.visibility = isVisible
        holder.dataBinding.viewSecond.visibility = isVisible

        // Download the preset snapshot in the background, then show it on the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // A download error arrives here as the exception raised by getPresetImagePath; it is
            // logged and ivThird is left unchanged.
            try {
                val path = getPresetImagePath(item)
                launch(Dispatchers.Main) {
                    // Identity check against a recycled holder: if A's download finishes after the
                    // holder was rebound to B, presetModel is B and A's image is skipped. Empty or
                    // null paths are skipped too.
                    if (!TextUtils.isEmpty(path) && holder.dataBinding.presetModel === item) {
                        // Application context ties the request to the application, not to the
                        // activity; placeholder and error both fall back to the default image.
                        Glide.with(HmBaseApplication.getInstance())
                            .load(path)
                            .error(R.mipmap.preset_default)
                            .placeholder(R.mipmap.preset_default)
                            .into(holder.dataBinding.ivThird)
                    }
                }
            } catch (e: Exception) {
                ZJLog.d("downloadPresestImag", "error e =${e.message}")
            }
        }
    }

    fun onItemClick(
        view: View,
        model: PresetModel,
    ) {
        itemClickListener?.let {
            it.onViewClick(view, model)
        }
    }

    /**
     * Suspends until one of the download callbacks resumes it, turning the callback API into a
     * value or exception the caller can await.
     */
    private suspend fun getPresetImagePath(model: PresetModel?): String? {
        return suspendCancellableCoroutine { continuation ->
            model?.let {
                viewModel?.downloadPresetImage(
                    model.deviceID,
                    model.fileID,
                    object : IImageLocalCallback {
                        override fun onSuccess(path: String?) {
                            // The path may be null, which the caller's isEmpty check then filters
                            // out.
                            continuation.resumeSafely(path)
                        }

                        override fun onError(code: Int) {
                            ZJLog.d("downloadImageByFileId", "ErrorCode = $code")
                            // Becomes an exception thrown from getPresetImagePath into the
                            // caller's catch block.
                            continuation.resumeWithExceptionSafely(Exception("load image failed, code=$code"))
                        }
                    },
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
