package app.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppTheme

/** The text styles of the bilateral detail (written from its callers), from the AppTheme styles. */
class TypographyV2Styles {
    val body = AppTheme.typography.body
    val bodyBold = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold)
    val caption = AppTheme.typography.caption
    val captionBold = AppTheme.typography.caption.copy(fontWeight = FontWeight.Bold)
    val titleH3: TextStyle = AppTheme.typography.heading
}

val TypographyV2 = staticCompositionLocalOf { TypographyV2Styles() }
