package com.iab.omid.library.vungle.webviewclient;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Forwards each WebViewClient callback to the wrapped client, with arguments and return values
 * unchanged. Only the two URL-loading overrides add a step: they check OmidUrlFilter first.
 */
public class WebViewClientWrapper extends WebViewClient {

    /**
     * Final and set only in the constructor, so every callback of one wrapper reaches the same
     * client.
     */
    private final WebViewClient delegate;

    public WebViewClientWrapper(@NonNull WebViewClient delegate) {
        this.delegate = delegate;
    }


    @Override
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        delegate.doUpdateVisitedHistory(webView, str, z);
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message2) {
        delegate.onFormResubmission(webView, message, message2);
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        delegate.onLoadResource(webView, str);
    }

    @Override
    @RequiresApi
    public void onPageCommitVisible(WebView webView, String str) {
        delegate.onPageCommitVisible(webView, str);
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        delegate.onPageFinished(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        delegate.onPageStarted(webView, str, bitmap);
    }

    @Override
    @RequiresApi
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        delegate.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        delegate.onReceivedError(webView, i, str, str2);
    }

    @Override
    public void onReceivedHttpAuthRequest(
            WebView webView, HttpAuthHandler httpAuthHandler, String str, String str2) {
        delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, str, str2);
    }

    @Override
    @RequiresApi
    public void onReceivedHttpError(
            WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String str, String str2, String str3) {
        delegate.onReceivedLoginRequest(webView, str, str2, str3);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The handler is handed on untouched, so proceeding with or cancelling the load is left
        // wholly to the delegate.
        delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    @RequiresApi
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // The delegate's answer passes straight back; a false return lets WebView end the app
        // process after the renderer is lost.
        return delegate.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    @RequiresApi
        public void onSafeBrowsingHit(
        WebView webView,
        WebResourceRequest webResourceRequest,
        int i, SafeBrowsingResponse safeBrowsingResponse) {
            delegate.onSafeBrowsingHit(webView, webResourceRequest, i, safeBrowsingResponse);
        }

    @Override
    public void onScaleChanged(WebView webView, float f, float f2) {
        delegate.onScaleChanged(webView, f, f2);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        delegate.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return delegate.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    @RequiresApi
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Resource requests skip OmidUrlFilter; a null response from the delegate lets WebView
        // fetch the resource itself.
        return delegate.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return delegate.shouldInterceptRequest(webView, str);
    }

    @Override
    @RequiresApi
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning true stops WebView from loading the URL, so a URL the filter matches is
        // dropped before the delegate is asked, and the delegate cannot let it through.
        if (OmidUrlFilter.shouldOverrideUrl(webResourceRequest.getUrl().toString())){
            return true;
        }
        return delegate.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    @RequiresApi
    public void onReceivedError(
            WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        delegate.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Same filter for the String form of the callback, so matched URLs are dropped whichever
        // form WebView calls.
        if (OmidUrlFilter.shouldOverrideUrl(str)){
            return true;
        }
        return delegate.shouldOverrideUrlLoading(webView, str);
    }
}
