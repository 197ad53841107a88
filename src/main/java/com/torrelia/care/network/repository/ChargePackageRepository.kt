/*
 * Fetches a recording package offer for one device as a cold Flow. Each collection reads the
 * device's SDK version from the viewer SDK and builds a request from it, the device id and a
 * regional package tag. It then posts that request through a Retrofit client for the API host. All
 * of this runs on the IO dispatcher within a 15-second limit.
 */
package com.torrelia.care.network.repository

import api.AiAgentMarketApi
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.manager.RetrofitHelper
import com.torrelia.framwork.network.model.RecordingPackageReq
import com.torrelia.framwork.network.model.RecordingPackageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout
import retrofit2.awaitResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.weburl.WebUrls

class ChargePackageRepository {

    companion object {
        /**
         * Default lazy is synchronized, so concurrent first calls still share one instance.
         */
        private val instanceLazy: Lazy<ChargePackageRepository> = lazy {
            ChargePackageRepository()
        }

        fun getInstance(): ChargePackageRepository {
            return instanceLazy.value
        }
    }

    fun getRecordingPackage(deviceId: String): Flow<RecordingPackageResponse> {
        return flow {
            // Limit in milliseconds, covering both the SDK lookup and the HTTP call.
            withTimeout(15_000) {
                val sdkVersion =
                    Integer.toHexString(runInterruptible {
                        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
                    })
                // Google Play builds request "Recording_EN"; all other builds request
                // "Recording_CN".
                val reqData = RecordingPackageReq(
                    sdkVersion,
                    deviceId,
                    if (HmBaseApplication.isGooglePlayVersion()) "Recording_EN" else "Recording_CN"
                )
                val response = RetrofitHelper.getInstance()
                    .createRetrofit(WebUrls.apiHost())
                    .create(AiAgentMarketApi::class.java).getRecordingPackage(reqData).awaitResponse()
                // A non-2xx status or an empty body falls back to a default-constructed response
                // instead of throwing.
                val body = if (response.isSuccessful && response.body() != null) {
                    response.body()
                } else {
                    null
                } ?: RecordingPackageResponse()
                emit(body)
            }
        }.catch {
            // Any failure, including the timeout, yields an empty response
            emit(RecordingPackageResponse())
        }.flowOn(Dispatchers.IO)
    }
}
