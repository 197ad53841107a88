/*
 * Fixed Compose colours of the message list page, held in one singleton and created when the
 * object is first used.
 */
package msgtheme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the message list page.
 */
object MsgColors {
    val primary = Color(0xFF2E6BFC)
    val textPrimary = Color(0xFF1A1A1A)
    val textSecondary = Color(0xFF8A8F99)
    val shadow = Color(0x1A2E6BFC)
    val pageBackground = Color(0xFFF5F7FB)
    val skeleton = Color(0xFFE9EDF5)
    val gradientStart = Color(0xFF73A1FF)
    val gradientEnd = Color(0xFF2E6BFC)
}
