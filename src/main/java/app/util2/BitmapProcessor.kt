package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** Bitmap helpers: scaling to a width and Base64 text of a picture. */
class BitmapProcessor private constructor() {

    /** Scales to [width] keeping the aspect ratio; a width of 0 or less returns the bitmap unchanged. */
    fun resizeByWidth(context: Context, bitmap: Bitmap?, width: Int): Bitmap? {
        if (bitmap == null || width <= 0 || bitmap.width <= 0) return bitmap
        val height = (bitmap.height.toLong() * width / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    fun scaleToWidth(context: Context, bitmap: Bitmap?, width: Int): Bitmap? = resizeByWidth(context, bitmap, width)

    /** A thumbnail no wider than [THUMB_WIDTH]. */
    fun process(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.width <= THUMB_WIDTH) return bitmap
        val height = (bitmap.height.toLong() * THUMB_WIDTH / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, height, true)
    }

    /** JPEG of the bitmap as Base64 text, "" for none. */
    fun bitmapToString(bitmap: Bitmap?): String {
        if (bitmap == null) return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    companion object {
        private const val THUMB_WIDTH = 320

        @JvmStatic
        val instance: BitmapProcessor by lazy { BitmapProcessor() }

        @JvmName("instanceOf")
        fun getInstance(): BitmapProcessor = instance
    }
}
