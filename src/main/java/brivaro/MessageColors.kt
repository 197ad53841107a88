package brivaro

import androidx.compose.ui.graphics.Color

/**
 * Message v3 colours given to the Material theme.
 */
object MessageColors {
    val primary = Color(0xFF2E6BFC)
    val surface = Color(0xFFFFFFFF)
    val onSurface = Color(0xFF1A1A1A)
    val error = Color(0xFFEA5B3C)
    val text = Color(0xFF333333)
    val muted = Color(0xFFBBBBBB)
}
