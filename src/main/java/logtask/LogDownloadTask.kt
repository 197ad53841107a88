package logtask

import android.content.Context
import app.device.ConnectionState
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import download.RequestCallback
import java.io.File

/**
 * Collects one device's log files into the app's log folder (log/deviceLog/<deviceId>). Tasks
 * are equal when they are for the same device.
 */
class LogDownloadTask(private val context: Context, val deviceId: String?) {
    private var callback: RequestCallback? = null
    private var task: ITask? = null

    fun setCallback(callback: RequestCallback) {
        this.callback = callback
    }

    fun prepare(deviceId: String?) {
        val dir = File(ConnectionState.getLogBasePath(context) + "/log/deviceLog/" + deviceId)
        dir.mkdirs()
        task = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).collectLogFile(dir.path, object : IResultCallback {
            override fun onSuccess() {
                callback?.requestSuccess(deviceId)
            }

            override fun onError(errorCode: Int) {
                callback?.requestFail(deviceId)
            }
        })
    }

    /** The logs are packed: the task is done. */
    fun finish() {
        task = null
        callback = null
    }

    fun stop() {
        task?.cancelRequest()
        finish()
    }

    override fun equals(other: Any?): Boolean = other is LogDownloadTask && other.deviceId == deviceId

    override fun hashCode(): Int = deviceId?.hashCode() ?: 0
}
