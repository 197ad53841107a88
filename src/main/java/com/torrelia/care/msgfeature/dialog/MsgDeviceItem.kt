/*
 * Holds one device entry: its id, its display name and an optional subtitle.
 */
package com.torrelia.care.msgfeature.dialog

internal data class MsgDeviceItem(
    val deviceId: String,
    val name: String,
    val subtitle: String?,
)
