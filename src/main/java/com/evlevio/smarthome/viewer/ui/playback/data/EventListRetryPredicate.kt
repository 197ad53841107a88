/*
 * Returns true for any throwable, treating every failure as retryable.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

class EventListRetryPredicate {
    suspend operator fun invoke(it: Throwable): Boolean {
        return true
    }
}
