/*
 * Routes the user from AI entry points either to the in-app AI config screen or to a web page
 * shown in OtherWebPageActivity. Which one opens depends on device state from
 * AiDeviceAbilityHelper, AiConfigHelper and AgentServiceStateResolver. Every public entry point
 * does nothing when the device id is blank. Web pages receive their URL and title as intent
 * extras. The landing source is added as an extra only when it is non-blank.
 */
package com.torrelia.care.viewer.aisearch.common

import android.content.Context
import android.content.Intent
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.aisearch.config.AiConfigHelper
import com.torrelia.care.viewer.aisearch.config.AiEventConfigActivity
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import app.weburl.WebUrls

object AiServiceNavigator {
    
    fun createAgentMarketIntent(
        context: Context,
        deviceId: String,
        displayKind: AgentDisplayKind,
        landingSource: String? = null
    ): Intent? {
        // A blank id yields null instead of an intent, so callers must check the result before
        // starting it.
        if (deviceId.isBlank()) return null
        
        return Intent(context, OtherWebPageActivity::class.java).apply {
            putExtra("web_url", WebUrls.agentMarketUrl(deviceId))
            putExtra("title", context.getString(R.string.ai_agent_market))
            // hide_title is set for the agent market and My Agent pages but not for the purchase
            // page.
            putExtra("hide_title", true)
            if (!landingSource.isNullOrBlank()) {
                putExtra("ai_landing_source", landingSource)
            }
        }
    }
    
    fun openAgentMarket(
        context: Context,
        deviceId: String,
        displayKind: AgentDisplayKind,
        landingSource: String? = null
    ) {
        // When intent creation returns null, nothing is started and no error is raised.
        val intent = createAgentMarketIntent(context, deviceId, displayKind, landingSource)
        if (intent != null) {
            context.startActivity(intent)
        }
    }
    
    fun openAgentMarketPage(context: Context, agentContext: AgentContext) {
        // An invalid context is dropped silently. No landing source is passed on this path.
        if (!agentContext.isValid) return
        val deviceId = agentContext.deviceId
        openAgentMarket(context, deviceId, agentContext.displayKind)
    }

    fun openAlmightyAiConfigPage(context: Context, deviceId: String, landingSource: String? = null) {
        if (deviceId.isBlank()) return
        // The purchase page is chosen only when ability 300051 is absent and the device has no AI
        // config. For example, a device without that ability but already configured still goes to
        // the config page.
        if (shouldOpenAlmightyAiPurchasePage(deviceId)) {
            openAlmightyAiPurchasePage(context, deviceId, landingSource)
            return
        }
        AiEventConfigActivity.openConfigPage(context, deviceId)
    }

    /** 服务已开通（能力 300051）时直接进入配置页，否则进入购买页 */
    fun openAlmightyAiConfigPageNoPackage(context: Context, deviceId: String, landingSource: String? = null) {
        if (deviceId.isBlank()) return
        // Unlike openAlmightyAiConfigPage, this does not consult the local AI config. It opens
        // through openConfig with ALMIGHTY instead of openConfigPage.
        if (AiDeviceAbilityHelper.isAiServiceOpened(deviceId, 300051)) {
            AiEventConfigActivity.openConfig(context, deviceId, AgentDisplayKind.ALMIGHTY)
            return
        }
        openAlmightyAiPurchasePage(context, deviceId, landingSource)
    }
    
    fun openAlmightyAiPurchasePage(context: Context, deviceId: String, landingSource: String? = null) {
        if (deviceId.isBlank()) return
        context.startActivity(
            Intent(context, OtherWebPageActivity::class.java).apply {
                putExtra("web_url", WebUrls.openServiceUrl(deviceId))
                putExtra("title", context.getString(R.string.ai_open_service_now))
                if (!landingSource.isNullOrBlank()) {
                    putExtra("ai_landing_source", landingSource)
                }
            }
        )
    }
    
    fun openHomeAiEntry(context: Context, deviceId: String, landingSource: String? = null) {
        if (deviceId.isBlank()) return
        
        val cachedDisplay = AgentHomeDisplayCache.get(deviceId)
        
        // Only a Subscribed entry goes straight to config, using the resolved context's device id
        // and kind. Every other entry falls through to the market-or-config check.
        when (val entry = AgentServiceStateResolver.resolveHomeEntry(deviceId, cachedDisplay)) {
            is AgentHomeEntry.Subscribed -> {
                AiEventConfigActivity.openConfig(
                    context,
                    entry.context.deviceId,
                    entry.context.displayKind
                )
            }
            else -> {
                if (AgentServiceStateResolver.shouldOpenAgentMarketFromHome(deviceId)) {
                    // The market opened from home always uses the ALMIGHTY kind, whatever the
                    // cached display holds.
                    openAgentMarket(context, deviceId, AgentDisplayKind.ALMIGHTY, landingSource)
                } else {
                    AiEventConfigActivity.openConfigPage(context, deviceId)
                }
            }
        }
    }
    
    fun openMyAgent(context: Context, deviceId: String, landingSource: String? = null) {
        if (deviceId.isBlank()) return
        context.startActivity(
            Intent(context, OtherWebPageActivity::class.java).apply {
                putExtra("web_url", WebUrls.myAgentUrl(deviceId))
                putExtra("title", context.getString(R.string.ai_agent_market))
                putExtra("hide_title", true)
                if (!landingSource.isNullOrBlank()) {
                    putExtra("ai_landing_source", landingSource)
                }
            }
        )
    }
    
    /**
     * The outcomes are: blank id gives false; ability 300051 opened gives false; otherwise the
     * result is true exactly when the device has no AI config.
     */
    fun shouldOpenAlmightyAiPurchasePage(deviceId: String): Boolean {
        if (deviceId.isBlank()) return false
        
        if (AiDeviceAbilityHelper.isAiServiceOpened(deviceId, 300051)) {
            return false
        }
        
        return !AiConfigHelper.isAiConfigured(deviceId)
    }
}
