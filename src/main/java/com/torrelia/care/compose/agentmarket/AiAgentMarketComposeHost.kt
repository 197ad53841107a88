/*
 * Wraps the agent market screen in a ComposeView so view-based code can show it. Each update call
 * stores the callbacks and the screen state in Compose state, and the view recomposes with them.
 * Card clicks reach the caller as the clicked card's code rather than the whole card.
 */
package com.torrelia.care.compose.agentmarket

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class AiAgentMarketComposeHost(context: Context) {
    /**
     * These four delegates are Compose state, so reassigning them in update recomposes Content
     * with the new values.
     */
    private var state by mutableStateOf<AiAgentMarketScreenUiState?>(null)
    private var backAction by mutableStateOf<() -> Unit>({ })
    private var retryAction by mutableStateOf<() -> Unit>({ })
    private var cardClickAction by mutableStateOf<(String) -> Unit>({ })

    val composeView: ComposeView = ComposeView(context).apply {
        // Disposes the composition when the hosting view tree's lifecycle is destroyed, not when
        // the view is detached.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        setContent {
            this@AiAgentMarketComposeHost.Content()
        }
    }

    fun update(
        state: AiAgentMarketScreenUiState,
        onBack: () -> Unit,
        onRetry: () -> Unit,
        onCardClick: (String) -> Unit,
    ) {
        this.backAction = onBack
        this.retryAction = onRetry
        this.cardClickAction = onCardClick
        this.state = state
    }

    // Nothing is drawn until a state has been supplied through update().
    @Composable
    private fun Content() {
        val state = state ?: return
        AiAgentMarketScreen(
            state = state,
            onBack = backAction,
            onRetry = retryAction,
            onCardClick = { card -> cardClickAction(card.code) },
        )
    }
}
