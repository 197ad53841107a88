/*
 * Builds the lists an NVR screen shows, namely free channel ids and sub device rows, and moves sub
 * devices between NVR channels. The list methods read the SDK channel config, the sub device cache
 * and the main device status without suspending. bindChannel and exchangeChannel start an IO
 * coroutine and call suspend wrappers. These wrappers turn each SDK callback into a returned
 * value, or into a thrown exception whose message is the numeric error code. That code is parsed
 * back and passed to the caller's IResultCallback.onError, with 0 when the message is empty or not
 * a number.
 */
package com.torrelia.hubiotmodule.nvrDevice.viewModel

import android.text.TextUtils

import androidx.lifecycle.ViewModel

import app.device.NvrSubDeviceCache
import app.model.NvrSubDeviceModel
import app.util2.AppFileManager

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrChannelInfoBean
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.R

import java.io.File

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class NvrSubDeviceListViewModel : ViewModel() {

    /**
     * 获取绑定子设备空闲通道id
     */
    fun getUnboundChannelIds(deviceId: String?): MutableList<String> {
        // Stays empty when deviceId is null or empty, so the SDK is not queried in that case.
        val channelIds = mutableListOf<String>()
        if (!TextUtils.isEmpty(deviceId)) {
            val mNvrDevice = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
            val nvrDeviceConfigListBeans = mNvrDevice.nvrChannelConfig.channelInfos
            nvrDeviceConfigListBeans.forEach {
                // isBind == 0 marks a free channel, and its numeric id is returned as a string, so
                // channel 4 gives "4".
                if (it.isBind == 0) {
                    channelIds.add(it.channelID.toString())
                }
            }
        }
        return channelIds
    }

    /**
     * 获取子设备
     */
     fun  getSubDeviceItems(deviceId: String?):MutableList<NvrSubDeviceModel>{
         val subDevs = NvrSubDeviceCache.getSubDevices(deviceId)
         val devState = DeviceManager.getInstance().getDeviceStatus(deviceId)
         // A row is offline when the sub device reports offline itself or when the NVR carrying it
         // is offline. The NVR status is read once for all rows.
         val isMainDevOffline = devState == DeviceStatusEnum.OFFLINE.intValue()
         val items = mutableListOf<NvrSubDeviceModel>()
         for (subDev: NvrSubDevInfoBean in subDevs) {
             val nvrItem = NvrSubDeviceModel(
                 isMainDevOffline || subDev.subDevState == SubDeviceStatusEnum.OFFLINE,
                 if (TextUtils.isEmpty(subDev.subDevName)) {
                     // Unnamed sub devices get the localized default label followed by their
                     // channel number.
                     HmBaseApplication.getInstance().getString(R.string.add_gateway_device) + subDev.channelID
                 } else {
                     subDev.subDevName
                 },
                 deviceId ?: "",
                 subDev.subDevID,
                 subDev.offlineTime,
                 subDev.channelID,
                 subDev.firmwareVersion
             )
             items.add(nvrItem)
         }
         return items
     }

    //绑定通道
    fun bindChannel(
        deviceId: String?,
        seletedItem: Int?,
        newModel: NvrSubDevInfoBean,
        oldModel: NvrSubDevInfoBean?,
        iResultCallback: IResultCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Saved before any change, because the steps below overwrite newModel.channelID
                // and the old sub device must move onto this channel.
                val channelId = newModel.channelID
                if (oldModel != null) {
                    // Each unbind reads channelID when it is called, so the field is zeroed only
                    // after the SDK reports success, marking the sub device as having no channel.
                    unbindNvrChannels(deviceId, oldModel)
                    oldModel.channelID = 0
                }
                unbindNvrChannels(deviceId, newModel)
                newModel.channelID = 0
                if (oldModel != null) {
                    // With newModel on channel 3, oldModel on 5 and seletedItem 5, the steps are:
                    // unbind 5, unbind 3, bind oldModel to 3, then bind newModel to 5.
                    oldModel.channelID = channelId
                    bindNvrChannels(deviceId, oldModel)
                }
                // A null selection binds newModel with channel 0.
                newModel.channelID = seletedItem ?: 0
                bindNvrChannels(deviceId, newModel)
                iResultCallback.onSuccess()
            } catch (e: Exception) {
                // Unbind and bind failures throw with the SDK error code as the message, so the
                // code is recovered here. An empty or non-numeric message reports 0.
                iResultCallback.onError(
                    if (TextUtils.isEmpty(
                            e.message
                        )
                    ) 0 else e.message?.toIntOrNull() ?: 0
                )
            }
        }
    }

    //交换通道
    fun exchangeChannel(
        deviceId: String,
        selectedItem: Int,
        newModel: NvrSubDevInfoBean,
        iResultCallback: IResultCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val channelId = newModel.channelID
                // The SDK swaps the two channels in one call, so unlike bindChannel there are no
                // separate unbind and bind steps.
                exchangeNvrChannel(deviceId, selectedItem, channelId)
                iResultCallback.onSuccess()
            } catch (e: Exception) {
                e.printStackTrace()
                iResultCallback.onError(
                    if (TextUtils.isEmpty(
                            e.message
                        )
                    ) 0 else e.message?.toIntOrNull() ?: 0
                )
            }
        }
    }

    /**
     * Suspends until the SDK answers the unbind of the sub device's current channel. It then
     * returns its subDevID or throws the error code.
     */
    private suspend fun unbindNvrChannels(deviceId: String?, subDev: NvrSubDevInfoBean): String =
        suspendCancellableCoroutine { continuation ->
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
                .unbindNVRChannels(subDev.channelID, UnbindChannelCallback(continuation, deviceId, subDev))
        }


    private class UnbindChannelCallback(
        private val continuation: CancellableContinuation<String>,
        private val deviceId: String?,
        private val subDev: NvrSubDevInfoBean
    ) : IResultCallback {
        override fun onSuccess() {
            // After a successful unbind, the image file named after the NVR id is removed from the
            // app image folder when present.
            val img = File(AppFileManager.getFileDir("Care/app_files/image"), "${deviceId}.jpg")
            if (img.exists()) {
                img.delete()
            }
            if (continuation.isActive) {
                continuation.resume(subDev.subDevID)
            } else {
                continuation.resumeWithException(Exception("unbind nvr channels error"))
            }
        }

        override fun onError(errorCode: Int) {
            ZJLog.d("NvrSubDeviceListViewModel", "unbind nvr channels errorCode:${errorCode}")
            // The bare code is used as the message because the callers' catch blocks parse it with
            // toIntOrNull.
            continuation.resumeWithException(Exception("${errorCode}"))
        }
    }


    private suspend fun bindNvrChannels(deviceId: String?, subDev: NvrSubDevInfoBean): String =
        suspendCancellableCoroutine { continuation ->
            val bindInfos = mutableListOf<NvrChannelPairBean>()
            // Pairs the sub device's current channelID with its originSubDevId, so the caller must
            // set channelID before calling.
            bindInfos.add(NvrChannelPairBean(subDev.channelID, subDev.originSubDevId))
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
                .bindNVRChannels(bindInfos, BindChannelCallback(continuation, subDev))
        }

    private class BindChannelCallback(private val continuation: CancellableContinuation<String>,
                                      private val subDev: NvrSubDevInfoBean) :
        INVRBindSubDevCallback {
        override fun onSuccess(list: MutableList<NvrChannelPairBean>) {
            if (continuation.isActive) {
                continuation.resume(subDev.subDevID)
            } else {
                continuation.resumeWithException(Exception("bind nvr channels error"))
            }
        }

        override fun onError(errorCode: Int) {
            ZJLog.d("NvrSubDeviceListViewModel", "bind nvr channels errorCode:${errorCode}")
            continuation.resumeWithException(Exception("${errorCode}"))
        }
    }


    /**
     * Swaps channelA and channelB on the NVR, returning true on success and throwing the error
     * code otherwise.
     */
    private suspend fun exchangeNvrChannel(deviceId: String, channelA: Int, channelB: Int) =
        suspendCancellableCoroutine<Boolean> { continuation ->
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
                .exchangeChannel(deviceId, channelA, channelB, ExchangeChannelCallback(continuation))
        }

    private class ExchangeChannelCallback(private val continuation: CancellableContinuation<Boolean>) :
        IResultCallback {
        override fun onSuccess() {
            if (continuation.isActive) {
                continuation.resume(true)
            } else {
                continuation.resumeWithException(Exception("bind nvr channels error"))
            }
        }

        override fun onError(errorCode: Int) {
            continuation.resumeWithException(Exception("${errorCode}"))
        }
    }
}
