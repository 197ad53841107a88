package download

/** Outcome of one log download/upload request, by its id (device id or file name). */
interface RequestCallback {
    fun requestFail(requestId: String?)
    fun requestSuccess(requestId: String?)
}
