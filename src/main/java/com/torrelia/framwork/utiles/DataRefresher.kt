package com.torrelia.framwork.utiles

/** Re-runs a screen's data load when asked. */
class DataRefresher(private val action: () -> Unit) {
    fun refresh() = action()
}
