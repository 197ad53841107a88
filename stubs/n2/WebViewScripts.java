// Stand-in for a WebView script helper that the IAB OMID code calls (its real name is not known, so
// it is named for what it does): it runs the script in the page; with macros it reports the result
// to the callback.
package n2;

import android.webkit.WebView;

import java.util.Set;

public final class WebViewScripts {
    private WebViewScripts() {
    }

    public interface ScriptCallback {
        void onResult(String result);
    }

    public static void injectScript(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    public static void injectScriptWithCallback(WebView webView, String script, Set<String> macros, ScriptCallback callback) {
        webView.evaluateJavascript(script, callback::onResult);
    }
}
