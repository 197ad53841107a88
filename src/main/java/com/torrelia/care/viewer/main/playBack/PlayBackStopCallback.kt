/*
 * Refreshes the given DataRefresher when the listener reports success.
 */
package com.torrelia.care.viewer.main.playBack

import callback.ResultListener
import com.torrelia.framwork.utiles.DataRefresher

class PlayBackStopCallback(
    private val host: DataRefresher
) : ResultListener {
    /**
     * A failure triggers no refresh.
     */
    override fun onFailure() {

    }
    override fun onSuccess() {
        host.refresh()
    }
}
