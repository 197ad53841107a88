/*
 * Shows a list of selectable devices or event types and marks the chosen row with a check icon and
 * the theme color. The selection is held in three places: selectedBean, selectedDeviceId and each
 * bean's isSelect flag. A click goes through onItemClicked, which moves the selection, redraws
 * every row and passes the bean to the listener. Callers load rows with setData and may preselect
 * with selectDevice or selectDeviceById. bindItem then works out which rows show as selected, and
 * it can rewrite selectedDeviceId while binding.
 */
package alledor

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickCallback
import com.hm.adbase.R
import com.torrelia.care.modelBean.MenuSelectTypeBean

class DeviceSelectMenuAdapter(private val context: Context) : RecyclerView.Adapter<DeviceSelectMenuAdapter.SelectTypeViewHolder>() {
    private var selectedBean: MenuSelectTypeBean? = null
    /**
     * Device id to highlight. bindItem compares each row against it and overwrites it with the id
     * of any row it shows as selected.
     */
    private var selectedDeviceId: String? = null
    private val items = ArrayList<MenuSelectTypeBean>()
    private var listener: ClickCallback<*>? = null


    companion object {
        /**
         * Reads the clicked bean from the row's tag, which bindItem sets, so the view must be a
         * bound item view. The old bean's flag is cleared first so that only one bean keeps
         * isSelect. The redraw happens before the listener hears of the choice.
         */
        fun onItemClicked(deviceSelectMenuAdapter: DeviceSelectMenuAdapter, view: View) {
            val deviceSelectMenuAdapter2 = deviceSelectMenuAdapter
            deviceSelectMenuAdapter2.selectedBean?.isSelect = false
            val menuSelectTypeBean = view.tag as MenuSelectTypeBean
            deviceSelectMenuAdapter2.selectedBean = menuSelectTypeBean
            deviceSelectMenuAdapter2.selectedDeviceId = menuSelectTypeBean.deviceId
            deviceSelectMenuAdapter2.selectedBean?.isSelect = true
            deviceSelectMenuAdapter2.notifyDataSetChanged()
            deviceSelectMenuAdapter2.listener?.onClick(deviceSelectMenuAdapter2.selectedBean!!)
        }
    }

    /**
     * 获取已选中的设备
     */
    fun getSelectedBean(): MenuSelectTypeBean {
        // Falls back to the first row without storing it, so selectedBean stays null until a click
        // or a setter fills it.
        var bean = selectedBean
        if (bean == null) {
            if (items.size == 0) {
                // Placeholder bean when there is nothing to choose from
                val emptyBean = MenuSelectTypeBean()
                // Fixed code that marks the placeholder.
                emptyBean.eventTypeCode = 44444444
                return emptyBean
            }
            bean = items[0]
        }
        return bean
    }

