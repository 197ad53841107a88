/*
 * Loads event images into ImageViews from three tiers: an in-memory LRU of bitmaps, a file in the
 * app cache directory and, failing both, a Retrofit download that is written to that file and
 * decoded through NativeInternal. Loads are keyed by a hash of the event and shared through
 * activeLoads: several views asking for the same key await one Deferred, whose consumers count is
 * raised on attach and lowered on release. Each view gets a ViewLoad whose main-thread job awaits
 * that Deferred. A result is applied only if the view's tag still holds the key, so recycled views
 * drop stale images. All map and counter changes happen under lock.
 */
package com.torrelia.care.viewer.msg

import android.graphics.Bitmap
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import app.log.Logger
import app.url.RetrofitClient
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import java.io.File
import java.security.MessageDigest
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

object MessagePrivateImageLoader {

    /**
     * One shared decode or download per key. consumers counts the views attached to it, and when
     * it falls to zero before completion the Deferred is cancelled.
     */
    data class ActiveLoad(
        val deferred: Deferred<Bitmap?>,
        var consumers: Int,
    )

    /**
     * released makes releaseViewLoad run its bookkeeping once, even if it is reached by both
     * cancellation and completion.
     */
    data class ViewLoad(
        val key: String,
        val activeLoad: ActiveLoad,
        val job: Job,

        var released: Boolean = false,
    )

    // Limits how many downloads run at the same time
    private val loadSemaphore = Semaphore(maxConcurrentLoads)

    /**
     * Guards activeLoads, viewLoads, every consumers count and every released flag, which are
     * touched from both the IO and main dispatchers.
     */
    private val lock = Any()

