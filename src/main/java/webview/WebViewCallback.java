package webview;

/** An XMWebView callback that only needs the page title. */
public abstract class WebViewCallback implements callback.WebViewCallback {
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onTitleChanged(String title) {
        onReceivedTitle(title);
    }

    @Override
    public void onWebrtcEvent(String eventJson) {
    }

    @Override
    public boolean onLoadError(String url, int errorCode) {
        return false;
    }
}
