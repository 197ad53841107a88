/*
 * A Robolectric test of AiServiceNavigator for a device with no AI subscription. A bare Activity
 * hosts the calls, so the intents they start can be read from its shadow. The test checks that
 * both entries open OtherWebPageActivity, with the market URL in one case and the purchase URL in
 * the other.
 */
package com.torrelia.care.viewer.aisearch.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torrelia.care.viewer.cloud.OtherWebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.weburl.WebUrls;

/**
 * An unsubscribed device (the stand-in answers unsubscribed) is sent from the home AI entry to the
 * agent market and from the AI config entry to the purchase page, never to its AI config.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentServiceNavigationTest {

    @Test
    public void unsubscribedDeviceIsSentToMarketAndPurchase() {
        // The id is made unique with nanoTime, so no earlier state exists for it.
        String did = "agent-dev-" + System.nanoTime();
        // A precondition: the resolver must report NotSubscribed before the navigation is checked.
        assertEquals(AgentServiceState.NotSubscribed.INSTANCE, AgentServiceStateResolver.INSTANCE.resolveFactory(did).getState());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The third argument, "home", comes back as the ai_landing_source extra.
        AiServiceNavigator.INSTANCE.openHomeAiEntry(host, did, "home");
        Intent market = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherWebPageActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(WebUrls.agentMarketUrl(did), market.getStringExtra("web_url"));
        assertEquals("home", market.getStringExtra("ai_landing_source"));
        // The market page is opened with its title bar hidden.
        assertTrue(market.getBooleanExtra("hide_title", false));

        // The third argument is passed as null here.
        AiServiceNavigator.INSTANCE.openAlmightyAiConfigPage(host, did, null);
        Intent purchase = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherWebPageActivity.class.getName(), purchase.getComponent().getClassName());
        // The config entry leads to the open-service page for the device instead of its AI config.
        assertEquals(WebUrls.openServiceUrl(did), purchase.getStringExtra("web_url"));
    }
}
