/*
 * Holds one collected item's id, title, intended use and usage scenario.
 */
package com.torrelia.care.viewer.user

data class CollectItemData(
    val id: Int,
    val title: String,
    val intendedUse: String,
    val usageScenario: String,
)
