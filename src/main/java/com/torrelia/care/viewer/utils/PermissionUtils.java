/*
 * Static helpers that check runtime permissions through ContextCompat, request missing ones
 * through ActivityCompat, and check whether the app may draw overlays; requestPermissions relies
 * on hasPermissions to skip the request when every permission is already granted.
 */
package com.torrelia.care.viewer.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionUtils {

    // 检查是否拥有权限，@return true表示已拥有权限，false表示未拥有权限
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Starts false, so an empty array reports not granted; the loop stops at the first
        // permission that is missing.
        boolean result = false;
        for (String permission : permissions
        ) {
            result = hasPermission(context, permission);
            Log.e("PermissionUtils","result"+result);
            if (!result) {
                break;
            }
        }
        return result;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    // 申请权限
    public static void requestPermissions(Activity activity, final String[] permissions, int requestCode) {
        if (!hasPermissions(activity, permissions)) {
            // The whole array is requested, granted ones included; the answer arrives in the
            // activity's onRequestPermissionsResult with requestCode.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);

        }
    }

    /**
     * 是否拥有悬浮窗权限
     * 如果是 API >= 26 版本, 当前系统没有 AppOpsManager 时视为未授权
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                return false;
            }
            return Settings.canDrawOverlays(context);

        }
        return Settings.canDrawOverlays(context);
    }


}
