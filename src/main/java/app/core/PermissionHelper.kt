/*
 * Wraps runtime permission requests. The XXPermissions path checks the grant first, then either
 * calls back at once or requests it and adapts the library callback to PermissionResultListener.
 * The platform path uses ContextCompat and ActivityCompat directly. Both paths call onGranted
 * synchronously when the permission is already held.
 */
package app.core

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import q5.PermissionCallback
import q5.PermissionResultListener

/** 权限申请工具 */
object PermissionHelper {
    fun requestPermission(activity: Activity, permission: String, resultCallBack: PermissionResultListener) {
        val isHaveStorePemission = XXPermissions.isGranted(activity, permission)
        if (!isHaveStorePemission) {
            XXPermissions.with(activity)
                .permission(permission) // 设置监听器
                .request(PermissionCallbackAdapter(resultCallBack))
        } else {
            resultCallBack.onGranted()
        }
    }

    /**
     * Translates library results: onGranted is forwarded only when allGranted is true, and
     * onDenied is forwarded whatever the value of doNotAskAgain.
     */
    class PermissionCallbackAdapter(private val resultCallBack: PermissionResultListener) : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            if (allGranted) {
                resultCallBack.onGranted()
            }
        }

        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            resultCallBack.onDenied()
        }
    }

    /**
     * 平台原生权限申请 (使用者自行保证传入了正确的原生权限常量)
     */
    fun requestPlatformPermission(activity: Activity, permission: String, resultCallBack: PermissionCallback) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The outcome of this request is delivered to the activity's
            // onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(activity, arrayOf(permission), 1)
        } else {
            resultCallBack.onGranted()
        }
    }

    /**
     * 权限检查助手
     */
    fun hasPermission(activity: Activity, permission: String): Boolean {
        return XXPermissions.isGranted(activity, permission)
    }
}
