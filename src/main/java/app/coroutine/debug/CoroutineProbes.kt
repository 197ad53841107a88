package app.coroutine.debug

import kotlin.coroutines.Continuation

/**
 * No-op probes; the completion is returned unchanged.
 */
internal fun <T> createdCompletion(completion: Continuation<T>): Continuation<T> = completion

/**
 * Empty: suspension and resumption are not recorded here.
 */
internal fun onSuspended(frame: Continuation<*>) {
}

internal fun onResumed(frame: Continuation<*>) {
}