    /**
     * Only replaces the bean. selectedDeviceId, the isSelect flags and the view stay as they are
     * until the next bind.
     */
    fun setSelectedBean(menuSelectTypeBean: MenuSelectTypeBean) {
        selectedBean = menuSelectTypeBean
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun bindItem(selectTypeViewHolder: SelectTypeViewHolder, i: Int) {
        val menuSelectTypeBean = items[i]
        // A row is selected when its deviceId equals selectedDeviceId. If the ids differ, it is
        // selected when selectedBean has an eventTypeCode above 1 that equals the row's. Example:
        // selectedDeviceId is empty and selectedBean has code 5, so the row with code 5 is
        // selected and other rows are cleared.
        if (TextUtils.isEmpty(selectedDeviceId) || selectedDeviceId != menuSelectTypeBean.deviceId) {
            if (selectedBean != null && selectedBean!!.eventTypeCode > 1 && selectedBean!!.eventTypeCode == menuSelectTypeBean.eventTypeCode) {
                menuSelectTypeBean.isSelect = true
            } else {
                // With no device id chosen, a row keeps its existing isSelect flag except in two
                // cases. It is cleared when selectedBean's code is above 1, or when selectedBean's
                // code is not -1 and the row's code is -1.
                if (TextUtils.isEmpty(selectedDeviceId)) {
                    if (selectedBean != null && selectedBean!!.eventTypeCode > 1) {
                        menuSelectTypeBean.isSelect = false
                    } else if (selectedBean != null && selectedBean!!.eventTypeCode != -1 && menuSelectTypeBean.eventTypeCode == -1) {
                        menuSelectTypeBean.isSelect = false
                    }
                } else {
                    menuSelectTypeBean.isSelect = false
                }
            }
        } else {
            menuSelectTypeBean.isSelect = true
        }
        if (menuSelectTypeBean.isSelect) {
            // Binding a selected row moves selectedDeviceId to that row, so rows bound later
            // compare against this id and the bind order can change the result.
            selectedDeviceId = menuSelectTypeBean.deviceId
            selectTypeViewHolder.getSelectIcon().visibility = View.VISIBLE
            selectTypeViewHolder.getNameText().setTextColor(ContextCompat.getColor(context, R.color.theme_color))
            selectTypeViewHolder.getIdText().setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        } else {
            selectTypeViewHolder.getSelectIcon().visibility = View.GONE
            selectTypeViewHolder.getNameText().setTextColor(ContextCompat.getColor(context, com.hm.base.R.color.color_666666))
            selectTypeViewHolder.getIdText().setTextColor(ContextCompat.getColor(context, com.hm.base.R.color.color_666666))
        }
        selectTypeViewHolder.getNameText().text = menuSelectTypeBean.name
        if (TextUtils.isEmpty(menuSelectTypeBean.deviceId)) {
            selectTypeViewHolder.getIdText().visibility = View.GONE
        } else {
            selectTypeViewHolder.getIdText().visibility = View.VISIBLE
            selectTypeViewHolder.getIdText().text = menuSelectTypeBean.deviceId
        }
        selectTypeViewHolder.itemView.tag = menuSelectTypeBean
        selectTypeViewHolder.itemView.setOnClickListener { view -> onItemClicked(this@DeviceSelectMenuAdapter, view) }

    }

     override fun onBindViewHolder(selectTypeViewHolder: SelectTypeViewHolder, i: Int) {
        bindItem(selectTypeViewHolder,i)
    }

    override fun onCreateViewHolder(groupPrent: ViewGroup, i: Int): SelectTypeViewHolder {
        return SelectTypeViewHolder(LayoutInflater.from(groupPrent.context).inflate(com.torrelia.care.viewer.R.layout.select_type_menu_item, groupPrent, false))
    }

    fun setListener(clickCallback: ClickCallback<*>) {
        listener = clickCallback
    }

    /**
     * Uses contains, so selectedBean changes only when an equal bean is in items. The id is taken
     * either way, and bindItem applies it on the redraw.
     */
    fun selectDevice(menuSelectTypeBean: MenuSelectTypeBean) {
        selectedDeviceId = menuSelectTypeBean.deviceId
        if (items.contains(menuSelectTypeBean)) {
            selectedBean = menuSelectTypeBean
        }
        notifyDataSetChanged()
    }

    /**
     * selectedDeviceId is set even when no item matches deviceId.
     */
    fun selectDeviceById(deviceId: String) {
        selectedDeviceId = deviceId
        // Unlike selectDevice, this sets every isSelect flag directly. If nothing matches, all
        // rows are cleared and selectedBean keeps its old value.
        for (menuSelectTypeBean in items) {
            if (deviceId == menuSelectTypeBean.deviceId) {
                menuSelectTypeBean.isSelect = true
                selectedBean = menuSelectTypeBean
            } else {
                menuSelectTypeBean.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    class SelectTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val nameText: TextView = view.findViewById(com.torrelia.care.viewer.R.id.device_name_tv)
        private val idText: TextView = view.findViewById(com.torrelia.care.viewer.R.id.device_id_tv)
        private val selectIcon: ImageView = view.findViewById(com.torrelia.care.viewer.R.id.select_status)

        fun getIdText(): TextView {
            return idText
        }

        fun getNameText(): TextView {
            return nameText
        }

        fun getSelectIcon(): ImageView {
            return selectIcon
        }
    }

    /**
     * Replaces all rows but keeps the selection fields, so an earlier selection can reappear
     * through bindItem.
     */
    fun setData(data: List<MenuSelectTypeBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
