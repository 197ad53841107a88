// Stand-in for RxBus (com.eightbitlab:rxbus): an app-wide event bus over an RxJava
// PublishSubject; subscriptions registered for a subscriber are disposed with unregister.
package com.eightbitlab.rxbus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object Bus {
    @PublishedApi
    internal val subject: PublishSubject<Any> = PublishSubject.create<Any>()
    private val subscriptions = HashMap<Any, CompositeDisposable>()

    fun send(event: Any) {
        subject.onNext(event)
    }

    inline fun <reified T : Any> observe(): Observable<T> = subject.ofType(T::class.java)

    @Synchronized
    fun register(subscriber: Any, disposable: Disposable) {
        subscriptions.getOrPut(subscriber) { CompositeDisposable() }.add(disposable)
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscriptions.remove(subscriber)?.dispose()
    }
}

/** Keeps the subscription until [Bus.unregister] is called for [subscriber]. */
fun Disposable.registerInBus(subscriber: Any) {
    Bus.register(subscriber, this)
}
