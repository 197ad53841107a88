package callback

/** Told the result a picker or panel produced (an index, a text, a list ...). */
fun interface OnResultListener {
    fun onResult(result: Any?)
}
