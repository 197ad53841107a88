package com.torrelia.care.viewer.agentmarket

/** The agent market's categories: server category code, AI service id and agent id. */
object AiAgentMarketContract {
    enum class Category(val code: String, val serviceId: Int, val agentId: String?) {
        PET("PET", 400003, "AG1f4e15c6"),
        HOME_CARE("HOME_CARE", 400003, "AG9230b450"),
        ALL_AI("ALL_AI", 300051, null)
    }

    /** Categories in the order the market shows them. */
    fun categories(): List<Category> = Category.values().toList()
}
