package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

import org.robolectric.Robolectric;
import viewer.devicecache.DeviceConfigCache;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Shared steps of the device settings tests: the SDK on its stand-in client with one device added. */
public final class SettingsTestSupport {
    public static String groupId;

    private SettingsTestSupport() {
    }

    /** Starts the SDK, signs a new owner in, creates a group and adds a new device to it; returns the device id. */
    public static String addDevice() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProxy.Companion.setApplication(app);
        assertTrue(ZJViewerSdk.getInstance().init(app, "uuid-1", app.getCacheDir().getPath(), "K", "S"));
        String owner = UUID.randomUUID() + "@example.com";
        AtomicReference<Integer> registered = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().registerByEmail(owner, "pw", result(registered));
        await(() -> registered.get() != null);
        AtomicReference<Integer> login = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().loginByEmail(owner, "pw", result(login));
        await(() -> login.get() != null);
        assertEquals(Integer.valueOf(0), login.get());
        AtomicReference<String> group = new AtomicReference<>();
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("home", null, new ICreateGroupCallback() {
            @Override public void onSuccess(String id, String name) { group.set(id); }

            @Override public void onError(int errorCode) { group.set("error " + errorCode); }
        });
        await(() -> group.get() != null);
        groupId = group.get();
        String deviceId = "dev-" + UUID.randomUUID();
        AtomicReference<Integer> added = new AtomicReference<>();
        ZJViewerSdk.getInstance().newGroupInstance(groupId).addDevice(deviceId, new IResultCallback() {
            @Override public void onSuccess() { added.set(0); }

            @Override public void onError(int errorCode) { added.set(errorCode); }
        });
        await(() -> added.get() != null);
        assertEquals(Integer.valueOf(0), added.get());
        return deviceId;
    }

    private static IResultCallback result(AtomicReference<Integer> code) {
        return new IResultCallback() {
            @Override public void onSuccess() { code.set(0); }

            @Override public void onError(int errorCode) { code.set(errorCode); }
        };
    }

    /**
     * The device comes online: the native client's status notice (usable) and its config notice (ALL),
     * which HmSdkHelper answers by rebuilding the device's DeviceConfigCache entry.
     */
    public static void online(String deviceId) {
        NativeInternal.getInstance().getDeviceStatusMap().put(deviceId, DeviceStatusEnum.CANUSE.intValue());
        DeviceConfigCache.getInstance().createConfig(deviceId);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the stand-in's answers arrive for a while. */
    public static void settle() throws InterruptedException {
        await(() -> false);
    }

    /** The app's toasts carry their text in a custom view (KdToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String t = firstText(toast.getView());
        return t != null ? t : ShadowToast.getTextOfLatestToast();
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

    /** The activity the screen started last, checked to be of class cls, then built and set up. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static Intent device(String deviceId) {
        return new Intent().putExtra("groupId", groupId).putExtra("deviceId", deviceId);
    }
}
