/*
 * Runs onError once, immediately, inside the caller's coroutine.
 */
package com.evlevio.smarthome.viewer.util

private suspend inline fun zipLogError(onError: Runnable) {
    onError.run()
}
