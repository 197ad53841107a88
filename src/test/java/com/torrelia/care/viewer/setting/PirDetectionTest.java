/*
 * Checks the PIR detection screen against the camera's inner PIR module: the module's buss JSON
 * sets the switch and the sensitivity radio group, user changes are written back into that JSON,
 * and a second screen opened afterwards shows the changed values. The test starts the app's SDK
 * helper and waits for its PaaS token before opening the screen, and tearDown ends both.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.setting.pir.PIRDetectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/** PIR detection of the device settings; its state is the camera's PIR module, read and set through the PaaS. */
@RunWith(RobolectricTestRunner.class)
public class PirDetectionTest {
    @After
    public void tearDown() {
        // endApp destroys the helper's SDK as well as the SDK singleton, since this test calls
        // startApp.
        SettingsTestSupport.endApp();
    }

    @Test
    public void pirSwitchAndSensitivityAreSetOnTheCameraAndReadBack() throws Exception {
        Application app = SettingsTestSupport.startSdk();
        String did = "cam-pir-" + UUID.randomUUID();
        SettingsTestSupport.startApp();
        SettingsTestSupport.loginWithDevices(did);
        InnerIoTBean pir = new InnerIoTBean();
        pir.setIoTType(AIIoTTypeEnum.INNER_PIR.intValue());
        pir.setBuss("{\"Status\":1,\"Sensitive\":40}");
        // The module goes straight into the device's inner IoT list, and this same object is
        // polled below for the written values.
        NativeDevice.getInstance().getInnerIoTInfo(did).getIoTList().add(pir);
        // The screen reads and sets the PIR state through the PaaS, so it is opened only once the
        // token is kept.
        SettingsTestSupport.awaitPaasToken();

        // Opened as NewDeviceSettingActivity's PIR row opens it (the row shows only with AI service 300048 open).
        Intent intent = new Intent(app, PIRDetectActivity.class).putExtra("deviceId", did);
        PIRDetectActivity screen = Robolectric.buildActivity(PIRDetectActivity.class, intent).setup().get();
        SwitchCompat on = await(screen, SwitchCompat.class);
        RadioGroup levels = await(screen, RadioGroup.class);
        assertTrue(on.isChecked());
        // Radio button ids stand for levels: the stored Sensitive 40 shows as id 1, and checking
        // id 3 below writes 80.
        assertEquals(1, levels.getCheckedRadioButtonId());
        on.performClick();
        // Each change reaches the module's buss asynchronously, so the test polls for it; the
        // expected JSON has Status as the string "0".
        SettingsTestSupport.await(() -> pir.getBuss().contains("\"Status\":\"0\""));
        levels.check(3);
        SettingsTestSupport.await(() -> pir.getBuss().contains("\"Sensitive\":80"));
        assertEquals("{\"Status\":\"0\",\"Sensitive\":80}", pir.getBuss());

        // A new screen with the same intent reads the module again, so its switch being off and id
        // 3 being checked show the changes were stored, not only shown.
        PIRDetectActivity again = Robolectric.buildActivity(PIRDetectActivity.class, intent).setup().get();
        assertFalse(await(again, SwitchCompat.class).isChecked());
        assertEquals(3, await(again, RadioGroup.class).getCheckedRadioButtonId());
    }

    /** The screen's view of the type, once the PIR state has been read. */
    private static <T extends View> T await(PIRDetectActivity screen, Class<T> type) throws InterruptedException {
        // The views are looked up by type from the decor view because they appear only after the
        // PIR state is read; await does not fail by itself, so find returns null if the view never
        // appears.
        View root = screen.getWindow().getDecorView();
        SettingsTestSupport.await(() -> find(root, type) != null);
        return find(root, type);
    }

}
