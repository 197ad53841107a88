/*
 * Market colors: accent is required; background defaults to white and the three text shades to
 * grays.
 */
package com.torrelia.care.compose.agentmarket

import androidx.compose.ui.graphics.Color

internal data class AgentMarketPalette(
    val accent: Color,
    val background: Color = Color.White,
    val primaryText: Color = Color(0xFF333333),
    val bodyText: Color = Color(0xFF666666),
    val secondaryText: Color = Color(0xFF999999),
)
