package util

/** Clamping of numbers to a range. */
object RangeUtils {
    fun atLeast(value: Int, minimum: Int): Int = if (value < minimum) minimum else value
}
