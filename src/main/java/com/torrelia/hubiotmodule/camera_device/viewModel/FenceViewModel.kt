/*
 * Loads fence polygon points for a camera device and exposes them as observable state for data
 * binding. loadFencePoints reads one region's points from the device policy fence info.
 * loadAiAreaPoints reads the first detection area from an AI IoT JSON payload. Both scale the
 * stored coordinates by the screen size from ShareUtils, collect FencePoint objects in a local
 * list, and add them to areaPoints with one addAll call.
 */
package com.torrelia.hubiotmodule.camera_device.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.log.Logger
import app.util2.ShareUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.buss.AiDetector
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.view.FencePoint

class FenceViewModel  : ViewModel(){

    // 使用 ObservableArrayList 监听列表变化
    val areaPoints = ObservableArrayList<FencePoint>()

    // 使用 ObservableInt 监听选中索引变化
    val selectedIndex = ObservableInt(-1)
    /**
     * Does nothing when deviceId is empty, or when the fence info has no list or a null first
     * entry.
     */
    fun loadFencePoints (context: Context,deviceId:String?, region :Int ){
        if (!TextUtils.isEmpty(deviceId)) {
            val viewer = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
            val fenceBean = viewer.getFenceInfo(deviceId)
            if (fenceBean != null && fenceBean.fenceList.size > 0 && fenceBean.fenceList.get(0) != null) {
                val pointList = ArrayList<FencePoint>()

                // The index is set to the requested region even when no region in the list matches
                // it, and in that case no points are added.
                selectedIndex.set(region)
                fenceBean.fenceList?.let {
                    for (policyRegionBean in  it) {
                        // Every region whose regionId equals region adds its points, so duplicate
                        // ids add all their points in list order.
                        if (policyRegionBean.regionId == region) {
                            for(itemData in  policyRegionBean.pointList){
                                // Each stored coordinate is multiplied by the screen dimension:
                                // for example, pointX 0.5 on a width of 1080 gives x = 540.
                                val x = ((ShareUtils.getScreenWidth(context)).toDouble() * itemData.pointX)
                                val y =
                                    ((ShareUtils.getScreenHeight(context)).toDouble() * itemData.pointY)
                                pointList.add(FencePoint(x.toFloat(), y.toFloat()))

                            }
                        }




                    }
                }

                areaPoints.addAll(pointList)


            }
        }
    }

    fun loadAiAreaPoints (context: Context,deviceId:String?,iotType: AIIoTTypeEnum ){
        if (TextUtils.isEmpty(deviceId)) return
        val iotViewer = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        val innerIoTBean = iotViewer.getInnerIoTBean(iotType)
        // A missing bean or payload falls back to an empty JSON object, so the parse still runs.
        var buss =innerIoTBean?.buss ?: "{}"
        Logger.trace("hjy","buss:"+buss )
         var prop =innerIoTBean?.prop
        val descriptorExtendsSDK = JsonSerializer.fromJson(buss, AiDetector::class.java)
        Logger.trace("hjy","result buss:"+JsonSerializer.toJson(descriptorExtendsSDK) )
        val pointList = ArrayList<FencePoint>()
        var size=descriptorExtendsSDK?.detectAreaList?.size?:0


        if(size>0){
            val detectAreaBean = descriptorExtendsSDK?.detectAreaList?.get(0)//获取第一块多边形区域坐标数据

           detectAreaBean?.regionPoints?.let {
               for (pointBean in it) {
                   var  x=0F
                   var  y=0F
                   // Coordinates arrive as strings. An empty or null value maps to 0, and a
                   // non-numeric value makes toFloat throw NumberFormatException. For example,
                   // "0.25" on a width of 1080 gives 270.
                   if(!TextUtils.isEmpty(pointBean.x)){
                       x = ((pointBean.x!!.toFloat()* ShareUtils.getScreenWidth(context)))
                   }else{
                       x = 0F
                   }

                   if(!TextUtils.isEmpty(pointBean.y)){
                       y =
                           ((pointBean.y!!.toFloat() *   ShareUtils.getScreenHeight(context)) )
                   }else{
                       y =0F
                   }
                   pointList.add(FencePoint(x, y))

               }
           }


        }

        areaPoints.addAll(pointList)






    }


}
