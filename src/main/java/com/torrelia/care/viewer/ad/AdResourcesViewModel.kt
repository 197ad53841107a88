/*
 * Fetches ad entries from a remote market API and turns them into ImageTitleBean items for the UI.
 * A LoadAds action goes through dispatch to requestAdListInfo, which builds an AdRequestData, runs
 * an RxJava request off the main thread and maps the reply with buildAdList. Results reach callers
 * as AdState values through a SharedFlow they subscribe to with handleEvent. The ON_DESTROY
 * lifecycle event cancels the tracked jobs and the request, so the ViewModel must be registered as
 * a lifecycle observer.
 */
package com.torrelia.care.viewer.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.AiAgentMarketApi

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.carepro.model.AfterClickAction
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.carepro.model.RuleConf
import com.torrelia.framwork.bean.AdRequestData
import com.torrelia.framwork.bean.SceneParam
import com.torrelia.framwork.manager.AdManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.RetrofitHelper
import com.torrelia.framwork.network.model.ListBean

import app.log.Logger
import app.weburl.WebUrls
import schedulers.BackgroundSchedulers
import scheduler2.MainThreadSchedulers

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

class AdResourcesViewModel :ViewModel(), LifecycleEventObserver {
    private val tag = "AdResourcesViewModel"

    /**
     * No replay buffer is set, so an event emitted while no handleEvent collector is active is
     * dropped, not kept for a later subscriber.
     */
    private val eventFlow = MutableSharedFlow<AdState>()

    private val sharedEvents = eventFlow.asSharedFlow()

    /**
     * Holds collector and emit jobs so ON_DESTROY can cancel them; emit jobs build up per event
     * and are only removed there.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * The in-flight ad request, replaced on each load so the previous call can be disposed first.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Disposed at ON_DESTROY along with the request, if set and not yet disposed.
     */
    var cancelDisposable: Disposable? = null

    fun dispatch(action: AdAction) {
        when (action) {
            is AdAction.LoadAds-> requestAdListInfo(action.deviceId, action.code, action.showLoading)
        }
    }

    /**
     * Flattens the response: each entry whose adsource is "zzy" yields one ImageTitleBean per
     * image in its imglist, and other entries are skipped. For example, an entry with three images
     * plus an entry from another source gives three beans, and a list with no matching source
     * gives an empty list.
     */
    private fun buildAdList(list: List<ListBean>):List<ImageTitleBean>{
        Logger.trace("requestAdvertising requestMarketAd"," "+list.size)
        val tempList = mutableListOf<ImageTitleBean>()
        list.forEach { data ->
            if (data.adsource == "zzy") {
                data.imglist.forEach { imgData ->
                    val action = ImageTitleBean().apply {
                        this.imageId = 1
                        this.imageUrl = imgData.img_url
                        this.adsource = data.adsource
                        this.click = data.click
                        this.adsourcecode = data.adsourcecode
                        this.adcode = data.adcode
                        // Screen ads take the click URL from the entry and force jump type "2";
                        // others use each image's own jump URL and type.
                        if (data.adcode.contains("screen")) {
                            this.clickUrl = data.click_url
                            this.jumpType = "2"
                        } else {
                            this.clickUrl = imgData.jump_url
                            this.jumpType = imgData.jumpType
                        }
                        // Only these sale-window and cloud-back codes carry strategy and rule
                        // data; their two JSON strings are parsed with Gson here, and for any
                        // other code these fields keep their defaults.
                        if (data.adcode == "Android_cn_sale_window"
                            || data.adcode == "Android_en_sale_window"
                            || data.adcode == "Android_cn_sale_window_realtime"
                            || data.adcode == "Android_en_sale_window_realtime"
                            || data.adcode == "Android_cn_sale_window_cloud"
                            || data.adcode == "Android_en_sale_window_cloud"
                            || data.adcode == "Android_CN_CloudBack"
                            || data.adcode == "Android_EN_CloudBack"
                        ) {
                            this.strategy_type = data.strategy_type
                            this.after_click_action = AdManager.gson.fromJson(data.after_click_action, AfterClickAction::class.java)
                            this.rule_conf = AdManager.gson.fromJson(data.rule_conf, RuleConf::class.java)
                            this.adId = data.adId
                            this.rule_update_times = data.rule_update_times
                            this.page_name = data.page_name
                        }
                        this.skip = data.skip
                        this.adtype = data.adtype
                        this.skip_type = data.skip_type
                        this.show_time_length = data.show_time_length
                        this.dowload = imgData.isDownload
                        this.req_ad_timeout = data.req_ad_timeout
                        this.ad_id = data.ad_id
                    }
                    tempList.add(action)
                }
            }
        }
        return tempList
    }

