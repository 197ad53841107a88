package com.iab.omid.library.vungle.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import n2.r_2;

/**
 * Passes the view and script straight through; it adds no checks or state of its own.
 */
public class WebViewScriptInjector {

    public void injectScript(@NonNull WebView webView, @NonNull String script){
        r_2.l(webView, script);

    }

    public void injectScriptWithCallback(@NonNull WebView webView, @NonNull String script, @NonNull Set<String> macros, @NonNull r_2.b_2 scriptCallback){
        r_2.b(webView, script, macros, scriptCallback);
    }
}
