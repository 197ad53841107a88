package com.torrelia.framwork.baseflow

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.hm.base.HmBaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model holding a state S, sending one-off events E to the screen and taking actions A.
 * It observes the screen's lifecycle; launched jobs kept in [jobs] end with the view model.
 */
abstract class BaseFlowViewModel<S, E, A>(initialState: S) : LoadingViewModel(), LifecycleEventObserver {
    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState

    private val events = MutableSharedFlow<E>(extraBufferCapacity = 64)
    open val eventFlow: Flow<E> = events.asSharedFlow()

    val jobs = mutableListOf<Job>()

    val resources: Resources get() = HmBaseApplication.getInstance().resources

    fun updateState(reducer: (S) -> S) {
        mutableState.update(reducer)
    }

    fun sendEvent(event: E) {
        viewModelScope.launch { events.emit(event) }
    }

    fun postEvent(event: E) = sendEvent(event)

    /** Collects flow in the view model's scope, handing each value to block. */
    fun <T> collectFlow(flow: Flow<T>, block: suspend (T) -> Unit): Job =
        viewModelScope.launch { flow.collect { block(it) } }.also { jobs.add(it) }

    /** The same as [collectFlow]. */
    fun <T> collect(flow: Flow<T>, block: suspend (T) -> Unit): Job = collectFlow(flow, block)

    open fun dispatchAction(action: A) {
        handleAction(action)
    }

    open fun handleAction(action: A) {
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onCleared() {
        jobs.forEach { it.cancel() }
        jobs.clear()
        super.onCleared()
    }
}
