package com.torrelia.care.viewer.aisearch.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.aisearch.common.AgentDisplayKind;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 14: the AI event config of a device without an AI subscription shows the expired state and no editing. */
@RunWith(RobolectricTestRunner.class)
public class AiEventConfigActivityTest {

    @Test
    public void unsubscribedDeviceShowsExpiredConfig() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiEventConfigActivity.class)
                .putExtra("deviceId", "cfg-dev-" + System.nanoTime())
                .putExtra("agent_kind", AgentDisplayKind.PET_CARE);
        AiEventConfigActivity screen = Robolectric.buildActivity(AiEventConfigActivity.class, intent).setup().get();
        View loading = screen.findViewById(R.id.loadingContainer);
        SettingsTestSupport.await(() -> loading.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.expiredDescTv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.petTab).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.addEventBtn).getVisibility());

        ScreenTaps.tap(screen, R.id.button_backward);
        assertTrue(screen.isFinishing());
    }
}
