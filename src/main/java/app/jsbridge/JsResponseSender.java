/*
 * Builds the JavaScript that answers a web page's bridge call and runs it in the given WebView.
 * Each method writes a call to torrelia.success or torrelia.failure, with the page's callback id
 * first and one payload second, then hands it to evaluateJavascript and ignores the result. The id
 * is pasted in unquoted, so it must already be a valid JavaScript literal such as 12 or -1.
 * Payloads take two shapes: a JSON string quoted by jsString, which the page receives as text, or
 * an object literal written inline, which it receives as an object.
 */
package app.jsbridge;

import android.webkit.WebView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.HmBaseApplication;
import com.torrelia.care.network.bean.UserLoginInfo;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.viewer.JsBridge.bean.ErrorRsp;
import com.torrelia.care.viewer.JsBridge.bean.GetDeviceInfoRsp;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.care.viewer.JsBridge.bean.GooglePlayInfo;

import app.util2.UrlQueryUtil;
import app.log.Logger;
import config.AppConfigHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JsResponseSender {
    public static JsResponseSender instance;
    public final String tag = JsResponseSender.class.getSimpleName();

    public static synchronized JsResponseSender getInstance() {
        if (instance == null) {
            instance = new JsResponseSender();
        }
        return instance;
    }

    /**
     * Serializes an ErrorRsp built from code and message and passes it to torrelia.failure as a
     * quoted JSON string.
     */
    public void sendFailure(WebView webView, String callbackId, int code, String errorMes) {
        ErrorRsp rsp = new ErrorRsp(code, errorMes);
        String jsonStr = JsonSerializer.toJson(rsp);
        String url = "javascript:torrelia.failure(" + callbackId + ", " + jsString(jsonStr) + ");";
        // evaluateJavascript must be called on the thread that owns the WebView, normally the main
        // thread, so callers on other threads must post first; this holds for every method here.
        webView.evaluateJavascript(url, null);
    }

    /**
     * sendValueResult, sendTextResult, sendDetailResult and sendMessageResult all build the same
     * call: the given text, quoted by jsString, as the success payload.
     */
    public void sendValueResult(WebView webView, String callbackId, String query_state) {
        String url = "javascript:torrelia.success(" + callbackId + ", " + jsString(query_state) + ");";
        webView.evaluateJavascript(url, null);
    }

    public void sendTextResult(WebView webView, String callbackId, String detectorStauts) {
        String url = "javascript:torrelia.success(" + callbackId + ", " + jsString(detectorStauts) + ");";
        webView.evaluateJavascript(url, null);
    }

    public void sendDetailResult(WebView webView, String callbackId, String storagePlan) {
        String url = "javascript:torrelia.success(" + callbackId + ", " + jsString(storagePlan) + ");";
        webView.evaluateJavascript(url, null);
    }

    public void sendMessageResult(WebView webView, String callbackId, String status) {
        String url = "javascript:torrelia.success(" + callbackId + ", " + jsString(status) + ");";
        webView.evaluateJavascript(url, null);

    }

    /**
     * The status goes out as a single-quoted string, not an object: true gives the text
     * {"status":"yes_success"} and false gives {"status":"no"}.
     */
    public void sendStatus(WebView webView, String callbackId, boolean isSuccess) {
        String statusStr = "{\"status\":\"" + (isSuccess ? "yes_success" : "no") + "\"}";
        String url = "javascript:torrelia.success(" + callbackId + ", '" + statusStr + "');";
        webView.evaluateJavascript(url, null);
    }

    public void sendDeviceInfo(WebView webView, String callbackId, String deviceType, String deviceName, String deviceUid, String deviceModel) {
        GetDeviceInfoRsp rsp = new GetDeviceInfoRsp(deviceType, deviceName, deviceUid, deviceModel);
        String jsonStr = JsonSerializer.toJson(rsp);
        String url = "javascript:torrelia.success(" + callbackId + ", " + jsString(jsonStr) + ");";
        webView.evaluateJavascript(url, null);
    }

    /**
     * Serializes the login info, then adds a proType key from the proType query parameter of the
     * configured cloud purchase URL. If that step throws, for example on a JSON parse error or
     * missing config, the error is logged and the page still gets the JSON without proType.
     */
    public void sendUserLoginInfo(WebView webView, String callbackId, UserLoginInfo rsp) {
        String jsonStr = JsonSerializer.toJson(rsp);
        try {
            String url = AppConfigHolder.getUrlModel(HmBaseApplication.getInstance()).getWebAddress().getCloudPurchaseUrl();
            String proType = UrlQueryUtil.getQueryParam(url, "proType");
            JSONObject json = new JSONObject(jsonStr);
            json.put("proType", proType);
            jsonStr = json.toString();
        } catch (Exception e) {
            ZJLog.writeLogToFile("getUserLoginInfoCallback", "proType update exception");
        }
        String jsMethod = "javascript:torrelia.success(" + callbackId + ", " + jsString(jsonStr) + ");";
        ZJLog.i("getUserLoginInfoCallback", "url:" + jsMethod);
        webView.evaluateJavascript(jsMethod, null);
    }

    /**
     * The object is written inline, so the page sees rewardPlay as the string 1, not a number.
     */
    public void sendRewardPlayResult(WebView webView, String callbackId) {
            String sendToWeb = "javascript:torrelia.success(" + callbackId + ", {\"rewardPlay\":\"1\"});";
            ZJLog.i("rewardVideoAdvert", "url:" + sendToWeb);
            webView.evaluateJavascript(sendToWeb, null);
    }

    /**
     * The count goes out as a string: size 3 gives {"number":"3"}.
     */
    public void sendNumber(WebView webView, int size, String callbackId) {
        String url = "javascript:torrelia.success(" + callbackId + ", {\"number\":\"" + size + "\"});";
        webView.evaluateJavascript(url, null);
    }

    /**
     * Each element is cast to GooglePlayInfo, so an element of any other type throws
     * ClassCastException. Duplicates are judged by GooglePlayInfo.equals through contains and
     * dropped, keeping first-seen order: A, B, A becomes A, B.
     */
    public void sendGooglePlayInfo(WebView webView, List productInfos, String callbackId) {
        // drop duplicate products
        List<GooglePlayInfo> googlePlayInfoList = new ArrayList<>();
        for (int i = 0; i < productInfos.size(); i++) {
            GooglePlayInfo info = (GooglePlayInfo) productInfos.get(i);
            if (!googlePlayInfoList.contains(info)) {
                googlePlayInfoList.add(info);
            }
        }
        String jsonMessage = JsonSerializer.listToJson(googlePlayInfoList);
        ZJLog.i(tag, "google result setPoductInfo===" + jsonMessage);
        String url = "javascript:torrelia.success(" + callbackId + ", " + jsString(jsonMessage) + ");";
        webView.evaluateJavascript(url, null);
    }

    public void sendChannelInfo(WebView webView, String callbackId) {

        // info is oppo when the phone reports Oppo, otherwise vivo when it reports Vivo, otherwise
        // empty; Oppo is checked first. appVersion is a fixed literal, not read from the package.
        String sendToWeb = "javascript:torrelia.success(" + callbackId +
                ", {\"appVersion\":\"2.9.45\",\"info\":\"" + (PhoneUtils.getInstance().isOppo() ? "oppo" : PhoneUtils.getInstance().isVivo() ? "vivo" : "") + "\"});";
        ZJLog.i("getChannelInfo", "url:" + sendToWeb);
        webView.evaluateJavascript(sendToWeb, null);
    }

    /**
     * The payload is always an empty object, whatever message holds.
     */
    public void sendPaidOrderStatus(WebView webView, String callbackId, String message) {
        String sendToWeb = "javascript:torrelia.success(" + callbackId + ", {});";
        Logger.INSTANCE.info("paidOrderStatus", "url:" + sendToWeb);
        webView.evaluateJavascript(sendToWeb, null);
    }

    public void sendSuborderResult(WebView webView, String callbackId, SuborderRespData data) {
        String sendToWeb = "javascript:torrelia.success(" + callbackId + ", " + jsString(JsonSerializer.toJson(data)) + ");";
        webView.evaluateJavascript(sendToWeb, null);
    }

    /** Tells the page that the PayPal flow returned to the app; the page queries the order state itself. */
    public void sendPayPalResult(WebView webView, String callbackId) {
        String sendToWeb = "javascript:torrelia.success(" + callbackId + ", {});";
        ZJLog.i(tag, "payPalResult: " + sendToWeb);
        webView.evaluateJavascript(sendToWeb, null);
    }

    /**
     * orderNo comes before callbackId here, the reverse of sendErrorPayResult. The page gets an
     * object whose orderNo is the quoted order number.
     */
    public void sendBuyCloudServiceResult(WebView webView, String orderNo, String callbackId) {
        String sendToWeb = "javascript:torrelia.success(" + callbackId + ",  {\"orderNo\":" + jsString(orderNo) + "});";
        ZJLog.e(tag, "buyCloudServiceCallback: " + sendToWeb);
        webView.evaluateJavascript("javascript:torrelia.success(" + callbackId + ", {\"orderNo\":" + jsString(orderNo) + "});", null);
    }

    /**
     * Unlike sendBuyCloudServiceResult, the order number is the whole payload, as a quoted string.
     */
    public void sendCloudCardResult(WebView webView, String orderNo, String callbackId) {
        String sendToWeb = "javascript:torrelia.success(" + callbackId + ", " + jsString(orderNo) + ");";
        ZJLog.e(tag, "buyCloudServiceByCloudCard: " + sendToWeb);
        webView.evaluateJavascript(sendToWeb, null);
    }

    public void sendErrorPayResult(WebView webView, String callbackId, String orderNo) {
        String sendToWeb = "javascript:torrelia.failure(" + callbackId + ", {\"orderNo\":" + jsString(orderNo) + "});";
        ZJLog.i(tag, "errorPayCallback ===" + sendToWeb);
        webView.evaluateJavascript(sendToWeb, null);
    }

    /**
     * The code is written as a string: errorCode -3 gives "code":"-3".
     */
    public void sendFailureWithCode(WebView webView, String callbackId, String errorDes, int errorCode) {
        String sendToWeb = "javascript:torrelia.failure(" + callbackId + ", {\"desc\":" + jsString(errorDes) + ", \"code\":\"" + errorCode + "\"});";
        webView.evaluateJavascript(sendToWeb, null);
    }
    /**
     * Passes no second argument, so the page's handler sees undefined.
     */
    public void sendEmptyResult(WebView webView, String callbackId) {
        String sendToWeb = "javascript:torrelia.success(" + callbackId + ");";
        webView.evaluateJavascript(sendToWeb, null);
    }
    /**
     * result is inserted raw as the DetectAreaList value with no quoting or escaping, so it must
     * already be valid JavaScript, such as a JSON array.
     */
    public void sendAiDetectorFenceInfo(WebView webView, String callbackId, String result) {
        String sendToWeb = "javascript:torrelia.success(" + callbackId + ", {\"DetectAreaList\":" + result + "});";
        Logger.INSTANCE.info("getAiDetectorFenceInfo", "url:" + sendToWeb);
        webView.evaluateJavascript(sendToWeb, null);
    }

    /**
     * Runs torrelia.twitterLogin or torrelia.facebookLogin depending on the page URL path.
     * facebookLogin is checked second, so it wins when both appear, and a URL with neither does
     * nothing. pageUrl must not be null.
     */
    public void sendLoginScript(WebView mWebView, String pageUrl) {
        String sendToWeb = "";
        if (pageUrl.contains("/twitterLogin")) {
            sendToWeb = "javascript:torrelia.twitterLogin();";
        }
        if (pageUrl.contains("/facebookLogin")) {
            sendToWeb = "javascript:torrelia.facebookLogin();";
        }
        if (sendToWeb.isEmpty()) {
            return;
        }
        mWebView.evaluateJavascript(sendToWeb, null);
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters and wraps the text in
     * double quotes, so arbitrary text cannot end the script string early. String.valueOf turns
     * null into the text null, so a null value reaches the page as the string "null", not as
     * JavaScript null.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }
}
