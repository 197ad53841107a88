package app.coroutine.debug

/**
 * Debug information of a suspend function's state machine: the source file, class and method,
 * and the source line of each suspension point (by label).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugMetadata(
    val version: Int = 1,
    val fileName: String = "",
    val lineNumbers: IntArray = [],
    val methodName: String = "",
    val className: String = "",
)
