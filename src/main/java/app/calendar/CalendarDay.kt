package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme

/**
 * A month calendar's day cell (written from its caller, BusinessCardsLambda's day cell body): the day
 * number, on the accent colour when selected, dimmed and not clickable when not enabled.
 */
@Composable
fun CalendarDay(day: Int, selected: Boolean, dayStyle: TextStyle, enabled: Boolean, onClick: () -> Unit) {
    Box(
        Modifier.aspectRatio(1f).clip(CircleShape).background(if (selected) AppTheme.colors.accent else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        val color = when {
            selected -> AppTheme.colors.onAccent
            enabled -> AppTheme.colors.textPrimary
            else -> AppTheme.colors.divider
        }
        Text(day.toString(), color = color, style = dayStyle)
    }
}
