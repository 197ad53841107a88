package com.torrelia.hubiotmodule.camera_device.dailog

/**
 * Local copy groups for the recommendation popup, per build (domestic or not). Groups are
 * numbered from 1; a group may be asked for by name as "group<N>".
 */
object RecommendTitlePool {
    private val titles: Map<Boolean, List<List<RecommendTitle>>> = mapOf(
        true to listOf(listOf(RecommendTitle(1))),
        false to listOf(listOf(RecommendTitle(1)))
    )

    fun groupCount(domestic: Boolean): Int = titles[domestic]?.size ?: 0

    fun titlesFor(domestic: Boolean, group: Int): List<RecommendTitle> =
        titles[domestic]?.getOrNull(group - 1).orEmpty()

    fun imagesFor(domestic: Boolean, group: Int): List<String> = emptyList()

    fun specifiedGroup(domestic: Boolean, name: String?): Int? {
        val n = name?.trim()?.removePrefix("group")?.toIntOrNull() ?: return null
        return n.takeIf { it in 1..groupCount(domestic) }
    }
}
