package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's colours and text styles as its screens read them (written from their callers; the
 * values come from the AppColors palette). Java callers read a colour as its packed value through
 * the getter named like the property.
 */
object AppTheme {
    @JvmField
    val colors = AppThemeColors()

    @JvmField
    val typography = AppThemeTypography()
}

class AppThemeColors {
    val background = Color(0xFFFFFFFF)
    val buttonBackground = Color(0xFF0065F2)

    @get:JvmName("iconBackground")
    val iconBackground = Color(0xFFF1F7FD)

    @get:JvmName("iconTint")
    val iconTint = Color(0xFF33363D)
    val onBackground = Color(0xFF141414)
    val outline = Color(0xFFE6E5EB)
    val primaryText = Color(0xFF141414)
    val text = Color(0xFF141414)
    val textSecondary = Color(0xFF5C5E63)
}

class AppThemeTypography {
    val body = TextStyle(fontSize = 16.sp, lineHeight = 21.sp)
    val bodySmall = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    val headline = TextStyle(fontSize = 27.sp, lineHeight = 31.sp)
    val subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 19.sp)
}
