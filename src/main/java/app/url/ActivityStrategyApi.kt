/*
 * Retrofit interface for the app server's calls; Retrofit builds its implementation at runtime.
 * Most methods are suspend functions that return Response, so callers can read the HTTP status
 * before ApiResponse.isSuccess gives the business code. getDeviceModel, setDeviceGeneralModel and
 * requestReportAddress return RxJava Observables instead. The module and device-ability calls send
 * a token in the Authorization header, take a BaseRequestModuleRootData body and answer with
 * String data.
 */
package app.url

import com.hm.base.bean.ActivityStrategyBody
import com.hm.base.bean.ActivityStrategyReq
import com.hm.base.bean.AppDomainConfigInfo
import com.hm.base.bean.DataBaseReq
import com.hm.base.bean.ReportAddressResp
import com.hm.base.bean.ReportCloudLogData
import com.hm.bean.BaseRequestAdRootData
import com.hm.bean.BaseRequestModuleRootData
import com.hm.bean.BaseResponseModulesData
import com.hm.bean.PaasNetReq
import com.hm.bean.PaasNetResp
import com.hm.bean.model.AdListDataBean
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app server's operations: ads and activity strategies, app domains, device modules on the
 * PaaS (token in the Authorization header, JSON body Base64-encoded) and the report and cloud
 * log services. Paths start with "/", so they resolve against the host of the base URL.
 */
interface ActivityStrategyApi {

    @POST("/AppServer/V3/Ad/GetAdList")
    suspend fun getAdList(@Body req: BaseRequestAdRootData): Response<ApiResponse<AdListDataBean>>

    /**
     * Each map entry is sent as one request header, and the call has no body.
     */
    @POST("/AppServer/V3/App/GetAppDomains")
    suspend fun getAppDomains(@HeaderMap headers: Map<String, String>): Response<ApiResponse<AppDomainConfigInfo>>

    @POST("/AppServer/V3/Activity/GetStrategy")
    suspend fun fetchStrategy(@Body req: ActivityStrategyReq): Response<ApiResponse<ActivityStrategyBody>>

    @POST("/GMModule/V3/Module/SetModuleData")
    suspend fun postModuleData(
        @Header("Authorization") token: String,
        @Body req: BaseRequestModuleRootData,
    ): Response<BaseResponseModulesData<String>>

    @POST("/GMModule/V3/Module/GetModuleData")
    suspend fun getModuleData(
        @Header("Authorization") token: String,
        @Body req: BaseRequestModuleRootData,
    ): Response<BaseResponseModulesData<String>>

    @POST("/GMModule/V3/Device/GetProductCustomAbility")
    suspend fun getProductCustomAbility(
        @Header("Authorization") token: String,
        @Body req: BaseRequestModuleRootData,
    ): Response<BaseResponseModulesData<String>>

    @POST("/GMModule/V3/Device/GetDeviceCustomAbility")
    suspend fun getDeviceCustomAbility(
        @Header("Authorization") token: String,
        @Body req: BaseRequestModuleRootData,
    ): Response<BaseResponseModulesData<String>>

    @POST("/GMModule/V3/Device/SetDeviceCustomAbility")
    suspend fun setDeviceCustomAbility(
        @Header("Authorization") token: String,
        @Body req: BaseRequestModuleRootData,
    ): Response<BaseResponseModulesData<String>>

    /**
     * Not a suspend function: it returns a cold Observable, so the request runs only when
     * something subscribes.
     */
    @POST("/GMModule/V3/Device/GetDeviceModel")
    fun getDeviceModel(@Header("Authorization") token: String, @Body req: PaasNetReq): Observable<PaasNetResp>

    @POST("/GMModule/V3/Device/SetDeviceGeneralModel")
    fun setDeviceGeneralModel(@Header("Authorization") token: String, @Body req: PaasNetReq): Observable<PaasNetResp>

    /**
     * Same path as requestReportAddress; this form is for coroutines and that one for RxJava.
     */
    @POST("/Report/V3/GetReportAddress")
    suspend fun reportAddress(@Body req: DataBaseReq): Response<ApiResponse<ReportAddressResp>>

    @POST("/Report/V3/GetReportAddress")
    fun requestReportAddress(@Body req: DataBaseReq): Observable<ApiResponse<ReportAddressResp>>

    /**
     * The annotation carries no path, so the target is whatever url holds at call time. An
     * absolute URL replaces the base URL.
     */
    @POST
    suspend fun uploadReportData(@Url url: String, @Body req: DataBaseReq): Response<ApiResponse<Any?>>

    @POST("/CloudLog/V3/Upload")
    suspend fun uploadCloudLog(
        @Header("Authorization") token: String,
        @Body body: ReportCloudLogData,
    ): Response<ApiResponse<Any?>>

    /**
     * The name is sent in the query string and no token is sent. The answer is a
     * CloudLogConfigResp rather than an ApiResponse because its payload sits under body.
     */
    @POST("/CloudLog/V3/GetConfig")
    suspend fun cloudLogConfig(@Query("name") name: String): Response<CloudLogConfigResp>
}
