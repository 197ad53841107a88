/*
 * Forwards web bridge requests to two callbacks through one lazily created shared instance. Both
 * lateinit callbacks must be assigned before any forwarding method runs, or Kotlin throws
 * UninitializedPropertyAccessException. Three methods pass functionId and jsonInfo straight to
 * cloudJsCallBack.
 */
package app.jsbridge3

import cloud.CloudBuyNavigator
import cloud.CloudJsCallBack
import kotlin.LazyThreadSafetyMode

class CloudJsBridge {

    lateinit var aiCloudCallback:CloudBuyNavigator

    lateinit var cloudJsCallBack: CloudJsCallBack

    companion object {

        //获取这个单例类
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CloudJsBridge() }

        fun getInstance(): CloudJsBridge = instance

    }


    fun buyCloudService(functionId: String, jsonInfo: String) {
        cloudJsCallBack.buyCloudServiceByMoney(functionId,jsonInfo)
    }


    fun get4GDeviceList(functionId: String, jsonInfo: String) {
        cloudJsCallBack.get4GDeviceListInfo(functionId,jsonInfo)
    }


    /**
     * Both arguments are ignored here, and only aiCloudCallback is used, so it must be set even
     * when cloudJsCallBack already is.
     */
    fun gotoCloudBuyPage(functionId: String, jsonInfo:String) {
        aiCloudCallback.gotoCloudBuy()
    }


    fun toFlowDetails(functionId: String, jsonInfo: String) {
        cloudJsCallBack.toFlowDetails(functionId,jsonInfo)
    }
}
