/*
 * Builds a SubOrderV3ReqBean from the user, device, package or event and the current locale, posts
 * it to the sub-order URL, and on server code 1000 hands the returned order to the payment
 * platform named by payType. pay, payWithConditions and payEvent all go through createOrder, which
 * calls onPayStart before startPlatformPay, and failures end in onPayFailed with a code. A WeChat
 * payment completes later through onWxPayResult, which consumes the Pending that startPlatformPay
 * saved. queryPayInfo fetches buyable packages on its own, and release drops the activity, so any
 * platform payment after it fails with -1.
 */
package com.torrelia.hubiotmodule.pay

import android.app.Activity
import app.log.Logger
import app.weburl.WebUrls
import com.android.billingclient.api.i0_2
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultValueCallback
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.base.HmBaseApplication
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.bean.cloud.SuborderRespBean
import api.AiAgentMarketApi
import com.torrelia.framwork.manager.RetrofitHelper
import com.torrelia.framwork.network.model.AddDeviceConfigPackageReq
import com.torrelia.framwork.network.model.DevCfg
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import server.ServerConfig
import com.torrelia.framwork.network.model.PayInfoBean
import com.torrelia.framwork.network.model.SubOrderV3ReqBean
import com.torrelia.pay.modle.GooglePayManagerV2
import com.torrelia.pay.modle.PayParams
import network2.RetrofitManager2
import paycallback.GooglePurchaseListener
import paycallback.OrderResultCallback
import paycallback.PayResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wxpay.WeixinPay

/**
 * Places a package order on the server and then has the chosen platform take the payment
 * ("google" through Google Play billing, "weixin" through WeChat; others have no client here).
 */
class PaymentManager(private var activity: Activity?) {
    /**
     * Only written into the order log line; reset returns it to CLOUD.
     */
    private var packageKind = PackageKind.CLOUD
    /**
     * Set only when WeChat has started a payment; a second WeChat payment replaces it, so only the
     * latest order receives the result.
     */
    private var wxPending: Pending? = null
    /**
     * Holds the latest queryPayInfo subscription so that release can dispose it.
     */
    private var disposable: Disposable? = null

    private class Pending(val data: SuborderRespData, val callback: PayResultCallback<SuborderRespData>)

    fun setPackageKind(kind: PackageKind) {
        packageKind = kind
    }

    /**
     * Adapts the order flow to an OrderResultCallback: the start notice is dropped, a failure
     * passes its code to onError, and a success without data becomes onError(-1).
     */
    fun pay(deviceId: String, payType: String, cloudPackage: PayInfoBean, callback: OrderResultCallback<SuborderRespData>, entryScene: String) {
        payWithConditions(deviceId, payType, cloudPackage, emptyList(), object : PayResultCallback<SuborderRespData?> {
            override fun onPayStart(data: SuborderRespData?) {}
            override fun onPayFailed(data: SuborderRespData?, errorCode: Int) = callback.onError(errorCode)
            override fun onSuccess(data: SuborderRespData?) {
                if (data != null) callback.onSuccess(data) else callback.onError(-1)
            }
        }, entryScene, emptyMap())
    }

    /**
     * Orders a cloud package; orderDeviceIds, when non-empty, are sent as the order's device list,
     * and the keys of conditionParams are written to the log.
     */
    fun payWithConditions(
        deviceId: String, payType: String, cloudPackage: PayInfoBean, orderDeviceIds: List<String>,
        callback: PayResultCallback<SuborderRespData?>, entryScene: String, conditionParams: Map<String, String>
    ) {
        val req = SubOrderV3ReqBean().apply {
            did = deviceId
            uid = ZJViewerSdk.getInstance().userInstance.userId
            poID = cloudPackage.poid
            appID = "APP_ID_PLACEHOLDER"
            companyID = "COMPANY_ID_PLACEHOLDER"
            language = ZJUtil.getCurLanguage()
            platform = payType
            subscription = cloudPackage.subscription
            appVersion = HmBaseApplication.appVersionName()
            actualCountryCode = ZJUtil.getCurCountry()
            if (orderDeviceIds.isNotEmpty()) diDs = orderDeviceIds
        }
        Logger.info(TAG, "order kind=$packageKind type=$payType scene=$entryScene conditions=${conditionParams.keys}")
        // The cast only changes the generic type, so the same callback object is called, and
        // createOrder only ever passes it non-null data.
        createOrder(req, payType, cloudPackage.google_key, @Suppress("UNCHECKED_CAST") (callback as PayResultCallback<SuborderRespData>))
    }

    /**
     * Orders one event: the event's poid and price string go into poID and actualAmountStr, and no
     * google key is passed, so a "google" payType ends in onPayFailed(-1) right after onPayStart.
     */
    fun payEvent(deviceId: String, payType: String, eventOrder: EventOrder, callback: PayResultCallback<SuborderRespData>, entryScene: String) {
        val req = SubOrderV3ReqBean().apply {
            did = deviceId
            uid = ZJViewerSdk.getInstance().userInstance.userId
            poID = eventOrder.poid
            appID = "APP_ID_PLACEHOLDER"
            companyID = "COMPANY_ID_PLACEHOLDER"
            language = ZJUtil.getCurLanguage()
            platform = payType
            appVersion = HmBaseApplication.appVersionName()
            actualAmountStr = eventOrder.price
            actualCountryCode = ZJUtil.getCurCountry()
        }
        Logger.info(TAG, "event order ${eventOrder.eventId} scene=$entryScene")
        createOrder(req, payType, "", callback)
    }

