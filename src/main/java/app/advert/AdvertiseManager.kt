/*
 * Fetches update information for one device from a remote API and returns it through a
 * ResultCallback. requestAdInfo builds the query from the device's app id and the current
 * language, falling back to DeviceManager's latest version string when the SDK has no app id. It
 * then subscribes AdInfoObserver with the request running on a worker scheduler. A single shared
 * instance comes from getDefault.
 */
package app.advert

import android.text.TextUtils
import api.AiAgentMarketApi
import app.callbacks.ResultCallback
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.RetrofitHelper
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp
import reactive.Observer
import io.reactivex.disposables.Disposable
import scheduler2.MainThreadSchedulers
import scheduler.WorkerSchedulers

class AdvertiseManager {
    /**
     * 请求版本升级信息UpdateFirmwareInfoResp
     */
    fun requestAdInfo(deviceID: String, callback: ResultCallback<UpdateFirmwareInfoResp>) {
        val queryMap = HashMap<String, String?>()
        var appId = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.appId
        if (TextUtils.isEmpty(appId)) {
            // 备用方案
            val oldVersion = DeviceManager.getInstance().getLatestVersion()
            if (!TextUtils.isEmpty(oldVersion)) {
                // This keeps everything after the first slash, so "abc/def" gives "def". With no
                // slash, indexOf returns -1 and the whole string is kept.
                val index = oldVersion!!.indexOf("/")
                appId = oldVersion.substring(index + 1)
            }
        }
        val deviceVersion: String? =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.deviceVersion
        queryMap["appid"] = appId
        queryMap["lang"] = ZJUtil.getCurLanguage().toString()
        val oldVersion = DeviceManager.getInstance().getLatestVersion()
        val language = ZJUtil.getCurLanguage()


        val service = RetrofitHelper.getInstance()
            .createRetrofitForKey("AdVertice")
            .create(AiAgentMarketApi::class.java)
        val call = service.getUpdateInfo(queryMap)
        // The request runs on a worker thread, and the observer is notified on the main thread.
        call.subscribeOn(WorkerSchedulers.worker())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(AdInfoObserver(callback))
    }

    /**
     * 版本升级信息观察者
     *
     */
    private class AdInfoObserver constructor(private val callback: ResultCallback<UpdateFirmwareInfoResp>) : Observer {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(value: Any) {
            handleResponse(value as UpdateFirmwareInfoResp)
        }

        private fun handleResponse(updateModel: UpdateFirmwareInfoResp) {
            ZJLog.d("UpdateFirmwareInfoResp", "updateModel = $updateModel")
            callback.onSuccess(updateModel)
        }

        override fun onError(e: Throwable) {
            ZJLog.d("UpdateFirmwareInfoResp", "error = $e")
            // Every failure, whatever its cause, is reported as code 1, and only the throwable's
            // text is logged.
            callback.onError(1)
        }

        override fun onComplete() {}
    }

    companion object {
        private var instance: AdvertiseManager? = null

        @JvmStatic
        fun getDefault(): AdvertiseManager {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized(AdvertiseManager::class.java) {
                    if (instance == null) {
                        instance = AdvertiseManager()
                    }
                }
            }
            return instance!!
        }
    }
}
