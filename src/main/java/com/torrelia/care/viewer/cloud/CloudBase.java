/*
 * Connects a cloud-service purchase page shown in a WebView to native payment, device data and
 * navigation. The host screen first calls setCloudBase to hand over its context, Handler, WebView
 * and progress callback, then initWebView, which loads the page and registers this object with
 * JsActionRouter so page calls arrive at the WebViewBridge methods. A purchase runs from
 * buyCloudServiceByMoney through preRequestNewOrder and requestNewOrder or requestNewOrderV3,
 * which create a server order; startPay then hands that order to Alipay, Google Play, PayPal or
 * WeChat. Alipay, Google Play and WeChat results are confirmed with the server through verifyOrder
 * and checkOrder, while PayPal's status comes back from the page through onNoticePaypalStatus.
 * Outcomes reach the page through JsResponseSender and reach the host as Handler messages, and
 * payment analytics build up in a shared PaymentTrackingContext.
 */
package com.torrelia.care.viewer.cloud;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.activityhelper.ActivityHelper;
import annotations.MethodMarker9;
import api.AiAgentMarketApi;
import app.callbacks.SimpleResultCallback;
import app.device.ConnectionState;
import app.jsbridge.JsActionRouter;
import app.jsbridge.JsResponseSender;
import app.jsbridge.JsWebChromeClient;
import app.log.Logger;
import welnoto.WelnoToManager;
import network2.RetrofitManager2;
import paycallback.GooglePurchaseListener;
import paycallback.ProductListCallback;
import reactive.ResponseObserver;
import schedulers.BackgroundSchedulers;
import scheduler2.MainThreadSchedulers;
import app.core.SecureMmkv;
import app.user.UserManager;
import app.util2.ClickDebounce;
import app.util2.CommonUtils;
import app.util2.DateUtil2;
import app.util2.DialogHelper;
import app.util2.ScreenUtils;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;
import app.jsbridge2.WebViewBridge;
import app.weburl.WebUrls;
import wxpay.WeixinPay;

import com.android.billingclient.api.i0_2;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.base.ActivityStackManager;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.hm.base.OrderPayTracker;
import com.hm.base.report.ReportUtil;
import com.hm.bean.UploadDescribeData;
import com.torrelia.care.modelBean.UserPaasTokenBean;
import com.torrelia.care.network.bean.CardPayInfo;
import com.torrelia.care.network.bean.PayInfoBean;
import com.torrelia.care.network.bean.PayforCardReq;
import com.torrelia.care.network.bean.PayforCardResp;
import com.torrelia.care.network.bean.UserLoginInfo;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.viewer.JsBridge.bean.CloudDeviceWebBeanKt;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.aisearch.common.AiAnalytics;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.setting.AreaSettingActivity;
import com.torrelia.care.viewer.timeLine.TimerLineActivity;
import com.torrelia.care.viewer.user.AlleDorActivity;
import com.torrelia.care.viewer.utils.AppUpdateHelper;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.care.viewer.webview.ServiceWebViewActivity;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.bean.cloud.PayResult;
import com.torrelia.framwork.bean.cloud.SuborderReqBean;
import com.torrelia.framwork.bean.cloud.SuborderRespBean;
import com.torrelia.framwork.manager.CloudDeviceManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.EventLogger;
import com.torrelia.framwork.manager.RetrofitHelper;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.network.bean.CloudServiceByOrderReq;
import com.torrelia.framwork.network.model.SubOrderV3ReqBean;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.BatteryManagerSettingActivity;
import com.torrelia.hubiotmodule.pay.MotionDetectPromptHelper;
import com.torrelia.pay.modle.GooglePayManagerV2;
import com.torrelia.pay.modle.GooglePayRequest;
import com.torrelia.care.viewer.JsBridge.bean.GooglePlayInfo;
import com.torrelia.pay.modle.GooglePlayInfoConverter;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 云服务Base类
 *
 */
public class CloudBase implements JsWebChromeClient.LoadingProgressListener, WebViewBridge {
    /**
     * Values for buyType as passed to setCloudBase. BUY_TYPE_SMS makes requestNewOrder require a
     * bound mobile number, BUY_TYPE_CLOUD makes checkOrderSuccess show the motion-detection
     * prompt, and BUY_TYPE_BLOCK_AD marks every order as an ad-removal purchase.
     */
    public static final int BUY_TYPE_CLOUD = 1000;
    public static final int BUY_TYPE_SMS = 1001;
    /**
     * 屏蔽广告
     */
    public static final int BUY_TYPE_BLOCK_AD = 1002;
    private final String TAG = CloudBase.class.getSimpleName();
    /**
     * Host context set by setCloudBase. setCloudBase casts it to Activity for the Alipay helper,
     * so the host must be an Activity. The navigation methods start activities from it.
     */
    private Context context;
    private String deviceId;
    /**
     * Host Handler that receives this class's message codes: 0 carries load progress in arg1, -1
     * follows a main-frame error, 1 follows a paid order, and 10 or 11 follow page load. Code 11
     * is also sent by startVoiceAssistant and toFlowDetails. What each code does is decided by the
     * host.
     */
    private Handler viewHandler;
    /**
     * WebView that holds the purchase page; every JsResponseSender reply in this class is written
     * into it.
     */
    WebView cloud_webview;
    private int buyType;
    private String webUrl;
    private ProgressDialogCallback progressDialogCallback;
    private String groupId;
    /**
     * JS callback id of the latest money or SMS purchase. showOrderToast and startPay reply to the
     * page under this id.
     */
    private String moneyPayFunId;
    /**
     * Saved before the cloud-card request is sent, so the asynchronous Retrofit reply in
     * buyCloudServiceByCloudCard knows which page callback to answer.
     */
    private String cardFunId;
    /**
     * Callback id for Google price replies. Both get4GDeviceListInfo and onObtainAppStorePrice set
     * it, so price results go to whichever of them ran last.
     */
    String obtainPriceFunId;
    /**
     * Callback id from onBuyCloudServiceWebscr. startPayPal uses it when it gets no function id,
     * and paidSuccessForPayPal always replies under it.
     */
    private String webPayFunId;
    private ActivityHelper alipay;
    private WeixinPay weixinPay;

    /**
     * Set to true by the two money-purchase entry points and read by hosts through getPurchasing.
     */
    private boolean isPurchasing;
    /**
     * Package value of the latest PayPal order. When the WebView navigates to exactly this URL,
     * shouldOverrideUrlLoading clears payPalFlag.
     */
    private String paypalJumpUrl;
    private boolean payResult;
    /**
     * Data of the order last created with code 1000. Each new order request sets it to null until
     * the server answers. The WeChat, Alipay, Google and onResume paths read its ad flag or order
     * number, and reportPay reads its device and package ids.
     */
    private SuborderRespData orderInfo;
    private PayInfoBean mPayInfoBean;
    /**
     * Platform names compared with PayInfoBean.getPlatform(). As final fields with constant values
     * they count as compile-time constants, so startPay's switch can use them as case labels.
     */
    private final String PAYPLATFORM_PAYPAL = "paypal";
    private final String PAYPLATFORM_ALIPAY = "alipay";
    private final String PAYPLATFORM_GOOGLE = "google";
    private final String PAYPLATFORM_WEIXIN = "weixin";
    private final int PAY_SUCCESS = 1000;
    private final int PAY_FAILED = -1;
    private int msgNum;
    private int GET_PRICE_TIMEOUT = 10 * 1000;
    /**
     * Map of product keys by purchase type, rebuilt by getCurrentRequestList on every price query.
     */
    private Map<String, List<String>> mMap;
    private long stayStartTime;
    private long stayDuration;
    /**
     * Order number of the order being paid. Alipay and WeChat verification, PayPal logging, the
     * page success reply and reportPay all use it.
     */
    private String curOrderNo;
    GooglePayManagerV2 googlePayManager;
    List<GooglePlayInfo> googlePlayInfoList;
    DialogHelper goToFeedBackDialog;
    /**
     * Set to true by getPriceTimeout. Once true, googlePayHandler stops forwarding results for
     * messages 1 and -1.
     */
    private boolean isTimeout;
    /**
     * When true, error logs and the 301 page report show a fixed label in place of the real URL.
     */
    private boolean restrictedNavigation;
    private String trustedWebBaseUrl = "";
    /**
     * Last ElementID from a 302 report. buyCloudServiceByMoney sends it with the package id so the
     * click can be tied to the purchase.
     */
    private String elementId = "";
    private String pName = "";
    /**
     * Scene string from setCloudBase (null becomes ""). It is copied into every new tracking
     * context and passed to Google launchPurchase.
     */
    private String paymentEntryScene = "";
    private PaymentTrackingContext paymentTrackingContext = new PaymentTrackingContext();
    /**
     * Order number of the last verification started. checkOrder compares against it so the same
     * order is not sent for confirmation twice in a row.
     */
    private String lastOrderNo;
    private String currency;
    private String price;
    /**
     * Debounce flag for showOrderToast. It is set on each notice and cleared 2000 ms later by the
     * task held in isCallDisposable.
     */
    private boolean isCall = false;
    private Disposable isCallDisposable;
    /**
     * True from startPayPal until the page reports the PayPal status, the PayPal return URL loads,
     * an order notice is shown or destory runs. While it is true, preRequestNewOrder refuses new
     * Google and PayPal orders.
     */
    private boolean payPalFlag;
    /**
     * Listener passed to GooglePayManagerV2 with every queryProducts call. It turns billing
     * outcomes into server verification, page replies and analytics.
     */
    GooglePurchaseListener googlePurchaseCallBack = new GooglePurchaseListener() {

        @Override
        public void onResponseCode(final int responseCode) {
            ZJLog.d("GooglePayManage", "responseCode = " + responseCode);
        }

        @Override
        public void onPurchaseConfirmed(final i0_2 purchase, String orderNo, String googleKey) {
            ZJLog.i("GooglePayManagerV2","confirmPurchase purchase = " + purchase + " orderNo = " + orderNo);
            // The value of a() becomes googleOrderId, with null or blank normalized to "". The
            // value of b() is passed as the verification result. The ad flag comes from the order
            // created just before the purchase.
            String googleOrderId = purchase.a();
            googleOrderId = TextUtils.isEmpty(googleOrderId) ? "" : googleOrderId;
            boolean isAdlibBuy = orderInfo != null ? orderInfo.isAdBuy() : false;
            verifyOrder(orderNo, purchase.b(), PAYPLATFORM_GOOGLE, isAdlibBuy, googleKey, googleOrderId);
            // Payment type 4 matches mapPlatformToPayType's code for Google. Option type 1 marks
            // success, so reportPay skips the error upload.
            reportPay("4", "1");
        }

        @Override
        public void onPaidOrderSuccess(int errorCode, String functionId, final i0_2 purchase, final String orderNo, String googleKey) {
            ZJLog.d("GooglePayManage","onPaidOrderSuccess orderNo = " + orderNo + "//googleKey:" + googleKey
                    + "//code:" + errorCode + "//funcId:" + functionId);
            // Only a zero error code with a non-empty function id is reported to the page. Every
            // other case is only logged.
            if (errorCode == 0 && !TextUtils.isEmpty(functionId)) {
                JsResponseSender.getInstance().sendPaidOrderStatus(cloud_webview,functionId,"");
            }
        }

        @Override
        public void onUserCanceled() {
            // Cancellation sends the failure notice to the page, subject to showOrderToast's
            // 2-second debounce, and records option type 3 for cancel.
            showOrderToast(false,0);
            reportPaymentFailure("USER_CANCELED", "USER_CANCELED");
            reportPay("4", "3");
        }

        @Override
        public void onError(int resp, String errorMessage) {
            // Shows the billing library's message text directly and records the numeric response
            // as the failure result code.
            ToastUtil.showShort(errorMessage);
            reportPaymentFailure(String.valueOf(resp), "GOOGLE_BILLING_ERROR");
            reportPay("4", "2");
        }
    };

