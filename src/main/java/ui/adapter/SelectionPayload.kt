package ui.adapter

/** Partial-update payloads of list rows. */
object SelectionPayload {
    /** Only the row's checked state changed. */
    const val payloadChecked = "payload_checked"
}
