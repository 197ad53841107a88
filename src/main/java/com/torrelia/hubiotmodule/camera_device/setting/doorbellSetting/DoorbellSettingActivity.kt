/*
 * Builds a frame container and, on a first start, puts a DoorbellSettingFragment carrying the
 * device id into it. The container id is saved and reused, so a fragment restored after recreation
 * finds its container again.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment

/** Sound and image settings of a doorbell (extra "deviceId"): hosts DoorbellSettingFragment, which has its own title row. */
class DoorbellSettingActivity : BaseActivity() {
    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved id is reused; with no saved state, or a saved NO_ID, a fresh id is generated.
        containerId = savedInstanceState?.getInt("containerId", View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        val container = FrameLayout(this).apply { id = containerId }
        setContentView(true, container)
        // After recreation the fragment manager restores the fragment itself, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, DoorbellSettingFragment().apply { arguments = bundleOf("deviceId" to intent.getStringExtra("deviceId")) })
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("containerId", containerId)
    }
}
