/*
 * Has no screen of its own: it launches the system page and closes itself at once.
 */
package com.torrelia.care.viewer.user

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.torrelia.care.viewer.main.base.BaseActivity

/** Notification settings: opens the system's notification settings of this app. */
class NoticeSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        // startActivity throws when no activity handles the intent; runCatching ignores that, so
        // finish still runs.
        runCatching { startActivity(intent) }
        finish()
    }
}
