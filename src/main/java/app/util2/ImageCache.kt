/*
 * Supplies thumbnail Bitmaps keyed by device id. It looks first in an in-memory LRU cache, then in
 * "<id>.jpg" files under an image directory, and finally falls back to a bundled placeholder.
 * Double-checked locking creates one instance per process, and that instance keeps the Context
 * passed on the first call. Bitmaps decoded from files go into the memory cache so later lookups
 * skip the disk, but the placeholder is not cached and is decoded again each time. Cache capacity
 * and entry sizes are both measured in kilobytes.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.collection.LruCache
import app.core.ExternalStorage
import app.device.ConnectionState
import com.hm.base.HmBaseApplication
import com.torrelia.framwork.R
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock

class ImageCache private constructor(appContext: Context) {
    private var memoryCache: LruCache<String, Bitmap>
    private val context: Context
    /**
     * Shared by every decode: bitmaps load at full size, with no downsampling.
     */
    private val decodeOptions = BitmapFactory.Options()

    /**
     * Only the read lock is taken in this class, around file decoding.
     */
    private val lock = ReentrantReadWriteLock()
    private var imageDir: File

    init {
        this.context = appContext
        // Created eagerly in init, so the directory exists before the first lookup.
        this.imageDir = this.getImageFile("Care/app_files/image")
        decodeOptions.inJustDecodeBounds = false
        decodeOptions.inSampleSize = 1
        // Get memory class of the device, exceeding this amount will throw an OutOfMemory exception.
        val memClass = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // Use 1/8th of the available memory for this memory cache.
        val cacheSize = memClass / 8
        // Capacity is in KB to match sizeOfBitmap: a 256 MB heap gives 262,144 / 8 = 32,768 KB.
        memoryCache = BitmapLruCache(cacheSize)
    }

    /**
     * Returns the directory named name under the one ConnectionState.getDirectory gives for
     * "Care", creating it with mkdirs if missing; null becomes that base directory itself. It uses
     * the application instance, not the stored context.
     */
    fun getImageFile(name: String?): File {
        var name = name
        if (name == null) {
            name = ""
        }
        val imageFile = File(
            ConnectionState.getDirectory(
                HmBaseApplication.getInstance(),
                "Care"
            ), name
        )
        if (!imageFile.exists()) {
            imageFile.mkdirs()
        }
        return imageFile
    }
    /**
     * Lookup order is the memory cache, then the file (which also fills the cache), then the
     * placeholder resource.
     */
    fun getBitmap(deviceId: String): Bitmap {
        var bm = memoryCache[deviceId]
        if (bm == null) {
            bm = loadBitmapFromFile(deviceId)
        }
        if (bm == null) {
            bm = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.demo_video_thumbnail,
                null
            )
        }
        return bm!!
    }

    /**
     * 根据设备ID获取缓存图片文件
     *
     * @param id 设备ID
     * @return 图片文件
     */
    fun loadBitmapFromFile(id: String?): Bitmap? {
        var bitmap: Bitmap?
        try {
            lock.readLock().lock()
            // Returns null without touching the disk when external storage is not mounted or the
            // id is empty; the finally block still releases the lock.
            if (!ExternalStorage.getInstance().isExternalStorageMounted || TextUtils.isEmpty(id)) {
                return null
            }
            bitmap = BitmapFactory.decodeFile(imageDir.toString() + "/" + id + ".jpg", decodeOptions)
            if (bitmap == null) {
                return null
            }
            memoryCache.put(id!!, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } catch (error: OutOfMemoryError) {
            error.printStackTrace()
            return null
        } finally {
            lock.readLock().unlock()
        }

        return bitmap
    }

    internal class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            return sizeOfBitmap(key, bitmap)
        }

        /**
         * Size is in KB, so a bitmap under 1 KB counts as 0 toward capacity.
         */
        fun sizeOfBitmap(key: String, bitmap: Bitmap): Int {
            return bitmap.rowBytes * bitmap.height / 1024
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: Bitmap,
            newValue: Bitmap?
        ) {
            onEntryEvicted(evicted, key, oldValue, newValue)
        }

        fun onEntryEvicted(
            evicted: Boolean, key: String, oldValue: Bitmap,
            newValue: Bitmap?
        ) {
            if (oldValue.isRecycled) {
            }
        }
    }

    companion object {
        @Volatile
        private var instance: ImageCache? = null

        fun getInstance(context: Context): ImageCache {
            if (instance == null) {
                synchronized(ImageCache::class.java) {
                    if (instance == null) {
                        instance = ImageCache(context)
                    }
                }
            }
            return instance!!
        }
    }
}
