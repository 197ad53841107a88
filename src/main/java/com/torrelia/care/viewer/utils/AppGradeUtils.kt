package com.torrelia.care.viewer.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

/** App upgrade: opens the new version's download page (type 1: from the update dialog). */
object AppGradeUtils {
    fun openDownloadUrl(activity: Activity, url: String?, type: Int) {
        if (TextUtils.isEmpty(url)) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            app.log.Logger.error("AppGradeUtils", "no app for download url, type $type")
        }
    }
}
