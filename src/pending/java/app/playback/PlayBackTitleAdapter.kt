package app.playback

import android.content.Context
import com.torrelia.care.viewer.main.playBack.view.PlayBackPagerTitleView
import com.evlevio.smarthome.viewer.bean.Device
import ek.a_2
import ek.c_2
import ek.d_2

class PlayBackTitleAdapter(private val itemClickListener: OnItemClickListener) : a_2() {
    private val items = mutableListOf<Device>()
    /**
     * This is the number of devices stored by setData.
     */
    override fun a(): Int {
        return items.size
    }

    override fun b(context: Context?): c_2? {
        return null
    }

    /**
     * There is no view when context is null. index must be within the stored list, or items[index]
     * throws.
     */
    override fun c(context: Context?, index: Int): d_2? {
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
     * The devices are copied, so later changes to the caller's list are not seen here.
     */
    fun setData(data: MutableList<Device>) {
        items.clear()
        items.addAll(data)
        e()
    }
}
