/*
 * Sends device-model requests to a remote service whose address and token come from a locally
 * stored credential. Both request methods follow one path. They read credentials with getPaasAuth,
 * serialize a request bean with Gson, Base64-encode it into a PaasNetReq and build an
 * ActivityStrategyApi for the address. They then subscribe on the IO scheduler and deliver results
 * on the main thread. getDeviceModel decodes the Base64 reply with decodeResponse and parses it
 * into InnerIoTBean objects. setDeviceGeneralModel only reports success or a generic error.
 */
package com.torrelia.care.viewer.setting.pir

import app.callback.ActionCallback
import app.callback.DeviceSelectListener
import app.core.SecureMmkv
import app.log.Logger
import app.url.ActivityStrategyApi
import app.url.RetrofitClient
import com.evlevio.smarthome.viewer.bean.buss.SetDeviceGeneralModelReq
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.google.gson.Gson
import com.hm.base.network.paas.PaasTokenParser
import com.hm.bean.GetDeviceModelReq
import com.hm.bean.InnerIotModule
import com.hm.bean.PaasNetReq
import com.hm.bean.PaasNetResp
import com.hm.bean.decodeFromBase64
import com.hm.bean.encodeToBase64
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import scheduler1.BackgroundSchedulers
import scheduler2.MainThreadSchedulers

class PaasNetManager {

    val logTag = "PaasNetManager"

