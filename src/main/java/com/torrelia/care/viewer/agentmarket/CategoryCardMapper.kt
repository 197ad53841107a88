/*
 * Maps each market category to the fixed resources its card is drawn with: a title string, a
 * subtitle string and three drawables passed in the constructor's positional order. The when has
 * no else branch and is used as an expression, so it must cover every category.
 */
package com.torrelia.care.viewer.agentmarket

import com.torrelia.care.viewer.R

object CategoryCardMapper {
    /**
     * A new category therefore won't compile until it gets its own visual here.
     */
    fun toCard(category: AiAgentMarketContract.Category) = when (category) {
        AiAgentMarketContract.Category.PET -> AiAgentMarketCardVisual(
            R.string.ai_agent_market_pet_title,
            R.string.ai_agent_market_pet_subtitle,
            R.drawable.ai_agent_market_card_pet,
            R.drawable.ai_agent_market_tag_pet,
            R.drawable.ai_agent_market_pet,
        )

        AiAgentMarketContract.Category.HOME_CARE -> AiAgentMarketCardVisual(
            R.string.ai_agent_market_home_care_title,
            R.string.ai_agent_market_home_care_subtitle,
            R.drawable.ai_agent_market_card_home_care,
            R.drawable.ai_agent_market_tag_home_care,
            R.drawable.ai_agent_market_home_care,
        )

        AiAgentMarketContract.Category.ALL_AI -> AiAgentMarketCardVisual(
            R.string.ai_agent_market_all_ai_title,
            R.string.ai_agent_market_all_ai_subtitle,
            R.drawable.ai_agent_market_card_all_ai,
            R.drawable.ai_agent_market_tag_all_ai,
            R.drawable.ai_agent_market_all_ai,
        )
    }
}
