package listener

/** Told the live play mode the user picked (1 single, 2 double, 3 immersion). */
fun interface PlayModeChangeCallback {
    fun onPlayModeChanged(mode: Int)
}
