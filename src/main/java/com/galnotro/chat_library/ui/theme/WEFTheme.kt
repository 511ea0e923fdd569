/*
 * Fixed colour roles and text styles for the chat screens. ChatColors and ChatTypography are plain
 * classes whose constructor defaults are the values in use. WEFTheme creates one instance of each
 * and shares it with every caller, and composables read its properties directly, with no
 * CompositionLocal and no light or dark variant. Changing a default therefore changes every screen
 * that reads that role.
 */
package com.galnotro.chat_library.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Colour roles the chat screens read.
 */
class ChatColors(
    val background: Color = Color.White,
    val backgroundColor: Color = Color.White,
    val surface: Color = Color(0xFFF4F5F7),
    val onSurface: Color = Color(0xFF1B1F24),
    val textPrimary: Color = Color(0xFF1B1F24),
    val textSecondary: Color = Color(0xFF6B7280),
    val secondaryText: Color = Color(0xFF6B7280),
    val messageText: Color = Color(0xFF1B1F24),
    val timestampText: Color = Color(0xFF9CA3AF),
    val border: Color = Color(0xFFE5E7EB),
    val imageBorder: Color = Color(0xFFE5E7EB),
    val divider: Color = Color(0xFFE5E7EB),
    val messageColor: Color = Color(0xFFF4F5F7),
    val messageExColor: Color = Color(0xFFDCE8FA),
    val actionBackground: Color = Color(0xFFD92D20),
    val muteTint: Color = Color(0xFF1B1F24),
    val muteBackground: Color = Color(0xFFE5E7EB),
    val ic: Color = Color(0xFF0B57D0),
    val accepted: Color = Color(0xFF1E8E3E),
    val declined: Color = Color(0xFFD92D20),
    val pending: Color = Color(0xFFE37400),
    val iconTint: Color = Color(0xFF1B1F24),
    val actionText: Color = Color(0xFF0B57D0),
    val ic_dark_blue: Color = Color(0xFF0B2A5B),
)

/**
 * Text styles the chat screens read.
 */
class ChatTypography(
    val title: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val h6: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
    val subtitle1: TextStyle = TextStyle(fontSize = 16.sp),
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp),
    val messageBody: TextStyle = TextStyle(fontSize = 15.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val notice: TextStyle = TextStyle(fontSize = 12.sp),
    val timestamp: TextStyle = TextStyle(fontSize = 11.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val sp12: TextStyle = TextStyle(fontSize = 12.sp),
    val sp14Bold: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val titleStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val bodyStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val actionLabel: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
)

/**
 * The chat screens' theme: one palette and one set of text styles.
 */
object WEFTheme {
    // Both instances are created once, when WEFTheme is first accessed, using only the constructor
    // defaults.
    val colors = ChatColors()
    // The typography instance is created the same way.
    val typography = ChatTypography()

    // These return the same instances as the properties, for call sites that use function syntax.
    fun colors(): ChatColors = colors
    // This one returns the shared typography instance.
    fun typography(): ChatTypography = typography
}

/**
 * A top-level shortcut that returns the same shared palette as WEFTheme.colors.
 */
fun chatColors(): ChatColors = WEFTheme.colors

/**
 * A top-level shortcut that returns the same shared text styles as WEFTheme.typography.
 */
fun chatTypography(): ChatTypography = WEFTheme.typography
