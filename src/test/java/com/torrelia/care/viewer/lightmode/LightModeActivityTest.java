/*
 * Checks the light-mode screen end to end for a camera marked as having a white lamp. It opens the
 * screen, confirms that every mode row shows with smart checked, switches to infrared and waits
 * for the success toast. It then opens a fresh screen to see that choice read back. From that
 * second screen it reveals the custom row's status, follows it into the custom schedule list and
 * checks the one plan the list holds.
 */
package com.torrelia.care.viewer.lightmode;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.await;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.follow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The light modes a white-lamp camera's product offers, its current mode and its custom schedule come from the cloud (PaaS). */
@RunWith(RobolectricTestRunner.class)
public class LightModeActivityTest {
    @After
    public void tearDown() {
        SettingsTestSupport.endApp();
    }

    /**
     * Builds the activity through its full setup with the device id as the "deviceId" extra. It
     * then waits until the view model's state reports light mode as supported, so callers only
     * inspect rows after the device's data has loaded.
     */
    private static LightModeActivity open(String deviceId) throws InterruptedException {
        LightModeActivity page = Robolectric.buildActivity(LightModeActivity.class,
                new Intent().putExtra("deviceId", deviceId)).setup().get();
        await(() -> page.getMViewModel().getState().getValue().isLightModeSupported());
        return page;
    }

    @Test
    public void chosenModeIsReadBackAndTheCustomScheduleListed() throws Exception {
        SettingsTestSupport.startApp();
        String deviceId = SettingsTestSupport.addDevice();
        // Set before any screen is built, so the page reads the device as having a white lamp when
        // it first loads.
        NativeDevice.getInstance().getInnerIoTInfo(deviceId).setSupportWhiteLamp(true);
        SettingsTestSupport.awaitPaasToken();
        LightModeActivity page = open(deviceId);
        for (int row : new int[] {R.id.mode_full_color, R.id.mode_infrared, R.id.mode_smart, R.id.mode_custom, R.id.mode_off}) {
            assertEquals(View.VISIBLE, page.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.mode_smart_check).getVisibility());
        page.findViewById(R.id.mode_infrared).performClick();
        String switched = page.getString(R.string.light_mode_switch_success);
        await(() -> switched.equals(SettingsTestSupport.toast()));
        assertEquals(switched, SettingsTestSupport.toast());

        // A newly built second screen keeps no view state from the first, so the checks below show
        // that the infrared choice was stored and read back, not remembered by the views.
        LightModeActivity again = open(deviceId);
        assertEquals(View.VISIBLE, again.findViewById(R.id.mode_infrared_check).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.mode_smart_check).getVisibility());
        again.findViewById(R.id.mode_custom).performClick();
        await(() -> again.findViewById(R.id.mode_custom_status).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.mode_custom_status).performClick();
        LightModeCustomListActivity list = follow(again, LightModeCustomListActivity.class);
        await(() -> list.getMViewModel().getState().getValue().isLightModeSupported());
        RecyclerView plans = list.findViewById(R.id.custom_plan_list);
        assertEquals(1, plans.getAdapter().getItemCount());
        assertEquals(64800, list.getMViewModel().getState().getValue().getCustomModeConfig().getPlans().get(0).getStartTime());
    }
}
