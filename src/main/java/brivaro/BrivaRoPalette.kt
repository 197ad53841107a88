package brivaro

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Reads the message colours of the surrounding MessageV3Theme.
 */
object BrivaRo {
    @Composable
    fun onSurface(): Color = LocalMessageColors.current.onSurface

    @Composable
    fun text(): Color = LocalMessageColors.current.text

    @Composable
    fun muted(): Color = LocalMessageColors.current.muted

    @Composable
    fun primary(): Color = LocalMessageColors.current.primary
}

/**
 * Colours of the message event cards and hour headers.
 */
object BrivaRoColors {
    val Background = Color(0xFFF5F7FB)
    val BackgroundContent = Color(0xFFE9EDF5)
    val Primary = Color(0xFF1A1A1A)
}
