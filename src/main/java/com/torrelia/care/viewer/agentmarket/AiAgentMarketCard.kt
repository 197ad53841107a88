/*
 * Pairs a market category with the package shown for it.
 */
package com.torrelia.care.viewer.agentmarket

import com.torrelia.framwork.network.model.PayInfoBean

data class AiAgentMarketCard(
    val category: AiAgentMarketContract.Category,
    val packageInfo: PayInfoBean,
)
