package callback

/** Told whether an operation succeeded. */
interface ResultListener {
    fun onSuccess()

    fun onFailure()
}
