/*
 * Supplies one title view per device to a MagicIndicator common navigator and wires each title to
 * the shared click listener. No indicator is drawn because getIndicator returns null.
 */
package app.playback

import android.content.Context
import com.torrelia.care.viewer.main.playBack.view.PlayBackPagerTitleView
import com.evlevio.smarthome.viewer.bean.Device
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PlayBackTitleAdapter(private val itemClickListener: OnItemClickListener) : CommonNavigatorAdapter() {
    private val items = mutableListOf<Device>()
    override fun getCount(): Int {
        return items.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        return null
    }

    /**
     * Returns no view when the navigator passes a null context.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
        return context?.let {
            PlayBackPagerTitleView(
                context,
                index,
                items[index],
                itemClickListener
            )
        }
    }

    /**
     * Copies the given devices into the adapter's own list, then has the navigator rebuild its
     * titles. Later changes to the caller's list are not seen until setData runs again.
     */
    fun setData(data: MutableList<Device>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
