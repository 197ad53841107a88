/*
 * Hosts a web-based cloud-service purchase page and drives its purchase, marketing-popup,
 * rewarded-ad and back-navigation behaviour. onCreate reads the intent extras and binds views,
 * then loadUrl resolves the page URL and builds a CloudBase around the WebView, a MessageHandler
 * and a progress callback. CloudBase posts Messages that arrive in handleMsg, which sets the
 * shared flags loadFail, finsh_flag and buySucess that the back handlers read later. Popup
 * purchases go through BuyCloudDialogManager, which is only created by initMarketData when the
 * entry URL contains the packages path. A paid order opens a new instance of this activity on the
 * order-detail URL.
 */
package com.torrelia.care.viewer.cloud;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.hm.base.AdAnalysisManager;
import com.hm.base.HmBaseApplication;
import com.hm.base.LogUtils;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.addDevice.activity.BluetoothAddListActivity;
import com.torrelia.care.viewer.dialogmarketing.MarketingDialogKt;
import com.torrelia.care.viewer.dialogmarketing.bean.MarketingBean;
import com.torrelia.care.viewer.dialogmarketing.util.MarketingSpKt;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.prologin.bean.ThirdLoginResult;
import com.torrelia.care.viewer.setting.AlarmSettingActivity;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.bean.MarketingInfoBean;
import com.torrelia.framwork.bean.output.EventOutputParam;
import com.torrelia.framwork.bean.prop.MotionProp;
import com.torrelia.framwork.manager.AnalyticsUtil;
import com.torrelia.framwork.manager.CloudDeviceManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.MarketAdManager;
import com.torrelia.framwork.network.model.PayInfoBean;

import app.util2.DialogHelper;
import app.util2.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotations.FieldMarker;
import app.meta.MethodMarker;
import annotations.TypeMarker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.base.ui.BaseWebChromeClient;
import app.base.ui.MessageHandler;

import app.callbacks.ConfigMarker;
import app.callbacks.ConfirmCallback;

import app.core.JumpUtils;

import app.jsbridge.JsResponseSender;
import json.JsonUtils;
import app.weburl.WebUrls;
import app.event.EventConfig;
import app.log.Logger;
import debuglog.DebugLogger;
import welnoto.WelnoToManager;
import taldelia.dialog.BuyCloudDialogManager;
import adcallback.AdListener;
import adcallback.RewardedAdListener;
import paycallback.OrderResultCallback;
import paycallback.PayCallback;
import paycallback.PayResultCallback2;
import nullness.NonNullMarker;
import serviceicon.ServiceIconHelper;
import event.EventMessage;
import event.PageTrack;

/**
 * Receives page events as Messages through MessageHandler.MessageListener.handleMsg. View clicks
 * arrive in onClick because the back, retry and right buttons register this activity as their
 * listener.
 */
@PageTrack
@TypeMarker
public class CloudBuyActivity extends BaseActivity implements MessageHandler.MessageListener, ConfigMarker {
    private static final String Tag = "CloudBuyActivity";
    /**
     * Passed to cloudBase.showToast on every onResume.
     */
    public static final int DEFAULT_VALUE = 0;
    WebView cloud_buy_webview;

    /**
     * Created in onCreate before loadUrl runs, because the progress callback given to CloudBase in
     * loadUrl shows and dismisses this dialog.
     */
    private ProgressDialog loadingDialog;
    /**
     * Created in loadUrl and handed to CloudBase. Its listener is this activity, so every Message
     * it delivers lands in handleMsg.
     */
    private MessageHandler currencyHandler;
    /**
     * Set in onCreate when the "adType" extra contains "launch_screen". When true, clickBack calls
     * backToMainActivity before finishing.
     */
    private boolean isBanner = false;
    /**
     * Set by messages -1 and 2 and cleared by loadFailLayout. While true, clickBack finishes at
     * once instead of stepping back through WebView history.
     */
    private boolean loadFail = false;

    /**
     * Stays true until message -1 clears it; loadFailLayout sets it again. While false, progress
     * reaching 100 and message 10 leave the failure layout showing, and clickBack no longer takes
     * the web go-back branch.
     */
    private boolean finsh_flag = true;
    /**
     * Set by message 1. clickBack then returns RESULT_OK and finishes without stepping back
     * through WebView history.
     */
    private boolean buySucess = false;
    /**
     * Read from the "buy_type" extra, with 1000 as the default, and passed to
     * CloudBase.setCloudBase.
     */
    private int mBuyType = 1000;
    /**
     * getStringExtra can replace this default with null. The only check, "P19".equals(mFromWhere),
     * is written so that null does not throw.
     */
    private String mFromWhere = "";
    private String sourcePage;
    private long stayStart;
    private String mIsFirst;
    private String pageType;
    /**
     * Entry URL, "" when the extra is missing. webGoback compares the current page against it to
     * stop history navigation at the first page, and loadFailLayout reloads it on retry.
     */
    private String cloudUrl;

    @FieldMarker
    CloudBase cloudBase;

    LinearLayout load_fail_layout;
    ProgressBar webview_pb;

