/*
 * Reports whether a specific companion app is installed. From Android P on, it also requires the
 * package's long version code to exceed a fixed threshold.
 */
package com.torrelia.framwork.activity.alexa

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object AmazonAppChecker {
    @JvmStatic
    fun isAmazonAppInstalled(context: Context): Boolean {
        return try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo("com.amazon.dee.app", 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode > 866607211L
            } else {
                packageInfo != null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
