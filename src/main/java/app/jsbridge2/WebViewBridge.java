/*
 * Declares the contract an implementation fulfils, one method per named operation. Each method
 * takes a string payload, and most also take a callback id, so the implementation can pair its
 * result with the request that caused it. A few methods take only the payload, one takes an extra
 * string, and one takes an integer state instead of strings. The implementer decides what each
 * operation does.
 */
package app.jsbridge2;

public interface WebViewBridge {
    void extraParam(String value, String callbackId);

    void loginResult(String value, String callbackId);

    void onBuyCloudServiceByMoney(String value, String callbackId);

    void reportParam(String value, String callbackId);

    void rewardVideoAdvert(String value, String callbackId);

    void onBuyCloudServiceWebscr(String value, String callbackId);

    void onNoticePaypalStatus(String value, String callbackId);

    /**
     * This method and the later single-argument ones receive no callback id, so the implementation
     * cannot pair a result with the request through this signature.
     */
    void onFirstPurchase(String value);

    void onBuyBackMain(String value);

    void onGetSMSNum(String value);

    void onGetDeviceInfo(String value, String callbackId);

    void reportPageParam(String value, String callbackId);

    void onObtainAppStorePrice(String value, String callbackId);

    void sendProduct(String value, String callbackId);

    void jumpToServer(String value, String callbackId);

    void clickSuccess(String value);

    void onGetUserLoginInfo(String value);

    void onBuySMSServiceByMoney(String value, String callbackId);

    /**
     * This is the only method here with a second string argument, passed between the payload and
     * the callback id.
     */
    void startVoiceAssistant(String value, String extra, String callbackId);

    void onBuyCloudServiceByCloudCard(String value, String callbackId);

    void jumpToAddDevice(String value, String callbackId);

    void bindOrder(String value, String callbackId);

    void getDeviceList(String value, String callbackId);

    void getCloudDevice(String value, String callbackId);

    void getChannelInfo(String value, String callbackId);

    void getCurrentDeviceInfo(String value, String callbackId);

    void backCloud(String value, String callbackId);

    void buyCloudServiceByOrderNo(String value, String callbackId);

    void jumpToMessageList(String value, String callbackId);

    void jumpToAlbum(String value, String callbackId);

    void jumpCloudReview(String value, String callbackId);

    void checkMotionDetection(String value, String callbackId);

    void jumpToAreaSetting(String value, String callbackId);

    void toFlowDetails(String value, String callbackId);

    void jumpAppStore(String value, String callbackId);

    void jumpToBatteryManager(String value, String callbackId);

    /**
     * This is the only method here that takes an int rather than a string payload, and it has no
     * callback id.
     */
    void canGoBack(int state);

    void skipToOhterPages(String value, String callbackId);

    void get4GDeviceListInfo(String value, String callbackId);

}