    private View right_btn;
    private TextView right_text;
    private Group right_btn_group;
    private ImageView ivServer;
    private BaseWebChromeClient mChromeClient;
    ImageView title_line;
    private String deviceId;
    private BuyCloudDialogManager mBuyCloudDialogManager;
    /**
     * Holds the last marketing ad returned in markingDialog. canBackShowMarket reads it on back
     * presses.
     */
    private MarketingInfoBean dialogBean;
    private String adCode;
    /**
     * Raised to 1 right before each createMarketingDialog call and reset to 0 right after, so the
     * dialog is always built with a count of 1.
     */
    private int count = 0;
    /**
     * Ties the back-press popup to the next back press. canBackShowMarket sets it when it shows a
     * strategy-0 dialog, and the following back press consumes it and lets navigation continue.
     */
    private boolean isMarketingFinish = false;
    private ArrayList<ImageTitleBean> mAdvertising;
    /**
     * Read from "intent_not_goto_main". When true, the back button calls backToMainActivity
     * instead of clickBack.
     */
    private boolean isGotoMain;
    private boolean isFormBTAdd;
    /**
     * Device the marketing ad and payments are bound to: the intent deviceId, or the cloud device
     * from CloudDeviceManager when no deviceId was passed.
     */
    private String marketDeviceId = "";
    private String mEnterScene = "";


    /**
     * Pays for a package picked in a marketing popup and needs mBuyCloudDialogManager from
     * initMarketData. On Google Play builds it resolves and marks a pay type, then pays with the
     * entry scene. Other builds call startPayment. Either way a success shows a toast and opens
     * the order detail through startOrderDetail.
     */
    private void buyCloudPackage(PayInfoBean payInfo) {
        AdAnalysisManager.INSTANCE.reportPackageElement(payInfo.getPoid(), "P19");
        if (HmBaseApplication.isGooglePlayVersion()) {
            String type = mBuyCloudDialogManager.resolvePayType(payInfo);
            mBuyCloudDialogManager.markPayTypeUsed(type);
            mBuyCloudDialogManager.payCloudPackageWithScene(marketDeviceId, type, payInfo, new OrderResultCallback<SuborderRespData>() {
                @Override
                public void onError(int errorCode) {
                    // Error 2205 is checked first, so it always ends in the already-purchased
                    // dialog and never reaches the alternate-payment offer.
                    if (errorCode == 2205) {
                        haveAlreadyPurchased();
                        return;
                    }
                    // If getPay() lists more than one entry, the alternate-payment dialog is
                    // offered with the fail toast enabled. With a single entry, onPayFail maps the
                    // code to a toast.
                    if (payInfo.getPay().size() > 1) {
                        showOtherPayDialog(marketDeviceId, payInfo, true);
                    } else {
                        onPayFail(errorCode);
                    }
                }

                @Override
                public void onSuccess(SuborderRespData data) {
                    ToastUtil.showCenteredRes(R.string.order_paid_success);
                    startOrderDetail(data.getOrderno());
                }
            }, mEnterScene);
        } else {
            mBuyCloudDialogManager.startPayment(CloudBuyActivity.this, marketDeviceId, payInfo, new PayCallback() {
                @Override
                public void onOtherPayRequired(PayInfoBean payInfoBean) {
                    // No fail toast is requested here, so an empty pay list in showOtherPayDialog
                    // ends silently.
                    showOtherPayDialog(marketDeviceId, payInfo, false);
                }

                @Override
                public void onSuccess(SuborderRespData suborderRespData) {
                    Logger.INSTANCE.trace("LiveVideoBuy", "orderType111:" + suborderRespData.getSubscriptionType());
                    ToastUtil.showCenteredRes(R.string.order_paid_success);
                    startOrderDetail(suborderRespData.getOrderno());
                }

                @Override
                public void onError(int errorCode) {
                    Logger.INSTANCE.trace("LiveVideoBuy", "orderType:110，errorCode：" + errorCode);
                    if (errorCode == 2205) {
                        haveAlreadyPurchased();
                    } else {
                        // On this branch every error other than 2205 goes to the alternate-payment
                        // dialog, whatever the size of the pay list.
                        showOtherPayDialog(marketDeviceId, payInfo, true);
                    }
                }
            }, mEnterScene, false);
        }
    }


