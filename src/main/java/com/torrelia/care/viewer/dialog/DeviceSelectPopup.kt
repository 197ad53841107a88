/*
 * Shows a bottom dialog listing devices in a RecyclerView; tapping a row passes its index and
 * device to onTabSelected and closes the dialog, while the close button only closes it. The list's
 * height is capped once there are more devices than maxShowCount, so a long list scrolls inside a
 * fixed area instead of stretching the dialog.
 */
package com.torrelia.care.viewer.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlevio.smarthome.viewer.bean.Device
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import app.binding.DialogChooseDeviceBinding
import app.util2.DialogHelper
import message.event.ChooseDeviceAdapter

/**
 * 设备选择弹窗
 */
class DeviceSelectPopup(val activity: Activity,val deviceList:MutableList<Device>,val maxShowCount:Int,val selectedDeviceIndex:Int,private val isNeedCheckPresetPoint:Boolean,private val onTabSelected:(Int, Device) -> Unit) {

    /**
     * Each call inflates a fresh binding and opens a new dialog; nothing is kept between calls.
     */
    fun showDeviceList() {
        val binding=DialogChooseDeviceBinding.inflate(LayoutInflater.from(activity))
        val commomDialog=DialogHelper.factory.create()
        val dialog=commomDialog.showBottomDialog(activity,binding.root)
        binding.closeBtn.setOnClickListener{
            dialog.dismissAll()
        }
        val adapter=ChooseDeviceAdapter(deviceList,selectedDeviceIndex,isNeedCheckPresetPoint)
        // The row position reported by the adapter indexes deviceList directly, and the callback
        // runs before the dialog is dismissed.
        adapter.setOnItemClickListener{_,_,index->
            onTabSelected.invoke(index,deviceList[index])
            dialog.dismissAll()
        }
        // Limit the list height when there are more devices than maxShowCount
        val params=binding.deviceRv.layoutParams
        // With exactly maxShowCount devices or fewer, the list wraps its content. With more, at 3x
        // density, dp_70 = 210 px and dp_10 = 30 px, so maxShowCount 4 gives 4×210+30 = 870 px.
        val height=if (deviceList.size>maxShowCount){
            // Both dimensions are read from the application's resources and truncated to whole
            // pixels.
            val eachItemHeight=HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_70).toInt()
            val margin=HmBaseApplication.getInstance().resources.getDimension(R.dimen.dp_10).toInt()
            eachItemHeight*maxShowCount+margin
        }else{
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        params.height=height
        // The params object is assigned back so the new height takes effect.
        binding.deviceRv.layoutParams=params
        binding.deviceRv.layoutManager=LinearLayoutManager(activity)
        binding.deviceRv.adapter=adapter

    }
}
