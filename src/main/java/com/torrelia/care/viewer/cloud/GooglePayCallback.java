/*
 * Pay-flow step that launches a Google Play purchase with the given params, handing the outcome to
 * cloudBase.googlePurchaseCallBack. It also pushes cloudBase's current Google Play info list to
 * the cloud web view.
 */
package com.torrelia.care.viewer.cloud;

import app.jsbridge.JsResponseSender;

import com.torrelia.pay.modle.PayFlowCallback;
import com.torrelia.pay.modle.PayParams;

public class GooglePayCallback implements PayFlowCallback {
    private final PayParams params;
    private final CloudBase cloudBase;

    public GooglePayCallback(CloudBase cloudBase, PayParams params) {
        this.cloudBase = cloudBase;
        this.params = params;
    }

    @Override
    public void runRequest() {
        cloudBase.googlePayManager.launchPurchase(params, cloudBase.googlePurchaseCallBack);
    }

    @Override
    public void sendResultToWebView() {
        // Posted to googlePayHandler. googlePlayInfoList is read when the posted task runs, not
        // when it is posted.
        cloudBase.googlePayHandler.post(() -> JsResponseSender.getInstance().sendGooglePlayInfo(cloudBase.cloud_webview, cloudBase.googlePlayInfoList, cloudBase.obtainPriceFunId));
    }
}
