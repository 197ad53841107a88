/*
 * Collects device logs. startDownload creates a LogDownloadTask for a usable device, keeps it in
 * tasks, and registers itself as the callback, forwarding results to an optional downloadCallback.
 * sendLog packs the logs on a background executor, finishes every task, and reports through an
 * IResultCallback. clearDeviceLog stops a device's task and deletes its log folder.
 */
package app.sendlog2

import android.text.TextUtils
import core.ZipArchive
import app.device.ConnectionState
import app.util.ExecutorManager
import app.util2.ToastUtil
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.R
import logtask.LogDownloadTask
import download.RequestCallback
import java.io.File

class SendLogManager : RequestCallback {

    val tasks = mutableListOf<LogDownloadTask>()

    companion object {
        fun zipAndSendLogs(encrypt: Boolean, manager: SendLogManager, callback: IResultCallback) {
            val outPath: String
            if (encrypt) {
                outPath = ConnectionState.getLogBasePath(HmBaseApplication.getInstance())
            } else {
                outPath =
                    ConnectionState.getLogBasePath(HmBaseApplication.getInstance()) + "/log/deviceLog/"
            }


            try {
                // In encrypt mode, the log folder is first added to an archive created for the
                // config path, and the outer archive uses the base path itself. Otherwise only the
                // deviceLog folder is used.
                if (encrypt) {
                    val zipArchive = ZipArchive.create("${outPath}/config/")
                    try {
                        zipArchive.addFolder("", "${outPath}/log" )
                    } finally {
                        zipArchive.close()
                    }
                }
                val outZip = ZipArchive.create(outPath)
                if (encrypt) {
                    outZip.encrypt("<LOG_ARCHIVE_PASSWORD>")
                } else {
                    outZip.decrypt("<LOG_ARCHIVE_PASSWORD>")
                }
                outZip.zip()

                // Tasks are finished only after zip() returns. Any exception before that skips
                // them and reports -1 instead of success.
                for (task in manager.tasks) {
                    task.finish()
                }
                callback.onSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
                ZJLog.d("SendLogViewModel", " e = ${e.message}")
                callback.onError(-1)
            }
        }
    }

    private var downloadCallback: RequestCallback? = null

    /**
     * 递归删除日志文件夹
     */
    private fun deleteRecursively(file: File) {
        // Children go first because File.delete fails on a non-empty directory. If listFiles
        // returns null, the directory delete is still attempted.
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    deleteRecursively(f)
                }
            }
            file.delete()
        } else if (file.exists()) {
            file.delete()
        }
    }

    fun clearDeviceLog(deviceid: String) {
        var index = -1
        if (!TextUtils.isEmpty(deviceid)) {
            val task = LogDownloadTask(HmBaseApplication.getInstance(), deviceid)
            // indexOf compares with equals, so the new task finds a stored one only if
            // LogDownloadTask's equality matches them.
            index = tasks.indexOf(task)
            if (index != -1) {
                val remove = tasks.get(index)
                remove.stop()
                tasks.remove(remove)
            }
        }

        //删除日志文件
        val outPath = ConnectionState.getLogBasePath(HmBaseApplication.getInstance()) + "/log/deviceLog/" + deviceid
        val fileDir = File(outPath)
        // The empty-id check stops the path from ending at the deviceLog folder itself, which
        // would delete every device's logs.
        if (!TextUtils.isEmpty(deviceid) && fileDir.exists()) {
            deleteRecursively(fileDir)
        }
    }

    fun startDownload(deviceid: String?) {
        if (!DeviceManager.getInstance().isDeviceUsable(deviceid)) {
            if (downloadCallback != null) {
                downloadCallback!!.requestFail(deviceid)
            }

            ToastUtil.showLong(HmBaseApplication.getInstance().getString(R.string.warnning_streamer_offline))
            return
        }

        val task = LogDownloadTask(
            HmBaseApplication.getInstance(),
            deviceid
        )
        task.setCallback(this)
        task.prepare(deviceid)
        tasks.add(task)
    }

    fun sendLog(encrypt: Boolean, callBack: IResultCallback) {
        // zipAndSendLogs, and so callBack, run on the executor's thread, not the caller's.
        ExecutorManager.holder.getInstance().getExecutor().execute {
            zipAndSendLogs(
                encrypt,
                this,
                callBack
            )
        }
    }

    fun setDownloadCallback(callback: RequestCallback) {
        this.downloadCallback = callback
    }

    /**
     * 失败回调
     */
    @Synchronized
    override fun requestFail(requestId: String?) {
        // Both result callbacks are synchronized on this manager, so results from several tasks
        // reach downloadCallback one at a time. Without a downloadCallback, they are only logged.
        if (downloadCallback != null) {
            downloadCallback!!.requestFail(requestId)
        }
        ZJLog.e("sendLog", "downloadLog Faild")
    }

    /**
     * 成功回调
     */
    @Synchronized
    override fun requestSuccess(requestId: String?) {
        if (downloadCallback != null) {
            downloadCallback!!.requestSuccess(requestId)
        }
        ZJLog.e("sendLog", "downloadLog Success")
    }
}
