/*
 * Relays each web-page bridge call to one WebViewBridge listener, passing the page's callback id
 * and raw argument string through unchanged. JsWebChromeClient.dispatchJsMethod parses the page's
 * prompt message and picks the relay here by method name, sometimes under a different name
 * (ContactCustomerService arrives at jumpToServer, for example). Every relay does nothing while no
 * listener is set, so a call made before setListener, or after setListener(null), is dropped and
 * the page gets no reply. Only one listener is held, and setting another replaces it for all later
 * calls.
 */
package app.jsbridge;

import app.jsbridge2.WebViewBridge;

/**
 * 将jsbridge的js调用转发给已设置的监听者
 */
public class JsActionRouter {
    /**
     * Public and non-final, so it can be read or reassigned directly; getInstance builds a new
     * router whenever it finds null here.
     */
    public static JsActionRouter instance;
    /**
     * The only receiver of relayed calls: whatever was set last gets every call, and null turns
     * every relay into a no-op.
     */
    public WebViewBridge listener;

    /**
     * Lazily creates the shared router. It is synchronized so two threads racing on the first call
     * still end up with one instance. It never returns null, so the null check in
     * JsWebChromeClient.onJsPrompt always passes.
     */
    public static synchronized JsActionRouter getInstance() {
        if (instance == null) {
            instance = new JsActionRouter();
        }

        return instance;
    }

    /**
     * Replaces any previous listener; passing null detaches it, and page calls then get no answer.
     */
    public void setListener(WebViewBridge listener) {
        this.listener = listener;
    }

    /**
     * Reached from the page method webPageEvent, while webPageLoad goes to reportParam.
     */
    public void reportPageParam(String callback, String data) {
        if (listener != null) {
            listener.reportPageParam(callback, data);
        }
    }

    public void getDeviceList(String callback, String data) {
        if (listener != null) {
            listener.getDeviceList(callback, data);
        }
    }


    /**
     * Reached from the page method getDeviceInfo.
     */
    public void onGetDeviceInfo(String callback, String data) {
        if (listener != null) {
            listener.onGetDeviceInfo(callback, data);
        }
    }

    /**
     * Serves both checkMotionDetection and newCheckMotionDetection from the page, so the listener
     * cannot tell which name was used.
     */
    public void checkMotionDetection(String callback, String data) {
        if (listener != null) {
            listener.checkMotionDetection(callback, data);
        }
    }

    /**
     * Besides the page method of the same name, this also receives sendProduct calls whose
     * argument mentions neither taobao.com nor tmall.com.
     */
    public void skipToOhterPages(String callback, String data) {
        if (listener != null) {
            listener.skipToOhterPages(callback, data);
        }
    }

    public void reportParam(String callback, String data) {
        if (listener != null) {
            listener.reportParam(callback, data);
        }
    }

    public void loginResult(String callback, String data) {
        if (listener != null) {
            listener.loginResult(callback, data);
        }
    }

    public void clickSuccess(String callback) {
        if (listener != null) {
            listener.clickSuccess(callback);
        }
    }

    public void getCurrentDeviceInfo(String callback, String data) {
        if (listener != null) {
            listener.getCurrentDeviceInfo(callback, data);
        }
    }

    /**
     * Reached from the page method backCloudReview.
     */
    public void jumpCloudReview(String callback, String data) {
        if (listener != null) {
            listener.jumpCloudReview(callback, data);
        }
    }



    /**
     * Reached from the page method ContactCustomerService.
     */
    public void jumpToServer(String callback, String data) {
        if (listener != null) {
            listener.jumpToServer(callback, data);
        }
    }

    /**
     * Takes only the callback id. For getUserLoginInfo, firstPurchase, getSMSNum, clickSuccess and
     * buyBackMain, dispatchJsMethod drops the page's argument string.
     */
    public void onGetUserLoginInfo(String callback) {
        if (listener != null) {
            listener.onGetUserLoginInfo(callback);
        }
    }

    public void onGetSMSNum(String callback) {
        if (listener != null) {
            listener.onGetSMSNum(callback);
        }
    }

    /**
     * Reached from the page method compensatedOrder.
     */
    public void bindOrder(String callback, String data)   {
        if (listener != null) {
            listener.bindOrder(callback,data);
        }
    }

    public void backCloud(String callback, String data)   {
        if (listener != null) {
            listener.backCloud(callback,data);
        }
    }


