/*
 * Tests the first step of QR add: the page is built with the extras the scanner passes, next stays
 * disabled until the ready box is ticked, and next then opens the Wi-Fi step with those extras
 * carried forward.
 */
package com.torrelia.care.viewer.add.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First step of QR add, as the scanner opens it for a QR-add code: ready box, then the Wi-Fi step. */
@RunWith(RobolectricTestRunner.class)
public class QRAddMainActivityTest {

    @Test
    public void readyBoxUnlocksNextWhichOpensTheWifiStepWithTheScannedExtras() {
        // The extras CaptureOneActivity.gotoQRCodeAddDev puts for "f=40&d=1&u=8&b=1".
        Intent scanned = new Intent()
                .putExtra("add_device_type", "qr_add_device_type")
                .putExtra("device_type", "camera_device")
                .putExtra("deviceId", "")
                .putExtra("scan_support_4G", true);
        // The page is built directly from the scanned extras, with no scanner involved.
        QRAddMainActivity activity = Robolectric.buildActivity(QRAddMainActivity.class, scanned).setup().get();
        Button next = activity.findViewById(R.id.next_btn);
        // Next starts out disabled, before the box is ticked.
        assertFalse(next.isEnabled());

        ScreenTaps.tap(((CheckBox) activity.findViewById(R.id.device_ready_cb)));
        // Ticking the ready box is what enables next.
        assertTrue(next.isEnabled());
        ScreenTaps.tap(next);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRAddSelectWiFiActivity.class.getName(), started.getComponent().getClassName());
        // The add type, the device type and the 4G flag reach the Wi-Fi step unchanged; the empty
        // deviceId is not checked.
        assertEquals("qr_add_device_type", started.getStringExtra("add_device_type"));
        assertEquals("camera_device", started.getStringExtra("device_type"));
        assertTrue(started.getBooleanExtra("scan_support_4G", false));
    }
}
