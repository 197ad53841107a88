/*
 * Downloads an event's cloud images and turns them into bindable state. The download callback
 * keeps only bitmaps whose position matches some face's picIndex, publishes them in imageDetails,
 * then hands the first entry to buildFaceModels. That method crops matching faces into faceModels
 * and sets or clears selectedFace. Failed downloads are retried through a shared counter.
 */
package app.binding.observable

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback
import com.torrelia.hubiotmodule.camera_device.message.bean.BirdRecognitionModel

class EventImageViewModel : ViewModel() {

    /**
     * A bitmap appears once per face on it, so two faces with picIndex 0 give two entries sharing
     * bitmap 0.
     */
    val imageDetails: ObservableArrayList<EventImageDetail> = ObservableArrayList()
    /**
     * Holds cropped face models, a single null when no face matched a bitmap, or stays empty.
     */
    val faceModels: ObservableArrayList<BirdRecognitionModel?> = ObservableArrayList()
    val selectedFace: ObservableField<EventBean.FaceInfo?> = ObservableField()
    private var retryCount = 3

    fun downloadEventImages(deviceId: String?, event: EventBean?) {
        if (!TextUtils.isEmpty(deviceId) && event != null) {
            ZJViewerSdk.getInstance().newImageInstance(deviceId)
                .downloadCloudImage(
                    event.picFileID,
                    event.createTime,
                    object : IImageCloudCallback {
                        override fun onSuccess(message: String?, bitmaps: List<Bitmap>?) {
                            // An empty or null result leaves the previous images and faces
                            // untouched.
                            if (!bitmaps.isNullOrEmpty()) {
                                imageDetails.clear()
                                val lItems = mutableListOf<EventImageDetail>()
                                val faceInfoList = event.faceInfoList
                                bitmaps.forEachIndexed { index, bitmap ->
                                    faceInfoList.forEach {
                                        if (index == it.picIndex) {
                                            lItems.add(EventImageDetail(bitmap, it.picIndex))
                                        }
                                    }
                                }
                                imageDetails.addAll(lItems)
                                // Face models are built only when there is at least one entry,
                                // and only from the first one.
                                if (imageDetails.size > 0) {
                                    buildFaceModels(imageDetails[0], event)
                                }
                            }
                        }

                        override fun onError(errorMessage: Int) {
                            // Each failure re-issues the whole download with the same arguments;
                            // from 3 that gives four attempts before the counter is set back.
                            if (retryCount > 0) {
                                retryCount--
                                downloadEventImages(deviceId, event)
                            } else {
                                retryCount = 3
                            }
                        }
                    })
        }
    }

    fun buildFaceModels(imageDetail: EventImageDetail, event: EventBean?) {
        faceModels.clear()
        // A null event or list skips this, since null == 0 is false; the hasFace check below
        // clears the selection then.
        if (event?.faceInfoList?.size == 0) {
            selectedFace.set(null)
        }
        var hasFace = false
        event?.faceInfoList?.forEach { faceInfo ->
            if (imageDetail.index == faceInfo.picIndex) {
                // A matching face on a null bitmap is skipped without counting as found.
                val srcBitmap = imageDetail.bitmap ?: return@forEach
                hasFace = true
                try {
                    var faceBitmap: Bitmap
                    // Coordinates are read as fractions of the bitmap only when both are at most
                    // 1; otherwise the face is skipped, though hasFace is already true.
                    if (faceInfo.pointX <= 1 && faceInfo.pointY <= 1) {
                        // Example: a 1000-pixel-wide bitmap with pointX 0.8 and width 0.3 gives a
                        // right edge of 1100, so the crop width is clamped to 1000 - 800 = 200;
                        // with width 0.1 it stays 100.
                        var width = faceInfo.pointX * srcBitmap.width + faceInfo.width * srcBitmap.width
                        var height = faceInfo.pointY * srcBitmap.height + faceInfo.height * srcBitmap.height
                        if (width > srcBitmap.width) {
                            width = (srcBitmap.width - (faceInfo.pointX * srcBitmap.width)).toDouble()
                        } else {
                            width = (faceInfo.width * srcBitmap.width).toDouble()
                        }
                        if (height > srcBitmap.height) {
                            height = (srcBitmap.height - (faceInfo.pointY * srcBitmap.height)).toDouble()
                        } else {
                            height = (faceInfo.height * srcBitmap.height).toDouble()
                        }
                        faceBitmap = Bitmap.createBitmap(
                            srcBitmap,
                            (faceInfo.pointX * srcBitmap.width).toInt(),
                            (faceInfo.pointY * srcBitmap.height).toInt(),
                            width.toInt(),
                            height.toInt(),
                        )
                    } else {
                        return@forEach
                    }

                    val model = BirdRecognitionModel()
                    // Index is the count of models already kept, so a face dropped for an empty
                    // identifyList lets the next face also get index 0.
                    model.index = faceModels.size
                    model.bitmap = faceBitmap
                    model.faceInfo = faceInfo
                    if (model.index == 0) {
                        selectedFace.set(faceInfo)
                    }
                    if (!faceInfo.identifyList.isNullOrEmpty()) {
                        faceModels.add(model)
                    }
                } catch (e: Exception) {
                    // Crop failures, such as a rectangle outside the bitmap, are only logged with
                    // the face and bitmap size.
                    ZJLog.d(
                        "getBirdImage",
                        "it = $faceInfo  bitmapH = ${srcBitmap.height}   bitmapW = ${srcBitmap.width}",
                    )
                } finally {
                    // Runs after each matching face, skipped ones included, so the selection is
                    // cleared whenever no model has been kept yet.
                    if (faceModels.size == 0) {
                        selectedFace.set(null)
                    }
                }
            }
        }

        if (!hasFace) {
            selectedFace.set(null)
            faceModels.add(null)
        }
    }
}
