/*
 * Wraps the static WebViewScripts helpers in an instance so callers can inject a script into a
 * WebView, either plainly or with a set of macros and a callback.
 */
package com.iab.omid.library.vungle.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import n2.WebViewScripts;

public class WebViewScriptInjector {

    public void injectScript(@NonNull WebView webView, @NonNull String script){
        WebViewScripts.injectScript(webView, script);

    }

    public void injectScriptWithCallback(@NonNull WebView webView, @NonNull String script, @NonNull Set<String> macros, @NonNull WebViewScripts.ScriptCallback scriptCallback){
        WebViewScripts.injectScriptWithCallback(webView, script, macros, scriptCallback);
    }
}
