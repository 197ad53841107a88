package paycallback

/** Result of creating an order: the created order, or the server's error code (2205: already bought). */
interface OrderResultCallback<in T> {
    fun onSuccess(result: T)
    fun onError(code: Int)
}
