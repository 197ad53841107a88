/*
 * One entry in the My AI agent list, either a section header or a package card.
 */
package com.torrelia.care.viewer.agentmarket

sealed interface MyAiAgentRow {
    data class Section(val section: MyAiAgentSection) : MyAiAgentRow
    data class PackageCard(
        val packageName: String,
        val fallbackNameRes: Int,
        val dateLabel: String,
        val status: MyAiAgentPackageStatus,
    ) : MyAiAgentRow
}
