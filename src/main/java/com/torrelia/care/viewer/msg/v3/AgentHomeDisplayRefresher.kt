/*
 * Fetches the agent config for one device, records the result in that device's
 * AgentHomeDisplayCache entry, then asks the fragment to redraw its agent home. refresh builds an
 * AgentContext and passes it to AiAgentRepository.getConfig. It resolves a display kind from the
 * returned agentId and stores the outcome as either a forced or a normal completion. The settled
 * flag and the finally block make sure the cache request is closed even when a step throws: it
 * ends with a result, or else through finishRequestWithoutResult.
 */
package com.torrelia.care.viewer.msg.v3

import com.torrelia.care.viewer.aisearch.common.AgentContext
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind
import com.torrelia.care.viewer.aisearch.common.AgentHomeDisplayCache
import com.torrelia.care.viewer.aisearch.common.AgentServiceKind
import com.torrelia.care.viewer.aisearch.common.AgentServiceStateResolver
import com.torrelia.care.viewer.aisearch.common.AiAgentRepository

/**
 * 刷新 Agent 首页展示态
 *
 * 对应对象:
 * - [AiAgentRepository]
 * - [AgentHomeDisplayCache]
 */
class AgentHomeDisplayRefresher(
    private val fragment: MessageFragmentV3,
    private val deviceId: String,
    private val forceRefresh: Boolean,
) {
    /**
     * 刷新 Agent 首页展示态并回写缓存。
     *
     * 对应对象:
     * - [AiAgentRepository]
     * - [AgentHomeDisplayCache]
     */
    suspend fun refresh() {
        // Set to true only after the cache has been told the outcome, so the finally block can
        // tell a settled request from one cut short by an exception.
        var settled = false
        try {
            val context =
                AgentContext(
                    deviceId = deviceId,
                    serviceKind = AgentServiceKind.AGENT_FACTORY,
                    serviceId = 400003,
                    displayKind = AgentDisplayKind.UNKNOWN,
                )
            // If this call throws, settled stays false, and finally closes the cache request
            // without a result before the exception propagates.
            val agentConfig = AiAgentRepository().getConfig(context)
            val config = agentConfig
            if (config == null) {
                AgentHomeDisplayCache.finishRequestWithoutResult(deviceId)
                settled = true
                // Returning here skips fragment.updateAgentHome at the end, so a missing config
                // closes the cache request but does not redraw the home.
                return
            }
            val displayKind = AgentServiceStateResolver.displayKindFor(config.agentId)
            // forceRefresh only picks which cache method is called; both receive the same agentId,
            // displayKind and isOpened values.
            if (forceRefresh) {
                AgentHomeDisplayCache.completeForceRefresh(
                    deviceId = deviceId,
                    agentId = config.agentId,
                    displayKind = displayKind,
                    isOpened = config.isOpened,
                )
            } else {
                AgentHomeDisplayCache.completeSuccess(
                    deviceId = deviceId,
                    agentId = config.agentId,
                    displayKind = displayKind,
                    isOpened = config.isOpened,
                )
            }
            settled = true
        } finally {
            // 请求失败或中途异常时也要结束缓存中的请求状态
            if (!settled) {
                AgentHomeDisplayCache.finishRequestWithoutResult(deviceId)
            }
        }
        // Reached only after a successful completion, since both the null-config return and any
        // propagated exception leave the method before this line.
        fragment.updateAgentHome(deviceId)
    }
}
