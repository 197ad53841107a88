/*
 * Runs the camera SDK inside Robolectric: every test starts from destroy followed by init on the
 * test application, calls an SDK entry point and waits for its asynchronous answer through await,
 * which idles the main looper between short sleeps. Result folds the common success and error
 * callbacks into one integer. The tests cover the connectivity receiver that init registers, the
 * email account flow and its refusals, group and device lookup, the cloud event list, and an IoT
 * switch together with a firmware check and upgrade.
 */
package com.evlevio.smarthome.viewer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The camera SDK as the app joins it: ZJViewerSdk.getInstance(), answered by the native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZJViewerSdkTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The proxy is given the same application that init receives next.
        ApplicationProxy.Companion.setApplication(app);
        // A test before may have left the SDK started on its own application; init would then register nothing here.
        ZJViewerSdk.getInstance().destroy();
        // The last init argument is what getMAppId returns, as the first test checks.
        assertTrue(ZJViewerSdk.getInstance().init(app, "uuid-1", app.getCacheDir().getPath(),
                "SDK_KEY_PLACEHOLDER", "SDK_SECRET_PLACEHOLDER"));
    }

    @After
    public void tearDown() {
        // Leaves the SDK stopped and its receiver removed for whatever runs next.
        ZJViewerSdk.getInstance().destroy();
    }

    /**
     * Polls done up to 250 times with a 20 ms sleep each, about 5 seconds in all, and runs queued
     * main-looper work on every turn so that callbacks posted there get delivered; it never fails
     * by itself, and the final idle flushes work posted just as done became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Answers onSuccess as 0, onError as the error code. */
    static final class Result implements IResultCallback {
        /**
         * Stays null until a callback runs, so null means no answer yet; the atomic reference lets
         * a callback on another thread hand the value over.
         */
        final AtomicReference<Integer> code = new AtomicReference<>();

        @Override public void onSuccess() { code.set(0); }

        @Override public void onError(int errorCode) { code.set(errorCode); }

        /**
         * Waits for an answer, then fails with "no answer" if none arrived within the await
         * window.
         */
        int await() throws InterruptedException {
            ZJViewerSdkTest.await(() -> code.get() != null);
            assertNotNull("no answer", code.get());
            return code.get();
        }
    }

    /**
     * Counts the receivers registered on the application for the connectivity-change action, which
     * is how the effects of init and destroy are observed.
     */
    private static List<BroadcastReceiver> connectivityReceivers(Application app) {
        return shadowOf(app).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Test
    public void initStartsTheSdkAndDestroyStopsListening() {
        assertTrue(ZJViewerSdkImpl.isInitSdk);
        assertEquals(app.getCacheDir().getPath(), ZJViewerSdk.getInstance().getSDKCachePath());
        assertEquals("SDK_SECRET_PLACEHOLDER", ZJViewerSdk.getInstance().getMAppId());
        // Exactly one receiver after setUp's init, and destroy must bring the count to zero.
        assertEquals(1, connectivityReceivers(app).size());
        ZJViewerSdk.getInstance().destroy();
        assertTrue(connectivityReceivers(app).isEmpty());
        // init again registers once more (destroy cleared the flag)
        ZJViewerSdk.getInstance().init(app, "uuid-1", app.getCacheDir().getPath(), "K", "S");
        // Still exactly one after the second init, which is given another key and secret.
        assertEquals(1, connectivityReceivers(app).size());
    }

    @Test
    public void registerLoginResetAndLogout() throws Exception {
        IZJViewerUser user = ZJViewerSdk.getInstance().getUserInstance();
        // A random address keeps a run from meeting an account left by an earlier run, which would
        // be answered with ACCOUNT_IS_EXIST.
        String email = UUID.randomUUID() + "@example.com";
        Result reg = new Result();
        user.registerByEmail(email, "pw-1", reg);
        assertEquals(0, reg.await());
        Result reset = new Result();
        // The login below uses the new password, so its success shows that the reset took effect.
        user.resetPasswordByEmail(email, "pw-2", "123456", reset);
        assertEquals(0, reset.await());
        Result login = new Result();
        user.loginByEmail(email, "pw-2", login);
        assertEquals(0, login.await());
        assertTrue(user.isLogin());
        assertFalse(user.getUserId().isEmpty());
        // The logout callback is never answered by the native stand-in (reported); only its effect is checked.
        user.logout(null);
        // Checked right after the call with no wait, so the login state must change synchronously.
        assertFalse(user.isLogin());
    }

    @Test
    public void wrongPasswordAndTakenAccountAreRefused() throws Exception {
        IZJViewerUser user = ZJViewerSdk.getInstance().getUserInstance();
        String email = UUID.randomUUID() + "@example.com";
        Result reg = new Result();
        user.registerByEmail(email, "right", reg);
        assertEquals(0, reg.await());
        Result again = new Result();
        user.registerByEmail(email, "other", again);
        // Registering the same address again is refused with ACCOUNT_IS_EXIST, even with a
        // different password.
        assertEquals(ErrorEnum.ACCOUNT_IS_EXIST.intValue(), again.await());
        Result login = new Result();
        user.loginByEmail(email, "wrong", login);
        // A wrong password is answered with USER_ACCOUNT_PWD_ERR and leaves the user logged out.
        assertEquals(ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue(), login.await());
        assertFalse(user.isLogin());
    }

    @Test
    public void deviceAddedToAGroupIsListedWithItsInfo() throws Exception {
        AtomicReference<String> groupId = new AtomicReference<>();
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("home", null, new ICreateGroupCallback() {
            @Override public void onSuccess(String id, String name) { groupId.set(id); }

            // Storing a text on error still ends the wait below instead of letting it run the full
            // timeout.
            @Override public void onError(int errorCode) { groupId.set("error " + errorCode); }
        });
        await(() -> groupId.get() != null);
        String deviceId = "dev-" + UUID.randomUUID();
        Result add = new Result();
        ZJViewerSdk.getInstance().newGroupInstance(groupId.get()).addDevice(deviceId, add);
        assertEquals(0, add.await());

        GroupBean group = null;
        // Finds the new group by id among all groups; since the group was just created, the added
        // device is first in its list.
        for (GroupBean g : ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList()) {
            if (groupId.get().equals(g.getGroupId())) group = g;
        }
        assertNotNull(group);
        assertEquals(deviceId, group.getDeviceList().get(0).getDeviceId());
        IZJViewerDevice sdkDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        assertEquals(deviceId, sdkDevice.getDeviceInfo().getDeviceId());
        // A camera that is on reports itself usable as it joins the group.
        assertEquals(DeviceStatusEnum.CANUSE, sdkDevice.getCurrDeviceStatus());
    }

    @Test
    public void cloudEventListIsAnswered() throws Exception {
        AtomicReference<List<EventBean>> events = new AtomicReference<>();
        // Only checks that a list arrives; its size and content, empty included, are not examined.
        ZJViewerSdk.getInstance().newMessageInstance("dev-msg").getCloudEventList("2026-12-16", new IEventListCallback() {
            @Override public void onSuccess(boolean more, List<EventBean> list) { events.set(list); }

            @Override public void onError(int errorCode) { throw new AssertionError("error " + errorCode); }
        });
        await(() -> events.get() != null);
        assertNotNull(events.get());
    }

    @Test
    public void ioTSwitchIsKeptAndFirmwareCheckAnswers() throws Exception {
        IZJViewerIoT ioT = ZJViewerSdk.getInstance().newIoTInstance("dev-iot");
        Result open = new Result();
        ioT.setInIoTOpenFlag(AIIoTTypeEnum.BUZZER, 0, true, open);
        assertEquals(0, open.await());
        // After a success answer, the buzzer's inner IoT bean must report itself open.
        assertTrue(ioT.getInnerIoTBean(AIIoTTypeEnum.BUZZER).isOpenFlag());

        AtomicReference<UpdateModeEnum> mode = new AtomicReference<>();
        ZJViewerSdk.getInstance().newOtaInstance("dev-iot").checkVersion(new ICheckVersionCallback() {
            @Override public void onSuccess(UpdateModeEnum m, String current, String desc) { mode.set(m); }

            @Override public void onError(int errorCode) { throw new AssertionError("error " + errorCode); }
        });
        await(() -> mode.get() != null);
        // With no newer firmware the check answers NO_UPDATE, and startUpgrade is still answered
        // with success.
        assertEquals(UpdateModeEnum.NO_UPDATE, mode.get());
        Result upgrade = new Result();
        ZJViewerSdk.getInstance().newOtaInstance("dev-iot").startUpgrade(upgrade);
        assertEquals(0, upgrade.await());
    }
}
