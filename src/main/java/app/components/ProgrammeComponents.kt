/*
 * Builds the programme screen's pieces: a spinner, a row of day chips, icon chips, session rows,
 * status badges and an empty-list message, all styled from AppTheme. ProgrammeDateSelector does
 * not hold the selection itself. It reports each chosen day, with a flag for whether that day is
 * today, to its caller and then shows whatever selectedDate comes back. SessionCard lays out one
 * session and takes its badge row as a composable slot, which SessionStatusBadges can fill.
 * SessionStatusBadges turns BadgeColor values into fixed colours through a private extension and
 * draws each badge with the shared Badge style.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose2.BadgeColor
import app.theme.AppTheme
import com.galnotro.forumevents.data.models.getLocationText
import com.galnotro.models_library.Session
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/*
 * Pieces of the programme screen (written from the screen's calls).
 */

private val dayFormatter = DateTimeFormatter.ofPattern("EEE d MMM", Locale.US)

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The 32 dp size is appended after the caller's modifier, so callers pass position or padding
    // rather than a size.
    CircularProgressIndicator(modifier = modifier.size(32.dp), color = AppTheme.colors.primary)
}

/**
 * One chip a day. With no day chosen yet, today is chosen when it is a programme day, else the
 * first day; today's chip asks for the list around now (filtered = true).
 */
@Composable
fun ProgrammeDateSelector(
    dates: List<LocalDate>,
    selectedDate: LocalDate?,
    onDateSelected: (LocalDate, Boolean) -> Unit
) {
    // Today is read again on each composition and is used both for the default choice and for the
    // flag a click reports.
    val today = LocalDate.now()
    // Keyed on both arguments, so the check reruns whenever the list or the selection changes.
    LaunchedEffect(dates, selectedDate) {
        if (selectedDate == null || selectedDate !in dates) {
            // When no valid selection exists, dates must not be empty, because first() throws
            // NoSuchElementException on an empty list.
            val first = if (today in dates) today else dates.first()
            // If the dates run Monday to Wednesday and today is Tuesday, Tuesday is reported with
            // true. If the dates are all next week, the first one is reported with false. Once the
            // caller passes the day back as selectedDate, the rerun finds it in dates and does
            // nothing.
            onDateSelected(first, first == today)
        }
    }
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(dates) { date ->
            val selected = date == selectedDate
            // Background comes before clickable and padding, so the whole pill, padding included,
            // is drawn and takes taps.
            Text(
                text = date.format(dayFormatter),
                color = if (selected) AppTheme.colors.onAccent else AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
                modifier = Modifier
                    .background(if (selected) AppTheme.colors.accent else AppTheme.colors.divider, RoundedCornerShape(16.dp))
                    .clickable { onDateSelected(date, date == today) }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}

@Composable
fun ReusableChip(icon: Int, text: String?, onClick: (() -> Unit)?) {
    // With a null onClick the chip is disabled, so it shows no ripple and takes no taps.
    Row(
        modifier = Modifier
            .border(BorderStroke(1.dp, AppTheme.colors.divider), RoundedCornerShape(16.dp))
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
        // A null text leaves an icon-only chip.
        if (text != null) Text(text = text, style = AppTheme.typography.caption, color = AppTheme.colors.textPrimary)
    }
}

/**
 * A session row: time, name, place and the badge row; the marked session gets a frame and a
 * session in my agenda a bar in the accent colour. agenda is the roles state the marks come from.
 */
@Composable
fun SessionCard(
    session: Session,
    timeLabel: String?,
    badge: (@Composable () -> Unit)?,
    isInAgenda: Boolean,
    agenda: Any?,
    highlightedSession: Any?,
    onClick: () -> Unit
) {
    // A null highlightedSession never marks a row, even when session.id is null.
    val highlighted = highlightedSession != null && highlightedSession == session.id
    // The optional frame is added before the padding, so it surrounds the padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .then(if (highlighted) Modifier.border(BorderStroke(2.dp, AppTheme.colors.accent)) else Modifier)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null label still produces an empty Text rather than removing the item.
        Text(text = timeLabel ?: "", style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary, modifier = Modifier.padding(top = 2.dp))
        // The 3 by 40 dp bar appears only for agenda sessions, so the name column sits further
        // right on those rows.
        if (isInAgenda) Box(Modifier.size(width = 3.dp, height = 40.dp).background(AppTheme.colors.accent))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = session.name ?: "", style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            // The place line is left out when getLocationText returns null.
            session.getLocationText()?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
            badge?.invoke()
        }
    }
}

/**
 * This when is an expression, so it must cover every BadgeColor, and any new constant needs a
 * colour here.
 */
private fun BadgeColor.color(): Color = when (this) {
    BadgeColor.GREEN -> Color(0xFF32987F)
    BadgeColor.YELLOW -> Color(0xFFF7DB5E)
    BadgeColor.RED -> Color(0xFFF76A6A)
    BadgeColor.GRAY -> Color(0xFFB9C1C6)
}

@Composable
private fun Badge(text: String, color: Color) {
    // The fill is the badge colour at 30 percent alpha, while the text keeps the theme's primary
    // text colour.
    Text(
        text = text,
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textPrimary,
        modifier = Modifier.background(color.copy(alpha = 0.3f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp)
    )
}

@Composable
fun SessionStatusBadges(
    roleMessage: String?,
    statusText: String?,
    livestreamText: String?,
    roleMessageColor: BadgeColor,
    statusColor: Color?,
    livestreamColor: Color?
) {
    // Badges appear in the order role, status, livestream, and a null text skips its badge without
    // leaving a gap.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        roleMessage?.let { Badge(it, roleMessageColor.color()) }
        // A status of "Full" with a null statusColor is drawn as a gray pill.
        statusText?.let { Badge(it, statusColor ?: BadgeColor.GRAY.color()) }
        livestreamText?.let { Badge(it, livestreamColor ?: BadgeColor.GRAY.color()) }
    }
}

@Composable
fun WeeklyProgrammeEmptyMessage(modifier: Modifier, iconRes: Int, title: String, titleColor: Color) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon is tinted with the title's colour so the two match.
        Image(painter = painterResource(iconRes), contentDescription = null, colorFilter = ColorFilter.tint(titleColor))
        Text(text = title, color = titleColor, style = AppTheme.typography.body, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 10.dp))
    }
}
