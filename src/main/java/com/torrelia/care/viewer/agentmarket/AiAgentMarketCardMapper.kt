package com.torrelia.care.viewer.agentmarket

import com.torrelia.framwork.network.model.RecommendPackageCategory

internal object AiAgentMarketCardMapper {
    // One card per known category, using the first package the server returned for it.
    fun buildCards(categories: List<RecommendPackageCategory>): List<AiAgentMarketCard> =
        AiAgentMarketContract.categories().mapNotNull { category ->
            val pack = categories.firstOrNull { it.categoryCode == category.code }
                ?.packages
                ?.firstOrNull()
            pack?.let { AiAgentMarketCard(category, it) }
        }
}
