/*
 * Per-card colors: the card's gradient stops and its tag border.
 */
package com.torrelia.care.compose.agentmarket

import androidx.compose.ui.graphics.Color

internal data class AgentMarketCardComposeStyle(
    val cardGradient: List<Color>,
    val tagBorder: Color,
)