    public void doNothing() {}

    public void onFirstPurchase(String callback) {
        if (listener != null) {
            listener.onFirstPurchase(callback);
        }
    }

    public void buyCloudServiceByOrderNo(String callback, String data) {
        if (listener != null) {
            listener.buyCloudServiceByOrderNo(callback, data);
        }
    }

    public void onBuyBackMain(String callback) {
        if (listener != null) {
            listener.onBuyBackMain(callback);
        }
    }

    public void getCloudDevice(String callback, String data) {
        if (listener != null) {
            listener.getCloudDevice(callback, data);
        }
    }

    /**
     * Receives the URL already taken out of the page's JSON, not the JSON itself. from is
     * GoogleHome for googleHomeAppUrl and AlexaApp for AlexaAppUrl.
     */
    public void startVoiceAssistant(String callback, String url, String from) {
        if (listener != null) {
            listener.startVoiceAssistant(callback, url, from);
        }
    }

    /**
     * Only reached for sendProduct arguments that contain taobao.com or tmall.com.
     */
    public void sendProduct(String callback, String url) {
        if (listener != null) {
            listener.sendProduct(callback,url);
        }
    }

    public void onObtainAppStorePrice(String callback, String data) {
        if (listener != null) {
            listener.onObtainAppStorePrice(callback, data);
        }
    }

    public void get4GDeviceListInfo(String callback, String params) {
        if (listener != null) {
            listener.get4GDeviceListInfo(callback, params);
        }
    }

    public void getChannelInfo(String callback, String params) {
        if (listener != null) {
            listener.getChannelInfo(callback, params);
        }
    }

    public void rewardVideoAdvert(String callback, String params) {
        if (listener != null) {
            listener.rewardVideoAdvert(callback, params);
        }
    }
    public void onNoticePaypalStatus(String callback, String data) {
        if (listener != null) {
            listener.onNoticePaypalStatus(callback, data);
        }
    }
    public void toFlowDetails(String callback, String data) {
        if (listener != null) {
            listener.toFlowDetails(callback, data);
        }
    }

    public void onBuyCloudServiceByMoney(String callback, String data) {
        if (listener != null) {
            listener.onBuyCloudServiceByMoney(callback, data);
        }
    }
    public void onBuyCloudServiceByCloudCard(String callback, String data) {
        if (listener != null) {
            listener.onBuyCloudServiceByCloudCard(callback, data);
        }
    }
    public void onBuySMSServiceByMoney(String callback, String data) {
        if (listener != null) {
            listener.onBuySMSServiceByMoney(callback, data);
        }
    }
    public void onBuyCloudServiceWebscr(String callback, String data) {
        if (listener != null) {
            listener.onBuyCloudServiceWebscr(callback, data);
        }
    }
    public void extraParam(String callback, String data) {
        if (listener != null) {
            listener.extraParam(callback, data);
        }
    }
    public void jumpAppStore(String callback, String data) {
        if (listener != null) {
            listener.jumpAppStore(callback, data);
        }
    }

    /**
     * Reached from the page method petDetectionRegionConfig.
     */
    public void jumpToAreaSetting(String callback, String data) {
        if (listener != null) {
            listener.jumpToAreaSetting(callback, data);
        }
    }

    /**
     * Reached from the page method skipAddDevcie.
     */
    public void jumpToAddDevice(String callback, String data) {
        if (listener != null) {
            listener.jumpToAddDevice(callback, data);
        }
    }

    /**
     * Reached from the page method buyBackMsg.
     */
    public void jumpToMessageList(String callback, String data) {
        if (listener != null) {
            listener.jumpToMessageList(callback, data);
        }
    }

    public void jumpToAlbum(String callback, String data) {
        if (listener != null) {
            listener.jumpToAlbum(callback, data);
        }
    }
    /**
     * Reached from the page method skipPowerManage.
     */
    public void jumpToBatteryManager(String callback, String data) {
        if (listener != null) {
            listener.jumpToBatteryManager(callback, data);
        }
    }
    /**
     * JsWebChromeClient.onJsPrompt calls this with 0 at the start of every prompt, bridge message
     * or not, before any parsing.
     */
    public void canGoBack(int isCanGoBack){
        if(listener != null){
            listener.canGoBack(isCanGoBack);
        }
    }
}
