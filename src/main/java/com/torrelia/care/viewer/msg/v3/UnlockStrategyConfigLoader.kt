/*
 * Loads the unlock strategy for one device through the fragment's unlock repository and returns it
 * only when the repository reports UnlockingStrategyState.Success. Any other state, or any thrown
 * exception, gives null. CancellationException is rethrown, so cancelling the coroutine still
 * propagates.
 */
package com.torrelia.care.viewer.msg.v3

import com.torrelia.care.viewer.main.playBack.EventUnlockStrategy
import com.torrelia.care.viewer.main.playBack.UnlockingStrategyState

import java.util.concurrent.CancellationException

/**
 * 解锁策略配置加载器
 *
 * 对应对象:
 * - [EventUnlockStrategy]
 * - EventUnlockStrategyRepository
 */
class UnlockStrategyConfigLoader(
    private val fragment: MessageFragmentV3,
    private val deviceId: String,
) {
    /**
     * 加载解锁策略。
     *
     * 对应对象:
     * - [EventUnlockStrategy]
     * - EventUnlockStrategyRepository
     *
     * @return 解锁策略；远端配置不可用时返回 `null`
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun load(): EventUnlockStrategy? {
        return try {
            val repository = fragment.unlockRepository()
            (repository.load(deviceId) as? UnlockingStrategyState.Success)?.strategy
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
