package com.torrelia.pay.modle;

/** A step run once the billing service is connected; sendResultToWebView when it cannot connect. */
public interface PayFlowCallback {
    void runRequest();

    void sendResultToWebView();
}
