package com.torrelia.care.viewer.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.command.ChatWidgetBridgeHandler;
import com.torrelia.care.viewer.user.HelpActivity;
import com.torrelia.care.viewer.webview.servierutil.view.XMWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.weburl.WebUrls;

/** Issue 16: the customer-service chat opens from Help, loads its page, shows the page title and answers an AndroidXM call. */
@RunWith(RobolectricTestRunner.class)
public class ServiceWebChatTest {

    @Test
    public void chatOpensFromHelpAndAnswersPage() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(R.id.ivHelpServerCl).performClick();
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(ServiceWebViewActivity.class.getName(), next.getComponent().getClassName());

        ServiceWebViewActivity chat = Robolectric.buildActivity(ServiceWebViewActivity.class, next).setup().get();
        XMWebView web = chat.xmWebView;
        assertEquals(WebUrls.appUrl(""), shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("ChatWidgetBridge") instanceof ChatWidgetBridgeHandler);

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Online service");
        ShadowLooper.idleMainLooper();
        TextView title = chat.findViewById(R.id.inTitle).findViewById(R.id.title_content);
        assertEquals("Online service", title.getText().toString());

        ((XMWebView.JsBridge) shadowOf(web).getJavascriptInterface("AndroidXM")).getHollyPermission("camera");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:hollyPermissionCallback('camera',true)", shadowOf(web).getLastLoadedUrl());
    }
}
