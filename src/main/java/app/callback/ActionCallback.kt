package app.callback

/** An action run later, with no argument and no result. */
typealias ActionCallback = () -> Unit
