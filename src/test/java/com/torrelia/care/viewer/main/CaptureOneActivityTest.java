/*
 * Feeds decoded QR text straight into the scanner's handleDecode, or runs a picked image through
 * its decode path, and checks where each payload leads. Camera codes lead to QR add or device
 * naming, the two URL kinds to owner transfer and PC login, and add-peripheral mode to the hub's
 * peripheral screen. Unreadable text leads to the manual-add dialog, and a share code with no
 * network to a failure toast. Most tests open the scanner the way the add-device type screen does,
 * with the beep off, and each scan's intent is awaited before the next scan on the same scanner.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.SettingsTestSupport;
import com.torrelia.care.viewer.add.DeviceAdditionNamingActivity;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.login.QRLoginActivity;
import com.torrelia.care.viewer.setting.AddDACActivity;
import com.torrelia.care.zxing.bean.ZxingConfig;

import androidx.activity.result.ActivityResult;

import app.scan.DecodeThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/** The QR scanner: a decoded payload is routed to add-device, owner transfer, PC login or a hub peripheral. */
@RunWith(RobolectricTestRunner.class)
public class CaptureOneActivityTest {

    @Before
    public void setUp() {
        SettingsTestSupport.startSdk();
    }

    @After
    public void tearDown() {
        ZJViewerSdk.getInstance().destroy();
    }

    /** Opens the scanner the way the add-device type screen does. */
    private static CaptureOneActivity openScannerFromTypeScreen() {
        AddSelectDeviceTypeActivity1 types = Robolectric.buildActivity(AddSelectDeviceTypeActivity1.class).setup().get();
        ScreenTaps.tap(types, R.id.scan_added_device_icon_iv);
        Intent scan = shadowOf(types).getNextStartedActivity();
        assertEquals(CaptureOneActivity.class.getName(), scan.getComponent().getClassName());
        // The intent the type screen started is reused with the beep turned off, so any extras
        // that screen set are kept.
        return Robolectric.buildActivity(CaptureOneActivity.class, quiet(scan)).setup().get();
    }

    /**
     * Scanner option without the beep: zxing's BeepManager closes the sound's file descriptor through
     * libcore, which needs java.io opened to the test JVM (--add-opens), absent from this build.
     */
    private static Intent quiet(Intent scan) {
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(false);
        return scan.putExtra("zxingConfig", config);
    }

