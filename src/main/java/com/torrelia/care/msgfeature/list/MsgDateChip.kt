/*
 * Holds one date chip: its exact time, its label, a dot flag and whether it is selected.
 */
package com.torrelia.care.msgfeature.list

data class MsgDateChip(
    val preciseTime: String,
    val label: String,
    val hasDot: Boolean,
    val selected: Boolean,
)
