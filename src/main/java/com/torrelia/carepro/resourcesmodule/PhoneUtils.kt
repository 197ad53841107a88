/*
 * Detects the device vendor by matching lowercase keywords against the normalized Build brand and
 * manufacturer, and reads the screen height in pixels. Callers share one lazily built instance,
 * and the open methods can be overridden.
 */
package com.torrelia.carepro.resourcesmodule

import android.content.Context
import android.os.Build

open class PhoneUtils {

    enum class PushVendor {
        XIAOMI,
        OPPO,
        VIVO,
        HUAWEI,
        DEFAULT,
    }

    open fun isXiaomi(): Boolean = matchesBrandOrManufacturer("xiaomi", "redmi")

    open fun isOppo(): Boolean = matchesBrandOrManufacturer("oppo")

    open fun isVivo(): Boolean = matchesBrandOrManufacturer("vivo")

    open fun isMeizu(): Boolean = matchesBrandOrManufacturer("meizu")

    /**
     * Vendor ROMs (Xiaomi, OPPO, vivo, Meizu) that manage app notification channels themselves, so
     * the app keeps to its plain push channel there.
     */
    open fun isRestrictedRom(): Boolean = isXiaomi() || isOppo() || isVivo() || isMeizu()

    open fun getScreenHeight(context: Context): Int = context.applicationContext.resources.displayMetrics.heightPixels

    /**
     * Keywords must be lowercase, because both fields are lowercased before comparison; a null or
     * blank field never matches.
     */
    fun matchesBrandOrManufacturer(vararg keywords: String): Boolean {
        val brand = normalizeVendor(Build.BRAND)
        val manufacturer = normalizeVendor(Build.MANUFACTURER)
        return keywords.any { keyword -> keyword == brand || keyword == manufacturer }
    }

    /**
     * Example: " Redmi " becomes "redmi", while null or whitespace-only input gives null.
     */
    fun normalizeVendor(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }?.lowercase()

    companion object {

        @JvmStatic
        val instance: PhoneUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PhoneUtils()
        }
    }
}
