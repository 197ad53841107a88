/*
 * A Robolectric test of the Bluetooth add list. The test enables the shadow Bluetooth adapter and
 * grants scan and connect permission. It opens the list from the add-device choices and takes the
 * LE scan callback the screen registered. It delivers a hand-built advertisement to that callback,
 * checks the device row, taps the row's button, and checks the failure state and retry label.
 */
package com.torrelia.care.viewer.addDevice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecordControlBinding;
import bluetooth.BluetoothAddListAdapter;

import com.torrelia.care.viewer.setting.ScreenTaps;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

/** Bluetooth add list: a camera advertising over Bluetooth LE is listed, and adding it reports the failure. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothAddListActivityTest {

    /**
     * Builds a raw advertisement of one AD structure: a length byte, the type byte, then the UTF-8
     * name. The length counts the type byte plus the name. For "CareCam-01" (10 bytes) the record
     * is 12 bytes long and record[0] is 11.
     */
    private static ScanResult advertised(BluetoothAdapter adapter, String name) {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(n, 0, record, 2, n.length);
        // The scan result has a fixed device address, an RSSI of -50 and a timestamp of 0.
        return new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(record), -50, 0L);
    }

    /** The device row's binding, after laying the list out. */
    private static RecordControlBinding row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((BluetoothAddListAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding();
    }

    @Test
    public void advertisedCameraIsListedAndAFailedAddOffersRetry() {
        Application app = RuntimeEnvironment.getApplication();
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are granted and the adapter is switched on before
        // the list screen starts scanning.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        // The choices screen is built directly, without the SDK or a login; only its Bluetooth
        // entry is used.
        AddSelectDeviceTypeActivity1 types = Robolectric.buildActivity(AddSelectDeviceTypeActivity1.class).setup().get();
        ScreenTaps.tap(types, R.id.serach_bluetooth_device_layout);
        Intent toList = shadowOf(types).getNextStartedActivity();
        BluetoothAddListActivity screen = Robolectric.buildActivity(BluetoothAddListActivity.class, toList).setup().get();

        // Setting up the list screen registers an LE scan callback on the shadow scanner. The test
        // takes the first one and calls it itself, as the platform would for a found device.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertised(adapter, "CareCam-01"));
        // Running the main looper lets the list update posted from the callback take effect.
        ShadowLooper.idleMainLooper();

        RecyclerView list = screen.findViewById(R.id.bluetooth_device_list);
        // One advertised camera gives two adapter items.
        assertEquals(2, list.getAdapter().getItemCount());
        RecordControlBinding row = row(list);
        // The row shows the advertised name in statusText and the not_added string in titleText.
        assertEquals("CareCam-01", row.statusText.getText().toString());
        assertEquals(screen.getString(R.string.not_added), row.titleText.getText().toString());

        ScreenTaps.tap(row.captureButton);
        ShadowLooper.idleMainLooper();
        // The row is read again after the tap, because the list may have rebound it while showing
        // the failure.
        row = row(list);
        // An add that fails shows add_failed_tips, and the button turns into Retry.
        assertEquals(screen.getString(R.string.add_failed_tips), row.titleText.getText().toString());
        assertEquals(screen.getString(R.string.retry_btn), row.captureButton.getText().toString());
    }
}