    private static void scan(CaptureOneActivity activity, String text) {
        // The text is wrapped in a zxing Result with no raw bytes or result points and the QR_CODE
        // format, then handed to handleDecode as if the camera had read it, so no camera frame is
        // needed.
        activity.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void qrAddCodeOpensQrAddAndDeviceIdCodeAddsTheCameraToAGroup() throws Exception {
        CaptureOneActivity scanner = openScannerFromTypeScreen();
        scan(scanner, "f=40&d=1&u=8&b=1");
        Intent qrAdd = SettingsTestSupport.awaitStarted(scanner);
        assertEquals(QRAddMainActivity.class.getName(), qrAdd.getComponent().getClassName());
        assertEquals("qr_add_device_type", qrAdd.getStringExtra("add_device_type"));
        assertEquals("camera_device", qrAdd.getStringExtra("device_type"));
        assertTrue(qrAdd.getBooleanExtra("scan_support_4G", false));

        String deviceId = "cam-" + UUID.randomUUID();
        // A second scan on the same scanner carries a device id in s; the naming screen must
        // receive that id, and the scanner finishes.
        scan(scanner, "f=42&d=1&s=" + deviceId);
        Intent naming = SettingsTestSupport.awaitStarted(scanner);
        assertEquals(DeviceAdditionNamingActivity.class.getName(), naming.getComponent().getClassName());
        assertEquals(deviceId, naming.getStringExtra("deviceId"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void ownerTransferAndPcLoginCodesOpenTheirScreens() throws Exception {
        CaptureOneActivity scanner = openScannerFromTypeScreen();
        String transfer = "https://example.invalid/owner?token=t1&flag=30";
        scan(scanner, transfer);
        Intent owner = SettingsTestSupport.awaitStarted(scanner);
        assertEquals(HumanOwnerChangeActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals(transfer, owner.getStringExtra("qr_human_owner_change_url"));

        // Unlike the owner transfer, which passes on the whole scanned URL, the PC login code
        // passes on only its auth parameter's value, here abc123.
        scan(scanner, "https://example.invalid/pc?auth=abc123&flag=50");
        Intent login = SettingsTestSupport.awaitStarted(scanner);
        assertEquals(QRLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("abc123", login.getStringExtra("qr_login_url"));
    }

    @Test
    public void peripheralCodeIsAddedToTheHubAndOpensItsNamingScreen() throws Exception {
        // Add-peripheral mode is chosen by the qrcode_type extra, with the hub's id as deviceId;
        // this scanner is built directly rather than from the type screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureOneActivity.class)
                .putExtra("qrcode_type", CaptureOneActivity.QRCODE_TYPE_ADD_DAC)
                .putExtra("deviceId", "hub-" + UUID.randomUUID());
        CaptureOneActivity scanner = Robolectric.buildActivity(CaptureOneActivity.class, quiet(intent)).setup().get();
        scan(scanner, "dacid=1A&dactype=3&flag=10");
        Intent dac = SettingsTestSupport.awaitStarted(scanner);
        assertEquals(AddDACActivity.class.getName(), dac.getComponent().getClassName());
        // The dacid value 1A is expected to be read as hexadecimal: 1 × 16 + 10 = 26. The dactype
        // value 3 comes through unchanged as the IoT type.
        assertEquals(26L, dac.getLongExtra("iot_id", 0));
        assertEquals(3, dac.getIntExtra("iot_type", 0));
    }

    @Test
    public void unknownCodeOffersManualAdd() {
        CaptureOneActivity scanner = openScannerFromTypeScreen();
        scan(scanner, "hello");
        // Idling lets the decode result be handled on the main thread, so the manual-add dialog
        // exists before it is looked up.
        ShadowLooper.idleMainLooper();
        ScreenTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.manually_add));
        assertEquals(AddSelectDeviceTypeActivity1.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void addModeBitsPickApBeforeBluetoothAndDoorbellsGoToApDirect() throws Exception {
        CaptureOneActivity scanner = openScannerFromTypeScreen();
        // w=65 is 64 plus 1, so it carries the bit that on its own (w=64 below) leads to Bluetooth
        // hand add; AP mode is still expected, so AP wins when both bits are set.
        scan(scanner, "f=40&d=1&w=65&s=123");
        Intent ap = SettingsTestSupport.awaitStarted(scanner);
        assertEquals("ap_net_config_mode", ap.getStringExtra("add_device_type"));
        // The expected SSIDs follow one pattern: a prefix, then -AP, then the s value. Here the
        // prefix is Care with no p given, and below it is Bell from p=Bell, giving Care-AP123 and
        // Bell-AP77.
        assertEquals("Care-AP123", ap.getStringExtra("intent_apssid"));

        scan(scanner, "f=40&d=1&w=64");
        assertEquals("bluetooth_hand_add_mode", SettingsTestSupport.awaitStarted(scanner).getStringExtra("add_device_type"));

        // With f=41 and d=3, this payload is expected to be read as a smart doorbell and sent to
        // AP direct connection mode.
        scan(scanner, "f=41&d=3&u=1&s=77&p=Bell");
        Intent bell = SettingsTestSupport.awaitStarted(scanner);
        assertEquals("ap_direct_connection_mode", bell.getStringExtra("add_device_type"));
        assertEquals("smart_doorbell", bell.getStringExtra("device_type"));
        assertEquals("Bell-AP77", bell.getStringExtra("intent_apssid"));
    }

    @Test
    public void shareCodeNeedsTheNetwork() {
        CaptureOneActivity scanner = openScannerFromTypeScreen();
        // A null active network info makes the connectivity manager report no active network,
        // which is the case this test covers.
        shadowOf((ConnectivityManager) scanner.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        scan(scanner, "https://example.invalid/share/abc?flag=20");
        ShadowLooper.idleMainLooper();
        // The toast carries a custom view, so the message is read from the text view that is its
        // last child.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(scanner.getString(R.string.warnning_request_failed),
                ((TextView) toast.getChildAt(toast.getChildCount() - 1)).getText().toString());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    /** A picked image of a black code on a yellow label is read like a scanned one. */
    @Test
    public void pickedImageOfACodeOnAYellowLabelIsDecoded() throws Exception {
        CaptureOneActivity scanner = openScannerFromTypeScreen();
        BitMatrix code = new QRCodeWriter().encode("f=40&d=1&u=8&b=1", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage label = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set matrix bits become black pixels and clear bits become yellow, giving the
                // black-on-yellow label the test describes.
                label.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFF00);
            }
        }
        File image = File.createTempFile("label", ".png");
        ImageIO.write(label, "png", image);
        // The image is read from its path: the test's ImageDecoder gives blank pixels for a Uri.
        DecodeThread decode = new DecodeThread(Uri.fromFile(image), new DecodeResultCallback(new ImagePickResultHandler(scanner)));
        // The path is set on the thread before start(); start and join then run the decode to
        // completion before the main looper is idled.
        decode.imagePath = image.getPath();
        decode.start();
        decode.join();
        // The result is handed to the screen 1 s after the decode.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent qrAdd = shadowOf(scanner).getNextStartedActivity();
        assertEquals(QRAddMainActivity.class.getName(), qrAdd.getComponent().getClassName());
    }

    /** A picked image with no code in it offers manual add, as an unreadable scan does. */
    @Test
    public void pickedImageWithoutACodeOffersManualAdd() throws Exception {
        CaptureOneActivity scanner = openScannerFromTypeScreen();
        File image = File.createTempFile("photo", ".png");
        // A new TYPE_INT_RGB image has every pixel zero, so the saved PNG is plain black with no
        // code to find.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", image);
        // The handler gets the result a picked-image activity would return, RESULT_OK with the
        // file's Uri as data, without going through any picker.
        new ImagePickResultHandler(scanner).handleResult(
                new ActivityResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image))));
        // The wait requires both a dialog and the manually_add view inside it, so an earlier
        // dialog without that view does not end the wait.
        SettingsTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.manually_add) != null);
        ScreenTaps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.manually_add));
        assertEquals(AddSelectDeviceTypeActivity1.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
    }
}
