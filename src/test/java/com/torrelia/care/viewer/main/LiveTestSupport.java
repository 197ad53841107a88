package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Test support: an account logged in through the SDK stand-in with devices, and the home list rows. */
final class LiveTestSupport {
    private LiveTestSupport() {}

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static int call(java.util.function.Consumer<IResultCallback> request) throws InterruptedException {
        AtomicReference<Integer> code = new AtomicReference<>();
        request.accept(new IResultCallback() {
            @Override public void onSuccess() { code.set(0); }

            @Override public void onError(int errorCode) { code.set(errorCode); }
        });
        await(() -> code.get() != null);
        assertNotNull("no answer", code.get());
        return code.get();
    }

    /** Logs a new account in and adds the devices to a new group of it; returns the group id. */
    static String loginWithDevices(String... deviceIds) throws Exception {
        String email = UUID.randomUUID() + "@example.com";
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(email, "pw", cb)));
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, "pw", cb)));
        AtomicReference<String> groupId = new AtomicReference<>();
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("home", null, new ICreateGroupCallback() {
            @Override public void onSuccess(String id, String name) { groupId.set(id); }

            @Override public void onError(int errorCode) { groupId.set("error " + errorCode); }
        });
        await(() -> groupId.get() != null);
        for (String id : deviceIds) {
            assertEquals(0, call(cb -> ZJViewerSdk.getInstance().newGroupInstance(groupId.get()).addDevice(id, cb)));
        }
        return groupId.get();
    }

    /** The native client's device state notice, as the native library delivers it. */
    static void nativeStatus(String groupId, String deviceId, DeviceStatusEnum status) throws Exception {
        Method m = NativeInternal.class.getDeclaredMethod("onDeviceStateChange", String.class, String.class, int.class);
        m.setAccessible(true);
        m.invoke(NativeInternal.getInstance(), groupId, deviceId, status.intValue());
        ShadowLooper.idleMainLooper();
    }

    static View row(RecyclerView rv, String deviceId) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            View live = child.findViewById(R.id.liveIv);
            if (live != null && deviceId.equals(live.getTag())) return child;
        }
        return null;
    }

    static DeviceListFragmentV2 deviceTab(CareMainActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceListFragmentV2) return (DeviceListFragmentV2) f;
        }
        throw new AssertionError("no device list tab");
    }
}
