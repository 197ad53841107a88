package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmServiceBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeStandIn;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.login.LoginMainActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.zxing.bean.ZxingConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrelia.care.viewer.main.HmSdkHelper;
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2;

import org.robolectric.Robolectric;
import app.core.SecureMmkv;
import app.util2.SharedPrefsHelper;
import app.util2.ToastUtil;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared test steps: the SDK on its stand-in client, a logged-in account with devices, the main screen, toasts. */
public final class SettingsTestSupport {
    public static String groupId;

    private SettingsTestSupport() {
    }

    public static Application startSdk() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProxy.Companion.setApplication(app);
        // Each test is a new start of the app: the shared toast forgets a message a test before showed, which it
        // would not repeat within 2 s.
        ToastUtil.lastText = "";
        assertTrue(ZJViewerSdk.getInstance().init(app, "uuid-1", app.getCacheDir().getPath(),
                "SDK_KEY_PLACEHOLDER", "SDK_SECRET_PLACEHOLDER"));
        return app;
    }

    /** Starts the SDK, signs a new owner in, creates a group and adds a new device to it; returns the device id. */
    public static String addDevice() throws Exception {
        startSdk();
        String deviceId = "dev-" + UUID.randomUUID();
        loginWithDevices(deviceId);
        return deviceId;
    }

    /** Registers a new account (password "pw") and logs it in; returns its e-mail. */
    public static String login() throws InterruptedException {
        String email = UUID.randomUUID() + "@example.com";
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance().registerByEmail(email, "pw", cb)));
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, "pw", cb)));
        return email;
    }

    /** An account that added the devices on an earlier start (a group of it holds them) and signed out; returns its e-mail. */
    public static String accountWith(String... deviceIds) throws InterruptedException {
        startSdk();
        String email = login();
        groupWith(deviceIds);
        assertEquals(0, call(cb -> ZJViewerSdk.getInstance().getUserInstance().logout(cb)));
        return email;
    }

    /**
     * The program's start: the launcher (the terms agreed on an earlier start, no PaaS token kept) starts the SDK
     * and opens login, where the account signs in; returns the home screen that opens.
     */
    public static ActivityController<CareMainActivity> signIn(String email) throws InterruptedException {
        SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "file_common").putBoolean("agree_privacy", true);
        SecureMmkv.remove("user_paas_token");
        AdvertisingActivity launcher = Robolectric.buildActivity(AdvertisingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        MainLoginActivity landing = follow(launcher, MainLoginActivity.class);
        ScreenTaps.tap(landing.findViewById(R.id.login_btn));
        LoginMainActivity login = follow(landing, LoginMainActivity.class);
        ((EditText) login.findViewById(R.id.acconut_edit)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit)).setText("pw");
        ScreenTaps.tap(login.findViewById(R.id.login_btn));
        return Robolectric.buildActivity(CareMainActivity.class, awaitStarted(login)).setup();
    }

    /** Logs a new account in and adds the devices to a new group of it; returns the group id. */
    public static String loginWithDevices(String... deviceIds) throws InterruptedException {
        login();
        return groupWith(deviceIds);
    }

    /** Creates a new group holding the devices; returns its id. */
    public static String groupWith(String... deviceIds) throws InterruptedException {
        AtomicReference<String> group = new AtomicReference<>();
        ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("home", null, new ICreateGroupCallback() {
            @Override public void onSuccess(String id, String name) { group.set(id); }

            @Override public void onError(int errorCode) { group.set("error " + errorCode); }
        });
        await(() -> group.get() != null);
        groupId = group.get();
        for (String id : deviceIds) {
            assertEquals(0, call(cb -> ZJViewerSdk.getInstance().newGroupInstance(group.get()).addDevice(id, cb)));
        }
        return groupId;
    }

    /** The camera is switched off, and the SDK has heard it go offline. */
    public static void switchOff(String deviceId) throws InterruptedException {
        NativeStandIn.cameraPower(deviceId, false);
        await(() -> ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDevicesStatus() == DeviceStatusEnum.OFFLINE);
    }

    /** The SDK started as the launcher starts it: the app's own listener of the native client, HmSdkHelper. */
    public static void startApp() {
        HmSdkHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The PaaS token HmSdkHelper keeps once the signed-in client has reached the server. */
    public static void awaitPaasToken() throws InterruptedException {
        await(() -> SecureMmkv.getString("user_paas_token", "{}").contains("accessToken"));
        assertTrue("no PaaS token kept", SecureMmkv.getString("user_paas_token", "{}").contains("accessToken"));
    }

    /** Ends what startApp started: HmSdkHelper's SDK. */
    public static void endApp() {
        if (HmSdkHelper.instance != null) HmSdkHelper.instance.destroy2();
        ZJViewerSdk.getInstance().destroy();
    }

    /** The camera has the AI service: it reports the service open, and a package of it is in effect for 30 days. */
    public static void aiService(String deviceId, int serviceId) {
        AlgorithmServiceBean service = new AlgorithmServiceBean(0, serviceId);
        service.openFlag = 1;
        NativeDevice.getInstance().getAlgorithmEvents(deviceId).getServiceList().add(service);
        ChargePackageBean pack = new ChargePackageBean();
        pack.status = ChargeStatusEnum.IN_EFFECT;
        pack.leftDay = 30;
        pack.expireTimeStamp = System.currentTimeMillis() / 1000 + 30 * 86400;
        pack.expireTime = "2099-01-01";
        pack.moduleServiceBeanList = new java.util.ArrayList<>(java.util.List.of(service));
        NativeDevice.getInstance().getDeviceChargeInfo(deviceId).getChargePackageList().add(pack);
    }

    /**
     * The text of the QR code the image view shows, once it shows one. The image holds the code alone, so it is read
     * as a pure code: zxing's finder search misses a few codes in a thousand, as their random texts fall.
     */
    public static String qrText(ImageView view) throws Exception {
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The scanner, opened from the add-device type screen's scan icon, decoding the text (without its beep). */
    public static CaptureOneActivity scan(String text) {
        return scan(Robolectric.buildActivity(AddSelectDeviceTypeActivity1.class).setup().get(), text);
    }

    /** The scanner, opened from the given type screen's scan icon, decoding the text (without its beep). */
    public static CaptureOneActivity scan(AddSelectDeviceTypeActivity1 types, String text) {
        types.findViewById(R.id.scan_added_device_icon_iv).performClick();
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(false);
        CaptureOneActivity scanner = Robolectric.buildActivity(CaptureOneActivity.class,
                shadowOf(types).getNextStartedActivity().putExtra("zxingConfig", config)).setup().get();
        scanner.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return scanner;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 500);
    }

    /** Idles the main looper every 20 ms until done, at most the given number of times. */
    private static void await(BooleanSupplier done, int times) throws InterruptedException {
        for (int i = 0; i < times && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the stand-in's answers arrive for a while. */
    public static void settle() throws InterruptedException {
        await(() -> false, 150);
    }

    /** Sends the request and awaits its answer: 0 for success, else the error code. */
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

    /** The next activity the screen starts, awaited while the stand-in answers. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull("nothing started", next);
        return next;
    }

    public static Intent device(String deviceId) {
        return new Intent().putExtra("groupId", groupId).putExtra("deviceId", deviceId);
    }

    /** The main screen, started as the launcher path starts it for a logged-in user. */
    public static ActivityController<CareMainActivity> openMain() {
        return Robolectric.buildActivity(CareMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CareMainActivity.class)).setup();
    }

    /** The screen's fragment of the type, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    public static DeviceListFragmentV2 deviceTab(CareMainActivity activity) {
        DeviceListFragmentV2 tab = fragment(activity, DeviceListFragmentV2.class);
        assertNotNull("no device list tab", tab);
        return tab;
    }

    /** The home list's row of the device, after laying the list out. */
    public static View row(RecyclerView rv, String deviceId) {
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

    /** The first view of the given type in v's tree, v included, or null. */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
