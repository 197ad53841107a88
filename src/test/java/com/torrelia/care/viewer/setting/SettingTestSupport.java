package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared steps of the alarm, message and push tests: the SDK started, an account with a usable camera. */
public final class SettingTestSupport {
    private SettingTestSupport() {
    }

    public static Application startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProxy.Companion.setApplication(app);
        assertTrue(ZJViewerSdk.getInstance().init(app, "uuid-1", app.getCacheDir().getPath(),
                "SDK_KEY_PLACEHOLDER", "SDK_SECRET_PLACEHOLDER"));
        return app;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    public static int call(Consumer<IResultCallback> request) throws InterruptedException {
        AtomicReference<Integer> code = new AtomicReference<>();
        request.accept(new IResultCallback() {
            @Override public void onSuccess() { code.set(0); }

            @Override public void onError(int errorCode) { code.set(errorCode); }
        });
        await(() -> code.get() != null);
        assertNotNull("no answer", code.get());
        return code.get();
    }

    /** Logs a new account in, adds the camera to a new group and reports it usable; returns the group id. */
    public static String loginWithCamera(String deviceId) throws Exception {
        String email = UUID.randomUUID() + "@example.com";
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(email, "pw", cb)));
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, "pw", cb)));
        AtomicReference<String> groupId = new AtomicReference<>();
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("home", null, new ICreateGroupCallback() {
            @Override public void onSuccess(String id, String name) { groupId.set(id); }

            @Override public void onError(int errorCode) { groupId.set("error " + errorCode); }
        });
        await(() -> groupId.get() != null);
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().newGroupInstance(groupId.get()).addDevice(deviceId, cb)));
        // The native client's device state notice, as the native library delivers it.
        Method m = NativeInternal.class.getDeclaredMethod("onDeviceStateChange", String.class, String.class, int.class);
        m.setAccessible(true);
        m.invoke(NativeInternal.getInstance(), groupId.get(), deviceId, DeviceStatusEnum.CANUSE.intValue());
        ShadowLooper.idleMainLooper();
        return groupId.get();
    }

    /** The text of the latest toast: the app's toasts carry it in a custom view (KdToast). */
    public static String latestToastText() {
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
}
