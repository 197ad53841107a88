package callback;

/** Events of an XMWebView page. */
public interface WebViewCallback {
    void onWebrtcEvent(String eventJson);

    void onTitleChanged(String title);

    /** Return true when the error was handled and the net error view should not show. */
    boolean onLoadError(String url, int errorCode);
}
