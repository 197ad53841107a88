/*
 * Tests the add-device popup shown over a bare activity. It taps each of the popup's three entry
 * layouts and checks that the listener callbacks fire in tap order. Choosing an entry leaves the
 * popup open, and it closes only when the singleton's dismissPopup is called.
 */
package com.torrelia.care.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import listener.AddDeviceEntryListener;

/** The add-device popup: three entries (UUID, QR code, AP direct) handed to the caller's listener. */
@RunWith(RobolectricTestRunner.class)
public class AddDevicePopupwindowTest {

    @Test
    public void entriesReachTheListenerAndDismissClosesThePopup() {
        // A plain Activity built through setup is enough to host the popup, and its decor view
        // serves as the anchor view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends a short tag, so the order of the three taps can be compared with
        // one list.
        List<String> picked = new ArrayList<>();
        AddDevicePopupwindow.getInstances().addedDevicePopupWindow(activity, activity.getWindow().getDecorView(),
                new AddDeviceEntryListener() {
                    @Override public void onAddByUuid() { picked.add("uuid"); }

                    @Override public void onAddByQrCode() { picked.add("qr"); }

                    @Override public void onAddByApDirectly() { picked.add("ap"); }
                });
        // The popup is read back as the most recently shown Dialog, so this test needs it to be
        // displayed as a Dialog.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        View ap = popup.findViewById(R.id.ap_directly_connected_layout);
        // The AP-direct entry is checked to be visible before it is tapped.
        assertEquals(View.VISIBLE, ap.getVisibility());

        ScreenTaps.tap(popup.findViewById(R.id.add_device_text_layout));
        ScreenTaps.tap(popup.findViewById(R.id.add_device_layout));
        ScreenTaps.tap(ap);
        // The text layout maps to the UUID entry and add_device_layout to the QR-code entry, in
        // that order.
        assertEquals(List.of("uuid", "qr", "ap"), picked);
        // Picking an entry does not close the popup on its own.
        assertTrue(popup.isShowing());

        // getInstances is called again here, so this relies on it returning the same instance that
        // showed the popup.
        AddDevicePopupwindow.getInstances().dismissPopup();
        assertFalse(popup.isShowing());
    }
}
