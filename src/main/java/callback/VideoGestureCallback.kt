package callback

/** Gestures on one video cell of a multi-channel view. */
interface VideoGestureCallback<T> {
    fun onClick(t: T)
    fun onMove(t: T)
    fun onDoubleTap(t: T)
    fun onLongPress(t: T)
}