    @UiThread
    public void showToast(final int stringId) {
        dismissProgressDialog();
        if (stringId != 0 && !(viewHandler instanceof GPRSWebViewActivity.ViewHandler)) {
            Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread
    public void showToast(String text) {
        // Same rules as the resource-id version: the progress dialog always closes, and the toast
        // is skipped for blank text or a GPRS host Handler.
        dismissProgressDialog();
        if (CommonUtils.isNotBlankText(text) && !(viewHandler instanceof GPRSWebViewActivity.ViewHandler)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a plain alert with a resource title and message and a single OK button.
     * preRequestNewOrder and startPayPal use it for the PayPal-in-progress notice.
     */
    public void openDialogMessage(int title, int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.show();
    }

    @UiThread
    public void showOrderToast(boolean isSucceed, int stringId) {
        if (isCall) {
            return;
        }
        isCall = true;
        // The yes/no value records whether the WelnoTo feature is enabled. The currency falls back
        // to ￥ when no order has set it yet.
        String mWelnoToStr = WelnoToManager.getInstance(context).isEnabled() ? "是" : "否";
        final String currencyOrDefault = (currency != null) ? currency : "￥";
        if (isSucceed) {
            payResult = true;
            EventLogger.logPayResult(context, "成功", mWelnoToStr, currencyOrDefault);
            JsResponseSender.getInstance().sendBuyCloudServiceResult(cloud_webview, curOrderNo, moneyPayFunId);
            WelnoToManager.getInstance(context).onShown();
            viewHandler.sendEmptyMessage(1);
            showToast(R.string.order_paid_success);
        } else {
            EventLogger.logPayResult(context, "失败", mWelnoToStr, currencyOrDefault);
            JsResponseSender.getInstance().sendErrorPayResult(cloud_webview, moneyPayFunId, curOrderNo);
            payResult = false;
            // A caller passing 0 gets the generic failure message. aliPayHandler passes mapped
            // Alipay texts, which can also be 0 for unknown codes.
            showToast(stringId == 0 ? R.string.order_paid_fail : stringId);
        }
        // Clearing payPalFlag here lets a new Google or PayPal order start after any result. The
        // delayed task then resets isCall on the main thread.
        setPayFlag();
        //避免弹出多个提示框
        isCallDisposable = MainThreadSchedulers.mainThread().createWorker().schedule(() -> isCall = false, 2000L, TimeUnit.MILLISECONDS);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(TextView textView) {
        WebSettings webSettings = cloud_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置加载模式
        // 默认:优先使用缓存,缓存没有就联网
        // LOAD_NO_CACHE 缓存不使用(永远去服务器获取)
        // LOAD_CACHE_ONLY==自动访问同一地址的都是用缓存,不管无论哪一个页面
        // LOAD_CACHE_ELSE_NETWORK 缓存没有就联网
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setBlockNetworkImage(false);
        // The chrome client reports load progress back through onLoadingProgress. When a TextView
        // is given, the client is also given that view as its title view.
        JsWebChromeClient myWebChromeClient = new JsWebChromeClient(this);
        if (textView != null) {
            myWebChromeClient.setTitleView(textView);
        }
        // Page bridge calls reach this instance only after this registration. setCallback repeats
        // the same registration on its own.
        JsActionRouter.getInstance().setListener(this);
        cloud_webview.setSaveEnabled(false);
        cloud_webview.setWebChromeClient(myWebChromeClient);
        cloud_webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.INSTANCE.trace("CloudBase", "onPageFinished url：" + url);
                if (viewHandler != null) {
                    if (isFaild) {
                        viewHandler.sendMessage(viewHandler.obtainMessage(10, url));

                    } else {
                        viewHandler.sendMessage(viewHandler.obtainMessage(11, url));
                        JsResponseSender.getInstance().sendLoginScript(view, url);
                    }
                }
                stayStartTime = System.currentTimeMillis();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.INSTANCE.info(TAG, "WbClient onReceivedError isForMainFrame:" + request.isForMainFrame()
                        + ",errorCode= " + error.getErrorCode() + ",description:"
                        + error.getDescription()
                        .toString() + ",failingUrl:" + request.getUrl().toString());
                if (request.isForMainFrame()) {
                    onHmReceivedError(view, error.getErrorCode(), error.getDescription()
                            .toString(), restrictedNavigation ? "restricted-result" : request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                Logger.INSTANCE.trace("CloudBase", "onReceivedSslError error：" + error.toString());
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("ssl cert invalid");
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl()
                                    .toString();
                Logger.INSTANCE.trace("CloudBase", "shouldOverrideUrlLoading url：" + url);
                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp")
                        || url.startsWith("weixin://")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.INSTANCE.trace("CloudBase", "no activity for url scheme");
                    }
                    return true;
                } else if (url.contains("wap/careProcloud/orderInfo.html") || url.contains("/wap/careProcloud/devIdList.html")) {
                    if (viewHandler != null) {
                        viewHandler.sendEmptyMessage(8080);
                    }
                } else if (TextUtils.equals(paypalJumpUrl, url)) {
                    payPalFlag = false;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Loads the configured page. For the cloud-service single-page route, whose URL contains
        // "/careProcloud/#/", it also reports a page-enter event.
        cloud_webview.loadUrl(webUrl);
        if (!TextUtils.isEmpty(webUrl) && webUrl.contains("/careProcloud/#/")) {
            AdAnalysisManager.INSTANCE.reportSimpleEvent("cloud_service_page_enter");
        }
    }

    /**
     * Set only by initLauncher. jumpToAreaSetting launches through it, so initLauncher must run
     * before that bridge call. As registerForActivityResult requires, that also has to happen
     * before the activity is started.
     */
    private ActivityResultLauncher<Intent> mLauncher;

    /**
     * Registers the result handler for the area-setting screen. Only result code 1010 is used: its
     * "model" and "js_function_id" extras go back to the page, so the reply reaches the callback
     * that jumpToAreaSetting put into the intent.
     */
    public void initLauncher(ComponentActivity componentActivity) {
        this.mLauncher = componentActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Logger.INSTANCE.trace(TAG,  "Launcher resultCode:" + result.getResultCode());
                    if (result.getResultCode() == 1010) {
                        Intent result1 = result.getData();
                        String aiDetectorType = result1.getStringExtra("model");
                        String functionId = result1.getStringExtra("js_function_id");

                        JsResponseSender.getInstance().sendAiDetectorFenceInfo(cloud_webview, functionId, aiDetectorType);
                    }
                });
    }


    @Override
    public void backCloud(String functionId, String jsonInfo) {
        if (context instanceof BasicActivity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void buyCloudServiceByOrderNo(final String functionId, String jsonInfo) {
        ZJLog.i("buyCloudServiceByOrderNo", "functionId = " + functionId + "jsonInfo = " + jsonInfo);
        try {
            progressDialogCallback.onShowProgressDialog();
            String uid = ZJViewerSdk.getInstance()
                                    .getUserInstance()
                                    .getUserId();
            final CloudServiceByOrderReq orderReq = JsonSerializer.fromJson(jsonInfo, CloudServiceByOrderReq.class);
            orderReq.setUid(uid);
            final PayInfoBean mPayInfoBeanOrder = JsonSerializer.fromJson(jsonInfo, PayInfoBean.class);
            RetrofitHelper.getInstance().createRetrofitForKey("BaseUrl").create(AiAgentMarketApi.class)
                    .buyCloudServiceByOrderNo(orderReq).subscribeOn(BackgroundSchedulers.io())
                    .observeOn(MainThreadSchedulers.mainThread()).subscribe(new ResponseObserver() {
                @Override
                public void onError(Throwable e) {
                    try {
                        progressDialogCallback.onDismissProgressDialog();
                        ZJLog.i("buyCloudServiceByOrderNo", "failed functionId = " + functionId + "jsonInfo = " + orderReq + " e = " + e);
                        // The callback id is built with jsFunctionIdArgument and the order number
                        // with JSONObject.quote, so quote characters in either cannot end the
                        // script's string literal. A null order number becomes "".
                        cloud_webview.loadUrl("javascript:torrelia.failure(" + jsFunctionIdArgument(functionId) + ", "
                                + JSONObject.quote(orderReq.getOrderno() == null ? "" : orderReq.getOrderno()) + ");");
                    } catch (Exception ex) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object resp) {
                    progressDialogCallback.onDismissProgressDialog();
                    // moneyPayFunId is set only once the server answers, so later success or
                    // failure notices reply to this page callback.
                    moneyPayFunId = functionId;
                    ZJLog.i("buyCloudServiceByOrderNo", "success functionId = " + functionId + "jsonInfo = " + orderReq);
                    startPay((SuborderRespBean) resp, mPayInfoBeanOrder, functionId);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the JS expression for a callback id. Null becomes the literal null. Ids made only of
     * word characters, $ and dots, with an optional leading minus, pass through bare: "cb.done"
     * stays cb.done and "-5" stays -5. Anything else is JSON-quoted, so "my fn" becomes "\"my
     * fn\"".
     */
    private static String jsFunctionIdArgument(String functionId) {
        if (functionId == null) {
            return "null";
        }
        if (functionId.matches("-?[\\w$.]+")) {
            return functionId;
        }
        return JSONObject.quote(functionId);
    }

    @Override
    public void get4GDeviceListInfo(String functionId, String jsonInfo) {
        String deviceList = DeviceManager.getInstance().buildGprsDeviceListJson();
        this.obtainPriceFunId = functionId;
        JsResponseSender.getInstance().sendDetailResult(cloud_webview, functionId, deviceList);
    }

    @Override
    public void getDeviceList(String functionId, String jsonInfo) {
        String deviceList = CloudDeviceManager.getInstance().getCloudDevicesJson(null);
        JsResponseSender.getInstance().sendDetailResult(cloud_webview, functionId, deviceList);
    }

    @Override
    public void getCurrentDeviceInfo(String functionId, String jsonInfo) {
        String deviceList = CloudDeviceManager.getInstance().getCloudDevicesJson(deviceId);
        JsResponseSender.getInstance().sendMessageResult(cloud_webview, functionId, deviceList);
    }

    /**
     * Redeems a cloud card. The card number is sent as the coupon and the group code as the verify
     * code, together with user id and language, through an asynchronous Retrofit call. A 2xx reply
     * with a body goes to the page as JSON under cardFunId. A network failure shows a toast; a
     * non-2xx reply or empty body only closes the progress dialog.
     */
    public void buyCloudServiceByCloudCard(String cardNo, String groupCode, String deviceId) {
        showProgressDialog();
        PayforCardReq asi = new PayforCardReq();
        asi.setDid(deviceId);
        asi.setUid(ZJViewerSdk.getInstance()
                              .getUserInstance()
                              .getUserId());
        asi.setApp_id("APP_ID_PLACEHOLDER");
        asi.setCompany_id("COMPANY_ID_PLACEHOLDER");
        asi.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        asi.setCoupon(cardNo);
        asi.setVerifycode(groupCode);

        RetrofitManager2.getInstance().getApi().payForCard(WebUrls.payForCardUrl(), asi)
                .enqueue(new Callback<PayforCardResp>() {
                    @Override
                    public void onFailure(Call<PayforCardResp> call, Throwable t) {
                        dismissProgressDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onResponse(Call<PayforCardResp> call, Response<PayforCardResp> response) {
                        dismissProgressDialog();
                        if (response.isSuccessful()) {
                            PayforCardResp js = response.body();
                            if (js != null) {
                                JsResponseSender.getInstance().sendCloudCardResult(cloud_webview, JsonSerializer.toJson(js), cardFunId);
                            }
                        }
                    }
                });
    }

    @Override
    public void onBuyCloudServiceByCloudCard(String functionId, String jsonInfo) {
        this.cardFunId = functionId;
        CardPayInfo cardPayInfo = JsonSerializer.fromJson(jsonInfo, CardPayInfo.class);
        if (cardPayInfo != null && checkDeviceState(cardPayInfo.getDid())) {
            if (ClickDebounce.isDelayExpired()) {
                buyCloudServiceByCloudCard(cardPayInfo.getCoupon(), cardPayInfo.getVerifycode(), cardPayInfo.getDid());
            } else {
                if (context != null) {
                    KdToast.showToastCenter(context,HmBaseApplication.getInstance().getString(R.string.click_too_often_warn));
                }
            }
        }
    }

    @Override
    public void canGoBack(int go) {
        if (context != null && context instanceof GPRSWebViewActivity) {
            ((GPRSWebViewActivity) context).canGoBack(go);
        }
    }

    @Override
    public void onLoadingProgress(int progress) {
        if (viewHandler != null) {
            viewHandler.removeMessages(0);
            viewHandler.sendMessage(viewHandler.obtainMessage(0, progress, 0));
        }
    }

    @Override
    public void getCloudDevice(String functionId, String jsonInfo) {

        String json = CloudDeviceWebBeanKt.getCLoudDevicesJson();
        ZJLog.d("getCloudDevice", "cLoudDevicesJson = " + jsonInfo);
        JsResponseSender.getInstance().sendValueResult(cloud_webview, functionId, json);
    }

    @Override
    public void getChannelInfo(String functionId, String jsonInfo) {

        JsResponseSender.getInstance().sendChannelInfo(cloud_webview, functionId);
    }

    @Override
    public void clickSuccess(String value) {
        viewHandler.sendEmptyMessage(10 * 1000);

    }

    @Override
    public void loginResult(String functionId, String jsonInfo) {
        ZJLog.writeLogToFile(TAG, "loginResult:functionId= = " + functionId + "，jsonInfo = " + jsonInfo);
        Message msg = new Message();
        msg.obj = jsonInfo;
        msg.what = 2081;
        viewHandler.sendMessage(msg);
    }

    @Override
    public void skipToOhterPages(String functionId, String jsonInfo) {
        ZJLog.d("skipToOhterPages", "jsonInfo = " + jsonInfo);
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            String webUrl = jsonObject.getString("url");
            Intent intent = new Intent(context, OtherWebPageActivity.class);
            intent.putExtra("web_url", webUrl);
            context.startActivity(intent);
        } catch (Exception ex) {
            ZJLog.d("skipToOhterPages", "error jsonInfo = " + jsonInfo);
        }

    }

    @Override
    public void jumpAppStore(String functionId, String jsonInfo) {
        AppUpdateHelper.INSTANCE.openAppStore(context,"AppGrade",1);
    }

    @Override
    public void jumpToAddDevice(String functionId, String jsonInfo) {
        ZJLog.d("jumpToAddDevice", "jsonInfo = " + jsonInfo);
        try {
            Intent addIntent = new Intent(context, AddSelectDeviceTypeActivity1.class);
            context.startActivity(addIntent);
        } catch (Exception ex) {
            ZJLog.d("skipToOhterPages", "error jsonInfo = " + jsonInfo);
        }
    }

    @Override
    public void jumpCloudReview(String functionId, String jsonInfo) {
        ZJLog.i("jumpCloudReview", "functionId = " + functionId + "jsonInfo = " + jsonInfo);
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            String did = jsonObject.getString("did");
            ZJLog.i("jumpCloudReview", "did = " + did);
            Intent intent = new Intent(context, TimerLineActivity.class);
            intent.putExtra("time_line_mode", 1003);
            intent.putExtra("deviceId", did);
            intent.putExtra("from_where", 1);
            DeviceAbilityTools.INSTANCE.getDeviceStatus(did);
            intent.putExtra("intent_device_status", true);
            context.startActivity(intent);
            if (context instanceof BasicActivity){
                ((Activity) context).finish();
            }
        } catch (Exception ex) {
            ZJLog.i("jumpCloudReview", "e = " + ex.getMessage());
            Intent intent = new Intent(context, CareMainActivity.class);
            context.startActivity(intent);
            if (context instanceof BasicActivity){
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void jumpToMessageList(String functionId, String jsonInfo) {
        ZJLog.i("jumpCloudReview", "functionId = " + functionId + "jsonInfo = " + jsonInfo);
        Intent intent = new Intent(context, CareMainActivity.class);
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            String did = jsonObject.getString("did");
            ZJLog.i("jumpCloudReview", "did = " + did);

            intent.putExtra("deviceId", did);
            intent.putExtra("TAB_INDEX", 3);
        } catch (Exception ex) {
            ZJLog.i("jumpCloudReview", "e = " + ex.getMessage());
        }
        context.startActivity(intent);
        if (context instanceof BasicActivity){
            ((Activity) context).finish();
        }
    }

    @Override
    public void jumpToServer(String functionId, String jsonInfo) {
        Intent intent = new Intent(context, ServiceWebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void jumpToBatteryManager(String functionId, String jsonInfo) {
        Intent intent = new Intent(context, BatteryManagerSettingActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void checkMotionDetection(String functionId, String jsonInfo) {
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            if ("1".equals(jsonObject.getString("advert"))) {
                ZJLog.writeLogToFile("checkMotionDetection","jsonInfo =" + jsonInfo);
                AdManager.INSTANCE.updateAd(HmBaseApplication.getInstance(),"",true);
            } else {
                String did = jsonObject.getString("did");

                MotionDetectPromptHelper.promptForOrder(context instanceof Activity ? ((Activity) context) : null, did, "");
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void rewardVideoAdvert(String functionId, String jsonInfo) {
        ZJLog.d("rewardVideoAdvert", "jsonInfo = " + jsonInfo);
        Message msg = new Message();
        msg.what = 2075;
        Bundle bundle = new Bundle();
        bundle.putString("functionId",functionId);
        msg.setData(bundle);
        viewHandler.sendMessage(msg);
    }

    @Override
    public void jumpToAreaSetting(String functionId, String jsonInfo) {
        ZJLog.d("jumpToAddDevice","jsonInfo = " + jsonInfo);
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            Intent intent = new Intent(context, AreaSettingActivity.class);
            String did = jsonObject.getString("DID");
            int aiIotType = -1;
            // The raw text is searched before getInt, so a payload without AIIoTType keeps -1
            // instead of throwing.
            if (jsonInfo.contains("AIIoTType")){
                aiIotType = jsonObject.getInt("AIIoTType");
                ZJLog.d("skipToOhterPages"," iotType = " + aiIotType
                        + "//did:" + did);
            }
            if (!TextUtils.isEmpty(did)) {
                intent.putExtra("deviceId", did);
                intent.putExtra("iot_type", aiIotType);
                intent.putExtra("is_alert_setting",
                        false);
                intent.putExtra("is_ai_detector_setting", true);
                intent.putExtra("js_function_id", functionId);

                mLauncher.launch(intent);
            } else {
                showToast("请选择设备！");
            }
        } catch (Exception ex) {
            ZJLog.d("skipToOhterPages","error jsonInfo = " + jsonInfo);
        }
    }

    @Override
    public void jumpToAlbum(String functionId, String jsonInfo) {
        ZJLog.d("jumpToAlbum","jsonInfo = " + jsonInfo);
        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            Intent intent = new Intent(context, AlleDorActivity.class);
            String did = jsonObject.getString("DID");
            intent.putExtra("deviceId", did);
            context.startActivity(intent);
        } catch (Exception ex) {
            ZJLog.d("skipToOhterPages","error jsonInfo = " + jsonInfo);
        }
    }

    @Override
    public void sendProduct(String functionId, String jsonInfo) {
        final Message msg = new Message();
        msg.what = 2076;
        Bundle b = new Bundle();
        b.putString("functionId", functionId);
        b.putString("data", jsonInfo);
        msg.setData(b);
        viewHandler.sendMessage(msg);
    }

    @Override
    public void extraParam(String functionId, String jsonInfo) {
        Message msg = new Message();
        msg.obj = jsonInfo;
        msg.what = 14;
        viewHandler.sendMessage(msg);
    }

    @Override
    public void startVoiceAssistant(String functionId, String deepLinkUrl, String assistant) {
        Message msg = new Message();
        if ("GoogleHome".equals(assistant)) {
            msg.what = 11;
        } else {
            msg.what = 12;
        }
        viewHandler.sendMessage(msg);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
        context.startActivity(intent);
    }

    @Override
    public void toFlowDetails(String functionId, String jsonInfo) {
        if (context instanceof GPRSWebViewActivity) {
            ((GPRSWebViewActivity) context).toFlowDetails(jsonInfo);
        } else if (context instanceof CloudBuyActivity) {
            Message msg = new Message();
            msg.obj = jsonInfo;
            msg.what = 11;
            viewHandler.sendMessage(msg);
        }
    }

    /**
     * Closes the progress dialog, resets isFaild and sends -1 to the host.
     */
    private void onHmReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.INSTANCE.info("CloudBase", "WbClient onReceivedError errorCode= " + errorCode
                + ",description:" + description + ",failingUrl:"
                + (restrictedNavigation ? "restricted-result" : failingUrl));
        dismissProgressDialog();
        isFaild = false;
        if (viewHandler != null) {
            viewHandler.sendEmptyMessage(-1);
        }
    }

    /**
     * 创建订单。
     */
    public void buyCloudServiceByMoney(String payInfo, boolean isWebInfo, boolean isSMS) {
        // Entry for every money purchase. Unparseable payInfo gives null, and then nothing happens
        // and the page gets no reply. A non-empty did in the payload replaces this.deviceId, and
        // an empty one is filled from it. prepareDeviceAndRun gets a callback that does nothing,
        // so the order flow continues in this call without waiting on it.
        Logger.INSTANCE.info(TAG, "cloud payinfo===" + payInfo);
        final PayInfoBean mPayInfoBean = JsonSerializer.fromJson(payInfo, PayInfoBean.class);
        if (mPayInfoBean != null) {
            AdAnalysisManager.INSTANCE.reportPackageElement(mPayInfoBean.getPoid(),elementId);
            if (!TextUtils.isEmpty(mPayInfoBean.getDid())) {
                deviceId = mPayInfoBean.getDid();
            }

            DeviceManager.getInstance().prepareDeviceAndRun(mPayInfoBean.getDid(), new SimpleResultCallback() {
                @Override
                public void onSucceeded() {

                }
            });
            this.mPayInfoBean = mPayInfoBean;
            if (TextUtils.isEmpty(this.mPayInfoBean.getDid())){
                this.mPayInfoBean.setDid(deviceId);
            }
            preRequestNewOrder(mPayInfoBean, isWebInfo, isSMS);
        }
    }

    /**
     * True for 4G-capable or usable devices; otherwise true only when the SDK reports a picture
     * doorbell.
     */
    private boolean canBuyIt(String did) {
        if (DeviceManager.getInstance().isSupport4G2(did)) {
            return true;
        }
        if (DeviceManager.getInstance().isDeviceUsable(did)) {
            return true;
        }
        DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(did).getDeviceInfo();
        return DeviceTypeEnum.PICTURE_DOORBELL == deviceBean.getDeviceType();
    }

    /**
     * Returns true for every id, so the device-state gates in onBuyCloudServiceByCloudCard,
     * requestNewOrder and requestNewOrderV3 never stop a purchase.
     */
    public boolean checkDeviceState(String did) {
        return true;
    }

    /**
     * While a PayPal order is open, new Google or PayPal orders get the "paying" alert and stop,
     * but Alipay and WeChat still go through. Otherwise edition "v3" picks the V3 order API and
     * anything else, including null, picks the classic one.
     */
    private void preRequestNewOrder(PayInfoBean mPayInfoBean, boolean isWebShowPayInfo, boolean isSMS) {
        if (payPalFlag && (mPayInfoBean.getPlatform().equals(PAYPLATFORM_GOOGLE) || mPayInfoBean.getPlatform().equals(PAYPLATFORM_PAYPAL))) {
            openDialogMessage(R.string.alert_title, R.string.cloud_paypal_paying);
            return;
        } else if ("v3".equals(mPayInfoBean.getEdition())) {
            requestNewOrderV3(mPayInfoBean, isWebShowPayInfo, isSMS);
            return;
        }
        requestNewOrder(mPayInfoBean, isWebShowPayInfo, isSMS);
    }

    // 请求创建新订单接口
    @MethodMarker9
    public void requestNewOrder(final PayInfoBean mPayInfoBean, boolean isWebInfo, boolean isSMS) {
        // The application-wide payResultCode is reset to -10000 before each new order; wxPayResult
        // sets the same value again.
        HmBaseApplication.getInstance().payResultCode = -10000;
        if (TextUtils.isEmpty(mPayInfoBean.getDid())){
            mPayInfoBean.setDid(deviceId);
        }
        // A PayPal order whose show_url contains "sms" counts as an SMS purchase. Such orders, and
        // those with BUY_TYPE_SMS or isSMS, need a bound mobile number; without one the bind
        // dialog opens and no order is created.
        boolean simIntelligentBuyButton = (TextUtils.equals(mPayInfoBean.getPlatform(), PAYPLATFORM_PAYPAL)
                && !TextUtils.isEmpty(mPayInfoBean.getShow_url())
                && mPayInfoBean.getShow_url().contains("sms"));
        boolean simTraffic = (buyType == BUY_TYPE_SMS || isSMS) ? true : false;
        if ((simIntelligentBuyButton || simTraffic) && !isPhoneNumber()) { // 需要先绑定手机号
            notBindPhoneNumber();
            return;
        }
        //是否是购买去广告服务
        boolean isAdBuy = buyType == BUY_TYPE_BLOCK_AD || TextUtils.equals(mPayInfoBean.getBuyType(),"ad");
        // The device gate applies only to ordinary cloud orders: no phone number (ICCID) given,
        // not SMS and not ad removal.
        if (TextUtils.isEmpty(mPayInfoBean.getPhoneNo()) && !simIntelligentBuyButton && !simTraffic && !isAdBuy) {
            if (!checkDeviceState(TextUtils.isEmpty(mPayInfoBean.getDid()) ? deviceId : mPayInfoBean.getDid())) {
                return;
            }
        }
        // For Google Play, the amount and currency sent to the server come from the store's loaded
        // product details, not from the page. If the product has not been loaded, for example
        // because no price query ran for that key, both become "". The page's values remain in
        // price and currency.
        String actualAmount = mPayInfoBean.getPrice();
        String actualCurrency = mPayInfoBean.getCurrency_symbol();
        if (TextUtils.equals(mPayInfoBean.getPlatform(), PAYPLATFORM_GOOGLE) && googlePayManager != null) {
            com.android.billingclient.api.g0_2 productDetails = googlePayManager.getProductDetails(mPayInfoBean.getGoogle_key());
            if (productDetails != null) {
                GooglePlayInfo googlePlayInfo = GooglePlayInfoConverter.fromProductDetails(productDetails);
                actualAmount = TextUtils.isEmpty(googlePlayInfo.getPrice()) ? "" : googlePlayInfo.getPrice();
                actualCurrency = TextUtils.isEmpty(googlePlayInfo.getCurrency_symbol()) ? "" : googlePlayInfo.getCurrency_symbol();
            } else {
                actualAmount = "";
                actualCurrency = "";
            }
        }
        SuborderReqBean suborderReqBean = createSuborderReq(mPayInfoBean.getDid(),
                mPayInfoBean.getPlatform(), mPayInfoBean.getPoid(), mPayInfoBean.getFrequency(),
                mPayInfoBean.getFrequency_interval(), mPayInfoBean.getShow_price(), mPayInfoBean.getSubscription(),
                actualAmount, actualCurrency);
        // Web checkout marks the order as MWEB and gives the server the page's show_url and webUrl
        // as the return address.
        if (isWebInfo) {
            suborderReqBean.setTrade_type("MWEB");
            suborderReqBean.setShow_url(mPayInfoBean.getShow_url());
            suborderReqBean.setReturn_url(webUrl);

        }
        if (suborderReqBean != null) {
            // Starts a fresh tracking context for this attempt. The page's price and currency are
            // stored for showOrderToast and getCurrency. orderInfo is set to null so callbacks see
            // no order until the response arrives.
            preparePaymentTracking(mPayInfoBean, actualAmount, actualCurrency);
            suborderReqBean.setIccid(mPayInfoBean.getPhoneNo());
            price = mPayInfoBean.getPrice();
            currency = mPayInfoBean.getCurrency_symbol();
            showProgressDialog();
            orderInfo = null;
            ZJLog.i(TAG, "createOrder request platform=" + mPayInfoBean.getPlatform()
                    + " packageId=" + mPayInfoBean.getPoid());
            RetrofitManager2.getInstance().getApi().createSubOrder(WebUrls.subOrderUrl(), suborderReqBean)
                    .enqueue(new Callback<SuborderRespBean>() {

                        @Override
                        public void onFailure(Call<SuborderRespBean> call,
                                              Throwable t) {
                            createOrderFail();
                            t.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call<SuborderRespBean> call, Response<SuborderRespBean> response) {
                            // Any 2xx reply goes to startPay, even with a null body, which
                            // startPay treats as a creation failure. The ad flag is stored in the
                            // response data so later verification knows the order was for ad
                            // removal.
                            if (response.isSuccessful()) {
                                final SuborderRespBean resp = response.body();
                                ZJLog.i(TAG, "createOrder response received platform=" + mPayInfoBean.getPlatform());
                                ZJLog.i(TAG, "createOrderSuccess resp = " + new Gson().toJson(resp));
                                if (resp != null && resp.getData() != null) {
                                    try {
                                        resp.getData().setAdBuy(isAdBuy);
                                    } catch (Exception ex) {

                                    }
                                }
                                startPay(resp, mPayInfoBean, "");
                            } else {
                                createOrderFail();
                            }
                        }

                    });
        }

    }

    // 请求创建新订单接口(V3)
    public void requestNewOrderV3(final PayInfoBean mPayInfoBean, boolean isWebInfo, boolean isSMS) {
        // Same phone, device and Google-price gating as requestNewOrder, but it builds a V3
        // request with coupon id and an optional list of DIDs and posts it to the V3 endpoint.
        // Responses go through the same startPay path.
        HmBaseApplication.getInstance().payResultCode = -10000;
        if (TextUtils.isEmpty(mPayInfoBean.getDid())){
            mPayInfoBean.setDid(deviceId);
        }
        boolean simIntelligentBuyButton = (TextUtils.equals(mPayInfoBean.getPlatform(), PAYPLATFORM_PAYPAL)
                && !TextUtils.isEmpty(mPayInfoBean.getShow_url())
                && mPayInfoBean.getShow_url().contains("sms"));
        boolean simTraffic = (buyType == BUY_TYPE_SMS || isSMS) ? true : false;
        if ((simIntelligentBuyButton || simTraffic) && !isPhoneNumber()) { // 需要先绑定手机号
            notBindPhoneNumber();
            return;
        }
        //是否是购买去广告服务
        boolean isAdBuy = buyType == BUY_TYPE_BLOCK_AD || TextUtils.equals(mPayInfoBean.getBuyType(),"ad");
        if (TextUtils.isEmpty(mPayInfoBean.getPhoneNo()) && !simIntelligentBuyButton && !simTraffic && !isAdBuy) {
            if (!checkDeviceState(TextUtils.isEmpty(mPayInfoBean.getDid()) ? deviceId : mPayInfoBean.getDid())) {
                return;
            }
        }
        String actualAmount = mPayInfoBean.getPrice();
        String actualCurrency = mPayInfoBean.getCurrency_symbol();
        if (TextUtils.equals(mPayInfoBean.getPlatform(), PAYPLATFORM_GOOGLE) && googlePayManager != null) {
            com.android.billingclient.api.g0_2 productDetails = googlePayManager.getProductDetails(mPayInfoBean.getGoogle_key());
            if (productDetails != null) {
                GooglePlayInfo googlePlayInfo = GooglePlayInfoConverter.fromProductDetails(productDetails);
                actualAmount = TextUtils.isEmpty(googlePlayInfo.getPrice()) ? "" : googlePlayInfo.getPrice();
                actualCurrency = TextUtils.isEmpty(googlePlayInfo.getCurrency_symbol()) ? "" : googlePlayInfo.getCurrency_symbol();
            } else {
                actualAmount = "";
                actualCurrency = "";
            }
        }
        SubOrderV3ReqBean suborderReqBean = createV3SuborderReq(mPayInfoBean.getDid(),
                mPayInfoBean.getPlatform(), mPayInfoBean.getPoid(), mPayInfoBean.getCouponID(),
                mPayInfoBean.getFrequency(), mPayInfoBean.getFrequency_interval(), mPayInfoBean.getShow_price(),
                mPayInfoBean.getSubscription(), actualAmount, actualCurrency, mPayInfoBean.getDIDs());
        // V3 web orders use show_url as the cancel URL and webUrl as the return URL; no MWEB trade
        // type is set.
        if (isWebInfo) {
            suborderReqBean.setCancelUrl(mPayInfoBean.getShow_url());
            suborderReqBean.setReturnURL(webUrl);
        }
        if (suborderReqBean != null) {
            preparePaymentTracking(mPayInfoBean, actualAmount, actualCurrency);
            suborderReqBean.setICCID(mPayInfoBean.getPhoneNo());
            price = mPayInfoBean.getPrice();
            currency = mPayInfoBean.getCurrency_symbol();
            showProgressDialog();
            orderInfo = null;
            // Device count for the log only: the DIDs list size when present, otherwise 1 for a
            // single did, otherwise 0. For example DIDs [a, b, c] gives 3.
            int deviceCount = 0;
            if (mPayInfoBean.getDIDs() != null && !mPayInfoBean.getDIDs().isEmpty()) {
                deviceCount = mPayInfoBean.getDIDs().size();
            } else if (!TextUtils.isEmpty(mPayInfoBean.getDid())) {
                deviceCount = 1;
            }
            ZJLog.i(TAG, "createV3Order request platform=" + mPayInfoBean.getPlatform()
                    + " packageId=" + mPayInfoBean.getPoid() + " deviceCount=" + deviceCount);
            RetrofitManager2.getInstance().getApi().createSubOrderV3(WebUrls.subOrderV3Url(), suborderReqBean)
                    .enqueue(new Callback<SuborderRespBean>() {

                        @Override
                        public void onFailure(Call<SuborderRespBean> call,
                                              Throwable t) {
                            createOrderFail();
                            Logger.INSTANCE.info(TAG, "createV3Order onFailure" + t.getMessage());
                        }

                        @Override
                        public void onResponse(
                                Call<SuborderRespBean> call,
                                Response<SuborderRespBean> response) {
                            if (response.isSuccessful()) {
                                final SuborderRespBean resp = response
                                        .body();
                                ZJLog.i(TAG, "createV3Order response received platform=" + mPayInfoBean.getPlatform());
                                ZJLog.i(TAG, "createOrderSuccess resp = " + new Gson().toJson(resp));
                                if (resp != null && resp.getData() != null) {
                                    try {
                                        resp.getData().setAdBuy(isAdBuy);
                                    } catch (Exception ex) {

                                    }
                                }
                                startPay(resp, mPayInfoBean, "");
                            } else {
                                createOrderFail();
                            }
                        }

                    });
        }
    }

    @MethodMarker9
    public void verifyOrder(String orderNo, String result, String platform, boolean isAdBuy, String key, String googleOrderId) {
        DeviceManager.getInstance().prepareDeviceAndRun(deviceId, (SimpleResultCallback) null);
        ZJLog.d(TAG, String.valueOf(orderNo.equals(lastOrderNo)));
        ZJLog.writeLogToFile(TAG, "verifyOrder started isAdBuy:" + isAdBuy + " platform="
                + platform);
        checkOrder(orderNo, result, platform, isAdBuy, key, googleOrderId);
    }

    // 验证订单号
    private void checkOrder(String orderNo, String result, String platform, boolean isAdBuy, String googleKey, String googleOrderId) {
        ZJLog.writeLogToFile("CloudBase", "order verification started platform=" + platform + ",lastOrderNo:" + lastOrderNo + ",orderno:" + orderNo);
        if (TextUtils.equals(orderNo, lastOrderNo)) {
            return;
        }
        lastOrderNo = orderNo;
        showProgressDialog();
        _checkOrder_C(orderNo, result, platform, isAdBuy, googleKey, googleOrderId);
    }

    /**
     * Sends platform, order number and platform result to the SDK's userPaidNewOrder. On success,
     * Google orders also lose their entry in the hm_order preferences keyed by googleOrderId
     * before checkOrderSuccess runs. Errors go to checkOrderFailure with the SDK code.
     */
    private void _checkOrder_C(final String orderNo, String result, final String platform, final boolean isAdBuy, final String googleKey, final String googleOrderId) {
        // 验证订单号
        ZJViewerSdk.getInstance().getUserInstance().userPaidNewOrder(platform, orderNo, result, new IResultCallback() {

            @Override
            public void onSuccess() {
                if (platform == PAYPLATFORM_GOOGLE) {
                    SharedPrefsHelper.getPrefs(context, "hm_order").remove(googleOrderId);
                }
                Logger.INSTANCE.info("CloudBase", "order verification succeeded orderno:" + orderNo + ",platform:" + platform + ",googleKey:" + googleKey + ",googleOrderId:" + googleOrderId);
                checkOrderSuccess(orderNo, platform, isAdBuy, googleKey, googleOrderId);
            }

            @Override
            public void onError(int errorCode) {
                checkOrderFailure(orderNo, platform, googleKey, googleOrderId, errorCode);
            }

        });

    }

    /**
     * Fills the classic order request. User id and token come from the SDK user, language and
     * country from ZJUtil, the app version from the application. The amount and currency chosen in
     * requestNewOrder are passed in unchanged.
     */
    private SuborderReqBean createSuborderReq(String deviceId, String platform,
                                              String poid, String frequency, int frequencyInterval,
                                              String showPrice, int subscription, String actualAmount, String actualCurrency) {
        SuborderReqBean req = new SuborderReqBean();
        req.setDid(deviceId);
        String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        req.setUid(userId);
        req.setPoid(poid);
        req.setApp_id("APP_ID_PLACEHOLDER");
        req.setCompany_id("COMPANY_ID_PLACEHOLDER");
        req.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        req.setPlatform(platform);
        req.setFrequency(frequency);
        req.setFrequency_interval(frequencyInterval);
        req.setShow_price(showPrice);
        req.setSubscription(subscription);
        req.setAppver(HmBaseApplication.appVersionName());
        String utoken = ZJViewerSdk.getInstance().getUserInstance().getUserToken();
        req.setUtoken(utoken);
        req.setActualAmount(actualAmount);
        req.setActualCurrency(actualCurrency);
        req.setActualCountryCode(ZJUtil.getCurCountry());
        return req;
    }

    /**
     * Unlike the classic request, this one carries a coupon id and optional DIDs but sets no user
     * token, frequency or show price. DIDs is set only for a non-empty list.
     */
    private SubOrderV3ReqBean createV3SuborderReq(String deviceId, String platform, String poid, String couponId,
                                                  String frequency, int frequencyInterval, String showPrice, int subscription,
                                                  String actualAmount, String actualCurrency, List<String> didList) {
        SubOrderV3ReqBean req = new SubOrderV3ReqBean();
        req.setDID(deviceId);
        String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        req.setUID(userId);
        req.setPoID(poid);
        req.setAppID("APP_ID_PLACEHOLDER");
        req.setCompanyID("COMPANY_ID_PLACEHOLDER");
        req.setLanguage(ZJUtil.getCurLanguage());
        req.setPlatform(platform);
        req.setCouponID(couponId);
        req.setSubscription(subscription);
        req.setAppVersion(HmBaseApplication.appVersionName());
        req.setActualAmountStr(actualAmount);
        req.setActualCurrency(actualCurrency);
        req.setActualCountryCode(ZJUtil.getCurCountry());
        if (didList != null && !didList.isEmpty()) {
            req.setDIDs(didList);
        }
        return req;
    }

    @UiThread
    public void showProgressDialog() {
        if (progressDialogCallback != null) {
            progressDialogCallback.onShowProgressDialog();
        }
    }

    @UiThread
    public void dismissProgressDialog() {
        if (progressDialogCallback != null) {
            progressDialogCallback.onDismissProgressDialog();
        }
    }

    /**
     * Records the failure, closes the progress dialog and shows the order-creation failure toast.
     * startPay also calls it for a null response or missing data.
     */
    private void createOrderFail() {
        ZJLog.i(TAG, "createOrderFail");
        reportPaymentFailure("CREATE_ORDER_FAILED", "CREATE_ORDER_FAILED");
        dismissProgressDialog();
        showToast(R.string.create_orderid_fail);
    }

    /**
     * Builds a new context for each order attempt, so nothing carries over from an earlier order.
     * A null amount or currency becomes "", and a null package id becomes "".
     */
    private void preparePaymentTracking(PayInfoBean mPayInfoBean, String actualAmount, String actualCurrency) {
        paymentTrackingContext = new PaymentTrackingContext();
        paymentTrackingContext.scene = paymentEntryScene;
        paymentTrackingContext.amount = actualAmount == null ? "" : actualAmount;
        paymentTrackingContext.currency = actualCurrency == null ? "" : actualCurrency;
        paymentTrackingContext.payType = mapPlatformToPayType(mPayInfoBean.getPlatform());
        paymentTrackingContext.packageId = mPayInfoBean.getPoid() != null ? mPayInfoBean.getPoid() : "";
    }

    /**
     * Server values override the page's: order number, currency unit and package id only when
     * non-empty, but amount always, as String.valueOf(getOfmoney()). So a server amount of 19.9
     * replaces a Google price string in the tracked amount.
     */
    private void updatePaymentTracking(SuborderRespData data) {
        if (data != null) {
            if (!TextUtils.isEmpty(data.getOrderno())) {
                paymentTrackingContext.orderNo = data.getOrderno();
            }
            if (!TextUtils.isEmpty(data.getUnit())) {
                paymentTrackingContext.currency = data.getUnit();
            }
            paymentTrackingContext.amount = String.valueOf(data.getOfmoney());
            if (!TextUtils.isEmpty(data.getPackageId())) {
                paymentTrackingContext.packageId = data.getPackageId();
            }
        }
    }

    /**
     * Called only after an order comes back with code 1000 and its data has been merged into the
     * context.
     */
    private void reportPaymentCreate() {
        OrderPayTracker.trackOrderPayCreate(
                paymentTrackingContext.orderNo,
                paymentTrackingContext.amount,
                paymentTrackingContext.currency,
                paymentTrackingContext.payType,
                paymentTrackingContext.packageId,
                paymentTrackingContext.scene,
                Collections.emptyMap());
    }

    private void reportPaymentSuccess() {
        OrderPayTracker.trackOrderPaySuccess(
                paymentTrackingContext.scene,
                paymentTrackingContext.orderNo,
                paymentTrackingContext.amount,
                paymentTrackingContext.currency,
                paymentTrackingContext.payType,
                paymentTrackingContext.packageId,
                "PAYMENT_CONFIRMED",
                Collections.emptyMap());
    }

    /**
     * Reports whatever the context holds at that moment, so failures before an order exists, such
     * as WeChat being unavailable, carry an empty order number.
     */
    private void reportPaymentFailure(String resultCode, String reason) {
        OrderPayTracker.trackOrderPayFail(
                paymentTrackingContext.scene,
                paymentTrackingContext.orderNo,
                paymentTrackingContext.amount,
                paymentTrackingContext.currency,
                paymentTrackingContext.payType,
                paymentTrackingContext.packageId,
                resultCode,
                reason,
                Collections.emptyMap());
    }

    /**
     * alipay gives "1", weixin "2", paypal "3", google "4", and anything else "". The first
     * argument of reportPay uses the same codes.
     */
    private String mapPlatformToPayType(String platform) {
        if (TextUtils.equals(platform, PAYPLATFORM_ALIPAY)) {
            return "1";
        }
        if (TextUtils.equals(platform, PAYPLATFORM_WEIXIN)) {
            return "2";
        }
        if (TextUtils.equals(platform, PAYPLATFORM_PAYPAL)) {
            return "3";
        }
        if (TextUtils.equals(platform, PAYPLATFORM_GOOGLE)) {
            return "4";
        }
        return "";
    }

    /**
     * Records the failed confirmation with the SDK code as result. Google failures also send event
     * 500 with OptID 504. Google error 2206 adds the feedback dialog and leaves the progress
     * dialog to showOrderToast's toast; other codes report pay_fail and dismiss explicitly.
     */
    private void checkOrderFailure(String orderno, String platform, String key, String googleOrderId, int errorCode) {
        ZJLog.writeLogToFile("GooglePayManagerV2", "userPaidNewOrder onError errorCode = " + errorCode);
        paymentTrackingContext.orderNo = TextUtils.isEmpty(orderno) ? paymentTrackingContext.orderNo : orderno;
        paymentTrackingContext.payType = mapPlatformToPayType(platform);
        if (TextUtils.equals(platform, PAYPLATFORM_GOOGLE)) {
            Map<String, String> params = new HashMap<>();
            params.put("order_id", orderno);
            params.put("ThirdOrderID", googleOrderId);
            params.put("GoogleKey", key);
            params.put("OptID", "504");
            params.put("ErrorCode", String.valueOf(errorCode));
            AdAnalysisManager.INSTANCE.setEvent(500,params);
        }
        reportPaymentFailure(String.valueOf(errorCode), "ORDER_CONFIRM_FAILED");
        if (TextUtils.equals(platform, PAYPLATFORM_GOOGLE) && errorCode == 2206) {
            showOrderToast(false,0);
            showSendLogAndEmailDialog();
        } else {
            AdAnalysisManager.INSTANCE.reportSimpleEvent("pay_fail");
            showOrderToast(false,0);
            dismissProgressDialog();
        }
    }

    /**
     * Google confirmations send event 500 with ErrorCode "1000". An ad-removal purchase stores
     * ad_buy_time in file_common and refreshes ads. A cloud purchase prompts motion detection for
     * deviceId, or "" when it is empty, with this order number. Then the success notice goes out
     * and the progress dialog closes.
     */
    private void checkOrderSuccess(String orderno, String platform, boolean isAdBuy, String key, String googleOrderId) {
        ZJLog.writeLogToFile("GooglePayManagerV2", "userPaidNewOrder onSuccess");
        paymentTrackingContext.orderNo = TextUtils.isEmpty(orderno) ? paymentTrackingContext.orderNo : orderno;
        paymentTrackingContext.payType = mapPlatformToPayType(platform);
        if (TextUtils.equals(platform, PAYPLATFORM_GOOGLE)) {
            Map<String, String> params = new HashMap<>();
            params.put("ErrorCode", "1000");
            params.put("order_id", orderno);
            params.put("ThirdOrderID", googleOrderId);
            params.put("GoogleKey", key);
            params.put("OptID", "504");
            AdAnalysisManager.INSTANCE.setEvent(500,params);
        }
        if(isAdBuy){
            //是否购买去广告服务
            SharedPrefsHelper prefs = SharedPrefsHelper.getPrefs(context, "file_common");
            prefs.putLong("ad_buy_time",System.currentTimeMillis());
            AdManager.INSTANCE.updateAd(HmBaseApplication.getInstance(),"",true);
        }
        reportPaymentSuccess();
        AdAnalysisManager.INSTANCE.reportSimpleEvent("pay_success");
        if (buyType == BUY_TYPE_CLOUD) {
            MotionDetectPromptHelper.promptForOrder(context instanceof Activity ? ((Activity) context) : null,
                    !TextUtils.isEmpty(deviceId) ? deviceId : "", orderno);
        }
        showOrderToast(true,0);
        dismissProgressDialog();
    }

    /**
     * Builds the feedback dialog once and keeps it in goToFeedBackDialog. The first call can build
     * it only when the host is an Activity. Later calls show it again only when it is not already
     * showing.
     */
    private void showSendLogAndEmailDialog() {
        DialogHelper dialog = goToFeedBackDialog;
        if (dialog == null && context instanceof Activity) {
            goToFeedBackDialog = DialogHelper.newInstance();
            goToFeedBackDialog.createDialog((Activity) context, new FeedbackDialogListener(this));
            goToFeedBackDialog.setTitleText(HmBaseApplication.getInstance().getString(R.string.alert_title));
            goToFeedBackDialog.setContentText(String.format(HmBaseApplication.getInstance()
                            .getString(R.string.go_to_feedback_desc),
                    HmBaseApplication.getInstance().getString(R.string.service_email)));
            goToFeedBackDialog.setLeftBtnText(HmBaseApplication.getInstance().getString(R.string.cancel_btn));
            goToFeedBackDialog.setRightBtnText(HmBaseApplication.getInstance().getString(R.string.go_to_feedback_btn_txt));
            goToFeedBackDialog.setLeftBtnTextColor(R.color.color_666666);
            goToFeedBackDialog.setRightBtnTextColor(R.color.theme_color);
            goToFeedBackDialog.setCancelable(false);
            goToFeedBackDialog.show();
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            goToFeedBackDialog.show();
        }
    }

    /**
     * Must be called before initWebView and before any bridge call. It stores the host references,
     * starts tracking with the entry scene, creates the Alipay helper, which casts the context to
     * Activity and receives aliPayHandler, and the WeChat helper. It then gets the Google Pay
     * manager and, for a logged-in user, makes sure a PaaS token is requested.
     */
    public void setCloudBase(Context context, String deviceId, Handler viewHandler,
                             String webUrl, int buyType, WebView cloud_webview,
                             ProgressDialogCallback progressDialogCallback,
                             String paymentEntryScene) {
        this.context = new WeakReference<Context>(context).get();
        this.deviceId = deviceId;
        this.viewHandler = viewHandler;
        this.webUrl = webUrl;
        this.buyType = buyType;
        this.cloud_webview = cloud_webview;
        this.progressDialogCallback = progressDialogCallback;
        this.paymentEntryScene = paymentEntryScene == null ? "" : paymentEntryScene;
        paymentTrackingContext = new PaymentTrackingContext();
        paymentTrackingContext.scene = this.paymentEntryScene;
        alipay = new ActivityHelper((Activity) this.context, aliPayHandler, true);
        weixinPay = new WeixinPay(this.context);
        Logger.INSTANCE.info(TAG, "paymentEntryScene is " + this.paymentEntryScene + ",entryScene:" + paymentEntryScene);
        Logger.INSTANCE.info(TAG, "webUrl =" + webUrl);
        initGooglePay();
        if (ZJViewerSdk.getInstance().getUserInstance().isLogin()) {
            initPaasToken();
        } else {
            Logger.INSTANCE.info(TAG, "initPaasToken is no login!");
        }
    }

    /**
     * Same as the full version with an empty entry scene.
     */
    public void setCloudBase(Context context, String deviceId, Handler viewHandler,
                             String webUrl, int buyType, WebView cloud_webview,
                             ProgressDialogCallback progressDialogCallback) {
        setCloudBase(context, deviceId, viewHandler, webUrl, buyType, cloud_webview, progressDialogCallback, "");
    }

    /**
     * Runs the standard setup first, then sets the navigation restriction and trusted base URL,
     * with null becoming "".
     */
    public void setCloudBase(Context context, String deviceId, Handler viewHandler,
                             String webUrl, int buyType, WebView cloud_webview,
                             ProgressDialogCallback progressDialogCallback,
                             String paymentEntryScene, boolean restrictedNavigation, String trustedWebBaseUrl) {
        setCloudBase(context, deviceId, viewHandler, webUrl, buyType, cloud_webview,
                progressDialogCallback, paymentEntryScene);
        this.restrictedNavigation = restrictedNavigation;
        this.trustedWebBaseUrl = trustedWebBaseUrl == null ? "" : trustedWebBaseUrl;
    }

    public void setCallback() {
        JsActionRouter.getInstance().setListener(this);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Clearing payPalFlag lets preRequestNewOrder accept PayPal and Google orders again.
     */
    public void setPayFlag() {
        payPalFlag = false;
    }

    @Override
    public void bindOrder(String orderBindingkey, String orderNo) {
        final GooglePayRequest request = new GooglePayRequest();
        request.setOrderNo(orderBindingkey);
        googlePayManager.queryProducts(request, new OrderBindCallback(this, request), googlePurchaseCallBack);
    }

    @UiThread
    public void startPayPal(SuborderRespData data, String functionId) {
        payPalFlag = true;
        openDialogMessage(R.string.alert_title, R.string.cloud_paypal_paying);
        dismissProgressDialog();
        ZJLog.i(TAG, "paypal curOrderNo=======" + curOrderNo);
        paypalJumpUrl = "";
        if(!TextUtils.isEmpty(data.getPackageValue())) {
            paypalJumpUrl = data.getPackageValue();
        }
        JsResponseSender.getInstance().sendSuborderResult(cloud_webview, TextUtils.isEmpty(functionId) ? webPayFunId : functionId, data);
    }

    @UiThread
    public void startWeiXinPay(SuborderRespData data) {
        boolean starResult = weixinPay.start(data);
        if (!starResult) {
            reportPaymentFailure("WECHAT_UNAVAILABLE", "WECHAT_UNAVAILABLE");
            showToast(R.string.wxclient_is_not_installed_tips);

        }
    }

    /**
     * When a context is set, it clears payPalFlag, calls doNothing on the bridge router and
     * cancels any pending reset of isCall. IllegalArgumentException is only logged.
     */
    public void destory() {
        try {
            if (context != null) {
                payPalFlag = false;
                JsActionRouter.getInstance().doNothing();
                if (isCallDisposable != null && !isCallDisposable.isDisposed()) {
                    isCallDisposable.dispose();
                }
            }
        } catch (IllegalArgumentException e) {
            ZJLog.d("CloudBase", "destory exception = " + e.getMessage());
        }
    }

    public void setIsFild(boolean isFild) {
        isFaild = isFild;
    }

    /**
     * Host progress spinner. The methods here call it without a null check only in
     * buyCloudServiceByOrderNo, so that bridge call needs the callback set.
     */
    public interface ProgressDialogCallback {
        void onShowProgressDialog();

        void onDismissProgressDialog();
    }

    /** The same callbacks under the name some screens use. */
    public interface ProgressCallback extends ProgressDialogCallback {
    }

    @Override
    public void onBuyCloudServiceByMoney(String functionId, String jsonInfo) {
        moneyPayFunId = functionId;
        isPurchasing = true;
        if (ClickDebounce.isDelayExpired()) {
            buyCloudServiceByMoney(jsonInfo, false, false);
        } else {
            if (context != null) {
                KdToast.showToastCenter(context,HmBaseApplication.getInstance().getString(R.string.click_too_often_warn));
            }
        }
    }

    @Override
    public void onBuyCloudServiceWebscr(String functionId, String jsonInfo) {
        webPayFunId = functionId;
        isPurchasing = true;
        if (ClickDebounce.isDelayExpired()) {
            buyCloudServiceByMoney(jsonInfo, true, false);
        } else {
            if (context != null) {
                KdToast.showToastCenter(context,HmBaseApplication.getInstance().getString(R.string.click_too_often_warn));
            }
        }
    }

    @Override
    public void onFirstPurchase(String functionId) {
        boolean status = WelnoToManager.getInstance(context).isEnabled();
        JsResponseSender.getInstance().sendStatus(cloud_webview, functionId, status);
    }

    @Override
    public void onGetDeviceInfo(String functionId, String jsonInfo) {
        if (!TextUtils.isEmpty(deviceId)) {
            final DeviceBean deviceBean = ZJViewerSdk.getInstance()
                                                     .newDeviceInstance(deviceId)
                                                     .getDeviceInfo();
            String deviceLocalName = deviceBean.getDeviceName();
            String displayName = TextUtils.isEmpty(deviceLocalName) ? context.getString(R.string.default_new_device_name) : deviceLocalName;
            JsResponseSender.getInstance().sendDeviceInfo(cloud_webview, functionId, deviceId, displayName, String.valueOf(deviceBean.getOsType()), String.valueOf(deviceBean.getSdkVersion()));
        }
    }

    @Override
    public void onGetSMSNum(final String functionId) {
        if (!isPhoneNumber()) {
            notBindPhoneNumber();
        }
        ZJViewerSdk.getInstance()
                   .getChargeInstance()
                   .getSMSPackage(new IGetSMSPackageCallback() {
                       @Override
                       public void onError(int errorCode) {
                           JsResponseSender.getInstance().sendNumber(cloud_webview, 0, functionId);
                       }

                       @Override
                       public void onSuccess(int code, int smsNum) {
                           JsResponseSender.getInstance().sendNumber(cloud_webview, smsNum, functionId);
                       }
                   });
    }

    @Override
    public void onBuySMSServiceByMoney(final String functionId, String jsonInfo) {
        if (!isPhoneNumber()) {
            notBindPhoneNumber();
            return;
        }
        this.moneyPayFunId = functionId;
        buyCloudServiceByMoney(jsonInfo, false, true);
    }

    /**
     * True when the SDK's owner account has a non-empty mobile number.
     */
    private boolean isPhoneNumber() {
        return !TextUtils.isEmpty(ZJViewerSdk.getInstance()
                                             .getUserInstance()
                                             .getOwnerAccountInfo()
                                             .getMobile());
    }

    private void notBindPhoneNumber() {
        // The custom layout is set as the window content after show(), when the dialog's window
        // exists. The width becomes three quarters of the screen, so 1080 px gives 810 px.
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.bind_phone_number_new_dialog, null);
        final AlertDialog builder = new AlertDialog.Builder(context, R.style.dialogNoBg).create();
        builder.show();
        view.findViewById(R.id.cancel)
            .setOnClickListener(view1 -> builder.dismiss());

        view.findViewById(R.id.to_binding)
            .setOnClickListener(view12 -> {
                context.startActivity(new Intent(context, BindPhoneNumberActivity.class));
                builder.dismiss();
            });
        Window window = builder.getWindow();
        if (window != null) {
            window.setContentView(view);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth() * 3 / 4;
            window.setAttributes(lp);
        }

    }

    @Override
    public void onGetUserLoginInfo(String functionId) {
        boolean isThirdAccountLogin = SharedPrefsHelper.getInstance(context).getBoolean("isLoginByThird", false);
        Logger.INSTANCE.info(TAG, "onGetUserLoginInfo isLoginByThird:" + isThirdAccountLogin + ",functionId:" + functionId);
        UserLoginInfo loginInfo = new UserLoginInfo();
        loginInfo.setCompany_id("COMPANY_ID_PLACEHOLDER");
        loginInfo.setApp_id("APP_ID_PLACEHOLDER");
        loginInfo.setAppVersion(ConnectionState.getAppVersion(context));
        loginInfo.setFace(isThirdAccountLogin ? SharedPrefsHelper.getInstance(context).getString("userIcon") : "");
        loginInfo.setLanguage(ZJUtil.getCurLanguage());
        String userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        loginInfo.setUid(userId);
        loginInfo.setProType(0);
        loginInfo.setCountry(ZJUtil.getCurCountry());
        String loginDisplayName = UserManager.getInstance(context).getLoginDisplayName();
        loginInfo.setName(loginDisplayName);
        if (ZJViewerSdk.getInstance().getUserInstance().isLogin()) {
            String userToken = ZJViewerSdk.getInstance().getUserInstance().getUserToken();
            loginInfo.setUToken(userToken);
            String paasToken = SecureMmkv.getString("user_paas_token","{}");
            UserPaasTokenBean userPaasTokenBean= JsonSerializer.fromJson(paasToken,UserPaasTokenBean.class);
            Logger.INSTANCE.info(TAG, "onGetUserLoginInfo eTime:"+userPaasTokenBean.getExpireSeconds()+"//passAddress:"+userPaasTokenBean.getPassAddress());
            loginInfo.setPassToken(userPaasTokenBean.getAccessToken());
            loginInfo.setPaasAddr(userPaasTokenBean.getPassAddress());
        }
        JsResponseSender.getInstance().sendUserLoginInfo(cloud_webview, functionId, loginInfo);
    }

    /**
     * Hands the order string and subscription type to the Alipay helper. aliPayHandler, passed to
     * that helper in setCloudBase, handles messages 2 and -3.
     */
    public void startAliPay(String orderInfo,String subscriptionType) {
        ZJLog.i("CloudBase","startAliPay= subOrderType" + subscriptionType);
        alipay.report(orderInfo,subscriptionType);
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Sends event 300 with OptID 501, the current order number and the last order's device and
     * package ids. Any option type other than "1" also uploads an error report with code 201. For
     * example a WeChat cancel calls reportPay("2", "3").
     */
    private void reportPay(String type,String optType){
        Map<String,String> payParam = new HashMap<>();
        payParam.put("OptID", "501");
        payParam.put("order_id",curOrderNo);
        String id = "";
        String optPId = "";
        if(orderInfo != null) {
            id = orderInfo.getDid();
            optPId = orderInfo.getPackageId();
        }
        payParam.put("RelationDID",id);
        payParam.put("PackageID",optPId);
        payParam.put("optionType",optType);
        payParam.put("PayMentID",type);
        AdAnalysisManager.INSTANCE.setEvent(300,payParam);
        if(!"1".equals(optType)) {
            UploadDescribeData uploadDescribeData = new UploadDescribeData();
            uploadDescribeData.setErrorCode("201");
            ReportUtil.report(type, uploadDescribeData.addParams( "Paymode", type).addParams("Other_desc", "CloudBase " + optType).build());


        }
    }

    /**
     * errCode 0 goes on to server verification with the order's noncestr, or to a failure when no
     * order is stored. A non-zero code is tracked as a failure, but only -2 shows a page notice.
     * The option type maps 0 to "1", -2 to "3" and any other code to "2".
     */
    public void wxPayResult(int errCode){
        ZJLog.writeLogToFile(TAG, "wxPayResult:" + errCode);
        HmBaseApplication.isWeChatPaying = false;
        HmBaseApplication.payResultCode = -10000;
        if (errCode == 0) {
            if (this.orderInfo != null) {
                verifyOrder(curOrderNo, this.orderInfo.getNoncestr(), PAYPLATFORM_WEIXIN, this.orderInfo.isAdBuy(),"","");
            } else {
                dismissProgressDialog();
                reportPaymentFailure("WECHAT_ORDER_MISSING", "WECHAT_ORDER_MISSING");
                showOrderToast(false,0);
            }
        } else {
            dismissProgressDialog();
            reportPaymentFailure(String.valueOf(errCode), "WECHAT_FAILED");
            if (errCode == -2) {
                showOrderToast(false,0);
            }
        }
        reportPay("2",errCode != -2 ? (errCode == 0 ? "1" : "2") : "3");
    }

    private void initGooglePay() {
        // Uses the application context, so the shared manager does not hold this host screen.
        googlePayManager = GooglePayManagerV2.Companion.getInstance(HmBaseApplication.getInstance());
    }

    /**
     * Requests a token from the SDK only when the stored JSON has no access token; both callbacks
     * only log. Otherwise it only logs the stored expiry.
     */
    private void initPaasToken(){
        UserPaasTokenBean userPaasTokenBean=JsonSerializer.fromJson(
                SecureMmkv.getString("user_paas_token","{}"), UserPaasTokenBean.class);
        if (TextUtils.isEmpty(userPaasTokenBean.getAccessToken())){
            ZJViewerSdk.getInstance().getUserInstance().getPaasAccessToken(new IGetPaasAccessTokenCallback() {
                @Override
                public void onError(int i) {
                    Logger.INSTANCE.info(TAG,"getPaasAccessToken errorCode:"+i);
                }

                @Override
                public void onTokenReturn(String s, int i, String s1) {
                    Logger.INSTANCE.info(TAG,"getPaasAccessToken passAddress:"+s1);
                }
            });
        }else {
            int expires_in=  userPaasTokenBean.getExpireSeconds();
            Logger.INSTANCE.info(TAG,"initPaasToken expireSeconds:"+expires_in);
        }
    }

    @Override
    public void onObtainAppStorePrice(String functionId, String jsonInfo) {
        obtainPriceFunId=functionId;
        loadingGooglePlayPrice(jsonInfo);
    }

    public boolean getPurchasing() {
        return isPurchasing;
    }

    /**
     * Empty input or no Google manager returns with no reply. Otherwise the keys are split by
     * purchase type and queried. A non-empty product list is sent as returned; otherwise the
     * page's own list is sent back unchanged. Replies are posted to googlePayHandler's thread, the
     * thread that created this object.
     */
    public void loadingGooglePlayPrice(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo) || googlePayManager == null) {
            return;
        }
        Map<String, List<String>> skuListMap = getCurrentRequestList(jsonInfo);
        // A type with no keys is left out of the map, so the list passed to PriceQueryCallback is
        // null, not empty.
        List<String> inAppSkuList = skuListMap.get("inapp");
        List<String> subSkuList = skuListMap.get("subs");
        ProductListCallback productListCallback = products -> {
            if (products != null && products.size() > 0) {
                googlePayHandler.post(() -> JsResponseSender.getInstance().sendGooglePlayInfo(cloud_webview, products, obtainPriceFunId));
                return;
            }
            googlePayHandler.post(() -> JsResponseSender.getInstance().sendGooglePlayInfo(cloud_webview, googlePlayInfoList, obtainPriceFunId));
        };
        googlePayManager.queryProducts(new GooglePayRequest(), new PriceQueryCallback(this, inAppSkuList, productListCallback, subSkuList), googlePurchaseCallBack);
    }

    /**
     * Builds a new map on every call. Clearing the old one first also empties it for anyone still
     * holding it.
     */
    private Map<String, List<String>> getCurrentRequestList(String jsonInfo) {
        if (mMap != null && mMap.size() > 0) {
            mMap.clear();
        }
        List<String> inAppList = getSkuList(GooglePayManagerV2.getInAppType(), jsonInfo);
        List<String> subList = getSkuList(GooglePayManagerV2.getSubsType(), jsonInfo);
        mMap = new HashMap<>();
        if (inAppList.size() > 0) {
            mMap.put("inapp", inAppList);
        }
        if (subList.size() > 0) {
            mMap.put("subs", subList);
        }
        return mMap;
    }

    /**
     * Parses the whole jsonInfo as a GooglePlayInfo list on every call and keeps it as
     * googlePlayInfoList, the fallback list sent when prices are missing. It keeps non-blank
     * google_key values whose subscription equals type: [{key a, type T}, {key "", type T}] gives
     * [a] for T.
     */
    private List<String> getSkuList(String type, String jsonInfo) {
        googlePlayInfoList = JsonSerializer.fromJsonType(jsonInfo, new TypeToken<ArrayList<GooglePlayInfo>>() {}.getType());
        List<String> skuList = new ArrayList<>();
        for (GooglePlayInfo info : googlePlayInfoList) {
            if (CommonUtils.isNotBlankText(info.getGoogle_key()) && type.equals(info.getSubscription()) && !TextUtils.isEmpty(info.getGoogle_key()))
                skuList.add(info.getGoogle_key());
        }
        return skuList;
    }

    /**
     * Read by onPageFinished to choose message 10 or 11. setIsFild, reSetFaildFlag and
     * onHmReceivedError change it.
     */
    boolean isFaild=false;

    public void reSetFaildFlag(boolean isFaild) {
        this.isFaild = isFaild;
    }

    /**
     * Each message first removes a pending getPriceTimeout. 1 forwards the list in obj, -1 sends
     * back the page's list, and 3 and 4 only close the progress dialog. After a timeout, 1 and -1
     * are dropped because the fallback list was already sent.
     */
    Handler googlePayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ZJLog.writeLogToFile(TAG, "googlePayHandler message:" + msg.what);
            googlePayHandler.removeCallbacks(getPriceTimeout);
            switch (msg.what) {
                case 1:  //成功
                    if (!isTimeout) {
                        JsResponseSender.getInstance().sendGooglePlayInfo(cloud_webview, (List) msg.obj, obtainPriceFunId);

                    }
                    break;

                case 3:
                    dismissProgressDialog();

                    break;
                case 4:
                    dismissProgressDialog();

                    break;

                case -1:
                    if (!isTimeout) {
                        JsResponseSender.getInstance().sendGooglePlayInfo(cloud_webview, googlePlayInfoList, obtainPriceFunId);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Message 2 carries the Alipay result string. Status 9000 starts server verification with that
     * result; any other status is tracked as a failure and shown with its mapped text. Message -3
     * shows the not-installed text.
     */
    private Handler aliPayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ZJLog.writeLogToFile(TAG, "cloud alipay result=" + msg.what);

            switch (msg.what) {
                case 2:
                    String resultInfo = (String) msg.obj;
                    PayResult payResult = new PayResult();
                    payResult.parseResult(resultInfo);
                    ZJLog.writeLogToFile(TAG, "cloud alipay result=" + payResult.toString());
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        boolean isAdlibBuy = orderInfo!=null?orderInfo.isAdBuy():false;
                        verifyOrder(curOrderNo, payResult.getResult(), PAYPLATFORM_ALIPAY, isAdlibBuy,"","");
                    } else {
                        dismissProgressDialog();
                        reportPaymentFailure(payResult.getResultStatus(), "ALIPAY_FAILED");
                        showOrderToast(false,getErrorMsg(payResult.getResultStatus()));
                    }
                    String ret = payResult.getResultStatus();
                    String optType;
                    // Option types for reportPay: 9000 gives "1", 4000 gives "2", and any other
                    // status, such as 6001, gives "3".
                    switch (ret) {
                        case "9000":
                            optType = "1";
                            break;
                        case "4000":
                            optType = "2";
                            break;
                        default:
                            optType = "3";
                            break;
                    }
                    reportPay("1",optType);
                    break;
                case -3:
                    dismissProgressDialog();
                    showOrderToast(false,getErrorMsg("-3"));
                    break;
            }
            return false;
        }

        // Returns 0 for codes not listed. showOrderToast then shows the generic failure text.
        private int getErrorMsg(String resultInfo) {
            if (TextUtils.equals(resultInfo, "8000")) {
                return R.string.alipay_code_in_progress;
            } else if (TextUtils.equals(resultInfo, "4000")) {
                return R.string.alipay_code_fail;
            } else if (TextUtils.equals(resultInfo, "6001")) {
                return R.string.alipay_code_user_canceled;
            } else if (TextUtils.equals(resultInfo, "6002")) {
                return R.string.alipay_code_net_error;
            } else if (TextUtils.equals(resultInfo, "-3")) {
                return R.string.alipay_code_no_install;
            }
            return 0;
        }
    });

    // 价格查询超时后返回本地价格列表
    Runnable getPriceTimeout = new Runnable() {
        // Marks the price query as timed out and sends the page's own list, so the page gets an
        // answer without store prices.
        @Override
        public void run() {
            isTimeout = true;
            JsResponseSender.getInstance().sendGooglePlayInfo(cloud_webview, googlePlayInfoList, obtainPriceFunId);
        }
    };

    @Override
    public void reportPageParam(String functionId, String jsonInfo) {
        Logger.INSTANCE.trace("reportPageParam", "functionId:" + functionId + ", jsonInfo:" + jsonInfo);
        try {
            String realJsonInfo = jsonInfo == null ? "" : jsonInfo.trim();
            if (TextUtils.isEmpty(realJsonInfo) || "{}".equals(realJsonInfo)) {
                if (!TextUtils.isEmpty(functionId)) {
                    Logger.INSTANCE.trace("reportPageParam", "elementId:" + functionId + ", type:0");
                    AdAnalysisManager.INSTANCE.reportBussEventWithParams(functionId, "0", null);
                }
                return;
            }
            JSONObject jsonObject = new JSONObject(realJsonInfo);
            String mId = jsonObject.optString("ElementID", "");
            if (TextUtils.isEmpty(mId) || "agi_page_view_landing".equals(mId)) {
                return;
            }
            Map<String, String> mapParams = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("ElementID".equals(key)) {
                    continue;
                }
                Object value = jsonObject.opt(key);
                if (value == null || value == JSONObject.NULL) {
                    continue;
                }
                mapParams.put(key, String.valueOf(value));
            }
            String type = mapParams.isEmpty() ? "0" : "1";
            Logger.INSTANCE.trace("reportPageParam", "elementId:" + mId + ", type:" + type + ", params:" + mapParams);
            if (mapParams.isEmpty()) {
                AdAnalysisManager.INSTANCE.reportBussEventWithParams(mId, type, null);
            } else {
                AdAnalysisManager.INSTANCE.reportBussEventWithParams(mId, type, mapParams);
            }
        } catch (Exception e) {
            Logger.INSTANCE.trace("reportPageParam", "error:" + e.getMessage());
        }
    }

    @Override
    public void reportParam(String functionId, String jsonInfo) {
        Logger.INSTANCE.trace("reportParam", "jsonInfo:" + jsonInfo);
        try {
            Map<String, String> mapParams = new HashMap<String, String>();
            JSONObject jsonObject = new JSONObject(jsonInfo);
            String optId = jsonObject.getString("OptID");
            Logger.INSTANCE.trace("reportParam", "optId:" + optId);
            mapParams.put("OptID", optId);
            if ("301".equals(optId)) {
                pName = jsonObject.getString("PageName");
                mapParams.put("PageName",pName);

                mapParams.put("Url", restrictedNavigation ? "restricted_trial_result" : webUrl);
                mapParams.put("SuccessLoad", jsonObject.getString("SuccessLoad"));
            } else if ("302".equals(optId)) {
                elementId = jsonObject.getString("ElementID");
                Logger.INSTANCE.trace("reportParam", "elementId:" + elementId);
                mapParams.put("ElementID", elementId);
            }
            // mapParams never holds ReferrerName at this point, so only a top activity is needed.
            // "index" is set for getPageCode and removed afterwards, so it is not sent.
            if (!mapParams.containsKey("ReferrerName") &&
                    ActivityStackManager.getInstance().getTopActivity() != null) {
                String topPage = ((BasicActivity) ActivityStackManager.getInstance().getTopActivity()).getPId();
                if (!TextUtils.isEmpty(topPage)) {
                    mapParams.put("index", topPage);
                }
                String pageCode = AdAnalysisManager.INSTANCE.getPageCode(ActivityStackManager.getInstance().getTopActivity(), mapParams);
                mapParams.put("ReferrerName", pageCode);
                mapParams.remove("index");
            }
            mapParams.put("DeviceId", deviceId);
            AdAnalysisManager.INSTANCE.setPageEvent((Activity) context,300,mapParams);
        } catch (Exception e) {

        }
    }

    public void setStayDuration(long d) {
        stayDuration = d;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    /**
     * Turns the order-creation response into a payment. A repeat purchase is checked first, even
     * without data, and the page gets the server text or a default text with the REPEAT_PURCHASE
     * code. With data, package id and did are copied from the request. Code 1000 stores the order
     * and starts the platform; an unknown platform starts nothing. Other codes show a toast with
     * the code and a tracked failure. A null response or missing data goes to createOrderFail.
     */
    private void startPay(SuborderRespBean resp, PayInfoBean mPayInfoBean, String functionId) {
        if (resp != null && resp.getCode() == ErrorEnum.REPEAT_PURCHASE.intValue()) {
            dismissProgressDialog();
            String failureMsg = resp.getDesc();
            if (TextUtils.isEmpty(failureMsg)) {
                failureMsg = context.getString(R.string.text_no_again);
            }
            JsResponseSender.getInstance().sendFailureWithCode(cloud_webview, moneyPayFunId, failureMsg, ErrorEnum.REPEAT_PURCHASE.intValue());
            return;
        }
        if (resp != null && resp.getData() != null) {
            try {
                resp.getData().setPackageId(mPayInfoBean.getPoid());
                resp.getData().setDid(mPayInfoBean.getDid());
                AiAnalytics.INSTANCE.reportStarPay(resp.getData().getUnit(), mPayInfoBean.getPlatform(), String.valueOf(resp.getData().getOfmoney()));
            } catch (Exception e) {
            }

            // Tracking is merged and orderInfo and curOrderNo are set before the platform starts,
            // because the Alipay, WeChat and reportPay callbacks read them. Ads are refreshed for
            // every created order.
            if (resp.getCode() == 1000) {//PAY_SUCCESS
                updatePaymentTracking(resp.getData());
                orderInfo = resp.getData();
                curOrderNo = orderInfo.getOrderno();
                reportPaymentCreate();
                AdManager.INSTANCE.updateAd(HmBaseApplication.getInstance(),"",true);
                switch (mPayInfoBean.getPlatform()) {
                    case PAYPLATFORM_ALIPAY:
                        EventLogger.logPayPlatform(context, "支付宝");
                        startAliPay(orderInfo.getPackageValue(), resp.getData().getSubscriptionType());
                        break;
                    case PAYPLATFORM_GOOGLE:
                        EventLogger.logPayPlatform(context, "谷歌支付");
                        if (googlePayManager != null) {
                            // Starts Google billing with this order number as the binding. The
                            // outcome comes back through googlePurchaseCallBack and then
                            // verifyOrder.
                            googlePayManager.launchPurchase(context, curOrderNo, mPayInfoBean.getGoogle_key(),
                                    deviceId, paymentEntryScene, Collections.emptyMap());
                        } else {
                            reportPaymentFailure("GOOGLE_UNAVAILABLE", "GOOGLE_UNAVAILABLE");
                            showToast(context.getString(R.string.create_orderid_fail));
                        }
                        break;
                    case PAYPLATFORM_PAYPAL:
                        EventLogger.logPayPlatform(context, "Paypal");
                        startPayPal(orderInfo, functionId);
                        break;
                    case PAYPLATFORM_WEIXIN:
                        EventLogger.logPayPlatform(context, "微信");
                        startWeiXinPay(orderInfo);
                        break;

                }
            } else {
                if (resp.getCode() == ErrorEnum.REPEAT_PURCHASE.intValue()) {
                    JsResponseSender.getInstance().sendFailureWithCode(cloud_webview, moneyPayFunId, resp.getDesc(), 2205);
                } else {
                    showToast(context.getString(R.string.create_orderid_fail) + ",error:" + resp.getCode());
                }
                reportPaymentFailure(String.valueOf(resp.getCode()), "CREATE_ORDER_RESPONSE_ERROR");
            }
            dismissProgressDialog();
        } else {
            createOrderFail();
        }
    }

    /**
     * Always replies to the page under webPayFunId and clears payPalFlag. "success" stores today's
     * date under deviceId in file_common and shows the success notice. Any other status shows the
     * failure notice and sends message 2. A null status throws here and is tracked as a callback
     * error with no notice.
     */
    public void paidSuccessForPayPal(String status) {
        ZJLog.i(TAG, "paypal result===" + status);
        JsResponseSender.getInstance().sendPayPalResult(cloud_webview, webPayFunId);
        payPalFlag = false;
        try {
            if (status.equals("success")) {
                SharedPrefsHelper.getPrefs(context, "file_common").putString(deviceId, DateUtil2.getCurrentDate());
                showOrderToast(true,0);
            } else {
                dismissProgressDialog();
                reportPaymentFailure("PAYPAL_NOT_SUCCESS", "PAYPAL_FAILED");
                showOrderToast(false,0);
                viewHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            dismissProgressDialog();
            reportPaymentFailure("PAYPAL_CALLBACK_ERROR", "PAYPAL_CALLBACK_ERROR");
        }


    }

    @Override
    public void onNoticePaypalStatus(String functionId, String jsonInfo) {
        try {
            JSONObject json = new JSONObject(jsonInfo);
            if (json.has("status")) {
                paidSuccessForPayPal(json.getString("status"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only after an Alipay subscription flow set the app-wide flag. The flag is cleared
     * first, so a later resume does not verify again. The order number comes from curOrderNo, or
     * else from orderInfo, and the result string is "".
     */
    public void onResume() {
        if (!HmBaseApplication.isAlipaySubscriptionPaying) {
            return;
        }
        HmBaseApplication.isAlipaySubscriptionPaying = false;
        if (orderInfo == null) {
            Logger.INSTANCE.info(TAG, "skip Alipay subscription verification because orderInfo is missing");
            return;
        }
        String orderNo = TextUtils.isEmpty(curOrderNo) ? orderInfo.getOrderno() : curOrderNo;
        if (TextUtils.isEmpty(orderNo)) {
            Logger.INSTANCE.info(TAG, "skip Alipay subscription verification because order number is empty");
            return;
        }
        Logger.INSTANCE.info(TAG, "verify Alipay subscription after returning to app");
        verifyOrder(orderNo, "", PAYPLATFORM_ALIPAY, orderInfo.isAdBuy(), "", "");
    }

    @Override
    public void onBuyBackMain(String functionId) {
        viewHandler.sendEmptyMessage(1032);
    }

    /**
     * Analytics fields for one payment attempt. Every field starts as "" and the update methods
     * never store null, so the tracker calls always get strings.
     */
    public static class PaymentTrackingContext {
        public String scene = "";
        public String orderNo = "";
        public String amount = "";
        public String currency = "";
        public String payType = "";
        public String packageId = "";
    }
}
