/*
 * Holds one fixed set of three text styles and returns that same instance from every appTypography
 * call.
 */
package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles the badge scan card uses. */
class AppTextStyles(
    val title: TextStyle,
    val body: TextStyle,
    val button: TextStyle,
)

/**
 * The button style sets no lineHeight, so it keeps TextStyle's unspecified default.
 */
private val textStyles = AppTextStyles(
    title = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp),
    body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp),
    button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
)

fun appTypography(): AppTextStyles = textStyles
