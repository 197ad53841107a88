/*
 * Abstract WebChromeClient subclass with no added members of its own.
 */
package app.base.ui;

import android.webkit.WebChromeClient;

public abstract class BaseWebChromeClient extends WebChromeClient {
}