    /**
     * Returns false when this back press was used to show a marketing popup. On the packages page,
     * take an ad with strategy 0 and page "P100_1" whose stored record is not yet shown. The first
     * press sets isMarketingFinish and isShowMarketing opens the dialog, returning false. The
     * second press finds the flag set, clears it and returns true, so navigation proceeds. Every
     * other case returns true.
     */
    private boolean canBackShowMarket() {
        if (cloud_buy_webview.getUrl().contains("careProcloud/#/packages")) {
            if (isMarketingFinish) {
                isMarketingFinish = false;
                return true;
            }

            if (dialogBean != null && dialogBean.getImageTitleBean() != null && dialogBean.getImageTitleBean().getStrategy_type() == 0 && dialogBean.getImageTitleBean().getPage_name().equals("P100_1")) {
                String amimKey = adCode + dialogBean.getImageTitleBean().getStrategy_type() + dialogBean.getImageTitleBean().getAdId() + dialogBean.getImageTitleBean().getPage_name();
                // MarketingSpKt.getMarketing is looked up with the same key built from adCode,
                // strategy, ad id and page name that markingDialog writes.
                DebugLogger.debug("MarketingSpKt.getMarketing" + MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).isShow());
                if (MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey) != null
                        && !MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).isShow()) {
                    isMarketingFinish = true;
                    return isShowMarketing(dialogBean);
                }

            }
        }
        return true;
    }


    /**
     * Handles the title back button when no earlier shortcut applies, and always returns true.
     * When CloudBase is not mid-purchase and a deviceId exists, it logs the stay in whole seconds;
     * 12,500 ms since onCreate logs "12". After a purchase or load failure it finishes directly.
     * Otherwise it steps back in WebView history, or finishes once the entry page is reached.
     */
    private boolean clickBack() {

        if (!cloudBase.getPurchasing()) {
            long stayEnd = System.currentTimeMillis();
            long stayDuration = stayEnd - stayStart;

            String dStay = String.valueOf(stayDuration / 1000);

            if (!TextUtils.isEmpty(deviceId)) {
                AnalyticsUtil.logEnterCloudPage(this, sourcePage, DeviceManager.getInstance().isDeviceUsable(deviceId), dStay);
            }
        }

        if (buySucess || loadFail) {

            if (buySucess) {
                setResult(RESULT_OK);
            }

            if (isBanner) {
                backToMainActivity();
            }
            finish();
        } else {
            if (canBackShowMarket()) {
                if (webGoback() && finsh_flag) {
                    if (cloudBase != null) {
                        // This branch runs only after webGoback has already navigated the WebView
                        // back one page.
                        cloudBase.setPayFlag();
                    }
                } else {
                    if (isBanner) {
                        backToMainActivity();
                    }
                    finish();
                }
            }

        }
        return true;
    }

    /**
     * Builds the popup for the given storage key. Click type 1 buys the attached package; on
     * Google Play the package's payment info is queried first and the purchase starts from the
     * query callback. Click type 2 opens the link: int_ext 1 opens it inside OtherWebPageActivity,
     * and any other value hands it to JumpUtils.openUrl.
     */
    private void createMarketingDialog(String amimKey, MarketingInfoBean marketingInfoBean) {
        MarketingDialogKt.createMarketing(this, count, marketDeviceId, amimKey, marketingInfoBean, marketing -> {
            if (marketing.getImageTitleBean().getAfter_click_action().getType() == 1) {
                if (HmBaseApplication.isGooglePlayVersion()) {
                    List<PayInfoBean> list = new ArrayList<>();
                    list.add(marketing.getPayInfoBean());
                    mBuyCloudDialogManager.queryPaymentInfo((List) list, (IResultValueCallback<List<PayInfoBean>>) o -> {
                        buyCloudPackage(marketing.getPayInfoBean());
                    });

                } else {
                    buyCloudPackage(marketing.getPayInfoBean());
                }
            }
            if (marketing.getImageTitleBean().getAfter_click_action().getType() == 2) {
                if (marketing.getImageTitleBean().getAfter_click_action().getBody().getInt_ext() == 1) {
                    Intent intent = new Intent(this, OtherWebPageActivity.class);
                    intent.putExtra("web_url", marketing.getImageTitleBean().getAfter_click_action().getBody().getLink());
                    startActivity(intent);
                } else {
                    JumpUtils.INSTANCE.openUrl(this, marketing.getImageTitleBean().getAfter_click_action().getBody().getLink().toString());
                }

            }
            // The click handler is a Kotlin function type, so the Java lambda must return a value,
            // and null is returned.
            return null;
        });
    }

    /**
     * Copies each third-party login field into extras. handleMsg returns the Intent with result
     * code 9100.
     */
    private static Intent getThirdLoginIntent(ThirdLoginResult thirdLoginResult) {
        Intent intent = new Intent();
        intent.putExtra("account_type", thirdLoginResult.getType());
        intent.putExtra("login_status", thirdLoginResult.getStatus());
        intent.putExtra("login_uid", thirdLoginResult.getThirdUid());
        intent.putExtra("login_token", thirdLoginResult.getThirdToken());
        intent.putExtra("nick_name", thirdLoginResult.getDisplayName());
        intent.putExtra("photo_url", thirdLoginResult.getPhotoURL());
        return intent;
    }

    /**
     * Shows a one-button notice; the left button is hidden. Confirm dismisses every DialogHelper
     * dialog, and cancel does nothing.
     */
    private void haveAlreadyPurchased() {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        dialogHelper.showUtilLayoutDialog(this, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialogHelper.dismissAll();
            }

            @Override
            public void onCancel() {

            }
        });
        dialogHelper.setTitleRes(R.string.alert_title);
        dialogHelper.setContentRes(R.string.text_no_again);
        dialogHelper.setLeftButtonVisible(false);
        dialogHelper.setRightButtonTextRes(R.string.confirm_know_btn);
        dialogHelper.setRightButtonColor(R.color.color_1077ff);
    }

    /**
     * Must run before markingDialog or any purchase, because it sets marketDeviceId and adCode and
     * creates the only BuyCloudDialogManager this activity uses. adCode has one value for Google
     * Play builds and another for all other builds.
     */
    private void initMarketData() {
        if (TextUtils.isEmpty(deviceId)) {
            marketDeviceId = CloudDeviceManager.getInstance().getCloudDeviceId(null);
        } else {
            marketDeviceId = deviceId;
        }
        adCode = HmBaseApplication.isGooglePlayVersion() ? "Android_en_sale_window_cloud" : "Android_cn_sale_window_cloud";
        mBuyCloudDialogManager = new BuyCloudDialogManager(this, marketDeviceId);
    }

    /**
     * Clears the WebView cache, history and form data before anything loads, so no earlier session
     * state is carried into the page. The right button group starts invisible.
     */
    private void initViews() {
        cloud_buy_webview = findViewById(R.id.cloud_buy_webview);

        ivServer = findViewById(R.id.ivServer);
        cloud_buy_webview.clearCache(true);

        cloud_buy_webview.clearHistory();

        cloud_buy_webview.clearFormData();
        webview_pb = findViewById(R.id.webview_pb);
        load_fail_layout = findViewById(R.id.load_fail_layout);
        title_line = (ImageView) findViewById(R.id.title_line);
        right_text = findViewById(R.id.right_text);
        right_btn_group = findViewById(R.id.right_btn_group);
        right_btn_group.setVisibility(View.INVISIBLE);
        right_btn = findViewById(R.id.right_btn);
        findViewById(R.id.back_btn).setOnClickListener(this);
        right_btn.setOnClickListener(this);
        right_text.setText(R.string.cloud_service_list);
    }

    /**
     * True only when the entry URL points at the payment sandbox host in the check and the
     * WebView's original URL is the paid-order page. Both back handlers then return to the main
     * activity.
     */
    private boolean isPaypalSucessGotoMain() {
        String url = getIntent().getStringExtra("web_url");
        return !TextUtils.isEmpty(url) && url.contains("https://www.sandbox.paypal.com") && !TextUtils.isEmpty(cloud_buy_webview.getOriginalUrl()) && cloud_buy_webview.getOriginalUrl().contains("https://test.example/carewebin/order/paidorder");
    }

    /**
     * Returns false when a popup was shown and true otherwise. Nothing is shown once the stored
     * record is marked shown. Strategy 1 with pop_type 3 shows only when the stored count equals
     * pop_value; a count of 3 with pop_value "3" shows. Strategy 1 with any other pop_type always
     * shows. Strategy 0 shows only while isMarketingFinish is set, so it never shows from
     * markingDialog, which clears that flag first.
     */
    private boolean isShowMarketing(MarketingInfoBean marketingInfoBean) {
        ImageTitleBean imageTitleBean = marketingInfoBean.getImageTitleBean();

        String amimKey = adCode + imageTitleBean.getStrategy_type() + imageTitleBean.getAdId() + imageTitleBean.getPage_name();
        DebugLogger.debug("cloudBuy requestMarketAd isShowMarketing" + MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey));
        if (!MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).isShow()) {
            if (imageTitleBean.getStrategy_type() == 1) {
                if (imageTitleBean.getRule_conf().getPop_type() == 3) {
                    // Integer.valueOf throws NumberFormatException when pop_value is not numeric.
                    if (MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).getCount() == Integer.valueOf(
                            imageTitleBean.getRule_conf().getPop_value())) {
                        count += 1;
                        createMarketingDialog(amimKey, marketingInfoBean);
                        count = 0;
                        return false;
                    }
                } else {
                    count += 1;
                    createMarketingDialog(amimKey, marketingInfoBean);
                    count = 0;
                    return false;
                }
            } else {
                if (imageTitleBean.getStrategy_type() == 0) {
                    if (isMarketingFinish) {
                        count += 1;
                        createMarketingDialog(amimKey, marketingInfoBean);
                        count = 0;
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the Bluetooth add list with the device name and id. CLEAR_TOP drops every activity
     * above an existing BluetoothAddListActivity in the task. Exceptions are printed and
     * swallowed, and this activity does not call finish itself.
     */
    private void jumpToBtAddList() {
        try {
            Intent intent = new Intent(this, BluetoothAddListActivity.class);
            intent.putExtra("device_name", getIntent().getStringExtra("device_name"));
            intent.putExtra("deviceId", deviceId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds views and creates CloudBase; onCreate must have read the intent extras first. A
     * missing "web_url" becomes "". Marketing is set up only when that entry URL contains the
     * packages path. If there is no URL but a deviceId is set, a cloud-record URL is built
     * instead. Then the title is adjusted, the WebView databases are deleted, and CloudBase is
     * wired to the handler and a progress callback before initWebView starts the page.
     */
    private void loadUrl() {
        cloud_buy_webview = findViewById(R.id.cloud_buy_webview);
        webview_pb = findViewById(R.id.webview_pb);
        load_fail_layout = findViewById(R.id.load_fail_layout);
        title_line = findViewById(R.id.title_line);
        findViewById(R.id.reset_loading).setOnClickListener(this);
        String url = getIntent().getStringExtra("web_url");
        url = TextUtils.isEmpty(url) ? "" : url;
        cloudUrl = url;
        ServiceIconHelper.refreshIcon(this, cloudUrl, ivServer, deviceId);
        // Checks the entry URL before any record-URL fallback replaces it, so a record page built
        // below never starts marketing.
        if (cloudUrl.contains("careProcloud/#/packages")) {
            initMarketData();
            markingDialog();
        }

        if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(cloudUrl)) {
            int sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getSdkVersion();
            // The SDK version is turned into a hex tag, with 0 meaning no tag. For example, 255
            // becomes "ff".
            String tag = sdkVersion == 0 ? "" : Integer.toHexString(sdkVersion);
            cloudUrl = TextUtils.isEmpty(url) ? WebUrls.cloudRecordUrl(ZJViewerSdk.getInstance().getUserInstance().getUserId(), "2.9.45", deviceId, tag) : url;
        }

        TextView title_content = getTitleContentView();
        // The cloud page type blanks the title. The AI type also turns the title black and hides
        // the title image. Any other type hides the right button group.
        if ("purchase_page_type_cloud".equals(pageType) && title_content != null) {
            title_content.setText("");
        } else if ("purchase_page_type_ai".equals(pageType)) {
            if (title_content != null) {
                title_content.setText("");
                title_content.setTextColor(getResources().getColor(R.color.black));
            }
            findViewById(R.id.title_iv).setVisibility(View.GONE);
        } else {
            right_btn_group.setVisibility(View.INVISIBLE);
        }
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        cloudBase = new CloudBase();

        // The listener must be set before setCloudBase hands the handler to CloudBase, so
        // handleMsg gets every message CloudBase posts.
        currencyHandler = new MessageHandler();
        currencyHandler.setListener(this);

        cloudBase.initLauncher(this);

        cloudBase.setCloudBase(this, deviceId, currencyHandler, cloudUrl, mBuyType, cloud_buy_webview, new CloudBase.ProgressCallback() {

            @Override
            public void onShowProgressDialog() {
                // Show is posted through runOnUiThread, while dismiss runs on the calling thread.
                // Both are skipped once the activity is finishing.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (!isFinishing()) {
                            loadingDialog.show();
                        }
                    }
                });

            }

            @Override
            public void onDismissProgressDialog() {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                }

            }
        }, mEnterScene);

        cloudBase.initWebView((TextView) findViewById(R.id.title_content));


    }

    /**
     * Asks MarketAdManager for the "P100_1" ad and keeps a copy in dialogBean. It then updates the
     * stored record under the same key as isShowMarketing. A missing record, or a higher
     * rule_update_times than stored, resets to count 1 and not shown. Otherwise an unshown record
     * gets its count raised by one; stored count 2 becomes 3, and with pop_type 3 and pop_value
     * "3" the popup opens on this load.
     */
    private void markingDialog() {
        // Cleared so a strategy-0 ad is never shown on load, only from a back press.
        isMarketingFinish = false;
        MarketAdManager.Companion.getInstance().requestMarketAd(marketDeviceId, "P100_1", adCode, marketingInfoBean -> {
            dialogBean = new MarketingInfoBean();
            dialogBean.setImageTitleBean(marketingInfoBean.getImageTitleBean());
            dialogBean.getImageTitleBean().getAfter_click_action();

            String amimKey = adCode + dialogBean.getImageTitleBean().getStrategy_type() + dialogBean.getImageTitleBean().getAdId() + dialogBean.getImageTitleBean().getPage_name();


            if (MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey) == null) {
                MarketingSpKt.putMarketing(this, amimKey, new MarketingBean(1, false, dialogBean.getImageTitleBean().getRule_update_times()));
            } else {
                if (dialogBean.getImageTitleBean().getRule_update_times() > MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).getUpdateCount()) {
                    MarketingSpKt.putMarketing(this, amimKey, new MarketingBean(1, false, dialogBean.getImageTitleBean().getRule_update_times()));
                } else {
                    if (!MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).isShow()) {
                        MarketingSpKt.putMarketing(this, amimKey, new MarketingBean(MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).getCount() + 1, false, MarketingSpKt.getMarketing(CloudBuyActivity.this, amimKey).getUpdateCount()));
                    }
                }
            }


            DebugLogger.debug("requestMarketAd marketingInfoBean$" + marketingInfoBean);
            if (dialogBean != null && dialogBean.getImageTitleBean() != null && dialogBean.getImageTitleBean().getPage_name().equals("P100_1")) {
                isShowMarketing(dialogBean);
            }

            return null;

        });


    }

    /**
     * Error 2201 gets the create-order failure toast and 2205 the already-purchased dialog. Every
     * other code, including the -1 from showOtherPayDialog, gets the generic failure toast.
     */
    private void onPayFail(int errorCode) {
        if (errorCode == 2201) {
            ToastUtil.showShortRes(HmBaseApplication.getInstance(), R.string.create_orderid_fail);

        } else if (errorCode == 2205) {
            haveAlreadyPurchased();
        } else {
            ToastUtil.showShortRes(HmBaseApplication.getInstance(), R.string.order_paid_fail);
        }
    }

    /**
     * Asks the user to turn on motion detection. OK opens AlarmSettingActivity for the current
     * deviceId.
     */
    private void openMotionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cloud_need_to_open_motion_title).setMessage(R.string.cloud_need_to_open_motion_tips)
                .setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.create().dismiss();
                    }

                });
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                Intent intent = new Intent(CloudBuyActivity.this, AlarmSettingActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);

            }
        });
        builder.show();
    }


    /**
     * Plays the "fuli_reward" rewarded ad for a page request identified by functionId. A progress
     * dialog is shown first. A completed reward sends the result back to the page through
     * JsResponseSender. Closing the rewarded ad loads the "fuli_interstitial" ad, and that ad's
     * show, close, error and success callbacks dismiss the progress dialog. A rewarded-ad error
     * destroys the ad and shows a loading toast.
     */
    private void playRewardedAd(String functionId) {

        mAdvertising = new ArrayList<>();
        mAdvertising.add(AdManager.INSTANCE.getAdBean(AdManager.INSTANCE.getPlacementId("fuli_reward")));
        if (mAdvertising != null && mAdvertising.size() > 0) {
            AdListener adFuliinterstitialAdListener = new AdListener() {
                @Override
                public void onAdShow() {
                    AdManager.INSTANCE.destroyInterstitialAd("fuli_interstitial");
                    dismissDialog();
                }

                @Override
                public void onClose() {
                    AdManager.INSTANCE.destroyInterstitialAd("fuli_interstitial");
                    dismissDialog();
                }

                @Override
                public void onError() {
                    AdManager.INSTANCE.destroyInterstitialAd("fuli_interstitial");
                    dismissDialog();
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onSuccess() {
                    dismissDialog();
                }
            };
            RewardedAdListener rewardedAdListener = new RewardedAdListener() {
                @Override
                public void onAdShow() {
                    dismissDialog();
                }


                @Override
                public void onClose() {
                    LogUtils.instance.logChunked("RewardedAd", "onClose==AD_FULI_INTERSTITIAL_CODE:");
                    AdManager.INSTANCE.loadInterstitialAd(CloudBuyActivity.this, "fuli_interstitial", false, adFuliinterstitialAdListener);

                }

                @Override
                public void onError() {
                    AdManager.INSTANCE.destroyRewardedAd("fuli_reward");
                    Toast.makeText(CloudBuyActivity.this, getString(R.string.heart_drill_task_ads_loading), Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }

                @Override
                public void onSuccess() {

                    LogUtils.instance.logChunked("RewardedAd", "onSuccess==functionId:" + functionId);
                    JsResponseSender.getInstance().sendRewardPlayResult(cloud_buy_webview, functionId);
                }
            };
            progressDialogs();
            AdManager.INSTANCE.loadRewardedAd(CloudBuyActivity.this, mAdvertising, false, rewardedAdListener);
        } else {

            Toast.makeText(this, getString(R.string.heart_drill_task_ads_loading), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs after a purchase message and returns early for shared devices. For an owned device it
     * reads the motion-alarm policy props and then calls setPushGif. An empty deviceId skips all
     * of it.
     */
    private void purchaseSuccess() {
        ZJLog.d(TAG, "purchaseSuccess--deviceId:" + deviceId);

        if (!TextUtils.isEmpty(deviceId)) {
            if (DeviceManager.getInstance().isShareDevice(deviceId)) {
                return;
            }

            MotionProp motionProp = null;
            List<AlarmPolicyBean> policyBeanList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
            if (policyBeanList != null) {
                for (AlarmPolicyBean policyBean : policyBeanList) {
                    if (policyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                        motionProp = JsonUtils.fromJson(policyBean.getProp(), MotionProp.class);
                        if (motionProp != null) {
                            if (motionProp.getMotion() != null) {
                                boolean motionAlarmEnableFlag = motionProp.getMotion().getStatus();
                            }

                            if (motionProp.getHuman() != null) {
                                boolean humanAlarmEnableFlag = motionProp.getHuman().getStatus();
                            }
                        }
                    }
                }
            }

            setPushGif();

        }

    }

    /**
     * Makes every EVENT-type output of the motion-alarm policy push a GIF. The device's stored
     * motion policy is used; if it is absent, or its event list is empty, the factory default is
     * used instead. Each EVENT output's param JSON is rewritten with PUSH_GIF as the push flag.
     * With two outputs, one EVENT and one of another type, only the EVENT param changes. The
     * policy is then saved, and both success and error are ignored.
     */
    private void setPushGif() {
        AlarmPolicyBean motionAlarmPolicyBean = null;
        List<AlarmPolicyBean> policyBeanList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (policyBeanList != null) {
            for (AlarmPolicyBean policyBean : policyBeanList) {
                if (policyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    motionAlarmPolicyBean = policyBean;
                    break;
                }
            }
        }

        if (motionAlarmPolicyBean == null && !TextUtils.isEmpty(deviceId)) {
            motionAlarmPolicyBean = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean();
        }

        if (motionAlarmPolicyBean != null) {
            List<PolicyEventBean> eventList = motionAlarmPolicyBean.getPolicyEventList();
            if (eventList == null || eventList.size() == 0) {
                if (!TextUtils.isEmpty(deviceId)) {
                    eventList = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean().getPolicyEventList();
                }
            }
            if (eventList != null && eventList.size() > 0) {
                for (PolicyEventBean eventBean : eventList) {
                    List<OutputBean> outputList = eventBean.getOutputList();
                    if (outputList != null && outputList.size() > 0) {
                        for (OutputBean outputBean : outputList) {
                            if (outputBean.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                                EventOutputParam eventOutputParam = JsonUtils.fromJson(outputBean.getParam(), EventOutputParam.class);
                                if (eventOutputParam != null) {
                                    eventOutputParam.setPushFlag(PushTypeEnum.PUSH_GIF.intValue());
                                    outputBean.setParam(JsonUtils.toJson(eventOutputParam));
                                }
                            }

                        }
                    }

                }
            }

            motionAlarmPolicyBean.setPolicyEventList(eventList);

            if (!TextUtils.isEmpty(deviceId)) {
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(motionAlarmPolicyBean, new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
            }
        }

    }


    /**
     * Progress 60 shows the bar at 60. Progress 100 or more hides the bar, and also the failure
     * layout unless message -1 has cleared finsh_flag.
     */
    private void setWebLoadingProgress(int progress) {
        webview_pb.setProgress(progress);
        if (progress >= 100) {
            webview_pb.setVisibility(View.GONE);
            if (finsh_flag) {
                load_fail_layout.setVisibility(View.GONE);
            }
        } else {
            webview_pb.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With a non-empty pay list, shows the payment-failure dialog, which can complete the order
     * another way. A success opens the order detail and an error goes to onPayFail. With a null or
     * empty list, the generic failure toast appears only when isShowFailAlarm is true.
     */
    private void showOtherPayDialog(String marketDeviceId, PayInfoBean payInfoBean, Boolean isShowFailAlarm) {
        if (payInfoBean.getPay() != null && payInfoBean.getPay().size() != 0) {
            mBuyCloudDialogManager.showPaymentFailureAlarm(this, payInfoBean, mEnterScene, new PayResultCallback2() {
                @Override
                public void onSuccess(SuborderRespData suborderRespData) {
                    startOrderDetail(suborderRespData.getOrderno());
                    Logger.INSTANCE.trace("LiveVideoBuy", "orderType:1101，errorCode：");
                    ToastUtil.showCenteredRes(R.string.order_paid_success);
                }

                @Override
                public void onError(int errorCode) {
                    Logger.INSTANCE.trace("LiveVideoBuy", "orderType:1102，errorCode：" + errorCode);
                    onPayFail(errorCode);
                }

                @Override
                public void onOtherPayRequired(PayInfoBean payInfoBean) {

                }
            });
        } else if (isShowFailAlarm) {
            onPayFail(-1);
        }
    }

    /**
     * Opens a new CloudBuyActivity on the order-detail URL while this one stays on the stack. The
     * empty deviceId skips stay logging and the record-URL fallback. intent_not_goto_main true
     * makes its back button go to the main activity, and from_where is "P3".
     */
    private void startOrderDetail(String orderId) {
        Intent intent = new Intent(CloudBuyActivity.this, CloudBuyActivity.class);
        intent.putExtra("device_name", getIntent().getStringExtra("device_name"));
        intent.putExtra("deviceId", "");
        intent.putExtra("intent_form_bt_add_list", false);
        intent.putExtra("web_url", WebUrls.cloudServiceOrderDetailsUrl(orderId));
        intent.putExtra("intent_not_goto_main", true);
        intent.putExtra("from_where", "P3");
        startActivity(intent);
    }

    /**
     * Returns true only after stepping the WebView back one page. It returns false when the page
     * is the entry URL or has no history, which tells the callers to leave the activity. Any page
     * under "/wap/careProcloud" also hides the right button group.
     */
    private boolean webGoback() {


        boolean flag = TextUtils.equals(cloudUrl, cloud_buy_webview.getUrl());
        if (!TextUtils.isEmpty(cloud_buy_webview.getUrl()) && cloud_buy_webview.getUrl().contains("/wap/careProcloud")) {
            right_btn_group.setVisibility(View.INVISIBLE);
        }
        if (!flag && cloud_buy_webview != null && cloud_buy_webview.canGoBack()) {

            cloud_buy_webview.goBack();
            return true;
        }
        return false;
    }


    @Override
    public void appBackgroudFinish() {
        finish();
    }

    /**
     * Does nothing; the key, value and type passed in are ignored.
     */
    public void distribute(@NonNullMarker String key, @NonNullMarker String value, @NonNullMarker String type) {

    }

    /**
     * Handles the messages CloudBase posts through currencyHandler; nothing is done once the
     * activity is finishing. Pending messages with the same what are dropped first, so queued
     * progress updates collapse into the one being handled. The service icon is refreshed for the
     * current URL on every message.
     */
    @Override
    public void handleMsg(android.os.Message msg) {

        if (isFinishing()) {
            return;
        }

        currencyHandler.removeMessages(msg.what);
        ServiceIconHelper.refreshIcon(this, cloud_buy_webview.getUrl(), ivServer, deviceId);
        switch (msg.what) {

            // Load failure: the failure layout is shown, and clearing finsh_flag keeps later
            // progress and message 10 from hiding it again.
            case -1:
                loadFail = true;
                finsh_flag = false;
                load_fail_layout.setVisibility(View.VISIBLE);
                break;

            case 0:
                setWebLoadingProgress(msg.arg1);
                break;

            // Marks the purchase so the next back press returns RESULT_OK, then updates the
            // motion-alarm push setting.
            case 1:
                buySucess = true;

                purchaseSuccess();

                break;
            // Sets loadFail only, without showing the failure layout.
            case 2:
                loadFail = true;
                break;

            case 10:
                if (finsh_flag) {
                    load_fail_layout.setVisibility(View.GONE);
                    title_line.setVisibility(View.VISIBLE);
                }
                break;

            case 5:
            case 7:
            case 8:
                break;
            // msg.obj is a JSON string with an "icon" key. Any value other than "1" hides the
            // right button group, and "1" leaves it as it is. A missing key or bad JSON throws,
            // and the exception is swallowed.
            case 11:
                try {
                    String jsonStr = (String) msg.obj;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject object = new JSONObject(jsonStr);
                        String iconStatru = object.getString("icon");

                        if (!TextUtils.isEmpty(iconStatru)) {
                            if (!"1".equals(iconStatru)) {
                                right_btn_group.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                } catch (Exception e) {
                }
                break;

            // The finally block opens the main activity and finishes this one even if
            // purchaseSuccess throws.
            case 1032:
                try {
                    purchaseSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    startActivity(new Intent(this, CareMainActivity.class));
                    finish();
                }
                break;

            // The page's functionId comes from the message data bundle. It is echoed back when the
            // reward completes, and nothing plays while isAdBuyNoShow is set.
            case 2075:
                String functionId = msg.getData().getString("functionId");
                ZJLog.writeLogToFile("JSBridgeWebChromeClient", "functionId:" + functionId);

                if (!HmBaseApplication.isAdBuyNoShow) {
                    playRewardedAd(functionId);

                }
                break;
            // Clears all WebStorage data, parses the login result from msg.obj, returns it with
            // result code 9100 and finishes.
            case 2081:
                WebStorage.getInstance().deleteAllData();
                String message = (String) msg.obj;
                ZJLog.writeLogToFile(TAG, "ThirdLoginResult:" + message);
                ThirdLoginResult thirdLoginResult = JsonUtils.fromJson(message, ThirdLoginResult.class);
                setResult(9100, getThirdLoginIntent(thirdLoginResult));
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Retry from the failure layout. Both failure flags are reset and the progress bar restarts at
     * 0 before the entry URL is loaded again.
     */
    public void loadFailLayout() {
        finsh_flag = true;
        loadFail = false;
        webview_pb.setProgress(0);
        webview_pb.setVisibility(View.VISIBLE);
        // cloudUrl is the entry URL as first loaded; it is already complete and not a format string.
        cloud_buy_webview.loadUrl(cloudUrl);
    }

    /**
     * Runs on the main thread for bus events with what 1032. It does the same as message 1032 but
     * without a try/finally around purchaseSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBackMain(EventMessage eventMessage) {
        if (eventMessage.getWhat() == 1032) {
            purchaseSuccess();
            startActivity(new Intent(CloudBuyActivity.this, CareMainActivity.class));
            finish();
        }
    }

    /**
     * The title back button checks its cases in order. from_where "P19" just finishes, a
     * Bluetooth-add origin opens the add list, and intent_not_goto_main or a sandbox-paid page
     * returns to main. Everything else goes through clickBack. The retry button reloads the page,
     * and the right button opens the order list in OtherWebPageActivity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {

            boolean needFinish = isPaypalSucessGotoMain();

            if ("P19".equals(mFromWhere)) {
                finish();
            } else if (isFormBTAdd) {
                jumpToBtAddList();
            } else {
                if (isGotoMain || needFinish) {
                    backToMainActivity();
                } else {
                    clickBack();
                }
            }
        } else if (v.getId() == R.id.reset_loading) {
            loadFailLayout();
        } else if (v.getId() == R.id.right_btn) {
            Intent intent = new Intent(CloudBuyActivity.this, OtherWebPageActivity.class);
            intent.putExtra("web_url", WebUrls.orderListUrl());
            startActivity(intent);
        }

    }

    /**
     * fullScreenAlert stays false until onDestroy sets it back. payResultCode is reset to -10000,
     * so onResume only forwards a result set after this page opened. initViews and the extras must
     * come before loadUrl, which uses right_btn_group, ivServer, deviceId, pageType, mBuyType and
     * mEnterScene.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventConfig.fullScreenAlert = false;
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.cloud_buy_layout);
        CareViewerApplication.getInstance().initBuglyAfterFirstFrame(getWindow().getDecorView());
        HmBaseApplication.payResultCode = -10000;
        initViews();
        stayStart = System.currentTimeMillis();
        deviceId = getIntent().getStringExtra("deviceId");
        sourcePage = getIntent().getStringExtra("source_page");
        pageType = getIntent().getStringExtra("purchase_page_type");

        mBuyType = getIntent().getIntExtra("buy_type", 1000);
        mFromWhere = getIntent().getStringExtra("from_where");
        isGotoMain = getIntent().getBooleanExtra("intent_not_goto_main", false);
        isFormBTAdd = getIntent().getBooleanExtra("intent_form_bt_add_list", false);
        mEnterScene = getIntent().getStringExtra("entry_scene");
        /** 初始化ProgressDialog */
        loadingDialog = new ProgressDialog(this);

        loadingDialog.setCancelable(false);

        mIsFirst = WelnoToManager.getInstance(this).isEnabled() ? "是" : "否";
        loadUrl();


        // cloudBase is only null here if loadUrl did not complete.
        if (null != cloudBase) {
            cloudBase.setStayDuration(System.currentTimeMillis());
        }

        if (getIntent().getStringExtra("adType") != null) {
            isBanner = getIntent().getStringExtra("adType").contains("launch_screen");
        }

    }


    /**
     * Releases CloudBase and both ad slots this page may have loaded, and turns fullScreenAlert
     * back on.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (null != cloudBase) {
            cloudBase.destory();
        }

        EventConfig.fullScreenAlert = true;
        AdManager.INSTANCE.destroyRewardedAd("fuli_reward");
        AdManager.INSTANCE.destroyInterstitialAd("fuli_interstitial");
    }

    /**
     * For the hardware back key, a Bluetooth-add origin opens the add list and a sandbox-paid page
     * returns to main; both then fall through to the default back handling. Returning false
     * without calling super means no default back action starts when a marketing popup took this
     * press. A successful webGoback consumes the key. Unlike the title button, this path never
     * calls clickBack, so no RESULT_OK or stay logging happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNullMarker KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isFormBTAdd) {
                jumpToBtAddList();
            } else if (isPaypalSucessGotoMain()) {
                backToMainActivity();
            } else {
                if (!canBackShowMarket()) {
                    return false;
                }
                if (webGoback()) {
                    if (!cloud_buy_webview.getOriginalUrl().contains("wap/careProcloud/index.html")) {
                        right_btn_group.setVisibility(View.INVISIBLE);

                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards WebView load progress to the same bar updater that message 0 uses.
     */
    public void onLoadingProgress(int newProgress) {

        setWebLoadingProgress(newProgress);
    }

    /**
     * Sets the analytics user id and starts a session when the page goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.setUserId("云服务");
        AnalyticsUtil.startSession(this);
    }


    /**
     * Report parameters are set before super.onResume. cloudBase is dereferenced after the
     * null-checked block, so onResume relies on loadUrl having created it. Any pay result other
     * than the -10000 sentinel is passed to cloudBase.wxPayResult.
     */
    @Override
    public void onResume() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("Url", cloudUrl);
        param.put("DeviceId", deviceId);
        setReportParams(param);

        super.onResume();
        AnalyticsUtil.setUserProperty("云服务");
        AnalyticsUtil.endSession(this);
        if (cloudBase != null) {
            cloudBase.onResume();
        }

        cloudBase.showToast(DEFAULT_VALUE);
        if (HmBaseApplication.payResultCode != -10000) {
            cloudBase.wxPayResult(HmBaseApplication.payResultCode);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (cloudBase != null) {
            // Re-registers CloudBase callbacks each time the activity becomes visible.
            cloudBase.setCallback();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the progress dialog so it does not stay up while the activity is stopped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @MethodMarker
    public void setViewProperty() {
        if (cloud_buy_webview != null) {
            cloud_buy_webview.setHorizontalScrollBarEnabled(false);
            cloud_buy_webview.setVerticalScrollBarEnabled(false);
        }
    }
}
