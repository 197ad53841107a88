package com.torrelia.care.viewer.dialog

/** Told to feed count portions from the device did. */
interface FeedDialogCallback {
    fun goFeed(did: String, count: Int)
}
