/*
 * Query outcome: Success carries a MessageQueryPage, Failure a MessageQueryFailureReason.
 */
package com.torrelia.care.viewer.msg

sealed class MessageQueryResult {
    data class Success(val page: MessageQueryPage) : MessageQueryResult()
    data class Failure(val reason: MessageQueryFailureReason) : MessageQueryResult()
}
