/*
 * Runs report loading as a suspend block.
 */
package com.torrelia.care.viewer.aisearch.daily

import kotlinx.coroutines.CoroutineScope

/** 报告加载协程体：执行传入的加载逻辑。 */
private suspend fun CoroutineScope.runReportLoading(block: suspend () -> Unit) {
    // Runs in the caller's coroutine, so cancellation and exceptions propagate.
    block()
}