    /**
     * Each call starts a separate collector, so calling it twice delivers every event twice;
     * collectors run until cancelled at ON_DESTROY or until viewModelScope ends.
     */
    fun handleEvent(action: (AdState) -> Unit) {
        val job = viewModelScope.launch {
            sharedEvents.collect { action(it) }
        }
        jobs.add(job)
    }

    private fun requestAdListInfo(deviceId: String,adCode:String,showLoading: Boolean){
        // Cancel an earlier request that is still running, so a stale reply cannot emit a result
        // after a newer load.
        if (requestDisposable!=null)
        if (requestDisposable != null && !requestDisposable!!.isDisposed) {
            requestDisposable?.dispose()
        }
        if (showLoading){
            sendEvent(AdState.ShowLoading)
        }
        viewModelScope.launch {
            val userId = ZJViewerSdk.getInstance().userInstance.userId
            // A null company id is sent as an empty string in the scene JSON.
            val companyId = DeviceManager.getInstance().getCompanyId2(deviceId) ?: ""
            Logger.trace("PritaTiaTest deviceId:$deviceId", "dCid:$companyId")
            val curLanguage = ZJUtil.getCurLanguage().toString() // 当前设备语言
            val curCountry = ZJUtil.getCurCountry()

            val sceneJson = com.torrelia.framwork.network.JsonSerializer.serialize(SceneParam(deviceId, companyId))
            val userMark = AdRequestData(
                userId,
                "2.9.45",
                "YOUR_CLIENT_MARK",
                "YOUR_APP_ID",
                curLanguage,
                "",
                "",
                "1",
                curCountry,
                adCode,
                1,
                sceneJson
            )
            requestDisposable = RetrofitHelper.getInstance()
                .createRetrofit(WebUrls.UrlBuilder.selectGoDomain())
                .create(AiAgentMarketApi::class.java)
                .requestAdvertising(userMark)
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(BackgroundSchedulers.background())               //在子线程执行
                .observeOn(MainThreadSchedulers.mainThread())            //回到主（UI）线程
                .subscribe(
                    { resp ->
                        Logger.info(tag, "requestGoodInfo:${JsonSerializer.serialize(resp)}")
                        Logger.info(tag, "requestGoodInfo:${JsonSerializer.serialize(resp)}")
                        // Success needs a non-null reply, code 1000 and a non-empty list; anything
                        // else emits OnFail. Success can still carry an empty list when no entry
                        // passes buildAdList's source filter.
                        if (resp != null && resp.code == 1000 && resp.data.list.isNotEmpty()) {
                            val tempList = buildAdList(resp.data.list)
                            sendEvent(AdState.Success(tempList))
                        } else {
                            sendEvent(AdState.OnFail)
                        }
                    }) {
                    sendEvent(AdState.OnFail)
                }
        }
    }

    /**
     * Emitting runs in its own coroutine because emit suspends until active collectors take the
     * value; the job is tracked so ON_DESTROY can cancel a pending emit.
     */
    private fun sendEvent(event: AdState) {
        jobs.add(
            viewModelScope.launch {
                eventFlow.emit(event)
            }
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only destroy is handled: each tracked job is cancelled and removed through the
            // iterator, which avoids a concurrent-modification error, then both disposables are
            // released.
            Lifecycle.Event.ON_DESTROY -> {
                jobs.listIterator().run {
                    while (hasNext()) {
                        next().cancel()
                        remove()
                    }
                }
                if(this.requestDisposable!=null)
                if (requestDisposable!=null&&!requestDisposable!!.isDisposed) {
                    requestDisposable?.dispose()
                }
                if (cancelDisposable!=null&&!cancelDisposable!!.isDisposed) {
                    cancelDisposable?.dispose()
                }
            }
            else -> Unit
        }
    }
}
