/*
 * Merges a list of media files into one target described by fileInfo, delegating to NativeMedia
 * and logging the result.
 */
package com.evlevio.smarthome.viewer.tools

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.MediaFileBean
import com.evlevio.smarthome.viewer.business.impl.NativeMedia

@Keep
object FileTools {
    @Keep
    fun mergeMediaFile(fileList: List<MediaFileBean>, fileInfo: MediaFileBean): Int {
        val mergeMediaFile = NativeMedia.getInstance().mergeMediaFile(fileList, fileInfo)
        ZJLog.d("FileTools", "mergeMediaFile:$mergeMediaFile")
        // The native result code is returned unchanged.
        return mergeMediaFile
    }
}
