package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's colours and text styles as its screens read them (written from their callers; the
 * values come from the AppColors palette).
 */
object AppTheme {
    @JvmField
    val colors = AppThemeColors()

    @JvmField
    val typography = AppThemeTypography()
}

class AppThemeColors {
    val primary = Color(0xFF0065F2)
    val accent = Color(0xFF0065F2)
    val onAccent = Color(0xFFFFFFFF)
    val background = Color(0xFFFFFFFF)
    val text = Color(0xFF141414)
    val textPrimary = Color(0xFF141414)
    val primaryText = Color(0xFF141414)
    val textSecondary = Color(0xFF5C5E63)
    val secondaryText = Color(0xFF5C5E63)
    val divider = Color(0xFFEBEBEB)
    val emptyStateText = Color(0xFF63656C)
    val endOfDayContent = Color(0xFF84919C)
    val cancelled = Color(0xFFF76A6A)
    val signUpRequired = Color(0xFFFF9B63)
    val livestream = Color(0xFFF76A6A)
}

class AppThemeTypography {
    val header = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val heading = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val title = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    val sectionTitle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    val body = TextStyle(fontSize = 14.sp)
    val caption = TextStyle(fontSize = 12.sp)
}
