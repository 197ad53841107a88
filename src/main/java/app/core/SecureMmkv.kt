/*
 * Keeps string values in an encrypted MMKV store that can be opened only in the app's main
 * process. getStores lazily builds two stores under noBackupFilesDir: a plain metadata store and
 * the encrypted store. The metadata store holds the active store id, a migration flag and the MMKV
 * crypt key, wrapped by an AndroidKeyStore AES-GCM key. getString, putString and remove return
 * defaults or false when the stores cannot be built. Reading the token key first copies a legacy
 * SharedPreferences value once, and writing or removing it sets the migration flag.
 */
package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import com.hm.base.HmBaseApplication
import com.tencent.mmkv.MMKV
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

internal object SecureMmkv {
    private const val TAG = "HmMKUtil"
    private const val META_STORE_ID = "hm_mmk_meta"
    private const val STORE_PREFIX = "hm_mmk_secure"
    private const val STORE_ROOT_DIR = "hm_mmk"
    private const val ACTIVE_STORE_ID_KEY = "active_store_id"
    private const val CRYPT_KEY_PREFIX = "wrapped_crypt_key"
    private const val KEY_BYTES = 32
    private const val KEYSTORE_TYPE = "AndroidKeyStore"

    private const val LEGACY_TOKEN_KEY = "user_paas_token"
    private const val TOKEN_MIGRATED_KEY = "user_paas_token_migration_complete"

    private const val TAG_LENGTH = 128
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    private val initLock = Any()
    private val migrationLock = Any()
    private val random = SecureRandom()

    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var metaMmkv: MMKV? = null

    @Volatile
    private var secureMmkv: MMKV? = null
    /**
     * Each flag lets its message be logged once per process, so repeated calls outside the main
     * process or repeated failures don't flood the log.
     */
    private val skipLogged = AtomicBoolean(false)
    private val errorLogged = AtomicBoolean(false)

    /**
     * Returns false in any other process or when the stores cannot be built; storing the context
     * first lets getStores use it instead of HmBaseApplication.
     */
    @JvmStatic
    fun init(context: Context): Boolean {
        val applicationContext = context.applicationContext
        if (!isMmkvAllowed(applicationContext)) return false
        appContext = applicationContext
        return getStores() != null
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        val stores = getStores() ?: return defaultValue
        // Runs before the read so that the first read of the token key already sees a value copied
        // from the legacy preferences.
        migrateToken(key, stores)
        return runCatching { stores.secure.decodeString(key, defaultValue) ?: defaultValue }
            .getOrDefault(defaultValue)
    }

    @JvmStatic
    fun putString(key: String, value: String): Boolean {
        return runOnSecureStore(key) { it.encode(key, value) }
    }

    @JvmStatic
    fun remove(key: String) {
        val stores = getStores() ?: return
        runCatching { stores.secure.removeValueForKey(key) }
        // Setting the flag keeps a later getString from importing the removed token again from the
        // legacy preferences.
        if (key == LEGACY_TOKEN_KEY) {
            stores.metadata.markMigrated()
        }
    }

    /**
     * Exceptions from block count as false, and only a successful write of the token key sets the
     * migration flag, so a later read won't overwrite it with the legacy value.
     */
    private fun runOnSecureStore(key: String, block: (MMKV) -> Boolean): Boolean {
        val stores = getStores() ?: return false
        val completed = runCatching { block(stores.secure) }.getOrDefault(false)
        if (completed && key == LEGACY_TOKEN_KEY) {
            stores.metadata.markMigrated()
        }
        return completed
    }

    private fun getStores(): MmkvStores? {
        val context = getAppContext() ?: run {
            logError("application context is unavailable")
            return null
        }
        if (!isMmkvAllowed(context)) return null

        // Double-checked locking: the volatile fields are read once without the lock and again
        // inside it, and a pair is returned only when both are set.
        secureMmkv?.let { secure ->
            metaMmkv?.let { meta -> return MmkvStores(meta, secure) }
        }

        return synchronized(initLock) {
            secureMmkv?.let { secure ->
                metaMmkv?.let { meta -> return MmkvStores(meta, secure) }
            }
            runCatching {
                val rootDir = File(context.noBackupFilesDir, STORE_ROOT_DIR).apply { mkdirs() }
                MMKV.initialize(context, rootDir.absolutePath)
                val meta = MMKV.mmkvWithID(META_STORE_ID, MMKV.SINGLE_PROCESS_MODE, null, rootDir.absolutePath)
                val cryptKey = getOrCreateCryptKey(context, meta)
                // Read only after getOrCreateCryptKey, because a failed key unwrap removes the
                // stored id, and a new id must then be generated for a fresh store.
                val activeStoreId = meta.decodeString(ACTIVE_STORE_ID_KEY, null)
                    ?: "$STORE_PREFIX-${UUID.randomUUID()}".also {
                        meta.encode(ACTIVE_STORE_ID_KEY, it)
                    }
                val secure = MMKV.mmkvWithID(
                    activeStoreId,
                    MMKV.SINGLE_PROCESS_MODE,
                    cryptKey,
                    rootDir.absolutePath,
                )
                // metaMmkv is assigned before secureMmkv, and both are assigned only after every
                // step succeeds; a failure is logged and leaves them null, so the next call tries
                // again.
                metaMmkv = meta
                secureMmkv = secure
                MmkvStores(meta, secure)
            }.onFailure {
                logError("failed to initialize secure MMKV", it)
            }.getOrNull()
        }
    }

