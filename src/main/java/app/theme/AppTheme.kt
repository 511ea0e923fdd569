package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The theme values the screens read while composing (written from its callers in the personal
 * entry screens: only the colours and text styles they use), taken from the current MaterialTheme.
 */
object AppTheme {
    val colors: ThemeColors
        @Composable get() = MaterialTheme.colors.let {
            ThemeColors(
                background = it.background,
                primaryText = it.onBackground,
                textPrimary = it.onBackground,
                divider = it.onSurface.copy(alpha = 0.12f),
                accent = it.primary,
                error = it.error,
                overlay = Color.Black,
            )
        }

    val typography: ThemeTypography
        @Composable get() = MaterialTheme.typography.let {
            ThemeTypography(body = it.body1, button = it.button, subtitle = it.subtitle1, title = it.h6)
        }
}

@Immutable
class ThemeColors(
    val background: Color,
    val primaryText: Color,
    val textPrimary: Color,
    val divider: Color,
    val accent: Color,
    val error: Color,
    val overlay: Color,
)

@Immutable
class ThemeTypography(val body: TextStyle, val button: TextStyle, val subtitle: TextStyle, val title: TextStyle)
