/*
 * Routes a picture search to one of two backends by the context's service kind and returns a
 * success flag paired with AiSearchPictureData. The ALMIGHTY path builds a request, sends it
 * through PaasV3RequestManager on the IO dispatcher, checks the HTTP and body status, then decodes
 * the response data and parses it from JSON. The AGENT_FACTORY path passes the search to
 * AiAgentRepository and wraps its result with buildResult. Failures caught here come back as false
 * with a default AiSearchPictureData rather than null.
 */
package com.torrelia.care.viewer.aisearch.search

import app.log.Logger
import com.hm.base.network.paas.PaasV3RequestManager
import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentSearchData
import com.torrelia.care.viewer.aisearch.common.AgentServiceKind
import com.torrelia.care.viewer.aisearch.common.AiAgentRepository
import com.torrelia.care.viewer.aisearch.common.AiApiService
import com.torrelia.care.viewer.aisearch.common.AiSearchPictureData
import com.torrelia.care.viewer.aisearch.common.AiSearchPictureRequest
import com.torrelia.framwork.network.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Searches pictures through the agent repository or the PaaS picture-search API.
 */
class AiSearchRepository {

    /**
     * Created once per repository and used only by the AGENT_FACTORY branch.
     */
    private val agentRepository = AiAgentRepository()

    /**
     * ALMIGHTY uses the PaaS picture search for the context's device; AGENT_FACTORY uses the agent repository.
     */
    suspend fun search(
        context: AgentContext,
        keyword: String,
        eventDate: String?,
        pageNo: Int,
        pageSize: Int,
        accessToken: String
    ): Pair<Boolean, AiSearchPictureData> {
        // As an expression, this when must cover every AgentServiceKind, so a new kind needs a
        // branch here.
        return when (context.serviceKind) {
            // Only this branch uses paging and the access token, and a null eventDate is passed on
            // as an empty string.
            AgentServiceKind.ALMIGHTY -> searchPicture(
                did = context.deviceId,
                keyword = keyword,
                date = eventDate.orEmpty(),
                pageNo = pageNo,
                pageSize = pageSize,
                accessToken = accessToken
            )
            // The agent path gets the nullable eventDate unchanged and ignores pageNo, pageSize
            // and accessToken.
            AgentServiceKind.AGENT_FACTORY ->
                buildResult(
                    agentRepository.searchImages(
                        context,
                        keyword,
                        eventDate
                    )
                )
        }
    }

    fun buildResult(data: AgentSearchData?): Pair<Boolean, AiSearchPictureData> {
        // A null result counts as failure, giving (false, empty data); otherwise only list and
        // total are copied over.
        if (data == null) return false to AiSearchPictureData()
        return true to AiSearchPictureData(
            list = data.list,
            total = data.total
        )
    }

    suspend fun searchPicture(
        did: String,
        keyword: String,
        date: String,
        pageNo: Int,
        pageSize: Int,
        accessToken: String
    ): Pair<Boolean, AiSearchPictureData> = withContext(Dispatchers.IO) {
        // Blank input such as a whitespace-only keyword returns false before any request is built
        // or sent.
        if (did.isBlank() || keyword.isBlank()) return@withContext false to AiSearchPictureData()
        val params = AiSearchPictureRequest(did, keyword, date, pageNo, pageSize)
        val rootRequest = PaasV3RequestManager.buildRootRequest(params)
        // Exceptions from the request, the decoding or the parsing are caught by getOrElse below.
        runCatching {
            val response = PaasV3RequestManager.executeV3(AiApiService::class.java, rootRequest) { api, http, body ->
                api.searchPicture(http, body)
            }
            // A null response is logged and treated as a failed search.
            if (response == null) {
                Logger.trace("AiSearchRepository", "searchPicture no paas")
                false to AiSearchPictureData()
            } else {
                val body = response.body()
                // Success needs all three: an HTTP success code, a present body, and a body that
                // reports success.
                val ok = response.isSuccessful &&
                        body != null &&
                        body.isSuccess()

                if (!ok) {
                    Logger.trace(
                        "AiSearchRepository",
                        "searchPicture fail http=${response.code()} code=${body?.getCode()}"
                    )
                    false to AiSearchPictureData()
                } else {
                    // At this point ok holds, so body is not null, and a null respData is replaced
                    // with an empty string before decoding.
                    val plain = PaasV3RequestManager.decodeResponse(body!!.getRespData().orEmpty())
                    // If parsing gives null, the result is still true but with empty data.
                    true to (JsonSerializer.fromJson(plain, AiSearchPictureData::class.java) ?: AiSearchPictureData())
                }
            }
        }.getOrElse { t ->
            Logger.trace("AiSearchRepository", "searchPicture error: ${t.message}")
            // Only the exception message is logged.
            false to AiSearchPictureData()
        }
    }
}
