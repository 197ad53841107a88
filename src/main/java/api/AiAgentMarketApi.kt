/*
 * Declares the Retrofit endpoints for advertising, packages, orders, firmware update info, user
 * points and the event unlock strategy, plus the response types for two of them. Calls come in
 * three styles: RxJava Observables, suspend functions returning Response, and Call objects that
 * the caller executes or enqueues. Paths are relative to the Retrofit base URL, except for
 * queryUserPoints, whose address is supplied with each call.
 */
package api

import com.torrelia.framwork.bean.AdRequestData
import com.torrelia.framwork.bean.cloud.SuborderRespBean
import com.torrelia.framwork.network.bean.CloudServiceByOrderReq
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.AddDeviceConfigPackageResp1
import com.torrelia.framwork.network.model.AdvertisingRequst
import com.torrelia.framwork.network.model.AdvertisingResp
import com.torrelia.framwork.network.model.EventUnlockStrategyData
import com.torrelia.framwork.network.model.EventUnlockStrategyReq
import com.torrelia.framwork.network.model.QueryLatestUnpaidOrderReq
import com.torrelia.framwork.network.model.QueryLatestUpaidOrder
import com.torrelia.framwork.network.model.RecommendPackageCategory
import com.torrelia.framwork.network.model.RecommendPackageListReq
import com.torrelia.framwork.network.model.RecordingPackageReq
import com.torrelia.framwork.network.model.RecordingPackageResponse
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp
import com.torrelia.framwork.network.model.UserPointsQueryReq
import com.torrelia.framwork.network.model.UserPointsQueryResp
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** Console / market endpoints: ads, packages, orders, points and unlock strategy. */
interface AiAgentMarketApi {
    @POST("carewebin/GetAdvertising")
    fun requestAdvertising(@Body req: AdvertisingRequst): Observable<AdvertisingResp>

    /**
     * Overloads the method above by body type; passing AdRequestData reaches the V2 endpoint
     * instead.
     */
    @POST("carewebin/GetAdvertisingV2")
    fun requestAdvertising(@Body req: AdRequestData): Observable<AdvertisingResp>

    @POST("order/queryLatestUnpaidOrder")
    fun queryLatestUnpaidOrder(@Body req: QueryLatestUnpaidOrderReq): Observable<QueryLatestUpaidOrder>

    @POST("package/addDeviceConfigPackage")
    fun addDeviceConfigPackage(@Body req: AddDeviceConfigPackageReq): Observable<AddDeviceConfigPackageResp1>

    @GET("carewebin/GetUpdateInfo")
    fun getUpdateInfo(@QueryMap query: Map<String, String?>): Observable<UpdateFirmwareInfoResp>

    @POST("package/recommendPackages")
    suspend fun recommendPackages(@Body req: RecommendPackageListReq): Response<RecommendPackageListResp>

    @POST
    fun queryUserPoints(@Url url: String, @Body req: UserPointsQueryReq): Call<UserPointsQueryResp>

    @POST("event/unlockStrategy")
    suspend fun getEventUnlockStrategy(@Body req: EventUnlockStrategyReq): Response<EventUnlockStrategyResp>

    @POST("order/buyCloudServiceByOrderNo")
    fun buyCloudServiceByOrderNo(@Body req: CloudServiceByOrderReq): Observable<SuborderRespBean>

    @POST("package/recordingPackage")
    fun getRecordingPackage(@Body req: RecordingPackageReq): Call<RecordingPackageResponse>
}

/**
 * Every constructor parameter has a default, so an instance built without arguments holds an empty
 * code and an empty package list.
 */
data class RecommendPackageListResp(val code: String = "", val data: RecommendPackageListData = RecommendPackageListData())

data class RecommendPackageListData(val list: List<RecommendPackageCategory> = emptyList())

data class EventUnlockStrategyResp(val code: String = "", val data: EventUnlockStrategyData? = null) {
    /**
     * True only when code is "1000" and data is present; for example, code "1000" with data null
     * gives false.
     */
    val isSuccess: Boolean get() = code == "1000" && data != null
    /**
     * Throws when data is null, so call it only after isSuccess returns true.
     */
    fun strategy(): EventUnlockStrategyData = data!!
}
