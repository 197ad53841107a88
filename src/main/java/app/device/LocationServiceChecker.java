/*
 * Checks only Bluetooth, through the system BluetoothManager.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/** Whether the radios needed to find devices nearby are on. */
public final class LocationServiceChecker {

    private LocationServiceChecker() {
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager or adapter, as on hardware without Bluetooth, counts as off rather
        // than throwing.
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled();
    }
}