    // The MMKV crypt key is kept in the metadata store, wrapped by an AndroidKeyStore AES key.
    private fun getOrCreateCryptKey(context: Context, mmkv: MMKV): String {
        val cipherText = mmkv.decodeBytes(CRYPT_KEY_PREFIX)
        val iv = mmkv.decodeBytes("${CRYPT_KEY_PREFIX}_iv")
        // If only one part is stored or the unwrap throws, the wrapped key, its IV and the active
        // store id are dropped and the migration flag is set, so the new key opens a new, empty
        // store instead of the old file.
        if (cipherText != null || iv != null) {
            if (cipherText != null && iv != null) {
                runCatching { decrypt(context, cipherText, iv) }.getOrNull()?.let { return it }
            }
            mmkv.markMigrated()
            mmkv.removeValueForKey(CRYPT_KEY_PREFIX)
            mmkv.removeValueForKey("${CRYPT_KEY_PREFIX}_iv")
            mmkv.removeValueForKey(ACTIVE_STORE_ID_KEY)
        }

        // 32 random bytes become a 44-character URL-safe Base64 string ending in one '=' padding
        // character, since NO_WRAP drops only line breaks.
        return ByteArray(KEY_BYTES).also(random::nextBytes).let {
            Base64.encodeToString(it, Base64.URL_SAFE or Base64.NO_WRAP)
        }.also { key ->
            encrypt(context, key).also { value ->
                mmkv.encode(CRYPT_KEY_PREFIX, value.cipherText)
                mmkv.encode("${CRYPT_KEY_PREFIX}_iv", value.iv)
            }
        }
    }

    private fun encrypt(context: Context, plainText: String): EncryptedValue {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so the cipher creates one during init; it is read back and stored
        // beside the ciphertext for decrypt.
        cipher.init(Cipher.ENCRYPT_MODE, getWrappingKey(context))
        return EncryptedValue(
            iv = cipher.iv,
            cipherText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)),
        )
    }

    private fun decrypt(context: Context, cipherText: ByteArray, iv: ByteArray): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // GCM with a 128-bit tag: doFinal throws if the ciphertext, IV or key do not match, and
        // getOrCreateCryptKey then treats the stored key as lost.
        cipher.init(Cipher.DECRYPT_MODE, getWrappingKey(context), GCMParameterSpec(TAG_LENGTH, iv))
        return String(cipher.doFinal(cipherText), Charsets.UTF_8)
    }

    private fun getWrappingKey(context: Context): SecretKey {
        // The alias is tied to the package name; a 256-bit GCM key with no padding is generated
        // inside AndroidKeyStore only when none exists under it.
        val alias = "${context.packageName}.hm_mmk_wrapping_key"
        val keyStore = KeyStore.getInstance(KEYSTORE_TYPE).apply { load(null) }
        val existingKey = keyStore.getKey(alias, null) as? SecretKey
        if (existingKey != null) return existingKey

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_TYPE)
        val spec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }

    private fun isMmkvAllowed(context: Context): Boolean {
        if (isMainProcess(context)) return true
        if (skipLogged.compareAndSet(false, true)) {
            Log.w(TAG, "skip MMKV access outside the main process")
        }
        return false
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val applicationContext = context.applicationContext
        // The main process name is the manifest processName, falling back to the package name; a
        // null current name compares unequal, so that process counts as non-main.
        val mainProcessName = applicationContext.applicationInfo.processName
            ?: applicationContext.packageName
        return getCurrentProcessName(applicationContext) == mainProcessName
    }

    private fun getCurrentProcessName(context: Context): String? {
        // From API 28 the name comes straight from Application; earlier versions search the
        // running processes for this pid.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }
                ?.processName
        }
    }

    private fun getAppContext(): Context? {
        return appContext ?: runCatching { HmBaseApplication.getInstance()?.applicationContext }.getOrNull()
    }

    private fun logError(message: String, throwable: Throwable? = null) {
        if (!errorLogged.compareAndSet(false, true)) return
        if (throwable == null) {
            Log.e(TAG, message)
        } else {
            Log.e(TAG, message, throwable)
        }
    }

    /**
     * Steps under migrationLock: a token already in the secure store just sets the flag, and a
     * flag that cannot be read counts as set. A blank or missing legacy value sets the flag with
     * nothing copied. Otherwise the flag is set only after the copy succeeds, so a failed copy is
     * tried again on the next read.
     */
    private fun migrateToken(key: String, stores: MmkvStores) {
        if (key != LEGACY_TOKEN_KEY) return
        synchronized(migrationLock) {
            if (runCatching { stores.secure.containsKey(LEGACY_TOKEN_KEY) }.getOrDefault(false)) {
                stores.metadata.markMigrated()
                return
            }
            if (runCatching { stores.metadata.decodeBool(TOKEN_MIGRATED_KEY, false) }.getOrDefault(true)) return

            val legacyValue = runCatching {
                getAppContext()
                    ?.getSharedPreferences("", Context.MODE_PRIVATE)
                    ?.getString(LEGACY_TOKEN_KEY, null)
            }.getOrNull()

            if (legacyValue.isNullOrBlank()) {
                stores.metadata.markMigrated()
                return
            }
            if (runCatching { stores.secure.encode(LEGACY_TOKEN_KEY, legacyValue) }.getOrDefault(false)) {
                stores.metadata.markMigrated()
            }
        }
    }

    /**
     * Swallows write errors, so a failed flag write only lets migration run again later.
     */
    private fun MMKV.markMigrated() {
        runCatching { encode(TOKEN_MIGRATED_KEY, true) }
    }

    private data class MmkvStores(
        val metadata: MMKV,
        val secure: MMKV,
    )

    private data class EncryptedValue(
        val iv: ByteArray,
        val cipherText: ByteArray,
    )
}
