package range

/** Wheel items from a list of numbers. */
class NumberWheelAdapter(private val items: List<Int>) : com.hm.contrarywind.adapter.WheelAdapter<Int> {
    override fun getItemsCount(): Int = items.size
    override fun getItem(index: Int): Int? = items.getOrNull(index)
    override fun indexOf(item: Int?): Int = items.indexOf(item)
}
