/*
 * Receives bridge calls that web pages make through JavaScript prompt(), routes them to
 * JsActionRouter, and also reports load progress and the page title. onJsPrompt splits a jsbridge
 * message into callback id, method name and argument string. dispatchJsMethod then picks the
 * router method by name and passes the id along, so the later answer reaches the right page
 * callback. A malformed message is answered at once through JsResponseSender with failure id -1.
 * Every prompt, bridge or not, is confirmed here, so the page never sees a native prompt dialog.
 */
package app.jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.HmBaseApplication;
import com.hm.base.R;

import app.core.JumpUtils;
import app.log.Logger;
import app.util2.CommonUtils;
import com.torrelia.framwork.activity.alexa.AmazonAppChecker;

import org.json.JSONObject;

public class JsWebChromeClient extends WebChromeClient {
    public final String tag = this.getClass().getSimpleName();
    /**
     * Must not be null: onProgressChanged calls it without a check, so the constructor has to
     * receive a real listener.
     */
    public LoadingProgressListener listener;
    public TextView titleView;
    /**
     * setTitleView sets this to true even when passed null, so onReceivedTitle also checks
     * titleView itself.
     */
    public boolean titleViewSet = false;


    public JsWebChromeClient(LoadingProgressListener listener) {
        super();
        this.listener = listener;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
        titleViewSet = true;
    }


    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.e(tag, "onJsAlert: message:" + message);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // getInstance never returns null, so canGoBack(0) is sent for every prompt, including
        // non-bridge ones, before any parsing.
        if (JsActionRouter.getInstance() != null) {
            JsActionRouter.getInstance().canGoBack(0);
        }
        // message format: https://jsbridge/<functionId>/<methodname>?<jsonInfo>
        if (CommonUtils.isNotBlankText(message) && message.startsWith("https://jsbridge/")) {
            try {
                // replace strips every occurrence of the prefix, not only the leading one.
                message = message.replace("https://jsbridge/", "");
                // Splitting at the first ? only keeps any ? inside the JSON intact. Example:
                // 12/getDeviceList?{"a":1} gives 12/getDeviceList and {"a":1}, which then give 12
                // and getDeviceList. A message with no ? or no / leaves an array too short, the
                // indexing below throws, and the catch sends a failure.
                String splitMethod[] = message.split("[?]", 2);
                String splitchar[] = splitMethod[0].split("/");

                String functionId = splitchar[0];
                String methodname = splitchar[1];
                String jsonInfo = splitMethod[1];

                dispatchJsMethod(view, methodname, functionId, jsonInfo);
                result.confirm("result");

            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
                // Parsing may have failed before the id was read, so the failure goes to id -1
                // with code -3 and an empty message. Exceptions thrown during dispatch, including
                // those from the listener, also end up here.
                JsResponseSender.getInstance().sendFailure(view, "-1", -3, "");
            }
        }
        // Confirms non-bridge prompts too, with the same text result.
        result.confirm("result");
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress is the WebView's load percentage, from 0 to 100.
        listener.onLoadingProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Updates only after setTitleView, and skips a title that appears inside the current URL.
        // Pages under wap/smsPro/ always get the fixed SMS service label; other pages show their
        // title unless it is empty.
        if (titleViewSet && title != null && !view.getUrl().contains(title) && titleView != null) {
            if (view.getUrl().contains("wap/smsPro/")) {
                titleView.setText(HmBaseApplication.getInstance().getResources().getString(R.string.personal_sms_service_label));

            } else if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    /**
     * A method name that matches no case is ignored, so the page gets no reply. Most names map one
     * to one onto a JsActionRouter method; the exceptions are noted at their cases.
     */
    public final void dispatchJsMethod(WebView view, String methodname, String functionId, String jsonInfo) {
        Logger.INSTANCE.info(tag, "distribute methodname:" + methodname + ",functionId:" + functionId + ",jsonInfo:" + jsonInfo);
        switch (methodname) {
            case "webPageLoad":
                JsActionRouter.getInstance().reportParam(functionId, jsonInfo);
                break;

            case "webPageEvent":
                JsActionRouter.getInstance().reportPageParam(functionId, jsonInfo);
                break;
            case "getUserLoginInfo":
                JsActionRouter.getInstance().onGetUserLoginInfo(functionId);
                break;
            case "firstPurchase":
                JsActionRouter.getInstance().onFirstPurchase(functionId);
                break;

            case "buyCloudServiceByCloudCard":
                JsActionRouter.getInstance().onBuyCloudServiceByCloudCard(functionId, jsonInfo);
                break;
            case "getCurrentDeviceInfo":
                JsActionRouter.getInstance().getCurrentDeviceInfo(functionId, jsonInfo);
                break;
            case "getDeviceList":
                JsActionRouter.getInstance().getDeviceList(functionId, jsonInfo);
                break;
            case "buyCloudServiceByMoney":
                JsActionRouter.getInstance().onBuyCloudServiceByMoney(functionId, jsonInfo);
                break;
            case "getDeviceInfo":

                JsActionRouter.getInstance().onGetDeviceInfo(functionId, jsonInfo);
                break;
            case "newCheckMotionDetection":
                // fall through
            case "checkMotionDetection":
                JsActionRouter.getInstance().checkMotionDetection(functionId, jsonInfo);
                break;
            case "buyCloudServiceByOrderNo":
                JsActionRouter.getInstance().buyCloudServiceByOrderNo(functionId, jsonInfo);
                break;
            case "get4GDeviceListInfo":
                JsActionRouter.getInstance().get4GDeviceListInfo(functionId, jsonInfo);
                break;
            case "skipToOhterPages":
                JsActionRouter.getInstance().skipToOhterPages(functionId, jsonInfo);
                break;
            case "loginResult":
                JsActionRouter.getInstance().loginResult(functionId, jsonInfo);
                break;
            case "buyCloudServiceWebscr":
                JsActionRouter.getInstance().onBuyCloudServiceWebscr(functionId, jsonInfo);
                break;
            case "extraParam":
                JsActionRouter.getInstance().extraParam(functionId, jsonInfo);
                break;
            case "getChannelInfo":
                JsActionRouter.getInstance().getChannelInfo(functionId, jsonInfo);
                break;
            case "sendProduct":
                // Because && binds tighter than ||, this reads: a non-empty argument containing
                // taobao.com, or any argument containing tmall.com, goes to sendProduct.
                // Everything else, including an empty argument, goes to skipToOhterPages. The
                // match is a plain substring test on the whole JSON text.
                if ((!TextUtils.isEmpty(jsonInfo) && jsonInfo.contains("taobao.com")) || jsonInfo.contains("tmall.com")) {
                    JsActionRouter.getInstance().sendProduct(functionId, jsonInfo);
                } else {
                    JsActionRouter.getInstance().skipToOhterPages(functionId, jsonInfo);
                }
                break;
            case "openExternalBrowser":
                // Handled here rather than through the router; it gets no functionId and sends
                // nothing back to the page.
                openExternalBrowser(view, jsonInfo);
                break;
            case "rewardVideoAdvert":
                JsActionRouter.getInstance().rewardVideoAdvert(functionId, jsonInfo);
                break;
            case "skipPowerManage":
                JsActionRouter.getInstance().jumpToBatteryManager(functionId, jsonInfo);
                break;
            case "backCloudReview":
                JsActionRouter.getInstance().jumpCloudReview(functionId, jsonInfo);
                break;
            case "buySMSServiceByMoney":
                JsActionRouter.getInstance().onBuySMSServiceByMoney(functionId, jsonInfo);
                break;
            case "skipAddDevcie":
                JsActionRouter.getInstance().jumpToAddDevice(functionId, jsonInfo);
                break;
            case "getSMSNum":
                JsActionRouter.getInstance().onGetSMSNum(functionId);
                break;
            case "compensatedOrder":
                JsActionRouter.getInstance().bindOrder(functionId, jsonInfo);
                break;
            case "buyBackMsg":
                JsActionRouter.getInstance().jumpToMessageList(functionId, jsonInfo);
                break;
            case "noticePaypalStatus":
                JsActionRouter.getInstance().onNoticePaypalStatus(functionId, jsonInfo);
                break;
            case "backCloud":
                JsActionRouter.getInstance().backCloud(functionId, jsonInfo);
                break;
            case "obtainAppStorePrice":
                JsActionRouter.getInstance().onObtainAppStorePrice(functionId, jsonInfo);
                break;
            case "ContactCustomerService":
                JsActionRouter.getInstance().jumpToServer(functionId, jsonInfo);
                break;
            case "jumpAppStore":
                JsActionRouter.getInstance().jumpAppStore(functionId, jsonInfo);
                break;
            case "petDetectionRegionConfig":
                JsActionRouter.getInstance().jumpToAreaSetting(functionId, jsonInfo);
                break;
            case "clickSuccess":
                JsActionRouter.getInstance().clickSuccess(functionId);
                break;
            case "jumpToAlbum":
                JsActionRouter.getInstance().jumpToAlbum(functionId, jsonInfo);
                break;
            case "toFlowDetails":
                JsActionRouter.getInstance().toFlowDetails(functionId, jsonInfo);
                break;
            case "buyBackMain":
                JsActionRouter.getInstance().onBuyBackMain(functionId);
                break;
            case "getCloudDevice":
                JsActionRouter.getInstance().getCloudDevice(functionId, jsonInfo);
                break;
            case "googleHomeAppUrl":
                try {
                    // The URL comes from the googleHomeAppUrl key. Bad JSON or a missing key is
                    // only logged, and the page gets no reply.
                    JSONObject json = new JSONObject(jsonInfo);
                    String googleHomeAppUrl = json.getString("googleHomeAppUrl");
                    JsActionRouter.getInstance().startVoiceAssistant(functionId, googleHomeAppUrl, "GoogleHome");
                } catch (Exception e) {
                    ZJLog.d("AlexaAppUrl", "Parse failure  e = " + e.getMessage());
                }
                break;
            case "AlexaAppUrl":
                try {
                    JSONObject json = new JSONObject(jsonInfo);
                    String lwaFallbackUrl = "";
                    // With the Amazon app installed, the AlexaAPPURL value is used; otherwise the
                    // LWAFallbackURL value. A missing key makes getString throw, which is logged
                    // and sends no reply.
                    if (AmazonAppChecker.isAmazonAppInstalled(HmBaseApplication.getInstance())) {
                        lwaFallbackUrl = json.getString("AlexaAPPURL");
                    } else {
                        lwaFallbackUrl = json.getString("LWAFallbackURL");
                    }
                    JsActionRouter.getInstance().startVoiceAssistant(functionId, lwaFallbackUrl, "AlexaApp");
                } catch (Exception e) {
                    ZJLog.d("AlexaAppUrl", "Parse failure  e = " + e.getMessage());
                }
                break;

        }
    }

    /**
     * Reads url from jsonInfo. optString gives an empty string for a missing key, which is logged
     * and ignored, and invalid JSON is handled the same way. A non-empty url is handed to
     * JumpUtils.openUrl with the WebView's context.
     */
    public final void openExternalBrowser(WebView view, String jsonInfo) {
        try {
            JSONObject json = new JSONObject(jsonInfo);
            String url = json.optString("url");
            if (TextUtils.isEmpty(url)) {
                Logger.INSTANCE.error(tag, "openExternalBrowser url is empty");
                return;
            }
            JumpUtils.INSTANCE.openUrl(view.getContext(), url);
        } catch (Exception e) {
            Logger.INSTANCE.error(tag, "openExternalBrowser parse failed:" + e.getMessage());
        }
    }

    /**
     * Receives each progress value passed through onProgressChanged.
     */
    public interface LoadingProgressListener {
        void onLoadingProgress(int progress);
    }


}
