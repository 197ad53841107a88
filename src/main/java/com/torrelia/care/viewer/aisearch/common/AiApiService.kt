/*
 * Declares the Retrofit client contract for the AI event, report, summary, picture search,
 * notification and device-model endpoints. Every method follows one shape: a suspend POST that
 * takes the Authorization header, a BaseRequestModuleRootData body and a Ver header, and returns
 * Response<BaseResponseModulesData<String>>. Because the result is wrapped in Response, an HTTP
 * error status does not throw. Callers must check the status and body themselves, while transport
 * failures still surface as exceptions from the suspended call. The methods share no state and
 * need no calling order, since each request carries its own token and body.
 */
package com.torrelia.care.viewer.aisearch.common

import com.hm.bean.BaseRequestModuleRootData
import com.hm.bean.BaseResponseModulesData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Callers may omit the version argument, in which case "3.0" goes out in the Ver header; passing
 * another string overrides it for that one request. Every path begins with a slash, so Retrofit
 * resolves it against the host root and drops any path segment in the configured base URL. All
 * paths sit under GMModule/V3/AI except getDeviceModel, which uses GMModule/V3/Device. Each
 * endpoint types its payload as String, so any structured data inside it has to be decoded by the
 * caller.
 */
interface AiApiService {
    /**
     * 新增自定义事件
     */
    @POST("/GMModule/V3/AI/AddCumtomizedEvent")
    suspend fun addCustomizedEvent(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 删除自定义事件
     */
    @POST("/GMModule/V3/AI/DeleteCumtomizedEvent")
    suspend fun deleteCustomizedEvent(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 编辑自定义事件
     */
    @POST("/GMModule/V3/AI/EditCumtomizedEvent")
    suspend fun editCustomizedEvent(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 生成每日报告
     */
    @POST("/GMModule/V3/AI/GenerateDailyReport")
    suspend fun generateDailyReport(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 手动生成总结
     */
    @POST("/GMModule/V3/AI/GenerateSummaryManual")
    suspend fun generateSummaryManual(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 查询代理配置信息
     */
    @POST("/GMModule/V3/AI/GetAgentConfigInfo")
    suspend fun getAgentConfigInfo(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 获取设备型号
     */
    @POST("/GMModule/V3/Device/GetDeviceModel")
    suspend fun getDeviceModel(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 获取自定义事件列表
     */
    @POST("/GMModule/V3/AI/QueryCumtomizedEventList")
    suspend fun queryCustomizedEventList(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 查询每日报告
     */
    @POST("/GMModule/V3/AI/QueryDailyReport")
    suspend fun queryDailyReport(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 查询每日报告历史
     */
    @POST("/GMModule/V3/AI/QueryDailyReportHistory")
    suspend fun queryDailyReportHistory(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 查询总结历史
     */
    @POST("/GMModule/V3/AI/QuerySummaryHistory")
    suspend fun querySummaryHistory(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 搜索代理图片
     */
    @POST("/GMModule/V3/AI/SearchAgentImage")
    suspend fun searchAgentImage(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 查询图片
     */
    @POST("/GMModule/V3/AI/SearchPicture")
    suspend fun searchPicture(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 设置代理通知配置
     */
    @POST("/GMModule/V3/AI/SetAgentNoticeConfig")
    suspend fun setAgentNoticeConfig(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 开关自定义事件状态
     */
    @POST("/GMModule/V3/AI/ToggleCumtomizedEventStatus")
    suspend fun toggleCustomizedEventStatus(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>

    /**
     * 设置仅AI通知状态
     */
    @POST("/GMModule/V3/AI/ToggleOnlyAIPushStatus")
    suspend fun toggleOnlyAiPushStatus(
        @Header("Authorization") authToken: String,
        @Body request: BaseRequestModuleRootData,
        @Header("Ver") version: String = "3.0",
    ): Response<BaseResponseModulesData<String>>
}
