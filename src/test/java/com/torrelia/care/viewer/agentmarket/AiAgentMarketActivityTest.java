package com.torrelia.care.viewer.agentmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 14: the agent market (Compose) opens for a device and asks the package service for its cards; the
 * service cannot be reached here, so the market settles on its error state with no cards.
 */
@RunWith(RobolectricTestRunner.class)
public class AiAgentMarketActivityTest {

    @Test
    public void marketSettlesOnErrorWithoutService() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiAgentMarketActivity.class)
                .putExtra("deviceId", "market-dev-" + System.nanoTime());
        AiAgentMarketActivity screen = Robolectric.buildActivity(AiAgentMarketActivity.class, intent).setup().get();
        AiAgentMarketViewModel vm = screen.getMViewModel();
        for (int i = 0; i < 250 && vm.getUiState().getValue().getContentMode() == AiAgentMarketContentMode.LOADING; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        AiAgentMarketUiState state = vm.getUiState().getValue();
        assertEquals(AiAgentMarketContentMode.ERROR, state.getContentMode());
        assertTrue(state.getCards().isEmpty());
        assertTrue(screen.getWindow().getDecorView().isShown());
    }
}
