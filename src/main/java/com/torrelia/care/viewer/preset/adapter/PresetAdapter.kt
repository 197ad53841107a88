/*
 * Shows a list of presets with a name, a selection border, an in-progress overlay and a thumbnail
 * for each. setData replaces the list and prunes an in-memory map of downloaded image paths. On
 * every bind the thumbnail comes from the first source that has it: a local jpg file named after
 * the preset's fileID, then that map, then a coroutine download through the view model. The
 * download result is shown and cached on the main thread. downloadingFileId and the map persist
 * across binds until the adapter is detached from its RecyclerView, which cancels pending
 * downloads.
 */
package com.torrelia.care.viewer.preset.adapter

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseViewHolder2
import app.binding.PresetItemBinding3
import app.callbacks.ItemViewClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.hm.base.HmBaseApplication
import com.torrelia.care.ext.resumeSafely
import com.torrelia.care.ext.resumeWithExceptionSafely
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PresetAdapter(context: Context, viewModle: PresetPositionViewModle?, editable: Boolean) : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
    private var viewModel: PresetPositionViewModle? = null
    private var editMode = false
    private var filePath: String? = null
    private var imageList: ArrayList<PresetModel>? = ArrayList()
    private var itemClickListener: ItemViewClickListener<Any>? = null
    /**
     * Maps a fileID to the image path returned by a finished download, and is consulted only when
     * no local jpg exists for that fileID.
     */
    private var cacheImages = HashMap<String, String>()
    /**
     * Holds only the fileID of the most recently started download. A rebind of that same fileID
     * starts nothing new, even after the download has failed, until another fileID is started or
     * the adapter is detached.
     */
    private var downloadingFileId: String = ""
    /**
     * With SupervisorJob, a failing download does not cancel its siblings, and cancelChildren on
     * detach leaves the scope usable for a later attach.
     */
    private val adapterScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var selectedModel: PresetModel? = null
    var lastClickedModel: PresetModel? = null
        private set

    init {
        filePath = "${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path}/PresetImg/"
        viewModel = viewModle
        editMode = editable
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getItemCount(): Int {
        return imageList?.size ?: 0
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Resetting the id after cancelling lets a cancelled download be requested again on the
        // next bind.
        adapterScope.coroutineContext.cancelChildren()
        downloadingFileId = ""
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PresetViewHolder {
        val presetItemBinding: PresetItemBinding3 = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.preset_item_layout, parent, false
        )
        // Every holder shares the adapter's view model and edit flag, read once here, so changing
        // them later does not affect holders that already exist.
        presetItemBinding.setViewModel(viewModel)
        presetItemBinding.setSelected(editMode)
        val presetViewHolder = PresetViewHolder(presetItemBinding.getRoot())
        presetViewHolder.attachBinding(presetItemBinding)
        return presetViewHolder
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        // Throws if position is outside the list that setData last filled.
        val model = imageList!![position]
        holder.bindModel(model)
        holder.itemView.tag = model
        holder.dataBinding.nameTv.text = model.name
        holder.dataBinding.setPosition(position)

        downloadPresestImag(holder, model)

        holder.dataBinding.preset = model
        holder.dataBinding.adapter = this
        // Matching by presetID keeps the blue border after setData swaps in new instances of the
        // same preset.
        if (selectedModel != null && selectedModel?.presetID == model.presetID) {
            holder.dataBinding.selectedIndicator.setBackgroundResource(R.drawable.blue_rounded_border)
        } else {
            holder.dataBinding.selectedIndicator.setBackgroundResource(R.drawable.black_rounded_border)
        }
        holder.dataBinding.container.visibility = if (model.isBeingPerformed) View.VISIBLE else View.GONE
    }

    fun setOnItemClickListener(onClickCallback: ItemViewClickListener<Any>) {
        itemClickListener = onClickCallback
    }

    fun setData(datas: List<PresetModel>) {
        this.imageList!!.clear()
        this.imageList!!.addAll(datas)
        // The probe takes deviceID from the first new item and fileID from the cache key. A cache
        // entry survives only if datas contains a model equal to that probe, and an empty list
        // drops every entry.
        if (datas.isNotEmpty()) {
            val model = datas.get(0)
            val iterator = cacheImages.entries.iterator()
            // Drop cached images whose preset is no longer in the list
            while (iterator.hasNext()) {
                val next = iterator.next()
                val fileId = next.key
                val tempModel = PresetModel()
                tempModel.deviceID = model.deviceID
                tempModel.fileID = fileId
                if (!datas.contains(tempModel)) {
                    iterator.remove()
                }
            }
        } else {
            cacheImages.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * selectedModel is set before the listener runs, so the listener already sees the new
     * selection. No notify is called here, so the border changes only when rows are rebound.
     */
    fun onItemClick(view: View, i: Int, model: PresetModel) {
        selectedModel = model
        itemClickListener?.onViewClick(view, model)
        lastClickedModel = model
    }

    fun downloadPresestImag(holder: PresetViewHolder, model: PresetModel) {
        // The tag lets the finished download check that this recycled view still shows the same
        // preset before drawing into it.
        holder.dataBinding.presetImge.tag = model.fileID
        val fileStorePath = "$filePath${model.fileID}.jpg"
        val imageFile = File(fileStorePath)
        ZJLog.d("downloadPresetImage", "file.exists()= ${imageFile.exists()}  filePath = ${imageFile.absolutePath}  fileid = $fileStorePath")
        if (imageFile.exists()) {
            holder.dataBinding.presetImge.let {
                displayImage(it, fileStorePath)
            }
        } else {
            if (cacheImages.containsKey(model.fileID)) {
                displayImage(holder.dataBinding.presetImge, cacheImages.get(model.fileID))
            } else {
                if (downloadingFileId != model.fileID) {
                    downloadingFileId = model.fileID
                    holder.dataBinding.presetImge.setImageResource(R.mipmap.preset_default)
                    adapterScope.launch {
                        try {
                            // onError resumes with an exception, which lands in the catch below,
                            // so nothing is displayed or cached for that preset.
                            val downloadPresetImage = this@PresetAdapter.downloadPresetImage(model)
                            delay(1000)
                            // Both the view update and the cache write run on the main thread.
                            launch(Dispatchers.Main) {
                                if (!TextUtils.isEmpty(downloadPresetImage) && holder.dataBinding.presetImge.tag == model.fileID) {
                                    displayImage(holder.dataBinding.presetImge, downloadPresetImage)
                                }
                                // The path is cached even when the view was rebound to another
                                // preset, so the next bind of this preset takes the cache branch
                                // instead of downloading again.
                                if (!cacheImages.containsKey(model.fileID) && !TextUtils.isEmpty(downloadPresetImage))
                                    downloadPresetImage?.let { cacheImages.put(model.fileID, it) }
                            }
                        } catch (e: Exception) {
                            ZJLog.d("downloadPresestImag", "error e =${e.message}")
                        }
                    }
                }
            }
        }
    }

    private fun displayImage(it1: ImageView, it: String?) {
       // The requested size is the view's current width and height, so the image is decoded for
       // the size the view has at load time.
       val options = RequestOptions()
           .centerCrop()
           .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
           .error(R.mipmap.preset_default)
           .placeholder(R.mipmap.preset_default)
           .override(it1.width, it1.height)
        // The request uses the application context, so it is not tied to an activity's lifecycle.
        // The per-request DiskCacheStrategy.NONE overrides the RESOURCE default set in the
        // options.
        Glide.with(HmBaseApplication.getInstance())
            .setDefaultRequestOptions(options)
            .load(it)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(it1)
    }

    private suspend fun downloadPresetImage(model: PresetModel): String? {
        // If viewModel is null no callback is registered, so the coroutine stays suspended until
        // the scope's children are cancelled on detach.
        return suspendCancellableCoroutine { continuation ->
            viewModel?.downloadPresetImage(model.deviceID, model.fileID, object : IImageLocalCallback {
                override fun onSuccess(string: String?) {
                    continuation.resumeSafely(string)
                }

                override fun onError(code: Int) {
                    ZJLog.d("downloadImageByFileId", "ErrorCode = $code")
                    continuation.resumeWithExceptionSafely(Exception("load image failed, code=$code"))
                }
            })
        }
    }

    /**
     * A holder keeps its binding in a lateinit field, so attachBinding must run (as
     * onCreateViewHolder does) before bindModel or any access to dataBinding.
     */
    class PresetViewHolder(itemView: View) : BaseViewHolder2(itemView) {

        // 使用 lateinit 关键字来声明 dataBinding 变量
        lateinit var dataBinding: PresetItemBinding3

        // 绑定数据模型
        fun bindModel(model: PresetModel) {
            dataBinding.nameTv.text = model.name
        }

        // 在对象初始化后设置 dataBinding 变量的值
        fun attachBinding(dataBinding: PresetItemBinding3) {
            this.dataBinding = dataBinding
        }
    }
}
