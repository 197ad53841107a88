/*
 * Turns a snapshot byte array from ILiveImageCallback into a Bitmap and shows it in the activity's
 * gun or ball view, chosen by isGun. Each successful decode adds to the activity's shared
 * mProgress. It then either stops the loading view or, once progress reaches 100, dismisses the
 * dialog. Errors, empty bytes and failed decodes all go through endLoadingFailed.
 */
package com.torrelia.care.viewer.setting.gunball

import android.graphics.BitmapFactory

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback

/**
 * 获取快照图片
 */
class ImageLoadCallback(val useLoading: Boolean,val activity: GunBallCheckingActivity,val isGun:Boolean,val camId:Int,val lenId:Int) : ILiveImageCallback {

    override fun onError(i: Int) {
        ZJLog.e(activity.G_TAG, "error==i:$i")
        endLoadingFailed()
    }

    override fun onSuccess(bytes: ByteArray) {
        // 将字节数组转换为Bitmap
        if (bytes.isEmpty()) {
            endLoadingFailed()
            return
        }
        try {
            val options = BitmapFactory.Options()
            // Decodes the full pixel data at full size, with no downsampling.
            options.inJustDecodeBounds = false
            options.inSampleSize = 1
            val bitmap =
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            if (bitmap != null) {
                //生成图片

                ZJLog.writeLogToFile(activity.G_TAG, "isGun:${isGun},camId:${camId},lenId:${lenId}")

                if (isGun) {
                    activity.vGunPicIv?.addMagnifyingGlassView(activity.vGunDetailPicIv)
                    activity.vGunPicIv?.setViewWH(activity.mGunPicWidth, activity.mGunPicHeight)
                    activity.vGunPicIv?.setBitmap(bitmap)
                } else {
                    ZJLog.d(activity.G_TAG, "====isGun:$isGun,camId:$camId")
                    activity.vBallPicIv?.setImageBitmap(bitmap)
                }

                // (100.0 / 3.0).toInt() is 33. Starting from 0, three successes give 33, 66 and
                // then 99, and the check below bumps 99 to 100.
                activity.mProgress += (100.0 / 3.0).toInt()
                if (activity.mProgress >= 99) {
                    activity.mProgress++
                }
                //判断当前进度
                if (useLoading) {
                    ZJLog.d(activity.G_TAG, "mProgress==:" + activity.mProgress)
                    activity.vProgressBar?.progress = activity.mProgress
                    activity.vProgressTv?.text = activity.mProgress.toString() + "%"
                    activity.stopLoading(true)
                } else {
                    //当到100时，可以结束当前dialog
                    if (activity.mProgress >= 100) {
                        activity.dismissDialog()
                    }
                }

            } else {
                endLoadingFailed()
            }
        } catch (e: java.lang.Exception) {
            ZJLog.e(activity.G_TAG, "error:$e")
            endLoadingFailed()
            e.printStackTrace()
        }
    }

    /** Ends the loading view, as failed, or the dialog. */
    private fun endLoadingFailed() {
        // Uses the same useLoading split as the success path, so failure ends whichever indicator
        // this callback drives.
        if(useLoading){
            activity.stopLoading(false)
        }else{
            activity.dismissDialog()
        }
    }
}
