/*
 * Walks the date-and-time screen through the zone picker. The setting screen opens a confirm
 * dialog, the dialog starts the zone list, and the list's result intent is handed back to the
 * setting screen by hand. After the save, the device's zone is fetched again through the SDK, and
 * its offset is compared with the offset of the picked row.
 */
package com.torrelia.care.viewer.setting;

import static com.torrelia.care.viewer.setting.SettingsTestSupport.addDevice;
import static com.torrelia.care.viewer.setting.SettingsTestSupport.device;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.torrelia.care.viewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

/** Date and time: a zone picked from the list is saved to the device (legacy hub's date row). */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneSettingActivityTest {
    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    @Test
    public void pickedZoneIsSavedToTheDevice() throws Exception {
        String deviceId = addDevice();
        TimeZoneSettingActivity setting = Robolectric.buildActivity(TimeZoneSettingActivity.class, device(deviceId)).setup().get();
        SettingsTestSupport.settle();

        ScreenTaps.tap(setting.findViewById(R.id.linlayout_settimezone));
        // Confirming the dialog starts the list screen, whose intent is taken next and used to
        // build it.
        ScreenTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        Intent listIntent = shadowOf(setting).getNextStartedActivity();
        TimeZoneListActivity list = Robolectric.buildActivity(TimeZoneListActivity.class, listIntent).setup().get();
        ListView zones = list.findViewById(R.id.zoneListview);
        zones.performItemClick(null, 3, 3);
        Intent picked = shadowOf(list).getResultIntent();
        // Robolectric does not route results between separately built activities, so the result is
        // delivered directly.
        shadowOf(setting).receiveResult(listIntent, Activity.RESULT_OK, picked);
        assertEquals(picked.getStringExtra("timezone_name"),
                ((TextView) setting.findViewById(R.id.set_timezone)).getText().toString());

        ScreenTaps.tap(setting.findViewById(R.id.right_text));
        String saved = setting.getString(R.string.warnning_save_successfully);
        SettingsTestSupport.await(() -> saved.equals(SettingsTestSupport.toast()));
        // After 300 ms more of looper time the success toast must still be the latest, so no error
        // toast followed it.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(saved, SettingsTestSupport.toast());
        assertTrue(setting.isFinishing());

        // -1 means no answer yet and -2 means error, so the wait ends either way and an error
        // fails the last assert.
        AtomicInteger offset = new AtomicInteger(-1);
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getZoneAndTime(new IGetTimeZoneCallback() {
            @Override public void onSuccess(boolean dst, String time, int delta, String area, String dstInfo) { offset.set(delta); }

            @Override public void onError(int errorCode) { offset.set(-2); }
        });
        SettingsTestSupport.await(() -> offset.get() != -1);
        // The extra is divided by 1000 to match delta, so an extra of "3600000" must read back as
        // 3600.
        assertEquals(Integer.parseInt(picked.getStringExtra("timezone_rawOffset")) / 1000, offset.get());
    }
}
