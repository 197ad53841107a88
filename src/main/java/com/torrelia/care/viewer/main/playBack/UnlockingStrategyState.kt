package com.torrelia.care.viewer.main.playBack

/** Load states of a device's event unlock strategy; only Success carries it. */
sealed class UnlockingStrategyState {
    object Idle : UnlockingStrategyState()
    object Loading : UnlockingStrategyState()
    data class Success(val strategy: EventUnlockStrategy) : UnlockingStrategyState()
    object Failure : UnlockingStrategyState()
}
