package wheel

/** Wheel items for the whole numbers minValue..maxValue (inclusive); item i is minValue + i. */
class NumericWheelAdapter(private val minValue: Int, private val maxValue: Int) {
    fun getItemsCount(): Int = maxValue - minValue + 1

    fun getItem(index: Int): Any = if (index in 0 until getItemsCount()) minValue + index else 0

    fun indexOf(o: Any?): Int = ((o as? Int) ?: minValue) - minValue
}
