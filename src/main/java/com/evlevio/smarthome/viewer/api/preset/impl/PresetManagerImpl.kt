/*
 * Manages PTZ preset points for cameras: a snapshot bitmap is saved as a local JPEG, uploaded to
 * the cloud unless the connect mode is AP, and then registered on the device together with the
 * image's file id. Steps that fail are written to PresetDao with flag values, so that
 * chanckIsSyncImage can replay cloud deletes, uploads and device updates later. All DAO and file
 * work depends on context and filePath, which getInstance sets through setContext, so getInstance
 * must be called with a usable Context first. getPresetList merges the device's preset list with
 * the pending DAO rows, so callers see the newest known image id.
 */
package com.evlevio.smarthome.viewer.api.preset.impl

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.bean.config.PresetInfo
import com.evlevio.smarthome.viewer.bean.config.PresetPointBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.evlevio.smarthome.viewer.internal.dataModel.PresetModel
import com.evlevio.smarthome.viewer.internal.database.dao.PresetDao

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Process-wide singleton reached through getInstance. All callbacks below capture this instance
 * and read its current context when they run, not the one that was set when the call started.
 */
@Keep
open class PresetManagerImpl : PresetManager {
    /**
     * Replaced on every getInstance call. Each DAO access first checks that it is non-null, and
     * each callback silently does nothing when it is null.
     */
    private var context: Context? = null
    /**
     * Only the value NetWorkTypeEnum.AP changes behaviour: both addOnePreset overloads then skip
     * the cloud upload and go straight to the device.
     */
    private var netWorkTypeEnum: NetWorkTypeEnum? = null

    /**
     * Set to true only inside chanckIsSyncImage and never reset in this class, so the retry pass
     * runs at most once for the singleton's lifetime.
     */
    private var isChanckSync: Boolean = false

    /**
     * Ends with a slash, because getFilePathUrl appends fileId and ".jpg" directly. For example,
     * ".../PresetImg/" with id "abc" gives ".../PresetImg/abc.jpg".
     */
    var filePath: String? = null

    /**
     * On success the DAO row for the preset is dropped. On failure, unless isCloudSync is true,
     * the row gets isDeleteCloudImagFlag 2 so a later chanckIsSyncImage pass tries the delete
     * again.
     */
    fun deleteCloudImage(deviceID: String, presetID: Int, fildID: String, isCloudSync: Boolean) {
        ZJViewerSdk.getInstance().userInstance.deleteCloudFile(deviceID, fildID, object : IResultCallback {
            override fun onSuccess() {
                if (context == null) return
                PresetDao.getInstance(context!!).deletePreset(deviceID, presetID)
            }

            override fun onError(errorCode: Int) {
                if (context != null && !isCloudSync) {
                    ZJLog.d("removeCloudImg", "errorCode = $errorCode")
                    // Updates the existing row so its other flags stay as they are. A new row is
                    // inserted only when none exists for this device and preset.
                    if (PresetDao.getInstance(context!!).isPreset(deviceID, presetID)) {
                        PresetDao.getInstance(context!!).updateDelCloudImagFlag(deviceID, presetID, 2)
                    } else {
                        val presetModel = PresetModel()
                        presetModel.isDeleteCloudImagFlag = 2
                        presetModel.deviceID = deviceID
                        presetModel.presetID = presetID
                        ZJLog.d(
                            "PresetManager",
                            "presetDao insert = ${PresetDao.getInstance(context!!).insert(presetModel)}"
                        )
                    }
                }
            }
        })
    }

