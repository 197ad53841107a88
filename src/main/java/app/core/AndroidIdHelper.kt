package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's Android ID ("" when the system has none). */
object AndroidIdHelper {
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
