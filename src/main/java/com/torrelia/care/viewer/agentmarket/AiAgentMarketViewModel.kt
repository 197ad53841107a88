/*
 * Drives the agent market screen. Each load cancels any earlier load, clears the cards and shows
 * LOADING, then asks the repository and publishes the outcome through uiState. A Success maps to
 * EMPTY or CONTENT depending on whether it holds cards. A Failure clears the cards and shows
 * ERROR.
 */
package com.torrelia.care.viewer.agentmarket

import androidx.lifecycle.viewModelScope
import com.torrelia.framwork.baseflow.LoadingViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AiAgentMarketViewModel(
    private val repository: AiAgentMarketRepositoryApi = AiAgentMarketRepository(),
) : LoadingViewModel() {
    private val mutableState = MutableStateFlow(AiAgentMarketUiState())
    val uiState: StateFlow<AiAgentMarketUiState> = mutableState.asStateFlow()

    private var loadJob: Job? = null

    fun load(deviceId: String) {
        // Only the newest deviceId's load can write state. The repository rethrows this
        // cancellation, so an older job stops without writing ERROR.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The reset happens inside the coroutine, so the state still holds old values until
            // the launched job starts.
            mutableState.update {
                it.copy(
                    cards = emptyList(),
                    contentMode = AiAgentMarketContentMode.LOADING,
                )
            }
            when (val result = repository.load(deviceId)) {
                is AiAgentMarketResult.Success -> {
                    mutableState.update {
                        it.copy(
                            cards = result.cards,
                            contentMode = if (result.cards.isEmpty()) {
                                AiAgentMarketContentMode.EMPTY
                            } else {
                                AiAgentMarketContentMode.CONTENT
                            },
                        )
                    }
                }

                AiAgentMarketResult.Failure -> {
                    mutableState.update {
                        it.copy(
                            cards = emptyList(),
                            contentMode = AiAgentMarketContentMode.ERROR,
                        )
                    }
                }
            }
        }
    }
}
