/*
 * Decorates an existing WebViewClient so it can be installed on a WebView in its place. Each
 * overridden callback is passed straight to the wrapped delegate with the same arguments, and any
 * return value comes back unchanged. The two shouldOverrideUrlLoading overloads are the exception:
 * they first ask OmidUrlFilter about the URL and, on a match, consume the navigation by returning
 * true without calling the delegate. The delegate is fixed at construction, and that one reference
 * is the class's only state.
 */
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

public class WebViewClientWrapper extends WebViewClient {

    /**
     * The client that receives every forwarded callback; it is final, so a wrapper always routes
     * to the same delegate.
     */
    private final WebViewClient delegate;

    /**
     * The delegate is stored without a null check and each callback dereferences it, so callers
     * must pass a real client.
     */
    public WebViewClientWrapper(@NonNull WebViewClient delegate) {
        this.delegate = delegate;
    }


    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        delegate.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        delegate.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        delegate.onLoadResource(webView, url);
    }

    @Override
    @RequiresApi
    public void onPageCommitVisible(WebView webView, String url) {
        delegate.onPageCommitVisible(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        delegate.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        delegate.onPageStarted(webView, url, bitmap);
    }

    @Override
    @RequiresApi
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        delegate.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    /**
     * This older error callback takes an error code and failing URL. The request-based variant
     * further down is forwarded separately, so the delegate sees whichever one WebView invokes.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        delegate.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(
            WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        delegate.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override
    @RequiresApi
    public void onReceivedHttpError(
            WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        delegate.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    /**
     * The delegate's answer is returned as is, so the delegate alone decides whether the
     * render-process loss counts as handled.
     */
    @Override
    @RequiresApi
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        return delegate.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    @RequiresApi
        public void onSafeBrowsingHit(
        WebView webView,
        WebResourceRequest webResourceRequest,
        int threatType, SafeBrowsingResponse safeBrowsingResponse) {
            delegate.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
        }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        delegate.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        delegate.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return delegate.shouldOverrideKeyEvent(webView, keyEvent);
    }

    /**
     * Passing the delegate's response through keeps its interception behavior; a null return lets
     * WebView load the resource itself.
     */
    @Override
    @RequiresApi
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return delegate.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return delegate.shouldInterceptRequest(webView, url);
    }

    @Override
    @RequiresApi
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The filter is checked before the delegate. On a match, returning true stops WebView from
        // loading the URL and the delegate never learns of the navigation; otherwise the decision
        // falls to the delegate.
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

    /**
     * This uses the same filter-first order as the request-based overload, so a URL is handled
     * alike whichever of the two callbacks WebView invokes.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (OmidUrlFilter.shouldOverrideUrl(url)){
            return true;
        }
        return delegate.shouldOverrideUrlLoading(webView, url);
    }
}