    /**
     * A response counts only if HTTP succeeded and there is a body with code 1000 and non-null
     * data. Example: HTTP 200 with code 1003 gives onPayFailed with the body's data, or an empty
     * SuborderRespData, and 1003; a missing body gives -1.
     */
    private fun createOrder(req: SubOrderV3ReqBean, payType: String, googleKey: String?, callback: PayResultCallback<SuborderRespData>) {
        RetrofitManager2.getInstance().api.createSubOrderV3(WebUrls.subOrderV3Url(), req)
            .enqueue(object : Callback<SuborderRespBean> {
                override fun onResponse(call: Call<SuborderRespBean>, response: Response<SuborderRespBean>) {
                    val body = response.body()
                    val data = body?.data
                    if (!response.isSuccessful || body == null || body.code != 1000 || data == null) {
                        callback.onPayFailed(data ?: SuborderRespData(), body?.code ?: -1)
                        return
                    }
                    callback.onPayStart(data)
                    startPlatformPay(payType, googleKey, data, callback)
                }

                // A transport failure has no order data, so an empty SuborderRespData and -1 are
                // reported.
                override fun onFailure(call: Call<SuborderRespBean>, t: Throwable) {
                    Logger.info(TAG, "create order failed: ${t.message}")
                    callback.onPayFailed(SuborderRespData(), -1)
                }
            })
    }

    /**
     * Google needs an activity and a non-empty googleKey, WeChat needs an activity; any other
     * case, including a released manager, fails the created order with -1.
     */
    private fun startPlatformPay(payType: String, googleKey: String?, data: SuborderRespData, callback: PayResultCallback<SuborderRespData>) {
        val act = activity
        when {
            payType == "google" && act != null && !googleKey.isNullOrEmpty() -> {
                val params = PayParams().apply {
                    orderNo = data.orderno ?: ""
                    this.googleKey = googleKey
                }
                GooglePayManagerV2.getInstance(act).launchPurchase(params, object : GooglePurchaseListener {
                    override fun onResponseCode(responseCode: Int) {}
                    // Success reports the server's order data, not the purchase object.
                    override fun onPurchaseConfirmed(purchase: i0_2, orderNo: String, googleKey: String) = callback.onSuccess(data)
                    override fun onPaidOrderSuccess(errorCode: Int, functionId: String, purchase: i0_2, orderNo: String, googleKey: String) {}
                    // Cancellation is reported as -2.
                    override fun onUserCanceled() = callback.onPayFailed(data, -2)
                    override fun onError(resp: Int, errorMessage: String) = callback.onPayFailed(data, resp)
                })
            }
            payType == "weixin" && act != null -> {
                // The WeChat result arrives later through onWxPayResult, so the order and callback
                // are kept only when start returns true.
                if (WeixinPay(act).start(data)) wxPending = Pending(data, callback) else callback.onPayFailed(data, -1)
            }
            else -> callback.onPayFailed(data, -1)
        }
    }

    /** WeChat reports back through the app: 0 paid, -2 cancelled, else failed. */
    fun onWxPayResult(resultCode: Int) {
        // Clearing before the callback means a repeated report, or one with nothing pending, is
        // ignored. Example: 0 gives onSuccess, -2 gives onPayFailed with -2.
        val pending = wxPending ?: return
        wxPending = null
        if (resultCode == 0) pending.callback.onSuccess(pending.data) else pending.callback.onPayFailed(pending.data, resultCode)
    }

    /** Packages that can be bought for these devices. */
    fun queryPayInfo(deviceIds: List<String>?, callback: IResultValueCallback<List<PayInfoBean>>) {
        // Only the first id becomes the main device id; a null or empty list sends an empty id
        // with an empty id list.
        val deviceId = deviceIds?.firstOrNull().orEmpty()
        val req = AddDeviceConfigPackageReq(
            "APP_ID_PLACEHOLDER", HmBaseApplication.appVersionName(), "", "COMPANY_ID_PLACEHOLDER", DevCfg(), deviceId,
            ZJUtil.getCurLanguage().toString(), "", if (HmBaseApplication.isGooglePlayVersion()) "EN" else "CN",
            ZJViewerSdk.getInstance().userInstance.userId ?: "", deviceIds ?: emptyList()
        )
        // Runs on the io scheduler and reports on the main thread; a code other than "1000", or an
        // error, gives an empty list.
        disposable = RetrofitHelper.getInstance().createRetrofit(ServerConfig.getBaseUrl())
            .create(AiAgentMarketApi::class.java)
            .addDeviceConfigPackage(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp -> callback.onResult(if (resp.code == "1000") resp.data.commodityItem else emptyList()) },
                { callback.onResult(emptyList()) })
    }

    /**
     * Clears the pending WeChat order, so a later WeChat result is ignored, and restores CLOUD.
     */
    fun reset() {
        wxPending = null
        packageKind = PackageKind.CLOUD
    }

    /**
     * Without the activity, startPlatformPay fails every later order with -1.
     */
    fun release() {
        reset()
        disposable?.dispose()
        activity = null
    }

    companion object {
        private const val TAG = "PaymentManager"
    }
}
