/*
 * Turns a device's charge packages into the rows of the My AI agent list. buildRows keeps only
 * packages that include one of the two AI service ids and turns in-effect ones into ACTIVE cards
 * and expired ones into EXPIRED cards. Any other status is dropped. The result is a CURRENT header
 * with its cards, then a HISTORY header with its cards, each section present only when it has
 * cards.
 */
package com.torrelia.care.viewer.agentmarket

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.torrelia.care.viewer.R

object ChargePackageRowMapper {
    // Service ids of packages that carry AI agent features
    private const val AI_ALL_SERVICE_ID = 300051
    private const val AI_AGENT_SERVICE_ID = 400003

    private val DATE_REGEX = Regex("""\d{4}-\d{2}-\d{2}""")

    fun buildRows(packages: List<ChargePackageBean>): List<MyAiAgentRow> {
        val current = mutableListOf<MyAiAgentRow.PackageCard>()
        val history = mutableListOf<MyAiAgentRow.PackageCard>()
        packages
            .filter(::hasAiService)
            .forEach { chargePackage ->
                when (chargePackage.status) {
                    ChargeStatusEnum.IN_EFFECT -> current += chargePackage.toPackageCard(MyAiAgentPackageStatus.ACTIVE)
                    ChargeStatusEnum.EXPIRED -> history += chargePackage.toPackageCard(MyAiAgentPackageStatus.EXPIRED)
                    else -> Unit
                }
            }
        return buildList {
            if (current.isNotEmpty()) {
                add(MyAiAgentRow.Section(MyAiAgentSection.CURRENT))
                // Labels are yyyy.MM.dd text, so sorting them as strings puts the latest expiry
                // first. Blank labels sort last.
                addAll(current.sortedWith(compareByDescending<MyAiAgentRow.PackageCard> { it.dateLabel }))
            }
            if (history.isNotEmpty()) {
                add(MyAiAgentRow.Section(MyAiAgentSection.HISTORY))
                // History sorts by the label's leading date, which is the start date unless that
                // failed to parse.
                addAll(history.sortedWith(compareByDescending<MyAiAgentRow.PackageCard> { it.dateLabel }))
            }
        }
    }

    private fun hasAiService(chargePackage: ChargePackageBean): Boolean {
        return chargePackage.moduleServiceBeanList.orEmpty().any { service ->
            service.serviceId == AI_ALL_SERVICE_ID || service.serviceId == AI_AGENT_SERVICE_ID
        }
    }

    private fun ChargePackageBean.toPackageCard(status: MyAiAgentPackageStatus): MyAiAgentRow.PackageCard {
        // The all-AI name wins whenever that service is present, even alongside the agent service.
        val fallbackNameRes = if (moduleServiceBeanList.orEmpty().any { it.serviceId == AI_ALL_SERVICE_ID }) {
            R.string.my_ai_agent_all_ai_name
        } else {
            R.string.my_ai_agent_service_name
        }
        val dateLabel = when (status) {
            MyAiAgentPackageStatus.ACTIVE -> expireTime.normalizeDate()
            // Start and end are joined by a dash. If one side fails to parse, only the other
            // remains, and if both fail the label is empty.
            MyAiAgentPackageStatus.EXPIRED -> listOf(activeTime.normalizeDate(), expireTime.normalizeDate())
                .filter { it.isNotBlank() }
                .joinToString("-")
        }
        return MyAiAgentRow.PackageCard(
            packageName = packageName.orEmpty(),
            fallbackNameRes = fallbackNameRes,
            dateLabel = dateLabel,
            status = status,
        )
    }

    private fun String?.normalizeDate(): String {
        // Only the first ten characters are checked, so a yyyy-MM-dd date followed by a time keeps
        // just the date, with dots replacing dashes. Anything else becomes empty.
        val date = orEmpty().trim().take(10)
        return if (DATE_REGEX.matches(date)) date.replace('-', '.') else ""
    }
}
