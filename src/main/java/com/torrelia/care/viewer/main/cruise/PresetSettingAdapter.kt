/*
 * Shows a camera's cruise presets as a list split by one separator item and lets a tap move a
 * preset across that separator. The data list holds preset items and a separator whose deviceID
 * and fileID are empty and whose presetID is 0. getItemType and getLineIndex both use that test,
 * so the separator's index marks the boundary. Each preset row loads its thumbnail on the IO
 * scope, and tapping its icon reorders data around the boundary.
 */
package com.torrelia.care.viewer.main.cruise

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.hm.base.HmBaseApplication
import com.torrelia.care.ext.resumeSafely
import com.torrelia.care.ext.resumeWithExceptionSafely
import com.torrelia.care.viewer.R
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import java.util.Collections
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PresetSettingAdapter(data: MutableList<PresetModel>) : BaseDelegateMultiAdapter<PresetModel, BaseViewHolder>(data) {
    /**
     * View type for preset rows; the separator uses typeLine, and the init block maps each type to
     * its layout.
     */
    private val typePreset = 1
    private val typeLine = 2
    val presetManager: PresetManager = ZJViewerSdk.getInstance().getPresetInstance(HmBaseApplication.getInstance())
    /**
     * Image jobs run here. Because of SupervisorJob, one failed job does not cancel the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Only the children are cancelled, so the scope stays usable if the adapter is attached
        // again.
        scope.coroutineContext.cancelChildren()
    }

    override fun convert(holder: BaseViewHolder, item: PresetModel) {
        when (holder.itemViewType) {
            typePreset -> {
                val imgAdd = holder.getView<AppCompatImageView>(R.id.img_add)
                val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
                val imgPic = holder.getView<AppCompatImageView>(R.id.img_pic)
                (imgPic.getTag(R.id.img_pic) as? Job)?.cancel()
                Glide.with(HmBaseApplication.getInstance()).clear(imgPic)
                imgPic.setImageResource(R.mipmap.preset_default)
                val l = holder.getView<View>(R.id.lin_cel)
                // Both values are read again inside the click listeners, because earlier moves may
                // have shifted them since binding.
                var indexAdd = getLineIndex()
                var index = data.indexOf(item)
                val job = scope.launch {
                    try {
                        val downloadPresetImage = downloadPresetImage2(item)
                        // The Main launch runs as a child of this job, so cancelling the tagged
                        // job also stops a pending image set.
                        delay(500)
                        launch(Dispatchers.Main) {
                            // A null or empty path issues no load, so imgPic keeps the default image.
                            if (!TextUtils.isEmpty(downloadPresetImage)) {
                                val options = RequestOptions()
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.mipmap.preset_default)
                                    .placeholder(R.mipmap.preset_default)
                                // The per-request DiskCacheStrategy.NONE takes precedence over ALL
                                // in the default options, so the downloaded file is read fresh
                                // each time.
                                Glide.with(HmBaseApplication.getInstance()).setDefaultRequestOptions(options)
                                    .load(downloadPresetImage)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(imgPic)
                            }
                        }
                    } catch (e: Exception) {
                        ZJLog.d(
                            "downloadPresestImag",
                            "error e =${e.message}"
                        )
                    }
                }
                imgPic.setTag(R.id.img_pic, job)
                // Rows after the separator show an add icon. Rows at or before it, including index
                // 0 when getLineIndex finds no separator, show a remove icon.
                if (index > indexAdd) {
                    imgAdd.setImageResource(R.drawable.add_btn)
                    l.visibility = View.INVISIBLE
                    imgAdd.setOnClickListener {
                        indexAdd = getLineIndex()
                        index = data.indexOf(item)
                        // Adjacent swaps carry the item back to the separator's slot and push the
                        // separator down by one. For example, in [A, B, LINE, C, D], tapping D
                        // gives [A, B, D, LINE, C].
                        for (i in index downTo indexAdd + 1) {
                            Collections.swap(
                                data,
                                i,
                                i - 1
                            )
                        }
                        notifyItemMoved(index, indexAdd)
                        // The moved item is rebound at its new index, so its icon and divider
                        // switch to the other section.
                        notifyItemChanged(indexAdd)
                    }
                } else {
                    imgAdd.setImageResource(R.mipmap.less_red)
                    l.visibility = View.VISIBLE
                    imgAdd.setOnClickListener {
                        indexAdd = getLineIndex()
                        index = data.indexOf(item)
                        // Adjacent swaps carry the item forward past the separator, which moves up
                        // by one. For example, in [A, B, LINE, C], tapping A gives [B, LINE, A,
                        // C].
                        for (i in index until indexAdd) {
                            Collections.swap(
                                data,
                                i,
                                i + 1
                            )
                        }
                        notifyItemMoved(index, indexAdd)
                        notifyItemChanged(indexAdd)
                    }
                }
                tvName.text = item.name
            }


        }
    }

    init {
        this.setMultiTypeDelegate(object : BaseMultiTypeDelegate<PresetModel>() {

            override fun getItemType(data: List<PresetModel>, position: Int): Int {
                // This test matches getLineIndex, so the row drawn as a separator is also the one
                // used as the boundary.
                return if (TextUtils.isEmpty(data[position].deviceID) && TextUtils.isEmpty(data[position].fileID) && data[position].presetID == 0) {
                    typeLine
                } else {
                    typePreset
                }
            }
        })

        val multiTypeDelegate = this.getMultiTypeDelegate()
        if (multiTypeDelegate != null) {
            multiTypeDelegate.addItemType(typeLine, R.layout.item_cruise_preset_line)
                .addItemType(typePreset, R.layout.item_cruise_preset)
        }
    }

    suspend fun downloadPresetImage2(model: PresetModel): String? {

        // The callback resumes the coroutine with the local file path, or with an exception that
        // convert catches and logs.
        return suspendCancellableCoroutine { continuation ->
            presetManager.downloadPresetImage(model.deviceID, model.fileID, PresetImageCallback(continuation))
        }
    }

    /**
     * 分隔线条目的位置，没有时为 0
     */
    fun getLineIndex(): Int {
        // The scan stops at the first separator. data.indexOf finds the first element equal to it.
        data.forEach {
            if (TextUtils.isEmpty(it.fileID) && TextUtils.isEmpty(it.deviceID) && it.presetID == 0) {
                return data.indexOf(it)
            }
        }
        return 0
    }

    /**
     * Turns the SDK's image callback into a result or an exception on the waiting continuation.
     */
    class PresetImageCallback(private val cont: CancellableContinuation<String?>) : IImageLocalCallback {
        /**
         * 成功
         *
         * @param path :图片在本地的存储的文件路径
         */
        override fun onSuccess(path: String?) {
            // The path may be null, and convert then keeps the default image.
            cont.resumeSafely(path)
        }

        /**
         * 错误
         *
         * @param errorCode :错误码
         */
        override fun onError(errorCode: Int) {
            ZJLog.d("downloadImageByFileId", "ErrorCode = $errorCode")
            // The error code is logged here and also placed in the exception message.
            cont.resumeWithExceptionSafely(Exception("load image failed, code=$errorCode"))
        }

    }
}
