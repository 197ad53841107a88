package app.listener

/** Receives one result of type T. */
fun interface OnResultListener<T> {
    fun onResult(result: T)
}
