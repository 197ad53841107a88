/*
 * Maps a charge package's remaining days to a status code, and opens an album file. Videos open in
 * an external viewer through a granted Uri, and images open in an in-app detail screen. Both
 * status methods share the same day-to-status mapping. Only the album variant fetches its package
 * by device id.
 */
package com.torrelia.care.viewer.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.log.Logger
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.user.HmImageDetailActivity
import java.io.File

object AlbumUtils {

    /**
     * 根据套餐剩余天数返回状态
     *
     * @return 剩余天数为 -1 返回 1，1~30 天返回 3，其余返回 2
     */
    fun getChargeStatus(bean: ChargePackageBean?): Int {
        // A null bean gives -2, which falls to the else branch and returns 2. For example, 15 days
        // gives 3, 0 or 31 give 2, and -1 gives 1.
        val leftDay = bean?.getLeftDay() ?: -2L
        return when {
            leftDay.toInt() == -1 -> 1
            leftDay in 1L..30L -> 3
            else -> 2
        }
    }

    /**
     * Uses the same mapping as getChargeStatus, applied to the device's last album charge. A null
     * or empty deviceId skips the lookup and returns 2.
     */
    fun getAlbumChargeStatus(deviceId: String?): Int {
        if (!TextUtils.isEmpty(deviceId)) {
            val bean = CloudChargePackageManager.getInstance().getAlbumLastCharges(deviceId)
            val leftDay = bean?.getLeftDay() ?: -2L
            return when {
                leftDay.toInt() == -1 -> 1
                leftDay in 1L..30L -> 3
                else -> 2
            }
        }
        return 2
    }

    fun openAlbumFile(activity: Activity, mediaType: Int, pathType: Int, path: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val uri: Uri
            // A pathType of 1 treats path as a local file and wraps it as a FileProvider content
            // Uri. Any other pathType parses path as a Uri string.
            if (pathType == 1) {
                val file = File(path)
                uri = FileProvider.getUriForFile(
                    HmBaseApplication.getInstance(),
                    "com.torrelia.care.viewerpro.googleplay.fileprovider",
                    file
                )
            } else {
                uri = Uri.parse(path)
            }
            // Only the video branch uses the built Uri and its read/write grant flags. The image
            // screen receives the raw path plus pathType instead.
            if (mediaType == 1) {
                intent.setDataAndType(uri, "video/mp4")
                activity.startActivity(intent)
            } else {
                val intent1 = Intent(activity, HmImageDetailActivity::class.java)
                intent1.putExtra("image_url", path)
                intent1.putExtra("path_type", pathType)
                activity.startActivity(intent1)
            }
        } catch (e: Exception) {
            Logger.info("AlbumUtils", "error:$e")
        }
    }
}
