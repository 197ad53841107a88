package com.torrelia.care.viewer.main.multiScreen

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.group.AddedGroupFragment
import app.group.GroupNameFragment
import com.torrelia.care.viewer.R

/**
 * Host of the group pages: without extras a new group (devices, then name); with "uuid" and
 * "groupName" the rename page of that group.
 */
class MultiScreenEditActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_layout })
        if (savedInstanceState != null) return
        val groupName = intent.getStringExtra("groupName")
        val page = if (groupName == null) AddedGroupFragment() else GroupNameFragment().apply {
            arguments = Bundle().apply {
                putString("uuid", intent.getStringExtra("uuid"))
                putString("groupName", groupName)
            }
        }
        supportFragmentManager.beginTransaction().add(R.id.content_layout, page).commit()
    }
}
