/*
 * Keeps the app's colours and text styles in two holder classes, reached through the AppTheme
 * object. Screens read them by property, as in AppTheme.colors.textPrimary or
 * AppTheme.typography.caption. Every value is a val fixed when the holder is built, so one shared
 * instance of each serves the whole app. Many colour getters carry @get:JvmName so that Java can
 * call them.
 */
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

/**
 * Colours are 0xAARRGGBB literals. Several roles repeat a value, for example primary, accent and
 * buttonBackground all use 0xFF0065F2, so changing one role leaves the others alone.
 */
class AppThemeColors {
    val background = Color(0xFFFFFFFF)

    @get:JvmName("blossom")
    val blossom = Color(0xFFF76A6A)

    @get:JvmName("bright")
    val bright = Color(0xFFFFFFFF)
    val buttonBackground = Color(0xFF0065F2)

    @get:JvmName("charcoal")
    val charcoal = Color(0xFF33363D)
    val descriptionText = Color(0xFF5C5E63)

    /**
     * Alpha 0x33 is 51 of 255, so this is white at about 20% opacity.
     */
    @get:JvmName("glass")
    val glass = Color(0x33FFFFFF)

    @get:JvmName("iconBackground")
    val iconBackground = Color(0xFFF1F7FD)

    @get:JvmName("iconTint")
    val iconTint = Color(0xFF33363D)

    @get:JvmName("marine")
    val marine = Color(0xFF141414)

    @get:JvmName("mist")
    val mist = Color(0xFFF1F7FD)

    @get:JvmName("olive")
    val olive = Color(0xFF32987F)
    val onBackground = Color(0xFF141414)
    val outline = Color(0xFFE6E5EB)
    @get:JvmName("primaryText")
    val primaryText = Color(0xFF141414)
    val secondaryButton = Color(0xFFEBEBEB)

    @get:JvmName("slate")
    val slate = Color(0xFF5C5E63)
    val text = Color(0xFF141414)

    @get:JvmName("textSecondary")
    val textSecondary = Color(0xFF5C5E63)

    @get:JvmName("titleNotSeenColor")
    val titleNotSeenColor = Color(0xFF141414)

    @get:JvmName("titleSeenColor")
    val titleSeenColor = Color(0xFF5C5E63)
    val primary = Color(0xFF0065F2)

    @get:JvmName("accent")
    val accent = Color(0xFF0065F2)
    val onAccent = Color(0xFFFFFFFF)

    @get:JvmName("textPrimary")
    val textPrimary = Color(0xFF141414)
    @get:JvmName("secondaryText")
    val secondaryText = Color(0xFF5C5E63)
    val divider = Color(0xFFEBEBEB)
    val emptyStateText = Color(0xFF63656C)
    val endOfDayContent = Color(0xFF84919C)
    val cancelled = Color(0xFFF76A6A)
    val signUpRequired = Color(0xFFFF9B63)
    val livestream = Color(0xFFF76A6A)
    @get:JvmName("error")
    val error = Color(0xFFB00020)

    // The badge colours of the events listing (EventListUi): an open step, a completed one and a
    // replaced one.
    @get:JvmName("pending")
    val pending = Color(0xFFFCC028)

    @get:JvmName("success")
    val success = Color(0xFF32987F)

    @get:JvmName("warning")
    val warning = Color(0xFFFF9B63)
    val overlay = Color(0xFF000000)
}

/**
 * Sizes are in sp, so they scale with the user's font size setting.
 */
class AppThemeTypography {
    val body = TextStyle(fontSize = 16.sp, lineHeight = 21.sp)
    val bodySmall = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    val caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    val cardTitle = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp)
    val headline = TextStyle(fontSize = 27.sp, lineHeight = 31.sp)
    val interactiveFont = TextStyle(fontSize = 16.sp, lineHeight = 21.sp)
    val label = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.SemiBold, lineHeight = 16.sp)
    val screenTitle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp)
    val subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 19.sp)
    val titleFont = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 19.sp)
    /**
     * The styles from here on set no lineHeight, so they use TextStyle's unspecified default
     * rather than a fixed line spacing.
     */
    val header = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val heading = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val title = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    val sectionTitle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    val button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
}
