/*
 * A Robolectric test of the agent market screen. SettingsTestSupport adds a device and gives it
 * two AI services. The screen opens with that deviceId, and the test polls its view model's UI
 * state until loading ends. It then checks the content mode and the ordered list of card category
 * codes.
 */
package com.torrelia.care.viewer.agentmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent market (Compose) opens for a device and asks the package service for its cards: one for each
 * AI service the camera has.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAgentMarketActivityTest {
    @After
    public void tearDown() {
        // Destroys the singleton SDK so the device and services from this test are gone for the
        // next one.
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void marketListsTheCameraAiPackages() throws Exception {
        String did = SettingsTestSupport.addDevice();
        SettingsTestSupport.aiService(did, 300051);
        SettingsTestSupport.aiService(did, 400003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiAgentMarketActivity.class).putExtra("deviceId", did);
        AiAgentMarketActivity screen = Robolectric.buildActivity(AiAgentMarketActivity.class, intent).setup().get();
        AiAgentMarketViewModel vm = screen.getMViewModel();
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds. It runs the main looper each
        // time so results posted back land in the state, and it stops as soon as the mode leaves
        // LOADING.
        for (int i = 0; i < 250 && vm.getUiState().getValue().getContentMode() == AiAgentMarketContentMode.LOADING; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        AiAgentMarketUiState state = vm.getUiState().getValue();
        assertEquals(AiAgentMarketContentMode.CONTENT, state.getContentMode());
        List<String> categories = new ArrayList<>();
        for (AiAgentMarketCard card : state.getCards()) categories.add(card.getCategory().getCode());
        // The two services produce three cards, in this order: PET, HOME_CARE, ALL_AI.
        assertEquals(List.of("PET", "HOME_CARE", "ALL_AI"), categories);
        // The screen's window must be showing as well.
        assertTrue(screen.getWindow().getDecorView().isShown());
    }
}
