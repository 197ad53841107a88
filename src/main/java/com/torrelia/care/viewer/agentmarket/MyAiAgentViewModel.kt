/*
 * Loads charge package rows for a device on the Default dispatcher and exposes them, with a
 * loading flag, through uiState.
 */
package com.torrelia.care.viewer.agentmarket

import androidx.lifecycle.viewModelScope
import com.torrelia.framwork.baseflow.LoadingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MyAiAgentViewModel(
    private val dataSource: ChargePackageProvider = CloudChargePackageSource(),
) : LoadingViewModel() {
    private val mutableState = MutableStateFlow(AgentMarketUiState())
    val uiState: StateFlow<AgentMarketUiState> = mutableState.asStateFlow()

    fun load(deviceId: String) {
        // Set before launching, so observers see loading=true as soon as load returns.
        mutableState.update { it.copy(rows = emptyList(), loading = true) }
        // Earlier loads are not cancelled, so overlapping calls each write rows and the one
        // finishing last wins.
        viewModelScope.launch(Dispatchers.Default) {
            val rows =
                try {
                    ChargePackageRowMapper.buildRows(
                        dataSource.getChargePackages(deviceId),
                    )
                } catch (error: Throwable) {
                    // Any thrown error becomes an empty list, so the UI sees a failure the same as
                    // having no packages.
                    emptyList()
                }
            mutableState.update { it.copy(rows = rows, loading = false) }
        }
    }
}
