package com.torrelia.framwork.base

import android.app.Activity
import com.torrelia.care.viewer.main.base.BaseActivity
import java.lang.ref.WeakReference

/**
 * The framework module's name for the app's base screen ([BaseActivity]). Screens that keep a live
 * stream open register themselves here.
 */
open class BasicActivity : BaseActivity() {

    companion object {
        private val registered = mutableListOf<WeakReference<Activity>>()

        /** Remembers a live screen while it exists; ended screens are dropped. */
        @Synchronized
        fun register(activity: Activity) {
            registered.removeAll { it.get() == null || it.get()!!.isDestroyed }
            if (registered.none { it.get() === activity }) {
                registered.add(WeakReference(activity))
            }
        }
    }
}
