/*
 * Drives the customer-service chat screen under Robolectric, starting every test from the Help
 * screen so the chat is built from the Intent that the real tap produces. Each test builds
 * HelpActivity, clicks the service entry, builds ServiceWebViewActivity from the captured Intent,
 * then plays web events into its XMWebView through the Robolectric shadow: the Chrome client, the
 * registered JavaScript interfaces and the download listener. After each event the main looper is
 * idled so work posted to the UI thread runs before the asserts.
 */
package com.torrelia.care.viewer.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.command.ChatWidgetBridgeHandler;
import com.torrelia.care.viewer.user.HelpActivity;
import com.torrelia.care.viewer.webview.servierutil.view.XMWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.weburl.WebUrls;

/** The customer-service chat opens from Help, loads its page, shows the page title and answers an AndroidXM call. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWebChatTest {

    @Test
    public void chatOpensFromHelpAndAnswersPage() {
        // setup() runs create, start and resume, so the Help layout and its click handlers exist
        // before the click.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.ivHelpServerCl).performClick();
        // Pops the Intent the click started; building the chat from it below gives the chat the
        // same extras a real launch would.
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(ServiceWebViewActivity.class.getName(), next.getComponent().getClassName());

        ServiceWebViewActivity chat = Robolectric.buildActivity(ServiceWebViewActivity.class, next).setup().get();
        XMWebView web = chat.xmWebView;
        // The shadow records the last URL given to loadUrl, which must be WebUrls.appUrl called
        // with an empty argument.
        assertEquals(WebUrls.appUrl(""), shadowOf(web).getLastLoadedUrl());
        // The bridge is looked up by its exact registered name, so renaming it breaks both this
        // check and the page.
        assertTrue(shadowOf(web).getJavascriptInterface("ChatWidgetBridge") instanceof ChatWidgetBridgeHandler);

        // Calls the client the activity installed, as the WebView would when the page title
        // arrives.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Online service");
        ShadowLooper.idleMainLooper();
        TextView title = chat.findViewById(R.id.inTitle).findViewById(R.id.title_content);
        assertEquals("Online service", title.getText().toString());

        ((XMWebView.JsBridge) shadowOf(web).getJavascriptInterface("AndroidXM")).getHollyPermission("camera");
        // The permission answer is loaded as a javascript: URL, so for "camera" the last load must
        // be hollyPermissionCallback('camera',true).
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:hollyPermissionCallback('camera',true)", shadowOf(web).getLastLoadedUrl());
    }

    /** The page's file picker is open when the chat is recreated (the phone turned); cancelling the picker then leaves the chat up. */
    @Test
    public void pickerCancelledAfterTheChatWasRecreatedKeepsTheChat() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.ivHelpServerCl).performClick();
        ActivityController<ServiceWebViewActivity> screen = Robolectric.buildActivity(ServiceWebViewActivity.class,
                shadowOf(help).getNextStartedActivity()).setup();
        XMWebView web = screen.get().xmWebView;
        // The params describe a single-file open with no accept types, no capture and a null
        // createIntent; the callback ignores any result.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }

            @Override public String[] getAcceptTypes() { return new String[0]; }

            @Override public boolean isCaptureEnabled() { return false; }

            @Override public CharSequence getTitle() { return null; }

            @Override public String getFilenameHint() { return null; }

            @Override public Intent createIntent() { return null; }
        });
        // Keeps the picker Intent so its result can be routed back after the chat is rebuilt.
        Intent picker = shadowOf(screen.get()).getNextStartedActivityForResult().intent;

        // recreate() replaces the activity instance, so screen.get() now returns the new chat, not
        // the one that opened the picker.
        screen.recreate();
        // A cancel with no data, as when the user backs out of the picker.
        shadowOf(screen.get()).receiveResult(picker, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertFalse(screen.get().isFinishing());
    }

    /** The page starts a download of a file no installed app opens: the chat stays up. */
    @Test
    public void downloadNoAppOpensKeepsTheChat() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.ivHelpServerCl).performClick();
        ServiceWebViewActivity chat = Robolectric.buildActivity(ServiceWebViewActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the Intent, which stands for no installed app opening the file.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        XMWebView web = chat.xmWebView;
        // A 1024-byte file on the app's web host, with a MIME type that no activity is registered
        // for.
        shadowOf(web).getDownloadListener().onDownloadStart(WebUrls.webHost() + "/manual.xmf", "Mozilla/5.0",
                "attachment; filename=manual.xmf", "application/x-xmf", 1024);
        ShadowLooper.idleMainLooper();
        assertFalse(chat.isFinishing());
    }
}
