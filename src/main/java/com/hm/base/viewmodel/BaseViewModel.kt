/*
 * Base view model that hands loading and message signals to an observing screen through
 * EventLiveData holders, grouped in a UiEvents object made on first use. Subclasses call
 * showLoading or showLoadingDialog to post values that the screen observes.
 */
package com.hm.base.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import livedata.EventLiveData

open class BaseViewModel : ViewModel(), LifecycleEventObserver {

    /**
     * Falls back to "BaseViewModel" when the class has no simple name, as with an anonymous
     * subclass.
     */
    val tag = this::class.simpleName ?: "BaseViewModel"

    val events: UiEvents by lazy { UiEvents() }

    fun showLoading() {
        events.loadingEvent.postValue(true)
    }

    /**
     * Posts the message to messageEvent, not to loadingEvent; an empty string is sent when no
     * message is given.
     */
    fun showLoadingDialog(msg: String = "") {
        events.messageEvent.postValue(msg)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    inner class UiEvents {
        val messageEvent: EventLiveData<String> by lazy { EventLiveData<String>() }
        val loadingEvent: EventLiveData<Boolean> by lazy { EventLiveData<Boolean>() }
        private val dismissEvent: EventLiveData<Boolean> by lazy { EventLiveData<Boolean>() }
    }
}
