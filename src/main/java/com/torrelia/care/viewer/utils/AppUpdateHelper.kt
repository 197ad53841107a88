package com.torrelia.care.viewer.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.Logger

/** Opens this app's page in the app store, e.g. when a web page asks the user to rate or update it. */
object AppUpdateHelper {

    /** [source] and [type] say which page asked and why; they are only logged here. */
    fun openAppStore(context: Context, source: String, type: Int) {
        Logger.info("AppUpdateHelper", "openAppStore source=$source type=$type")
        val pkg = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            // No store app: the store's web page instead.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
