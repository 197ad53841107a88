/*
 * Shows preset positions as rows with a name and a snapshot fetched through the SDK preset
 * manager. Each bind shows a cached path at once if one exists. It then launches an IO coroutine
 * that downloads the image, waits 500 ms, and on the main thread caches the path and loads it with
 * Glide. The job is kept as a tag on the image view, so rebinding cancels the earlier download,
 * and detaching from the RecyclerView cancels them all. ImageCallback turns the SDK callback into
 * the suspend result.
 */
package com.torrelia.care.viewer.main.cruise

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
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
import kotlinx.coroutines.CancellableContinuation
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TrackAdapter(
    data: MutableList<PresetModel>
) : BaseQuickAdapter<PresetModel, BaseViewHolder>(
    R.layout.item_track, data
) {

    /**
     * Maps fileID to the downloaded path and is written only from the main-thread block in
     * bindItem.
     */
    private val urlCache = hashMapOf<String, String>()
    /**
     * When this is null, no callback is registered, so the download coroutine stays suspended
     * until a rebind or detach cancels its job.
     */
    private val presetManager: PresetManager? =
        ZJViewerSdk.getInstance().getPresetInstance(HmBaseApplication.getInstance())

    /**
     * SupervisorJob keeps one failed download from cancelling the others in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // cancelChildren stops running downloads but leaves the scope usable, so binds after a
        // later re-attach can still launch.
        scope.coroutineContext.cancelChildren()
    }

    override fun convert(
        holder: BaseViewHolder,
        item: PresetModel
    ) {
        bindItem(holder, item)
    }

    private fun bindItem(holder: BaseViewHolder, item: PresetModel) {

        holder.getView<AppCompatTextView>(R.id.tv_name).text = item.name
        val imgLocation = holder.getView<AppCompatImageView>(R.id.img_location)

        // A cached hit is shown at once, but a fresh download is still started below and replaces
        // it.
        if (urlCache.containsKey(item.fileID)) {
            val url = urlCache[item.fileID]
            loadImageWithGlide(imgLocation, url)
        }
        (imgLocation.getTag(R.id.img_location) as? Job)?.cancel()
        imgLocation.setTag(R.id.img_location, scope.launch {
            try {
                val url = downloadPresetImage(item)
                delay(500)
                // Cache writes and Glide calls run on the main thread. The block is a child of the
                // tagged job, so cancelling that job also stops it if it has not run yet.
                launch(Dispatchers.Main) {
                    val id = item.fileID
                    if (id != null && url != null) urlCache[id] = url
                    loadImageWithGlide(imgLocation, url)
                }
            } catch (error: Exception) {
                ZJLog.d("downloadPresestImag", "error e =" + error.message)
            }
        })
    }

    private suspend fun downloadPresetImage(model: PresetModel): String? =
        suspendCancellableCoroutine { cont ->
            presetManager?.downloadPresetImage(
                model.deviceID,
                model.fileID, ImageCallback(cont)
            )
        }

    private fun loadImageWithGlide(view: AppCompatImageView, url: String?) {
        // A null or empty path loads nothing, so the view keeps the image it already had.
        if (!TextUtils.isEmpty(url)) {
            val options = RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.preset_default)
                .placeholder(R.mipmap.preset_default)
            // The defaults supply center-crop and the placeholder and error images. The request's
            // own NONE disk strategy overrides the ALL in those defaults, and the request is tied
            // to the application context.
            Glide.with(HmBaseApplication.getInstance())
                .setDefaultRequestOptions(options).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(view)
        }
    }

    private class ImageCallback(
        private val cont: CancellableContinuation<String?>
    ) : IImageLocalCallback {
        override fun onError(error: Int) {
            ZJLog.d("downloadImageByFileId", "ErrorCode = $error")
            // The error code becomes an exception thrown out of downloadPresetImage and caught in
            // bindItem.
            cont.resumeWithExceptionSafely(
                Exception("load image failed, code=$error")
            )
        }

        override fun onSuccess(path: String?) {
            // A null path becomes the download result; it is neither cached nor loaded.
            cont.resumeSafely(path)
        }
    }
}