    /**
     * A file that does not exist is ignored, and the result of delete() is not checked.
     */
    fun deleteLocalImage(fileId: String) {
        val file = File(getFilePathUrl(fileId))
        ZJLog.d("deleteLocalImage", "imagePath = ${file.absolutePath}")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Synchronized together with the isChanckSync flag, so concurrent callers cannot start the
     * three replay passes twice. Each pass only starts asynchronous SDK calls and does not wait
     * for them to finish.
     */
    @Synchronized
    fun chanckIsSyncImage() {
        if (!isChanckSync && context != null) {
            isChanckSync = true
            // First pass: rows flagged for cloud-image deletion. A row whose isSyncCloud is 2 is
            // passed with isCloudSync true, so a failed delete leaves that row unchanged.
            val cloudDeleteList = PresetDao.getInstance(context!!).qeuryCloudDeletePreset()
            if (cloudDeleteList != null && cloudDeleteList.isNotEmpty()) {
                for (model in cloudDeleteList) {
                    ZJLog.d("PresetManager", "chanckIsSyncImage  cloudDelete $model")
                    deleteCloudImage(model.deviceID, model.presetID, model.fileID, (model.isSyncCloud == 2))
                }
            }
            // Second pass re-uploads rows that still wait for the cloud. It passes a null
            // callback, so an upload error writes nothing and the row stays pending, while a
            // success moves on to addPresetToDevice's callback-less branch.
            val addList = PresetDao.getInstance(context!!).qeuryIsSyncCloud("")
            if (addList != null && addList.isNotEmpty()) {
                for (model in addList) {
                    ZJLog.d("PresetManager", "chanckIsSyncImage  addImgToCloud $model")
                    addImgToCloud(model, null)
                }
            }
            // Third pass re-sends the preset with its cloud file id to devices that have not
            // accepted it yet; see syncFileID.
            val SyncFileIDList = PresetDao.getInstance(context!!).qeuryIsSyncDeviceFileFlag("")
            if (SyncFileIDList != null && SyncFileIDList.isNotEmpty()) {
                for (model in SyncFileIDList) {
                    ZJLog.d("PresetManager", "chanckIsSyncImage  SyncFileIDList $model")
                    syncFileID(model)
                }
            }
        }
    }

    /**
     * Requires exactly 16 characters, read as hexadecimal; a non-hex character makes toLong throw
     * NumberFormatException. The bits above bit 58 must equal 4, and bits 30–31 must equal bits
     * 0–1. Example: "1000000040000001" gives id shr 58 = 4, (id shr 30) and 3 = 1 and id and 3 =
     * 1, so the result is true.
     */
    fun checkDeviceID(did: String): Boolean {
        if (did.length != 16) return false
        val id = did.toLong(16)
        val ptype = id shr 58
        if (ptype != 4L) {
            return false
        }
        val tag1 = id shr 30 and 3
        val tag2 = id and 3
        return tag1 == tag2
    }

    /**
     * An ID that fails checkDeviceID is treated as a license. The first device in any group whose
     * license matches it replaces model.deviceID with that device's deviceId, and the flag breaks
     * the outer loop as well. With no match, the ID is uploaded unchanged.
     */
    private fun addImgToCloud(model: PresetModel, addPresetCallback: PresetManager.IAddPresetCallback?) {
        if (!checkDeviceID(model.deviceID)) {
            val groups = ZJViewerSdk.getInstance().groupManagerInstance.groupList
            if (groups != null) {
                for (temp in groups) {
                    var isSetLicense = false
                    for (device in temp.deviceList) {
                        if (device.license == model.deviceID) {
                            isSetLicense = true
                            model.deviceID = device.deviceId
                            break
                        }
                    }
                    if (isSetLicense) {
                        break
                    }
                }
            }
        }
        ZJLog.d("uploadFileToCloud", "model = $model")
        ZJViewerSdk.getInstance().userInstance.uploadPTZImageToCloud(
            model.deviceID,
            getFilePathUrl(model.fileID),
            object : IUploadFileCallback {
                // Only a user-initiated add (non-null callback) saves the row with isSyncCloud 2
                // and still adds the preset to the device under its local file id. A retry from
                // chanckIsSyncImage only logs, and its row stays as it was.
                override fun onError(errorCode: Int) {
                    ZJLog.d("PresetManagerImpl", "errorCode = $errorCode")
                    if (context != null && addPresetCallback != null) {
                        model.isSyncCloud = 2
                        ZJLog.d(
                            "PresetManager",
                            "presetDao insert = ${PresetDao.getInstance(context!!).insert(model)}"
                        )
                        addPresetToDevice(model, addPresetCallback)
                    }
                    ZJLog.d("PresetManager", "addImgToCloud errorCode = $errorCode")
                }

                // The local JPEG is renamed to the cloud id so that getFilePathUrl(fileId), used
                // by downloadPresetImage, finds it without downloading. For example, "dev_3.jpg"
                // becomes "<cloud id>.jpg" before model.fileID is switched.
                override fun onSuccess(fileId: String) {
                    ZJLog.d("PresetManagerImpl", "addImgToCloud  model = $model")
                    val localImge: File = File(getFilePathUrl(model.fileID))
                    val oldPath: File = File(getFilePathUrl(fileId))
                    if (localImge.exists()) {
                        localImge.renameTo(oldPath)
                    }
                    model.fileID = fileId
                    model.isSyncCloud = 1
                    addPresetToDevice(model, addPresetCallback)
                }
            })
    }

    /**
     * Registers the preset, with its image id and focal length as the zoom value, on the device.
     * The DAO is then updated according to the model's isSyncCloud value and whether a caller
     * callback exists.
     */
    private fun addPresetToDevice(model: PresetModel, callback: PresetManager.IAddPresetCallback?) {
        ZJViewerSdk.getInstance().newDeviceInstance(model.deviceID)
            .addPtzPresetPointWithZ(model.presetID, model.name, model.fileID, model.focalLength.toDouble(),
                object : IResultCallback {
                    override fun onSuccess() {
                        if (context != null) {
                            ZJLog.d("PresetManagerImpl", "addPresetToDevice  onSuccess model = $model")
                            // isSyncCloud 2 means the image never reached the cloud, so the row is
                            // kept or created for a later upload. Otherwise nothing is pending and
                            // the row is removed.
                            if (model.isSyncCloud == 2) {
                                if (PresetDao.getInstance(context!!).isPreset(model.deviceID, model.presetID)) {
                                    PresetDao.getInstance(context!!).updateSyncCloudFlag(
                                        model.deviceID,
                                        model.presetID,
                                        model.isSyncCloud
                                    )
                                } else {
                                    ZJLog.d(
                                        "PresetManager",
                                        "presetDao insert = ${PresetDao.getInstance(context!!).insert(model)}"
                                    )
                                }
                            } else {
                                PresetDao.getInstance(context!!).deletePreset(model.deviceID, model.presetID)
                            }
                            val preset = PresetBean()
                            preset.picId = model.fileID
                            preset.name = model.name
                            preset.presetId = model.presetID
                            // Guards against a freshly built bean that has no point object before
                            // z is written.
                            if (preset.presetPoint == null) {
                                preset.presetPoint = PresetPointBean()
                            }
                            preset.presetPoint.z = model.focalLength.toDouble()
                            callback?.onSuccess(preset)
                        }
                    }

                    // Nothing is recorded when context is null. A user add with a cloud image
                    // marks that image for cloud deletion, removes the local file and reports the
                    // error. The retry path instead records the new file id with flag 2 so
                    // syncFileID can resend it.
                    override fun onError(erroCode: Int) {
                        ZJLog.d("PresetManagerImpl", "erroCode = $erroCode")
                        if (context != null) {
                            if (callback != null) {
                                if (model.isSyncCloud == 1) {
                                    // The image is already in the cloud but the preset failed on
                                    // the device, so the cloud copy is queued for deletion by the
                                    // next chanckIsSyncImage pass.
                                    model.isDeleteCloudImagFlag = 2
                                    if (PresetDao.getInstance(context!!).isPreset(model.deviceID, model.presetID)) {
                                        PresetDao.getInstance(context!!)
                                            .updateDelCloudImagFlag(
                                                model.deviceID,
                                                model.presetID,
                                                model.isDeleteCloudImagFlag
                                            )
                                    } else {
                                        ZJLog.d(
                                            "PresetManager",
                                            "presetDao insert = ${PresetDao.getInstance(context!!).insert(model)}"
                                        )
                                    }
                                }
                                deleteLocalImage(model.fileID)
                                callback.onError(erroCode)
                            } else {//同步图片流程
                                // Only images that were uploaded need a resend of their cloud id.
                                // A row with isSyncCloud 2 stays as it is for the upload pass.
                                if (model.isSyncCloud == 1) {
                                    if (PresetDao.getInstance(context!!).isPreset(model.deviceID, model.presetID)) {
                                        PresetDao.getInstance(context!!).updateSyncDeviceFileFlag(
                                            model.deviceID,
                                            model.presetID,
                                            model.fileID,
                                            2
                                        )
                                    } else {
                                        ZJLog.d(
                                            "PresetManager",
                                            "presetDao insert = ${PresetDao.getInstance(context!!).insert(model)}"
                                        )
                                    }
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Resolves the image id through getPresetList, which queries the device and merges DAO rows.
     * It returns an empty string when the list is null or no preset matches.
     */
    private fun getFileID(deviceID: String?, presetID: Int): String {
        val presetList = getPresetList(deviceID)
        if (presetList != null) {
            for (preset in presetList) {
                if (presetID == preset.presetId) {
                    return preset.picId
                }
            }
        }
        return ""
    }

    private fun getFilePathUrl(fileId: String): String {
        return "$filePath$fileId.jpg"
    }


    private fun getUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Writes the bitmap as "<deviceID>_<presetID>.jpg" under filePath, creating the directory
     * first. It sets model.fileID to that name and returns the same model it was given.
     */
    private fun savePresetImage(context: Context?, model: PresetModel, bitmap: Bitmap): PresetModel {

        val presetID = model.presetID;
        val imgName = "${model.deviceID}_$presetID"
        val file = File(filePath)
        ZJLog.d("savePresetImage", "imagPath = $filePath   filePath = ${file.absolutePath}")
        if (!file.exists()) {
            file.mkdirs();
        }
        // The image is named after model.deviceID and model.presetID, so saving again for the same
        // preset overwrites the earlier file. fileID stays this local name until a cloud upload
        // replaces it.
        val imgFile = File(file, "$imgName.jpg")
        // The bitmap is copied as a mutable ARGB_8888 bitmap and compressed at JPEG quality 10 on
        // the 0–100 scale. `use` closes the stream even when compression throws.
        FileOutputStream(imgFile).use {
            val scaleMap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            scaleMap.compress(Bitmap.CompressFormat.JPEG, 10, it)
        }
        model.fileID = imgName
        return model
    }


    /**
     * Called from every getInstance call. A null context, or getExternalFilesDir returning null,
     * makes the `!!` throw NullPointerException, so getInstance(null) fails here.
     */
    private fun setContext(context: Context?) {
        this.context = context
        filePath = "${this.context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path}/PresetImg/"
    }

    /**
     * Resends the preset to the device with the model's current file id. A success deletes the DAO
     * row; an error leaves the row in place.
     */
    private fun syncFileID(model: PresetModel) {
        ZJViewerSdk.getInstance().newDeviceInstance(model.deviceID)
            .addPtzPresetPointWithZ(model.presetID, model.name, model.fileID, model.focalLength.toDouble(),
                object : IResultCallback {
                    override fun onSuccess() {
                        if (context == null) return
                        PresetDao.getInstance(context!!).deletePreset(model.deviceID, model.presetID)
                    }

                    override fun onError(erroCode: Int) {
                    }

                })
    }

    /**
     * Returns without calling back when deviceID is empty, bitmap is null or context is null.
     * presetName must be non-null, or `!!` throws. The image is saved first so fileID is set
     * before either branch runs.
     */
    override fun addOnePreset(deviceID: String?, presetID: Int, presetName: String?, bitmap: Bitmap?, callback: PresetManager.IAddPresetCallback?) {
        if (TextUtils.isEmpty(deviceID)) return
        if (bitmap == null || context == null) return
        val model = PresetModel()
        model.deviceID = deviceID!!
        model.presetID = presetID;
        savePresetImage(context, model, bitmap)
        model.name = presetName!!
        // In AP mode the row is stored with isSyncCloud 2 before the device call, so the image can
        // be uploaded by a later pass.
        if (netWorkTypeEnum != null && netWorkTypeEnum == NetWorkTypeEnum.AP) {//AP模式下不上传云端，直接添加到设备
            model.isSyncCloud = 2;
            ZJLog.d(
                "PresetManager",
                "presetDao insert = ${PresetDao.getInstance(context!!).insert(model)}"
            )
            addPresetToDevice(model, callback)
        } else {
            addImgToCloud(model, callback)
        }
    }

    override fun ctrlPtzToPresetPoint(deviceID: String?, presetID: Int, callback: IResultCallback?) {
        if (TextUtils.isEmpty(deviceID))
            return
        ZJViewerSdk.getInstance().newDeviceInstance(deviceID).ctrlPtzToPresetPoint(presetID, callback)
    }

    /**
     * The image id is read before the device deletion starts and is handed to
     * DeletePresetCallback. When deleteWatchPoint is true, the watch-point delete runs without a
     * callback and is not awaited before the preset delete.
     */
    override fun deletePreset(deviceID: String?, presetID: Int, deleteWatchPoint: Boolean, callback: IResultCallback?) {
        if (TextUtils.isEmpty(deviceID)) return
        val fileId = getFileID(deviceID, presetID)
        if (deleteWatchPoint) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deletePtzWatchPoint(null)
        }
        ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deletePtzPresetPoint(
            presetID,
            DeletePresetCallback(callback, this, fileId, deviceID, presetID)
        )
    }

    /**
     * Delegates straight to the device instance. Unlike the other methods, deviceID is not checked
     * for emptiness here.
     */
    override fun deleteWatchedPtz(context: Context?, deviceID: String?, presetID: Int, callback: IResultCallback?) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deletePtzWatchPoint(
            DeleteWatchedPtzCallback(callback, context, deviceID, presetID)
        )
    }

    /**
     * A cached file named after fileId answers at once with its path. Otherwise the image is
     * downloaded by file id, and DownloadPresetImageCallback handles the result.
     */
    override fun downloadPresetImage(deviceID: String?, fileId: String?, callback: IImageLocalCallback?) {
        val file = File(getFilePathUrl(fileId ?: ""))
        ZJLog.d("downloadPresetImage", "file.exists()= ${file.exists()}  filePath = ${file.absolutePath}  fileid = $fileId")
        if (file.exists()) {
            callback?.onSuccess(file.absolutePath)
        } else {
            ZJViewerSdk.getInstance().newImageInstance(deviceID).downloadImageByFileId(
                fileId,
                DownloadPresetImageCallback(callback, fileId)
            )
        }
    }

    /**
     * Returns null for an empty ID, a missing context or an empty device list. Otherwise it sorts
     * the device's list in place with PresetListComparator, overwrites picId from pending DAO rows
     * and returns that same list.
     */
    override fun getPresetList(deviceID: String?): List<PresetBean>? {
        if (TextUtils.isEmpty(deviceID)) return null
        if (context == null) return null
        val daoList = PresetDao.getInstance(context!!).qeuryIsSyncCloud(deviceID!!)
        val daoList1 = PresetDao.getInstance(context!!).qeuryIsSyncDeviceFileFlag(deviceID)
        val presetInfo: PresetInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).presetInfo
        val presetList = presetInfo.presetList

        if (presetList != null && presetList.isNotEmpty()) {
            if (presetList.size > 1) {
                presetList.sortWith(PresetListComparator())
            }
            // A single model is reused to probe the DAO lists. Matching uses PresetModel's equals,
            // so which fields take part depends on that class, and focalLength is reset to "0.0"
            // for a preset without a point.
            val syncImgModel = PresetModel()
            for (preset in presetList) {
                val name = preset.name
                syncImgModel.name = name
                syncImgModel.presetID = preset.presetId
                val picId = preset.picId
                syncImgModel.fileID = picId
                syncImgModel.deviceID = deviceID
                syncImgModel.focalLength = "0.0"
                syncImgModel.watched = if (preset.presetId == presetInfo.watchPresetId) 1 else 0
                syncImgModel.watchPointPollTime = presetInfo.watchTime
                if (preset.presetPoint != null) {
                    val z = preset.presetPoint.z
                    syncImgModel.focalLength = z.toString()
                }
                if (daoList.contains(syncImgModel)) {
                    val index = daoList.indexOf(syncImgModel)
                    if (index != -1) {
                        val removeModel = daoList[index]
                        preset.picId = removeModel.fileID
                    }
                }
                // This check runs after the upload-pending one, so when a preset appears in both
                // DAO lists, the id from the device-file list wins.
                if (daoList1.contains(syncImgModel)) {
                    val indexOf = daoList1.indexOf(syncImgModel)
                    if (indexOf != -1) {
                        val model = daoList1[indexOf]
                        preset.picId = model.fileID
                    }
                }
            }
            ZJLog.d("PresetManager", "end  presetList = $presetList   daoList = $daoList")
            return presetList
        } else {
            return null
        }
    }

    /**
     * Any exception from the SDK lookup is logged and reported as no preset support.
     */
    override fun isSupportPreset(deviceID: String?): Boolean {
        if (TextUtils.isEmpty(deviceID)) return false
        try {
            return ZJViewerSdk.getInstance().newDeviceInstance(deviceID).presetInfo.isSupportPreset
        } catch (e: Exception) {
            ZJLog.d("PresetmanagerImpl", "isSupportPreset")
        }
        return false
    }



    /**
     * A null mode is ignored, so the last non-null mode stays in effect.
     */
    override fun setConnectMode(netWorkTypeEnum: NetWorkTypeEnum?) {
        if (netWorkTypeEnum == null) {
            return
        }
        this.netWorkTypeEnum = netWorkTypeEnum;
    }

    /**
     * Passes the poll time straight to the device. SetWatchedPtzCallback receives the caller's
     * context, not the singleton's.
     */
    override fun setWatchedPtz(context: Context?, deviceID: String?, presetID: Int, watchPollTime: Int, callback: IResultCallback?) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceID).setPtzWatchPoint(
            presetID,
            watchPollTime,
            SetWatchedPtzCallback(callback, context, deviceID, presetID)
        )
    }

    override fun updataPreset(
        deviceID: String?,
        presetID: Int,
        presetTmepName: String?,
        presetNewName: String?,
        callback: IResultCallback?
    ) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceID)
            .updataPreset(presetID, presetTmepName, presetNewName, callback);
    }

    /**
     * Differs from the other overload in several ways. The bitmap is optional, so without it
     * fileID keeps PresetModel's default value. A null name becomes "" instead of throwing.
     * deviceID must be non-null, or `!!` throws.
     */
    override fun addOnePreset(
        deviceID: String?,
        presetID: Int,
        presetTmepName: String?,
        bitmap: Bitmap?,
        focalLength: Double,
        isWatchPoint: Boolean,
        pollTime: Int,
        addPresetCallback: PresetManager.IAddPresetCallback?
    ) {
        if (context == null) return;
        val model = PresetModel()
        model.deviceID = deviceID!!
        model.presetID = presetID;
        if (bitmap != null) {
            savePresetImage(context, model, bitmap)
        }
        model.name = if (TextUtils.isEmpty(presetTmepName)) "" else presetTmepName!!
        model.focalLength = focalLength.toString()
        model.watched = if (isWatchPoint) 1 else 0;
        model.watchPointPollTime = pollTime;
        if (netWorkTypeEnum != null && netWorkTypeEnum == NetWorkTypeEnum.AP) {//AP模式下不上传云端，直接添加到设备
            model.isSyncCloud = 2;
            ZJLog.d(
                "PresetManager",
                "presetDao insert = ${PresetDao.getInstance(context!!).insert(model)}"
            )
            addPresetToDevice(model, addPresetCallback)
        } else {
            addImgToCloud(model, addPresetCallback)
            ZJLog.d("PresetManager","model = $model")
        }
    }

    override fun setPresetName(deviceId: String?, presetId: Int, presetName: String?, callback: IResultCallback?) {
    }

    /**
     * True only when the device's sdkVersion is at least the fixed threshold.
     */
    override fun isSupportWatchPresetPos(deviceID: String?): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.sdkVersion >= 50725632;
    }

    /**
     * Both conditions must hold: sdkVersion at or above the fixed threshold, and cruiseAbility
     * equal to 1.
     */
    override fun isSupportIntelligentCruise(deviceId: String?): Boolean {
        val sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
        val cruiseAbility = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo.cruiseAbility
        return sdkVersion >= 50724864 && cruiseAbility == 1
    }

    /**
     * Lazy creation with a double null check inside a class-level lock. setContext runs outside
     * the lock on every call, so the most recent caller's context and path are used by all later
     * work.
     */
    companion object {

        private var instance: PresetManagerImpl? = null
        @JvmStatic
        fun getInstance(context: Context?): PresetManagerImpl {
            if (instance == null) {
                synchronized(PresetManagerImpl::class.java) {
                    if (instance == null) {
                        instance = PresetManagerImpl()
                    }
                }
            }
            instance?.setContext(context)
            return instance!!
        }
    }
}
