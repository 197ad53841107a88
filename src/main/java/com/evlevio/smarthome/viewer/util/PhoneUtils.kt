/*
 * Answers questions about the device from platform build data. Brand checks compare the lowercased
 * Build.BRAND to fixed names, a reflection probe tests for HarmonyOS, and a resource lookup gives
 * the status bar height. One shared instance is created lazily under a lock.
 */
package com.evlevio.smarthome.viewer.util

import android.content.Context
import android.os.Build
import java.util.Locale

open class PhoneUtils {

    open fun isMeizu(): Boolean {
        // Locale.ROOT keeps the lowercasing independent of the device language, and a null brand
        // compares as false.
        return Build.BRAND?.lowercase(Locale.ROOT) == "meizu"
    }

    open fun isSamsung(): Boolean {
        return Build.BRAND?.lowercase(Locale.ROOT) == "samsung"
    }

    open fun isXiaomi(): Boolean {
        return Build.BRAND?.lowercase(Locale.ROOT) == "xiaomi"
    }

    open fun isLeTV(): Boolean {
        return Build.BRAND?.lowercase(Locale.ROOT) == "letv"
    }

    open fun isVIVO(): Boolean {
        return Build.BRAND?.lowercase(Locale.ROOT) == "vivo"
    }

    open fun isSmartisan(): Boolean {
        return Build.BRAND?.lowercase(Locale.ROOT) == "smartisan"
    }

    open fun isHuawei(): Boolean {
        val brand = Build.BRAND?.lowercase(Locale.ROOT)
        return (brand == "huawei" || brand == "honor")
    }

    open fun isOPPO(): Boolean {
        return Build.BRAND?.lowercase(Locale.ROOT) == "oppo"
    }

    /**
     * 判断是否鸿蒙系统
     */
    open fun isHarmonyOs(): Boolean {
        return try {
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // getOsBrand is invoked as a static method. Any error, such as the class being absent,
            // makes the result false.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            "harmony".equals(osBrand.toString(), ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
    }

    open fun getStatusBarHeight(context: Context): Int {
        // The dimen is found by name in the platform package at runtime and then read as whole
        // pixels.
        return context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android"))
    }

    companion object {
        @JvmStatic
        val instance: PhoneUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PhoneUtils()
        }
    }
}
