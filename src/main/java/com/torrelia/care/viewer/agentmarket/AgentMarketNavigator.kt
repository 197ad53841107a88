/*
 * Picks the web page for an AI agent market card and opens it in OtherWebPageActivity with the
 * device id. openCard uses the card's own landing page when isValidWebUrl accepts it (an http or
 * https URL with a non-blank host). Otherwise it falls back to buildUrl, which gives the all-AI
 * page for ALL_AI and a device package page for any other category.
 */
package com.torrelia.care.viewer.agentmarket

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import app.weburl.WebUrls

object AgentMarketNavigator {
    fun buildUrl(deviceId: String, category: AiAgentMarketContract.Category): String {
        return when (category) {
            AiAgentMarketContract.Category.ALL_AI -> WebUrls.allAiUrl(deviceId)
            else -> appendAgentId(
                WebUrls.devicePackageUrl(deviceId, category.serviceId, "2.9.45"),
                category.agentId.orEmpty(),
            )
        }
    }

    fun openCard(context: Context, deviceId: String, card: AiAgentMarketCard) {
        val url = card.packageInfo.landingPage
            .takeIf { isValidWebUrl(it) }
            ?: buildUrl(deviceId, card.category)
        context.startActivity(
            Intent(context, OtherWebPageActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("deviceId", deviceId),
        )
    }

    fun isValidWebUrl(url: String?): Boolean {
        val uri = Uri.parse(url)
        return !uri.host.isNullOrBlank() && uri.scheme in listOf("https", "http")
    }

    fun appendAgentId(url: String, agentId: String): String {
        // A blank or missing agent id leaves the package URL untouched, so no empty AgentId
        // parameter is added.
        if (agentId.isBlank()) return url
        val uri = Uri.parse(url)
        return uri.buildUpon()
            .appendQueryParameter("AgentId", agentId)
            .build()
            .toString()
    }

}