    /**
     * SupervisorJob keeps one failed or cancelled load from cancelling the other loads in this
     * scope.
     */
    private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Main.immediate lets the view jobs call setImageBitmap on the main thread, without a
     * redispatch when they are already on it.
     */
    private val viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)


    private val activeLoads = mutableMapOf<String, ActiveLoad>()

    /**
     * Weak keys let an ImageView be collected while an entry for it is still recorded.
     */
    private val viewLoads = WeakHashMap<ImageView, ViewLoad>()

    /**
     * Sizes are in KB, so a 1920x1080 ARGB_8888 bitmap (8,294,400 bytes) counts as 8100 against
     * the limit.
     */
    private val bitmapCache = object : LruCache<String, Bitmap>(computeCacheSizeKb()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    private fun computeCacheSizeKb(): Int {
        val maxMemoryKb = Runtime.getRuntime().maxMemory() / 1024
        // One eighth of the heap, at least 1024 KB. A 256 MB max heap gives 262144 / 8 = 32768 KB.
        return (maxMemoryKb / 8).coerceAtLeast(1024).toInt()
    }


    /**
     * Serves only the memory and disk tiers. It returns false when the URL is blank, the view is
     * not visible or no fresh file exists, so no download starts here. It returns true for a
     * memory hit, a load already running for this key, or a disk decode now attached. The view is
     * reset only when its tag names another key, so rebinding the same event keeps the image
     * already shown.
     */
    fun tryLoadFromCache(event: EventBean, imageView: ImageView, placeholderRes: Int): Boolean {
        if (event.imageUrl.isBlank() || imageView.visibility != View.VISIBLE) return false
        val key = cacheKeyOf(event)
        if (imageView.getTag(R.id.eventPicIv) != key) {
            prepareImageView(event, imageView, placeholderRes)
        }

        bitmapCache.get(key)?.let { bitmap ->
            if (imageView.getTag(R.id.eventPicIv) == key) {
                imageView.setImageBitmap(bitmap)
            }
            return true
        }
        // A running job for this same key is left alone rather than restarted.
        if (isImageViewLoading(imageView, key)) return true

        val cacheFile = loadFile(key)
        if (!isCacheFresh(cacheFile)) return false

        // Drops any previous job on this view so that its consumer count is released before the
        // new load is attached.
        cancelImageViewLoad(imageView)
        val activeLoad = acquireCacheLoad(key, cacheFile)
        attachImageViewLoad(key, imageView, activeLoad)
        return true
    }


    /**
     * Follows the same steps as tryLoadFromCache but ends in acquireLoad, which downloads when the
     * disk copy is missing or stale.
     */
    fun loadWhenVisible(event: EventBean, imageView: ImageView, placeholderRes: Int) {
        if (event.imageUrl.isBlank() || imageView.visibility != View.VISIBLE) return

        val key = cacheKeyOf(event)
        Logger.trace("MessagePrivateImageLoader", "loadWhenVisible key:$key")

        if (imageView.getTag(R.id.eventPicIv) != key) {
            prepareImageView(event, imageView, placeholderRes)
        }

        bitmapCache.get(key)?.let { bitmap ->
            if (imageView.getTag(R.id.eventPicIv) == key) {
                imageView.setImageBitmap(bitmap)
            }
            return
        }
        if (isImageViewLoading(imageView, key)) return

        cancelImageViewLoad(imageView)
        attachImageViewLoad(key, imageView, acquireLoad(key, event))
    }


    private fun acquireLoad(key: String, event: EventBean): ActiveLoad {
        return synchronized(lock) {
            // Joins an existing load unless it was cancelled; a cancelled entry is replaced by a
            // new Deferred with one consumer.
            activeLoads[key]?.takeIf { !it.deferred.isCancelled }?.also { it.consumers++ } ?: ActiveLoad(
                deferred = loadScope.async {
                    loadBitmap(key, event.imageUrl)
                },
                consumers = 1,
            ).also { activeLoad ->
                activeLoads[key] = activeLoad
                // Removal is by identity, so a completing old load cannot remove a newer load
                // stored later under the same key.
                activeLoad.deferred.invokeOnCompletion { removeActiveLoadIfCurrent(key, activeLoad) }
            }
        }
    }


    private fun acquireCacheLoad(key: String, cacheFile: File): ActiveLoad {
        return synchronized(lock) {
            activeLoads[key]?.takeIf { !it.deferred.isCancelled }?.also { it.consumers++ } ?: ActiveLoad(
                deferred = loadScope.async {
                    // A file that fails to decode is deleted, so a later loadWhenVisible downloads
                    // it again instead of reusing it.
                    decodeCloudImage(cacheFile)?.also { bitmap ->
                        bitmapCache.put(key, bitmap)
                    } ?: run {
                        cacheFile.delete()
                        null
                    }
                },
                consumers = 1,
            ).also { activeLoad ->
                activeLoads[key] = activeLoad
                activeLoad.deferred.invokeOnCompletion { removeCacheLoadIfCurrent(key, activeLoad) }
            }
        }
    }


    private fun attachImageViewLoad(
        key: String,
        imageView: ImageView,
        activeLoad: ActiveLoad,
    ) {
        lateinit var viewLoad: ViewLoad
        // LAZY start keeps the body from running until viewLoad is assigned and registered. With
        // Main.immediate an eager start could reach finally first and leave a registered entry
        // that was already released.
        val job = viewScope.launch(start = CoroutineStart.LAZY) {
            try {
                val bitmap = activeLoad.deferred.await()
                // The tag check stops a view recycled for another event from showing this bitmap.
                if (bitmap != null && imageView.getTag(R.id.eventPicIv) == key) {
                    imageView.setImageBitmap(bitmap)
                }
            } catch (_: CancellationException) {
            } finally {
                // Runs after success, failure and cancellation alike, including when the shared
                // Deferred itself was cancelled and await threw.
                releaseViewLoad(viewLoad)
            }
        }
        viewLoad = ViewLoad(
            key = key,
            activeLoad = activeLoad,
            job = job,
        )
        synchronized(lock) {
            viewLoads[imageView] = viewLoad
        }
        job.start()
    }


    /**
     * The tag set here is the key each async result is compared against before it is shown.
     */
    fun prepareImageView(event: EventBean, imageView: ImageView, placeholderRes: Int) {
        cancelImageViewLoad(imageView)
        imageView.setTag(R.id.eventPicIv, cacheKeyOf(event))
        setPlaceholder(imageView, placeholderRes)
    }

    private fun setPlaceholder(imageView: ImageView, placeholderRes: Int) {
        // 0 and -1 both mean no placeholder, so the view is cleared instead.
        if (placeholderRes == 0 || placeholderRes == -1) {
            imageView.setImageDrawable(null)
        } else {
            imageView.setImageResource(placeholderRes)
        }
    }

    fun clearImageView(imageView: ImageView, placeholderRes: Int) {
        cancelImageViewLoad(imageView)
        // A null tag makes any result still in flight fail the key check.
        imageView.setTag(R.id.eventPicIv, null)
        setPlaceholder(imageView, placeholderRes)
    }

    fun cancelImageViewLoad(imageView: ImageView) {
        // The entry is removed under lock. Cancelling the job then runs its finally, which
        // releases the consumer count.
        val viewLoad = synchronized(lock) { viewLoads.remove(imageView) } ?: return
        viewLoad.job.cancel()
    }

    private fun releaseViewLoad(viewLoad: ViewLoad) {
        synchronized(lock) {
            if (viewLoad.released) return
            viewLoad.released = true
            // Removal is by identity, so a newer ViewLoad registered for the same view stays in
            // place.
            viewLoads.entries.removeAll { it.value === viewLoad }
            viewLoad.activeLoad.consumers--
            // Cancel the shared load once no view is waiting for it anymore
            if (viewLoad.activeLoad.consumers <= 0 && !viewLoad.activeLoad.deferred.isCompleted) {
                viewLoad.activeLoad.deferred.cancel()
            }
        }
    }

    /**
     * Same identity check as removeCacheLoadIfCurrent, used for download loads.
     */
    private fun removeActiveLoadIfCurrent(key: String, activeLoad: ActiveLoad) {
        synchronized(lock) {
            if (activeLoads[key] === activeLoad) {
                activeLoads.remove(key)
            }
        }
    }

    private fun removeCacheLoadIfCurrent(key: String, activeLoad: ActiveLoad) {
        synchronized(lock) {
            if (activeLoads[key] === activeLoad) {
                activeLoads.remove(key)
            }
        }
    }

    private fun isImageViewLoading(imageView: ImageView, key: String): Boolean {
        return synchronized(lock) {
            val viewLoad = viewLoads[imageView] ?: return false
            // A finished job does not count, so a view whose load completed without a bitmap can
            // be attached to a new load.
            !viewLoad.released && viewLoad.key == key && viewLoad.job.isActive
        }
    }

    private fun cacheKeyOf(event: EventBean): String {
        // The key depends on device and cloud event ids, not the URL, and SHA-256 turns it into a
        // fixed, file-name-safe string.
        return sha256("${event.deviceId}|${event.cloudEid}")
    }

    private fun loadFile(key: String): File {
        val cacheDir = File(HmBaseApplication.getInstance().cacheDir, "app_image")
        // Resolves to <cacheDir>/app_image/<key>.data.
        return File(cacheDir, "$key.data")
    }


    private val maxConcurrentLoads: Int
        get() = minOf(10, maxOf(1, Runtime.getRuntime().availableProcessors() * 2 / 3))

    private fun sha256(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving 64 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }


    /**
     * Turns the native callback into a suspend call. The isActive checks keep a callback that
     * arrives after cancellation from resuming. Only the first bitmap is used, and a null or empty
     * list gives null.
     */
    private suspend fun decodeCloudImage(file: File): Bitmap? = suspendCancellableCoroutine {
        NativeInternal.getInstance()
            .parseCloudImage(file.absolutePath, object : NativeInternal.IParseCloudImageCallback {
                override fun onError() {
                    if (it.isActive) it.resume(null)
                }

                override fun onParseSuccess(list: List<Bitmap>?) {
                    if (it.isActive) it.resume(list?.firstOrNull())
                }
            })
    }

    // Cached files are valid for 7 days
    private fun isCacheFresh(file: File): Boolean {
        // A missing, empty or expired file is not fresh.
        return file.isFile && file.length() > 0 && !isWeekOld(file)
    }

    /**
     * 604800000 ms = 7 × 24 × 60 × 60 × 1000.
     */
    private fun isWeekOld(file: File) = System.currentTimeMillis() - file.lastModified() >= 604800000L


    /**
     * Runs on every successful response, before the new file is written.
     */
    private fun pruneExpiredFiles(cacheDir: File) {
        cacheDir.listFiles()?.forEach { file ->
            // A temporary file may still be waiting for its first bytes, so only its age counts.
            val stale = if (file.name.endsWith(".tmp")) isWeekOld(file) else !isCacheFresh(file)
            if (stale) file.delete()
        }
    }


    private suspend fun downloadToCache(imageUrl: String, cacheFile: File): Boolean {
        // The permit is held for the whole request and file write.
        loadSemaphore.withPermit {
            return withContext(Dispatchers.IO) {
                if (imageUrl.isBlank()) return@withContext false
                // A request that throws counts as a failed download rather than failing the load.
                val response = try {
                    RetrofitClient.getInstance()
                        .retrofit
                        .create(ImageApi::class.java)
                        .downloadImage(imageUrl)
                } catch (_: Exception) {
                    return@withContext false
                }
                if (!response.isSuccessful) return@withContext false
                val body = response.body() ?: return@withContext false

                val cacheDir = cacheFile.parentFile ?: return@withContext false
                if (!cacheDir.exists() && !cacheDir.mkdirs()) return@withContext false

                pruneExpiredFiles(cacheDir)

                // Write to a temporary file first, then move it into place
                val temp = File(cacheDir, "${cacheFile.name}.tmp")
                // Any I/O error yields false. On success the result of renameTo becomes the return
                // value.
                runCatching {
                    body.use { b ->
                        b.byteStream().use { input ->
                            temp.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                    // An empty body leaves no file behind, so it is never mistaken for a cached
                    // image.
                    if (temp.length() == 0L) {
                        temp.delete()
                        return@withContext false
                    }
                    if (cacheFile.exists()) cacheFile.delete()
                    temp.renameTo(cacheFile)
                }.getOrElse { false }
            }
        }
    }

    /**
     * A fresh file is decoded directly; otherwise it is deleted and downloaded again. A decode
     * failure deletes the file and returns null, and only a decoded bitmap enters the memory
     * cache.
     */
    private suspend fun loadBitmap(key: String, imageUrl: String): Bitmap? {
        val cacheFile = loadFile(key)
        Logger.trace("MessagePrivateImageLoader", "loadBitmap key:" + key + ",cachedFile:" + cacheFile.name)

        if (!isCacheFresh(cacheFile)) {
            cacheFile.delete()
            if (!downloadToCache(imageUrl, cacheFile)) return null
        }

        val bitmap = decodeCloudImage(cacheFile) ?: run {
            cacheFile.delete()
            return null
        }

        bitmapCache.put(key, bitmap)
        return bitmap
    }
}
