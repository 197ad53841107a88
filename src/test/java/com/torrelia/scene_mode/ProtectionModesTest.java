/*
 * Robolectric tests of the protection scene screens, reading stored values from the SDK's
 * protection service. The first test turns on the one-key protection switch for a fresh device and
 * checks the stored open flag. It then taps the home mode row, checks the started intent, builds
 * the mode screen from that intent, and checks its title and the parameter it returns on back. The
 * second test opens the hub sensor editor for away mode with an empty parameter and a device that
 * has no sensors. It checks the empty hint, the result code 1200 and an empty list returned as
 * "[]".
 */
package com.torrelia.scene_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** One-key protection is switched on and saved; the home mode and its hub sensors are edited and handed back. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionModesTest {

    private static ProtectionManager manager() {
        // The service is looked up by name and cast on each call, so tests always read the SDK's
        // current service.
        return (ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service");
    }

    @Test
    public void protectionSwitchedOnAndHomeModeEdited() {
        String did = "prot-dev-" + System.nanoTime();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AKeyProtectionActivity.class).putExtra("deviceId", did);
        AKeyProtectionActivity akey = Robolectric.buildActivity(AKeyProtectionActivity.class, start).setup().get();
        ScreenTaps.tap(akey, R.id.protection_switch);
        // Runs the switch's posted work before the flag is read.
        ShadowLooper.idleMainLooper();
        // An open flag of 1 is what the switch stores when it is turned on.
        assertEquals(1, manager().getProtectionModeParam(did).getOpenFlag());

        ScreenTaps.tap(akey, R.id.home_mode_layout);
        // No other screen has been started since the switch tap, so the next started intent is the
        // one from the home mode row.
        Intent edit = shadowOf(akey).getNextStartedActivity();
        assertEquals(ProtectionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ProtectionModeEnum.HOME.intValue(), edit.getIntExtra("intent_protection_mode", -1));

        // The screen is built from the captured intent, so it gets exactly the extras the one-key
        // screen sent.
        ProtectionActivity home = Robolectric.buildActivity(ProtectionActivity.class, edit).setup().get();
        assertEquals(home.getString(R.string.scene_home), ((TextView) home.findViewById(R.id.title_content)).getText().toString());
        ScreenTaps.tap(home, R.id.back_btn);
        ShadowActivity shadowHome = shadowOf(home);
        // Back hands the parameter back with RESULT_OK rather than cancelling.
        assertEquals(Activity.RESULT_OK, shadowHome.getResultCode());
        ProtectionModeParam returned = shadowHome.getResultIntent().getParcelableExtra("intent_protection_param");
        // The returned parameter still carries the open flag that the switch set.
        assertEquals(1, returned.getOpenFlag());
    }

    @Test
    public void hubSensorsEditedWithoutSensorsReturnsEmptyList() {
        String did = "hub-dev-" + System.nanoTime();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditHubIotActivity.class)
                .putExtra("deviceId", did)
                .putExtra("intent_protection_mode", ProtectionModeEnum.AWAY.intValue())
                .putExtra("intent_protection_param", new ProtectionModeParam());
        EditHubIotActivity screen = Robolectric.buildActivity(EditHubIotActivity.class, intent).setup().get();
        // With no hub sensors on the device, the not_hubiot_group hint is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.not_hubiot_group).getVisibility());
        ScreenTaps.tap(screen, R.id.back_btn);
        assertTrue(screen.isFinishing());
        // 1200 is the result code this screen returns on back.
        assertEquals(1200, shadowOf(screen).getResultCode());
        // The sensor list comes back as a string, "[]" when there are none.
        assertEquals("[]", shadowOf(screen).getResultIntent().getStringExtra("intent_hubiot_list"));
    }
}
