/*
 * Maps each call state to the chosen String property and passes to the consumer only the values
 * that differ from the previous one, while the owner is at least CREATED.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import call.state.VideoCallState
import java.util.function.Consumer
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * @class CallTimeStateObserver
 * 用于观察视频通话时间的状态变化。
 * 依赖于生命周期[owner]，[viewModel]提供视频通话状态，[prop]指定要观察的属性，[consumer]处理状态变化。
 */
class CallTimeStateObserver(
    private val owner: LifecycleOwner,
    private val viewModel: VideoCallViewModel,
    private val prop: KProperty1<VideoCallState, String>,
    private val consumer: Consumer<String>
) {
    suspend operator fun invoke() {
        // Suspends until the owner is destroyed, and the collection is cancelled at that point
        // too.
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.callStateFlow()
                .map { prop.get(it) }
                .distinctUntilChanged()
                .collect {
                    consumer.accept(it)
                }
        }
    }
}
