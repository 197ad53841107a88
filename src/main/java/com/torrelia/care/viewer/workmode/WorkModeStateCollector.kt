/*
 * Wraps the activity's render method as a FlowCollector, so each emitted WorkModeUiState redraws
 * the screen.
 */
package com.torrelia.care.viewer.workmode

import kotlinx.coroutines.flow.FlowCollector

class WorkModeStateCollector(
    private val activity: WorkModeActivity,
) : FlowCollector<WorkModeUiState> {
    override suspend fun emit(value: WorkModeUiState) {
        activity.render(value)
    }
}
