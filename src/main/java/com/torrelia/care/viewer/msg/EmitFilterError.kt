/*
 * Handles a failed day-filter flow: cancellation is rethrown so it keeps propagating, while any
 * other error is logged and an empty filter result is emitted instead.
 */
package com.torrelia.care.viewer.msg

import kotlinx.coroutines.flow.FlowCollector
import app.log.Logger
import java.util.concurrent.CancellationException

internal suspend fun FlowCollector<Pair<List<MsgEventItemBean>, MessageRvData>>.emitFilterError(
    viewModel: MessageViewModelV2,
    cause: Throwable,
) {
    // 取消异常直接重新抛出，其余错误发射空结果
    if (cause is CancellationException) throw cause
    Logger.error("MsgFragmentV2", "filterMsgEventListByDay error:$cause")
    emit(viewModel.emptyFilterResult())
}
