package adapter

import ui.wheel.WheelDataInfo

/** Wheel items from a list of labelled values. */
class WheelAdapter(private val items: List<WheelDataInfo>) : com.hm.contrarywind.adapter.WheelAdapter<WheelDataInfo> {
    override fun getItemsCount(): Int = items.size
    override fun getItem(index: Int): WheelDataInfo? = items.getOrNull(index)
    override fun indexOf(item: WheelDataInfo?): Int = items.indexOf(item)
}
