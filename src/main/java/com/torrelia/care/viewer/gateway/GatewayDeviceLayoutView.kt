/*
 * Shows a header with a count and a three-column grid of gateway devices, built from the SDK's
 * gateway list and the hub IoT manager's child devices. Every constructor runs inflaterView, which
 * sets up the grid and adapter, registers a change listener, and posts the first load.
 * setGatewayDeviceList fetches the gateways, converts them with getGatewayDeviceList, and hands
 * the result to the adapter. It runs on that posted first load, on each change callback and from
 * notifyDataSetChanged. Tapping an item opens a hub list screen for gateways or a details screen
 * for other devices.
 */
package com.torrelia.care.viewer.gateway

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.Device
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.HubIotManager
import app.device.DensityUtils
import app.util2.SharedPrefsHelper
import com.torrelia.framwork.view.GridSpaceItemDecoration

import l5.OnDeviceListChangedListener
import l5.OnItemClickListener

class GatewayDeviceLayoutView : LinearLayout {
    private val arrayList = ArrayList<GatewayDeviceBean>()
    private var smartDevicesCount: TextView? = null
    private var listView: RecyclerView? = null
    private var adapter: GatewayDeviceAdapter? = null

    constructor(context: Context?) : super(context) {
        inflaterView(context)
    }

    constructor(
        context: Context?, attrs:
        AttributeSet?
    ) : super(context, attrs) {
        inflaterView(context)
    }

    constructor(
        context: Context?, attrs:
        AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflaterView(context)
    }

    /**
     * Each Device becomes a gateway bean, online unless its status equals OFFLINE. Child devices
     * are appended only when there is exactly one gateway. For example, one gateway with three
     * hubs gives four rows, while two gateways give just two rows.
     */
    private fun getGatewayDeviceList(deviceJSONArray: List<Device>?): List<GatewayDeviceBean> = ArrayList<GatewayDeviceBean>().apply {

        val deviceCount = deviceJSONArray?.size ?: 0

        if (deviceCount > 0) {
            for (i in 0 until deviceCount) {
                // Null entries are skipped, so no bean is made for them.
                val deviceItem = deviceJSONArray?.get(i) ?: continue

                val gatewayDeviceBean = GatewayDeviceBean().also{
                    it.deviceName = deviceItem.deviceName
                    it.groupID = deviceItem.groupId
                    it.deviceStatus = DeviceManager.getInstance().getDeviceStatus(deviceItem.deviceId) != DeviceStatusEnum.OFFLINE.intValue()
                    it.deviceType = DeviceTypeEnum.GATEWAY.intValue()
                    it.deviceId = deviceItem.deviceId
                }

                // Inserting at i stays in bounds because children are added only in the
                // single-gateway case, where this is the only insert.
                add(i, gatewayDeviceBean)
                getIotList(gatewayDeviceBean, this, deviceJSONArray)
            }
        }
    }

    private fun getIotList(
        gatewayDeviceBean: GatewayDeviceBean,
        arrayList: ArrayList<GatewayDeviceBean>,
        deviceJSONArray: List<Device>?,
    ) {
        // The child count is stored on every gateway, even when its children are not shown in the
        // grid.
        val iotList = HubIotManager.Companion.getInstance().getHubIotList(gatewayDeviceBean.deviceId)
        gatewayDeviceBean.childDeviceCount = iotList.size
        if (deviceJSONArray != null && deviceJSONArray.size == 1) {
            arrayList.addAll(iotList)
        }
    }

    private fun inflaterView(context: Context?) {
        // Because the layout is inflated with no parent, its root's XML layout params are not
        // applied, and addView gives it this LinearLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.gateway_device_list_layout, null, false)
        smartDevicesCount = view.findViewById(R.id.smart_devices_count)
        listView = view.findViewById(com.hm.adforeign.R.id.recycler_view)
        addView(view)
        listView?.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        // Turning off nested scrolling lets the grid move with an outer scrolling container
        // instead of scrolling on its own.
        listView?.isNestedScrollingEnabled = false
        listView?.addItemDecoration(
            GridSpaceItemDecoration(
                ContextCompat.getColor(context!!, R.color.color_F7F7F7),
                DensityUtils.dp2px(context, 8f), DensityUtils.dp2px(context, 8f),
                false,
            )
        )

        adapter = GatewayDeviceAdapter(context!!)
        adapter?.setOnItemClickListener(ItemClickHandler(context))
        listView?.adapter = adapter
        // Any change to the hub IoT device list rebuilds the grid through setGatewayDeviceList.
        HubIotManager.Companion.getInstance().registerListener(
            javaClass.name,
            object : OnDeviceListChangedListener {
                override fun onDeviceListChanged() {
                    setGatewayDeviceList()
                }
            },
        )
        // The first load is posted to the view's message queue, so it runs after construction
        // finishes.
        post { setGatewayDeviceList() }
    }

    internal class ItemClickHandler(private val context: Context) : OnItemClickListener<GatewayDeviceBean>() {
        override fun onItemClick(t: GatewayDeviceBean?) {
            if (t != null && DeviceTypeEnum.GATEWAY.intValue() == t.deviceType) {
                context.startActivity(Intent(context, GatewayHubIotListActivity::class.java).apply {
                    putExtra("intent_device", t)
                })
            } else {
                // For non-door-switch devices, the saved flag is reset to false before the details
                // screen opens. The flag's key joins type and id, for example type 5 with id "ab"
                // gives "5ab".
                if (t == null || AIIoTTypeEnum.DOOR_SWITCH.intValue() != t.hubIotType) {
                    SharedPrefsHelper.getInstance(BaseApplication.getInstance(), "GatewayIotStatus").putBoolean(
                        "${t?.hubIotType}${t?.hubIotId}", false
                    )
                }
                context.startActivity(Intent(context, GatewayHubIotDetailsActivity::class.java).apply {
                    putExtra("intent_device", t)
                })
            }
        }
    }

    /**
     * Rebuilds the data first, then asks the adapter to redraw all items.
     */
    fun notifyDataSetChanged() {
        setGatewayDeviceList()
        adapter?.notifyDataSetChanged()
    }

    fun setGatewayDeviceList() {
        val deviceManager = ZJViewerSdk.getInstance().groupManagerInstance.deviceListEntity
        // Throws a NullPointerException if context is null.
        val gateWayDevices = deviceManager.getGatewayDeviceList(context!!)
        // When the list is null or empty, the header is hidden and the adapter is cleared.
        if (gateWayDevices.isNullOrEmpty().not()) {
            smartDevicesCount?.visibility = VISIBLE
            val newList = getGatewayDeviceList(gateWayDevices.toList())
            // The count shown in the header is the row count, so it includes appended child
            // devices.
            smartDevicesCount?.text = "${context?.getString(R.string.add_gateway_device)} (${newList.size})"
            adapter?.setData(newList)
        } else {
            smartDevicesCount?.visibility = GONE
            adapter?.setData(ArrayList<GatewayDeviceBean>())
        }
    }
}
