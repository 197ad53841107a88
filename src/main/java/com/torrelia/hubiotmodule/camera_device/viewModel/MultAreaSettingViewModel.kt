/*
 * Reads and saves privacy mask areas for a camera device and relays view events through a shared
 * flow. buildPrivacyRegions turns the camera's stored privacy list into FenceRegion objects in
 * pixel coordinates. handleAction routes a SaveArea action to saveAreaList, which writes the areas
 * back through the device instance on an IO coroutine and passes a SaveAreaCallback. Events flow
 * from sendEvent through eventFlow to the handler given to handleEvent.
 */
package com.torrelia.hubiotmodule.camera_device.viewModel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.Logger
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.buss.DetectArea
import com.evlevio.smarthome.viewer.bean.config.CameraDrList
import com.evlevio.smarthome.viewer.bean.config.PrivacyAreaBean
import com.evlevio.smarthome.viewer.bean.config.PrivacyMaskAreaInfo
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.torrelia.framwork.view.FencePoint
import com.torrelia.framwork.view.FenceRegion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MultAreaSettingViewModel: ViewModel() {
    /**
     * This flow has no replay and no buffer, so an event emitted while no collector is active is
     * dropped. handleEvent must run before sendEvent for the event to arrive.
     */
    private val eventFlow = MutableSharedFlow<ViewEvent>()
    val sharedEvents = eventFlow.asSharedFlow()
    val jobs = ArrayList<Job>()


    fun handleAction(action: MultAreaAction) {

        when (action) {

            is MultAreaAction.SaveArea -> saveAreaList(
                action.deviceId ,
                action.points,
                action.camId
            )
        }
    }
    /**
     * Returns an empty list when deviceId is empty or the camera has no privacy areas. Within each
     * region, the points get index values 0, 1, 2 and so on in list order.
     */
    fun buildPrivacyRegions( deviceId: String?, screenWidth: Int, currentWidth: Int, cmaId:String? ): MutableList<FenceRegion?> {
        var privacyRegions: MutableList<FenceRegion?> = ArrayList<FenceRegion?>()
        if (!TextUtils.isEmpty(deviceId)) {
            val viewer = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val camInfo = viewer.camInfo
            run {
                val descriptorExtendsSDKAdapter: List<PrivacyAreaBean> = (camInfo?.privacyList)?:ArrayList<PrivacyAreaBean>()

                Logger.trace("hjy","buss:"+descriptorExtendsSDKAdapter.size)
                Logger.trace("hjy","buss:"+descriptorExtendsSDKAdapter)
                if(descriptorExtendsSDKAdapter.size>0){
                    for ( detectAreaBean in descriptorExtendsSDKAdapter) {
                        val privacyRegion = FenceRegion()
                        var i = 0
                        Logger.trace("hjy","regionId:"+detectAreaBean.regionId +"，pointList:"+(detectAreaBean.pointList?.size ?: 0))
                        privacyRegion.regionId = detectAreaBean.regionId
                        detectAreaBean.pointList?.let {
                            for ( detectPointBean in it) {
                                Logger.trace("hjy","i:"+i +",//x:"+detectPointBean.pointX +",//y:"+detectPointBean.pointY )
                                // x scales by screenWidth and y by currentWidth: pointX 0.5 and
                                // pointY 0.25 with 1080 and 608 give (540, 152).
                                val x = ((screenWidth).toDouble()* detectPointBean.pointX )
                                val y = (currentWidth.toDouble() * detectPointBean.pointY   )
                                Logger.trace("hjy","x:"+x +",//y:"+y  )
                                val point = FencePoint( x.toFloat(),  y.toFloat( ) )
                                point.index = i
                                privacyRegion.points.add(point)
                                i++
                            }
                        }
                        privacyRegions.add(privacyRegion)
                    }
                }

            }
        }
        return privacyRegions
    }

    /**
     * Gives the same result as buildPrivacyRegions, for callers holding a non-null camera id.
     */
    fun buildPrivacyRegionsChecked( deviceId: String?, screenWidth: Int, currentWidth: Int, cmaId:String ): MutableList<FenceRegion?> {
        return buildPrivacyRegions(deviceId, screenWidth, currentWidth, cmaId)
    }

    fun handleEvent (action: (ViewEvent) -> Unit)  {
     // Each call starts another collector, so handlers registered twice both receive every event.
     // The collectors end when viewModelScope is cancelled on clear.
     jobs.add(    viewModelScope.launch {
            sharedEvents.collect {
                action(it)
            }
    }
     )
    }
    fun saveAreaList(deviceId: String?, mutableList: MutableList<DetectArea>?, camId:String) {
        // This uses its own IO scope rather than viewModelScope, so clearing the ViewModel does
        // not cancel a save in progress.
        CoroutineScope(Dispatchers.IO).launch {
            if (!TextUtils.isEmpty(deviceId)) {
                val cameraDrList: CameraDrList = CameraDrList()
                val cameraDrInfo: PrivacyMaskAreaInfo = PrivacyMaskAreaInfo()
                cameraDrInfo.camId = camId
                // A null or empty list leaves privacyList at PrivacyMaskAreaInfo's default.
                if (mutableList != null && mutableList.size > 0) {
                    cameraDrInfo.privacyList = mutableList
                }
                // Only one camera entry, for camId, is sent per call.
                cameraDrList.addDrInfo(cameraDrInfo)
                Logger.trace("setDeviceCameraPrivateMask","cameraDrList.size:"+cameraDrList.camList.size       )
                val viewer = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                viewer.setPrivacyMaskArea(AIIoTTypeEnum.CAMERA, cameraDrList, SaveAreaCallback(
                    this@MultAreaSettingViewModel, deviceId))
            }
        }
    }
    fun sendEvent(event: ViewEvent) {
        // Launching lets sendEvent return at once while emit waits for the collectors to take the
        // event.
        jobs.add(    viewModelScope.launch {
            eventFlow.emit(event)
        }
        )
    }

}
