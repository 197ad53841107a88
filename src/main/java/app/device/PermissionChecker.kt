/*
 * Answers whether GPS is on and whether the fine location, Bluetooth scan and Bluetooth connect
 * permissions are granted. Each method is a stateless check against the given Context. The two
 * Bluetooth checks only query the permission on Android 12 (API level S) and above. Below that
 * they report true, because those runtime permissions do not exist there.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionChecker {

    /**
     * 判断GPS是否开启
     * @param context
     * @return true 表示开启
     */
    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean {
        // If the location service is unavailable, GPS is reported as off rather than raising an
        // error.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        var gps = false
        if (lm != null) {
            // 获取GPS状态
            gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return gps
    }

    /**
     * 判断蓝牙的connect权限是否通过
     * @param context Context
     * @return 是否通过
     */
    fun isBluetoothConnectGranted(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only PERMISSION_GRANTED counts; any other result returns false.
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            //低于Android 12的版本，不作判断
            true
        }
    }

    /**
     * 判断精准定位权限是否通过
     * @param context Context
     * @return 是否通过
     */
    fun isFineLocationGranted(context: Context): Boolean {
        // Unlike the Bluetooth checks, this applies on every Android version, and coarse location
        // alone returns false.
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 判断蓝牙搜索的权限是否通过
     * @param context Context
     * @return 是否通过
     */
    fun isBluetoothScanGranted(context: Context): Boolean {
        // Same version rule as isBluetoothConnectGranted, applied to the scan permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

}
