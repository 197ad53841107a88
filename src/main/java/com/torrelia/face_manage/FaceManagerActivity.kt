/*
 * Builds its content as a single container created in code and shows one fragment in it. The
 * screen's "deviceId" extra is passed unchanged both into that fragment's arguments and to the
 * add-face screen opened by the right title button.
 */
package com.torrelia.face_manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.face_manage.fragment.FaceLabelFragment

/**
 * Face management of a device (extra "deviceId"): hosts the face label list (FaceLabelFragment);
 * the title's right button opens ManualInputFaceActivity to add a face.
 */
class FaceManagerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets a generated id at runtime because the fragment transaction needs a
        // view id and there is no layout file to supply one.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(false, container)
        setTitleContent(R.string.face_recognition)
        setRightImg(R.drawable.add_btn)
        // Only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing again would swap the restored one for a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, FaceLabelFragment().apply { arguments = bundleOf("deviceId" to intent.getStringExtra("deviceId")) })
                .commit()
        }
    }

    override fun rightClick(view: View) {
        // A missing extra is passed on as null, exactly as the fragment receives it.
        startActivity(Intent(this, ManualInputFaceActivity::class.java).putExtra("deviceId", intent.getStringExtra("deviceId")))
    }
}
