/*
 * Pay-flow step that queries Google Play product details for in-app and subscription ids. It sends
 * cloudBase's price info list to the cloud web view in the same way as GooglePayCallback.
 */
package com.torrelia.care.viewer.cloud;

import app.jsbridge.JsResponseSender;

import com.torrelia.pay.modle.PayFlowCallback;

import java.util.List;

public class ProductQueryCallback implements PayFlowCallback {
    private final List inappProducts;

    private final billing.ProductListener listener;
    private final List subsProducts;
    private final CloudBase cloudBase;

    public ProductQueryCallback(CloudBase cloudBase, List inappProducts, billing.ProductListener listener, List subsProducts) {
        this.cloudBase = cloudBase;
        this.inappProducts = inappProducts;
        this.listener = listener;
        this.subsProducts = subsProducts;
    }

    @Override
    public void runRequest() {
        // Each list is queried only when it is non-null and non-empty, as a separate request under
        // its type with the same listener. If both lists are given, two queries run; if neither
        // is, no query is made.
        if (inappProducts != null && inappProducts.size() > 0) {
            cloudBase.googlePayManager.queryProductDetails("inapp", inappProducts, listener);
        }
        if (subsProducts != null && subsProducts.size() > 0) {
            cloudBase.googlePayManager.queryProductDetails("subs", subsProducts, listener);
        }
    }

    @Override
    public void sendResultToWebView() {
        // Reads cloudBase's shared googlePlayInfoList when the posted task runs, so the web view
        // gets whatever the list holds at that moment.
        cloudBase.googlePayHandler.post(() -> JsResponseSender.getInstance().sendGooglePlayInfo(cloudBase.cloud_webview, cloudBase.googlePlayInfoList, cloudBase.obtainPriceFunId));
    }
}
