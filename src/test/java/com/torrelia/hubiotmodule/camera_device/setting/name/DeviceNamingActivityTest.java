package com.torrelia.hubiotmodule.camera_device.setting.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.hubiotmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Renaming a device from its settings (NewDeviceSettingActivity's "edit" entry). */
@RunWith(RobolectricTestRunner.class)
public class DeviceNamingActivityTest {
    private Application app;
    private String deviceId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ApplicationProxy.Companion.setApplication(app);
        assertTrue(ZJViewerSdk.getInstance().init(app, "uuid-1", app.getCacheDir().getPath(), "K", "S"));
        AtomicReference<String> groupId = new AtomicReference<>();
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("home", null, new ICreateGroupCallback() {
            @Override public void onSuccess(String id, String name) { groupId.set(id); }

            @Override public void onError(int errorCode) { groupId.set("error " + errorCode); }
        });
        await(() -> groupId.get() != null);
        deviceId = "dev-" + UUID.randomUUID();
        AtomicReference<Integer> added = new AtomicReference<>();
        ZJViewerSdk.getInstance().newGroupInstance(groupId.get()).addDevice(deviceId, new IResultCallback() {
            @Override public void onSuccess() { added.set(0); }

            @Override public void onError(int errorCode) { added.set(errorCode); }
        });
        await(() -> added.get() != null);
        assertEquals(Integer.valueOf(0), added.get());
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The app's toasts carry their text in a custom view (KdToast). */
    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private DeviceNamingActivity open(String currentName) {
        Intent intent = new Intent()
                .putExtra("deviceId", deviceId)
                .putExtra("device_name", currentName)
                .putExtra("intent_is_add_device", false);
        return Robolectric.buildActivity(DeviceNamingActivity.class, intent).setup().get();
    }

    @Test
    public void validNameIsSavedThroughTheSdkAndReturned() throws Exception {
        DeviceNamingActivity activity = open("Old cam");
        ((EditText) activity.findViewById(R.id.device_name_et)).setText("  Garden cam ");
        activity.findViewById(R.id.save_btn).performClick();
        // The device is offline, so the SDK polls it (every 5 s, 6 times) before sending the name.
        ShadowLooper.idleMainLooper(26, java.util.concurrent.TimeUnit.SECONDS);
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("Garden cam", ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName());
        assertEquals(DeviceNamingActivity.resultCode(), shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result);
        assertEquals("Garden cam", result.getStringExtra("device_name"));
        assertEquals(deviceId, result.getStringExtra("deviceId"));
        assertEquals(activity.getString(R.string.warnning_save_successfully), latestToastText());
    }

    @Test
    public void blankNameIsRefusedAndNothingIsSent() throws Exception {
        String before = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName();
        DeviceNamingActivity activity = open("Old cam");
        ((EditText) activity.findViewById(R.id.device_name_et)).setText("   ");
        activity.findViewById(R.id.save_btn).performClick();
        ShadowLooper.idleMainLooper(26, java.util.concurrent.TimeUnit.SECONDS);
        await(() -> false);

        assertEquals(activity.getString(R.string.device_name_save_failed), latestToastText());
        assertFalse(activity.isFinishing());
        assertEquals(before, ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName());
    }
}
