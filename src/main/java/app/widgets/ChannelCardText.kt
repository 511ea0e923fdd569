/*
 * Draws a short label in a small rounded pill whose background and text colours come from the
 * given BadgeColor.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose2.BadgeColor

/** A label in a coloured pill (written from its calls: a card's status or role badge). */
@Composable
fun ChannelCardText(text: String, color: BadgeColor) {
    // GREEN, YELLOW and RED each map to a fixed background and text pair. Any other BadgeColor
    // value falls to the else pair, so a new entry still renders.
    val (background, foreground) = when (color) {
        BadgeColor.GREEN -> Color(0xFFDFF3EC) to Color(0xFF32987F)
        BadgeColor.YELLOW -> Color(0xFFFFF3D6) to Color(0xFF8A6100)
        BadgeColor.RED -> Color(0xFFFDE3E3) to Color(0xFFC62828)
        else -> Color(0xFFEBEBEB) to Color(0xFF5C5E63)
    }
    // Background comes before padding, so the 4 dp-rounded pill covers the 6 by 2 dp padding. The
    // fixed 11 sp semibold style does not use the theme's typography.
    Text(
        text,
        Modifier.background(background, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
        color = foreground,
        style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.SemiBold),
    )
}
