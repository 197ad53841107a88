/*
 * Supplies the message v3 colors to Compose content, both through LocalMessageColors and as a
 * Material 3 light color scheme.
 */
package brivaro

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Message v3 主题颜色。
 */
internal val LocalMessageColors = staticCompositionLocalOf { MessageColors }

@Composable
fun MessageV3Theme(content: @Composable () -> Unit) {
    androidx.compose.runtime.CompositionLocalProvider(
        LocalMessageColors provides MessageColors
    ) {
        // Only primary, surface, onSurface and error come from MessageColors; every other scheme
        // slot keeps the lightColorScheme default.
        MaterialTheme(
            colorScheme = lightColorScheme(
                primary = MessageColors.primary,
                surface = MessageColors.surface,
                onSurface = MessageColors.onSurface,
                error = MessageColors.error
            ),
            content = content
        )
    }
}
