// Stand-in for the R8-renamed WebView script helper of the IAB OMID library (n2.r_2): it runs the
// script in the page; with macros it reports the result to the callback.
package n2;

import android.webkit.WebView;

import java.util.Set;

public final class r_2 {
    private r_2() {
    }

    public interface b_2 {
        void onResult(String result);
    }

    public static void l(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    public static void b(WebView webView, String script, Set<String> macros, b_2 callback) {
        webView.evaluateJavascript(script, callback::onResult);
    }
}
