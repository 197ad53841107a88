/*
 * Handles goFeed by only tracing did and count to the log; nothing else happens.
 */
package com.torrelia.care.viewer.main.videoFun

import com.torrelia.care.viewer.dialog.FeedDialogCallback

import app.log.Logger

class FeedDialogListener  : FeedDialogCallback {
    override fun goFeed(did: String, count: Int) {
        Logger.trace("showFeedDialog","goFeed did:$did,count:$count")
    }
}
