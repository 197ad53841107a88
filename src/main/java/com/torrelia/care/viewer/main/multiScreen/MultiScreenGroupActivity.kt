/*
 * Lists the user's multi-screen groups stored in LitePal. loadGroups reads the user's DeviceGroup
 * rows and takes each distinct uuid. For each one it loads the cell rows sorted by slot and builds
 * a VideoStateBean with up to four video slots. It runs on every resume, so groups created or
 * renamed in MultiScreenEditActivity appear on return. Deleting a group removes the rows in both
 * tables for its uuid and reloads the list.
 */
package com.torrelia.care.viewer.main.multiScreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MultiScreenGroupBinding
import app.repository.GroupRepository
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1
import com.torrelia.grouping.data.bean.VideoStateBean
import com.torrelia.grouping.data.entity.DeviceGroup
import com.torrelia.grouping.data.entity.DeviceVideoStatus
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean
import org.litepal.LitePal

/**
 * The account's multi-screen groups (home list's multi-screen button): each group's four cells;
 * a tap opens its live grid, the row menu renames or deletes it, "new" creates one.
 */
class MultiScreenGroupActivity : FragmentActivity(), MultiScreenAdapter.GroupMoreListener {
    lateinit var binding: MultiScreenGroupBinding
    lateinit var adapter: MultiScreenAdapter
    /**
     * Replaced with a new state on each load.
     */
    var state = MultiScreenState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MultiScreenGroupBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // The activity is both the context and the GroupMoreListener that receives rename and
        // delete.
        adapter = MultiScreenAdapter(this, this)
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, GroupLiveVideoActivity1::class.java).putExtra("groupId", adapter.data[position].groupId))
        }
        binding.multiScreenRecycler.layoutManager = LinearLayoutManager(this)
        binding.multiScreenRecycler.adapter = adapter
        binding.backBtn.setOnClickListener { finish() }
        binding.newAddButton.setOnClickListener { startActivity(Intent(this, MultiScreenEditActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume rather than in onCreate picks up changes made in the edit screen.
        loadGroups()
    }

    /** Groups saved for the logged-in user (DeviceGroup) with their cells (LocalDataGroupBean, by slot). */
    fun loadGroups() {
        val groups = LitePal.where("username = ?", GroupRepository.getUserName()).find(DeviceGroup::class.java)
        // Several DeviceGroup rows can share one uuid. distinct turns each uuid into exactly one
        // group.
        val list = groups.map { it.uuid }.distinct().mapNotNull { uuid ->
            val cells = LitePal.where("uuid = ?", uuid).find(LocalDataGroupBean::class.java).sortedBy { it.selectNum }
            // Groups with no cell rows are left out of the list.
            if (cells.isEmpty()) return@mapNotNull null
            VideoStateBean().apply {
                groupId = uuid
                // The name comes from the cell with the lowest slot, because the cells are sorted
                // by selectNum.
                groupName = cells[0].groupName
                val slots = listOf(video1, video2, video3, video4)
                // selectNum 1 to 4 maps to video1 to video4; for example, selectNum 3 fills
                // video3. A value of 0 or 5 gets null from getOrNull and is skipped.
                cells.forEach { cell -> slots.getOrNull(cell.selectNum - 1)?.set(DeviceVideoStatus().apply { deviceId = cell.deviceID }) }
            }
        }
        state = MultiScreenState(list.toMutableList())
        adapter.setList(state.multiScreenDeviceList)
        // The empty view shows only when no group has cells.
        binding.noMultiScreenGroup.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onResetName(position: Int, bean: VideoStateBean) {
        // Passing both extras makes the edit activity open the rename page of this group.
        startActivity(Intent(this, MultiScreenEditActivity::class.java)
            .putExtra("uuid", bean.groupId).putExtra("groupName", bean.groupName))
    }

    override fun onDeleteGroup(position: Int, bean: VideoStateBean) {
        // The cells are deleted first, then the group rows, and then the list is rebuilt from the
        // database.
        LitePal.deleteAll(LocalDataGroupBean::class.java, "uuid = ?", bean.groupId)
        LitePal.deleteAll(DeviceGroup::class.java, "uuid = ?", bean.groupId)
        loadGroups()
    }
}
