/*
 * Sealed status of loading an unlock config: idle, loading, success with the config, or failure.
 */
package com.torrelia.care.viewer.main.playBack

sealed class PlayBackConfigResult {
    object Idle : PlayBackConfigResult()
    object Loading : PlayBackConfigResult()
    data class Success(val config: EventUnlockStrategy) : PlayBackConfigResult()
    object Failure : PlayBackConfigResult()
}
