/*
 * Logs, then suspends while emitting a QueryRequested action that carries the given unlock
 * strategy request onto the view model's event flow.
 */
package com.torrelia.care.viewer.main.playBack

import app.log.Logger

internal suspend fun PlayBackViewModel.dismissLoading(requestData: PlayBackRequest.EventUnlockStrategy) {
    Logger.trace(getTag(), "PlayBackEvent.DismissLoading 1")
    getEventFlow().emit(PlayBackAction.QueryRequested(requestData))
}
