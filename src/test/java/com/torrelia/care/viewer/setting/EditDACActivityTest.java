/*
 * Tests EditDACActivity for a door sensor with IoT id 7001 that is added to a camera's hub and
 * opened by clicking the first item of DeviceSettingActivity's peripheral list. Renaming trims
 * surrounding spaces and returns result code 0x758. Deleting through the confirm dialog removes id
 * 7001 from the hub list. With protection mode turned on for the device, cancelling the prompt
 * raised by the sensor switch must leave the switch unchanged, and the later save reports that
 * unchanged state in its result intent.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Peripherals (DAC sensors) of a camera's hub, opened from the legacy hub's peripheral list. */
@RunWith(RobolectricTestRunner.class)
public class EditDACActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static EditDACActivity openSensor(String deviceId) throws Exception {
        // The sensor is added through the SDK, with the callback supplied by call, before the hub
        // is built, so the hub's list shows this sensor as its only item.
        SettingsTestSupport.call(cb -> ZJViewerSdk.getInstance().newIoTInstance(deviceId).addAIIoTToHub(AIIoTTypeEnum.DOOR_SWITCH, 7001, cb));
        // The camera reports a connected hub antenna.
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().setSupportHub(true);
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().setHubConnect(true);
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class, device(deviceId)).setup().get();
        ListView sensors = hub.findViewById(R.id.dac_list_view);
        // A null view with position 0 and id 0 stands in for a tap on the first row, which holds
        // the one sensor added here.
        sensors.performItemClick(null, 0, 0);
        return SettingsTestSupport.follow(hub, EditDACActivity.class);
    }

    /**
     * Finds the hub entry with id 7001 in the SDK's current hub list, or returns null once it has
     * been removed.
     */
    private static HubIoTBean sensor(String deviceId) {
        IZJViewerIoT ioT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        for (HubIoTBean bean : ioT.getIoTHubInfo().getIoTList()) {
            if (bean.getIoTId() == 7001) return bean;
        }
        return null;
    }

    @Test
    public void sensorIsRenamedOnTheHub() throws Exception {
        String deviceId = addDevice();
        EditDACActivity edit = openSensor(deviceId);
        ((EditText) edit.findViewById(R.id.dac_name_et)).setText(" Front door ");
        ScreenTaps.tap(edit.findViewById(R.id.option_layout));
        SettingsTestSupport.await(edit::isFinishing);

        assertTrue(edit.isFinishing());
        // The result code is compared as the literal 0x758, the same value the cancelled-prompt
        // test expects after its save.
        assertEquals(0x758, shadowOf(edit).getResultCode());
        assertEquals("Front door", sensor(deviceId).getIoTName());
    }

    @Test
    public void removedSensorLeavesTheHub() throws Exception {
        String deviceId = addDevice();
        EditDACActivity edit = openSensor(deviceId);
        ScreenTaps.tap(edit.findViewById(R.id.delete_dac_btn));
        // Deletion asks for confirmation in a platform AlertDialog; the removal is confirmed
        // through its positive button.
        ScreenTaps.tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        SettingsTestSupport.await(edit::isFinishing);

        assertEquals(edit.getString(R.string.warnning_delete_success), SettingsTestSupport.toast());
        // null means no entry with id 7001 is left in the hub list.
        assertEquals(null, sensor(deviceId));
    }

    @Test
    public void sensorSwitchKeepsItsStateWhenTheProtectionModePromptIsCancelled() throws Exception {
        String deviceId = addDevice();
        ProtectionModeParam protection = new ProtectionModeParam();
        // Open flag 1 turns protection mode on for the device, the condition under which the
        // sensor switch raises its prompt.
        protection.setOpenFlag(1);
        SettingsTestSupport.call(cb -> ((ProtectionManager) ZJViewerSdk.getInstance().getSystemService("protection_service"))
                .setProtectionModeParam(deviceId, protection, cb));
        EditDACActivity edit = openSensor(deviceId);
        SwitchCompat sensorSwitch = edit.findViewById(R.id.dac_switch);
        // The state before the tap is recorded, so the check below holds whatever the switch
        // started at.
        boolean before = sensorSwitch.isChecked();
        sensorSwitch.setPressed(true);
        ScreenTaps.tap(sensorSwitch);
        sensorSwitch.setPressed(false);
        // Unlike the delete prompt, this prompt is an AppCompat dialog; its neutral button cancels
        // the prompt here.
        ScreenTaps.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        ShadowLooper.idleMainLooper();
        assertEquals(before, sensorSwitch.isChecked());

        ((EditText) edit.findViewById(R.id.dac_name_et)).setText("Front door");
        ScreenTaps.tap(edit.findViewById(R.id.option_layout));
        SettingsTestSupport.await(edit::isFinishing);
        assertEquals(0x758, shadowOf(edit).getResultCode());
        // The default is the opposite of before, so a missing intent_dac_status_update extra fails
        // instead of passing by chance.
        assertEquals(before, shadowOf(edit).getResultIntent().getBooleanExtra("intent_dac_status_update", !before));
    }
}