    /**
     * Fetches model settings for deviceId and the given modules. If credentials or the API object
     * are missing, onFailure runs synchronously and null is returned. Otherwise the outcome
     * arrives later on the main thread.
     */
    fun getDeviceModel(
        deviceId: String,
        iotModuleList: List<InnerIotModule>,
        onSuccess : DeviceSelectListener,
        onFailure : ActionCallback
    ): Disposable? {
        val checkResult = getPaasAuth()

        if (checkResult == null) {
             onFailure.invoke()
            return null
        }
        val passAddress = checkResult.first
        val token = checkResult.second

        Logger.trace(logTag ,"loadFeedTimeData passAddress :$passAddress")

        val bodyJson = Gson().toJson(
            GetDeviceModelReq(
                deviceId, ZJUtil.getCurLanguage().toString(), iotModuleList
            )
        )

        val base64Data = bodyJson.encodeToBase64()
        Logger.trace(logTag ,"getDeviceModel base64Data :$base64Data")


        val api = RetrofitClient.getInstance().createRetrofit(passAddress)
            .create(ActivityStrategyApi::class.java) ?: run {
            onFailure.invoke()
            return null
        }

        // The caller owns the returned Disposable and should dispose it when it no longer wants
        // onSuccess or onFailure to run.
        return api.getDeviceModel(token, PaasNetReq(base64Data)).subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread()).subscribe({ data ->
                if (data != null && data.isSuccess()) {
                    val respStr = decodeResponse(data)
                    Logger.info(logTag ,"getDeviceModel respStr :$respStr")
                    // If the response is empty or cannot be decoded, onFailure is called.
                    if (respStr.isNullOrEmpty()) {
                        onFailure.invoke()
                        return@subscribe
                    }
                    val deviceModelList = ArrayList<InnerIoTBean>()
                    // JSONObject and the toInt/toLong conversions below throw on malformed text.
                    // RxJava 2 routes an exception thrown in this consumer to the error handler,
                    // which ends in onFailure.
                    val jsonObject = JSONObject(respStr)
                    // A reply without ModelsSetting, or with an empty array, still succeeds with
                    // an empty list.
                    if (jsonObject.has("ModelsSetting")) {
                        val list = jsonObject.getJSONArray("ModelsSetting")
                        val arrsize = list.length()
                        if (arrsize > 0) {
                            for (i in 0 until arrsize) {
                                val deviceModel = InnerIoTBean()
                                val iotobj = list.getJSONObject(i)
                                if (iotobj.has("AIIoTType")) {
                                    val ioTTypeStr = iotobj.getString("AIIoTType")
                                    deviceModel.setIoTType(ioTTypeStr.toInt())
                                }
                                if (iotobj.has("AIIoTID")) {
                                    val ioTIDStr = iotobj.getString("AIIoTID")
                                    deviceModel.ioTId = ioTIDStr.toLong()
                                }
                                // Only the string "1" counts as open; any other value sets
                                // openFlag to false.
                                if (iotobj.has("OpenFlag")) {
                                    deviceModel.openFlag =
                                        iotobj.getString("OpenFlag") == "1"
                                }
                                if (iotobj.has("SupportFlag")) {
                                    val supportFlag = iotobj.getString("SupportFlag")
                                }
                                if (iotobj.has("Buss")) {
                                    val bussStr = iotobj.getString("Buss")
                                    // Buss is stored as raw text, with every literal "":null,
                                    // sequence removed first.
                                    deviceModel.buss = bussStr.replace("\"\":null,", "")
                                }
                                deviceModelList.add(deviceModel)
                            }
                        }
                    }
                    onSuccess.invoke(deviceModelList)

                } else {
                    onFailure.invoke()
                }
            }) {
                  Logger.trace(logTag ,"getDeviceModel error :$it")
                  onFailure.invoke()
            }
    }




    /**
     * Returns the decoded data, or null after printing the stack trace if decoding throws;
     * getDeviceModel treats null or empty as failure.
     */
    fun decodeResponse(resp: PaasNetResp): String? = try {
        resp.data.decodeFromBase64()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }




    /**
     * Reads the stored credential JSON, defaulting to "{}" when none is stored, and lets
     * PaasTokenParser turn it into an address and token pair. A null result makes both request
     * methods fail before any network call.
     */
    fun getPaasAuth(): Pair<String, String>? {
        val deviceJsonStr =
            SecureMmkv.getString("user_paas_token", "{}")
        return PaasTokenParser.parseToken(deviceJsonStr)
    }





    /**
     * Sends commands for one IoT module of deviceId. The callback may be null, in which case the
     * outcome is dropped. Every failure path reports the int value of ErrorEnum.ERR.
     */
    fun setDeviceGeneralModel(
        deviceId: String,
        iotId: Int,
        iotType: Int,
        commands: List<com.evlevio.smarthome.viewer.bean.buss.DeviceIotCommand>,
        callback: IResultCallback?
    ): Disposable? {
        val checkResult = getPaasAuth()
        if (checkResult == null) {
            callback?.onError(ErrorEnum.ERR.intValue())
            return null
        }
        val passAddress = checkResult.first
        val token = checkResult.second

        Logger.trace(logTag ,"loadFeedTimeData passAddress :$passAddress")

        val bodyJson = Gson().toJson(
            SetDeviceGeneralModelReq(
                deviceId, iotId, iotType, commands,
            )
        )
        val base64Data = bodyJson.encodeToBase64()
        val api = RetrofitClient.getInstance().createRetrofit(passAddress)
            .create(ActivityStrategyApi::class.java) ?: run {
            callback?.onError(ErrorEnum.ERR.intValue())
            return null
        }
        return api.setDeviceGeneralModel(token, PaasNetReq(base64Data)).subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.mainThread()).subscribe({ data ->
                notifyResult(callback, data)
            }, { notifyError(callback,it) })

    }


    companion object {
        /**
         * A reply counts as success only when it is non-null and isSuccess holds.
         */
        private fun notifyResult(
            callback: IResultCallback?,
            resp: PaasNetResp?
        ) {
            if (resp != null && resp.isSuccess()) {
                callback?.onSuccess()
            } else {
                callback?.onError(ErrorEnum.ERR.intValue())
            }
        }

        /**
         * The throwable is not inspected, so the caller cannot tell network errors from rejected
         * replies.
         */
        private fun notifyError(
            callback: IResultCallback?,
            ex: Throwable
        ) {
            callback?.onError(ErrorEnum.ERR.intValue())
        }
    }

}
