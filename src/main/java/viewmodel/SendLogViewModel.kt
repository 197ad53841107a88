package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.device.ConnectionState
import app.sendlog2.SendLogManager
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel
import core.ZipArchive
import download.RequestCallback
import java.io.File

/**
 * The send-log page's data: one entry per device of the account. Sending collects the chosen
 * devices' logs, packs them with the app's log and uploads the archive to the cloud; each
 * device's result goes to the callback.
 */
class SendLogViewModel(application: Application) : AndroidViewModel(application) {
    private val manager = SendLogManager()
    private var requestCallback: RequestCallback? = null
    private var currentFile = ""

    private val logs: MutableList<SendLogListModel> by lazy {
        DeviceManager.getInstance().refreshCameraDevices().filterIsInstance<Device>().map { device ->
            SendLogListModel().apply {
                deviceId = device.deviceId
                name = device.deviceName
            }
        }.toMutableList()
    }

    fun getLogList(): MutableList<SendLogListModel> = logs

    fun setRequestCallback(callback: RequestCallback) {
        requestCallback = callback
        manager.setDownloadCallback(callback)
    }

    fun setCurrentFile(name: String) {
        currentFile = name
    }

    /** Empties a folder, keeping the folder itself. */
    fun clearDirectory(path: String) {
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }

    fun sendLogs(all: Boolean) {
        val ids = mutableListOf<String>()
        logs.filter { all || it.isSelectStatus }.forEach {
            currentFile = it.deviceId ?: ""
            ids.add(currentFile)
            manager.startDownload(it.deviceId)
        }
        // Every device sent gets the result; with none chosen, currentFile does, as before.
        fun eachSent(report: (String) -> Unit) = ids.ifEmpty { listOf(currentFile) }.forEach(report)
        manager.sendLog(true, object : IResultCallback {
            // The archive the manager packed (under the same base path) goes to the cloud through the SDK's log upload.
            override fun onSuccess() {
                val zip = ZipArchive.create(ConnectionState.getLogBasePath(HmBaseApplication.getInstance())).file.path
                ZJViewerSdk.getInstance().userInstance.upLoadLog(currentFile, zip, "", object : IUploadFileCallback {
                    override fun onSuccess(fileId: String?) {
                        eachSent { requestCallback?.requestSuccess(it) }
                    }

                    override fun onError(errorCode: Int) {
                        eachSent { requestCallback?.requestFail(it) }
                    }
                })
            }

            override fun onError(errorCode: Int) {
                eachSent { requestCallback?.requestFail(it) }
            }
        })
    }
}
