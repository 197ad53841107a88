package app.callback

/**
 * A one-argument callback: a selected item, an id, a loaded list.
 */
fun interface DeviceSelectListener {
    operator fun invoke(value: Any?): Any?
}
