/*
 * Holds two shared lazy-list item lambdas that draw the load-more footer, one passing true and one
 * passing false.
 */
package com.torrelia.care.msgfeature.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object MessageListComposableSingletons {

    val onlineItemLambda: @Composable LazyItemScope.() -> Unit = {
        MsgLoadMoreFooter(true)
    }

    val offlineItemLambda: @Composable LazyItemScope.() -> Unit = {
        MsgLoadMoreFooter(false)
    }
}
