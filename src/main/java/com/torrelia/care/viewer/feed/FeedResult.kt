/*
 * Error and success results each carry an error code, a private message and a feed count.
 */
package com.torrelia.care.viewer.feed

open class FeedResult {
    data class FeedError(
        val errorCode: Int,
        private val msg: String,
        val feedCount: Int
    ) : FeedResult()

    data class FeedSuccess(
        val errorCode: Int,
        private val msg: String,
        val feedCount: Int
    ) : FeedResult()
}
