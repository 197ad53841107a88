/*
 * Reads feature flags from the bundled app.properties asset and manages a separate developer file,
 * devconfig.properties, in the Care/app_files/env directory. The single instance is created
 * through obtain, and its constructor loads the asset once, so the flag getters read an in-memory
 * copy. The developer-file methods instead reopen the file on every call, so what setDevProperty
 * writes or clearDevConfig deletes is seen at once. The file's RuntimeEnvironment entry holds a
 * JSON object whose appDevConfig, sdkDevConfig and channelConfig booleans drive the remaining
 * checks.
 */
package com.torrelia.framwork.manager

import android.content.Context
import app.core.DirectoryProvider
import com.hm.base.HmBaseApplication
import com.hm.base.bean.DevEnvInfo
import com.torrelia.framwork.network.JsonSerializer
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Properties

open class AppEnvConfig private constructor(private val context: Context) {

    lateinit var properties: Properties

    companion object {
        /**
         * Volatile so that a thread which skips the lock in obtain still sees a fully built
         * instance.
         */
        @Volatile
        private var instance: AppEnvConfig? = null

        @JvmStatic
        fun obtain(context: Context): AppEnvConfig {
            // The unlocked check avoids synchronizing once the instance exists, and the second
            // check inside the lock stops two threads that both saw null from building two
            // instances. Only the first caller's context is kept, and later contexts are ignored.
            if (instance == null) {
                synchronized(AppEnvConfig::class.java) {
                    if (instance == null) {
                        instance = AppEnvConfig(context)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun getInstance(context: Context): AppEnvConfig = obtain(context)
    }

    init {
        properties = Properties()
        // If the asset is absent or unreadable, open or load throws out of the constructor, so
        // obtain stores no instance.
        val inputStream = context.assets.open("app.properties")
        inputStream.use { properties.load(it) }
    }

    /**
     * A missing key throws at the !! call. Otherwise toBoolean gives true only for "true" in any
     * letter case, so "TRUE" is true while "yes" or "1" is false.
     */
    fun isGroupPresetPage(): Boolean {
        return properties.getProperty("GROUP_PRESET_PAGE")!!.toBoolean()
    }

    fun isPresetPage(): Boolean {
        return properties.getProperty("PRESET_PAGE")!!.toBoolean()
    }

    fun isNewWelnoTo(): Boolean {
        return properties.getProperty("NEW_MULTI_LIGHT")!!.toBoolean()
    }

    fun isChannelConfigInfo(): Boolean {
        var isChannel = false
        val appEnvConfig = obtain(HmBaseApplication.getInstance())
        // An empty result means there is no developer file or no RuntimeEnvironment entry, and the
        // flag then stays false without any parsing.
        val env = appEnvConfig.getDevProperty("RuntimeEnvironment", "")
        if (env.isNotEmpty()) {
            val devEnvInfo = JsonSerializer.fromJson(env, DevEnvInfo::class.java)
            isChannel = devEnvInfo.channelConfig
        }
        return isChannel
    }

    /**
     * Returns defValue when the file is absent or the key is missing. An unreadable file is left
     * as an empty set and so also yields defValue.
     */
    fun getDevProperty(key: String, defValue: String): String {
        val devConfigFile =
            File(DirectoryProvider.getDirectory("Care/app_files/env").absolutePath + "/devconfig.properties")
        return if (devConfigFile.exists()) {
            val properties = Properties()

            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(devConfigFile.absolutePath)
                properties.load(inputStream)
            } catch (e: Exception) {
                // an unreadable file leaves the properties empty
            }
            var result = defValue
            try {
                result = properties.getProperty(key)
            } catch (e: Exception) {
                // a missing key keeps the default value
            } finally {
                inputStream?.close()
            }
            result
        } else {
            defValue
        }
    }

    /**
     * Loads the whole file, changes one key and writes every entry back, so other keys survive,
     * and a missing file is first created empty. Returns false if creating, reading or writing
     * fails, and true otherwise.
     */
    open fun setDevProperty(key: String, value: String): Boolean? {
        val devConfigFile = File(DirectoryProvider.getDirectory("Care/app_files/env").absolutePath + "/devconfig.properties")
        try {
            if (!devConfigFile.exists())
                devConfigFile.createNewFile()
        } catch (e: Exception) {
            return false
        }

        val properties = Properties()
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(devConfigFile.absolutePath)
            properties.load(inputStream)
        } catch (e: Exception) {
            inputStream?.close()
            return false
        }

        properties.setProperty(key, value)
        // the input stream stays open until the new values are written
        try {
            outputStream = FileOutputStream(devConfigFile.absolutePath)
            properties.store(outputStream, null)
        } catch (e: Exception) {
            return false
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
        return true
    }

    fun isDevConfigEnabled(): Boolean {
        var isAppDevConfig = false
        var isSdkDevConfig = false
        val appEnvConfig = obtain(HmBaseApplication.getInstance())
        val env = appEnvConfig.getDevProperty("RuntimeEnvironment", "")
        if (env.isNotEmpty()) {
            val devEnvInfo = JsonSerializer.fromJson(env, DevEnvInfo::class.java)
            isAppDevConfig = devEnvInfo.appDevConfig
            isSdkDevConfig = devEnvInfo.sdkDevConfig
        }
        // Both flags must be true: appDevConfig true with sdkDevConfig false gives false.
        return isAppDevConfig && isSdkDevConfig
    }

    /**
     * Once the file is gone, every developer-file method falls back to its default or false on its
     * next call.
     */
    open fun clearDevConfig() {
        val devConfigFile =
            File(DirectoryProvider.getDirectory("Care/app_files/env").absolutePath + "/devconfig.properties")
        if (devConfigFile.exists()) {
            devConfigFile.delete()
        }
    }

    fun isAppDevConfig(): Boolean {
        val config = File(DirectoryProvider.getDirectory("Care/app_files/env").absolutePath + "/devconfig.properties")
        if (!config.exists()) {
            return false
        }
        var isAppDevConfig = false
        val properties = Properties()
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(config)
            properties.load(inputStream)
            val env = properties.getProperty("RuntimeEnvironment")
            // A missing RuntimeEnvironment key gives null and JSONObject then throws. JSON without
            // appDevConfig also throws at getBoolean, and in both cases the catch leaves the
            // result false.
            val jsonObject = JSONObject(env)
            isAppDevConfig = jsonObject.getBoolean("appDevConfig")
        } catch (e: Exception) {
            // an unreadable config counts as disabled
        } finally {
            inputStream?.close()
        }
        return isAppDevConfig
    }

    /**
     * Reads channelConfig in the same way. The catch absorbs read and parse errors, so in this
     * body only the close in finally can raise the declared IOException.
     */
    @Throws(IOException::class)
    fun isChannelDevConfig(): Boolean {
        val config = File(DirectoryProvider.getDirectory("Care/app_files/env").absolutePath + "/devconfig.properties")
        if (!config.exists()) {
            return false
        }
        var isChannelConfig = false
        val properties = Properties()
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(config)
            properties.load(inputStream)
            val env = properties.getProperty("RuntimeEnvironment")
            val jsonObject = JSONObject(env)
            isChannelConfig = jsonObject.getBoolean("channelConfig")
        } catch (e: Exception) {
            // an unreadable config counts as disabled
        } finally {
            inputStream?.close()
        }
        return isChannelConfig
    }

}
