/*
 * The view model is the only data source. A collector that runs while the screen is started pushes
 * each state's custom plans into the adapter, and loadAll fills that state. A long press copies
 * the current plans, drops the pressed one and hands the rest to setCustomPlans, so the rows
 * change only when the state does.
 */
package com.torrelia.care.viewer.lightmode

import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseFlowActivity
import kotlinx.coroutines.launch

/** Lists the custom light mode plans of a device; a long press removes a plan. */
class LightModeCustomListActivity : BaseFlowActivity<LightModeViewModel>() {
    private val adapter = CustomModePlanFormatter()
    private var deviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_custom_mode_list)
        setTitleContent(R.string.light_mode_custom_title)
        // A missing extra becomes "", and that value is still passed to loadAll and
        // setCustomPlans.
        deviceId = intent.getStringExtra("deviceId") ?: ""
        val list = ActivityCompat.requireViewById<RecyclerView>(this, R.id.custom_plan_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemLongClickListener { _, _, position ->
            val plans = mViewModel.state.value.customModeConfig.plans.toMutableList()
            // Positions outside the current plans are ignored, but the long press is still
            // consumed.
            if (position in plans.indices) {
                plans.removeAt(position)
                mViewModel.setCustomPlans(deviceId, plans)
            }
            true
        }
        lifecycleScope.launch {
            // Collection stops when the screen stops and restarts from the latest state when it
            // starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.state.collect { adapter.setList(it.customModeConfig.plans) }
            }
        }
        mViewModel.loadAll(deviceId)
    }
}
