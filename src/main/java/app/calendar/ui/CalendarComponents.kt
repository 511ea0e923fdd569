package app.calendar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.core.PeltedorEventListener
import app.theme.AppTheme
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.LogisticsItem
import com.galnotro.models_library.AgendaItem
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

// Written from MyCalendarScreenKt's calls: the pieces of my calendar that the tree does not hold.

/** The background of the day's list under the day row. */
val CalendarBackgroundColor = Color(0xFFF1F7FD)

private val dayFormat = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)
private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

/** A round icon button (the add button). */
@Composable
fun ItemRow(iconRes: Int, onClick: (() -> Unit)? = null) {
    Icon(
        painterResource(iconRes), stringResource(R.string.add),
        Modifier.size(40.dp).clip(RoundedCornerShape(20.dp)).background(AppTheme.colors.primary)
            .clickable(enabled = onClick != null) { onClick?.invoke() }.padding(10.dp),
        tint = AppTheme.colors.onAccent,
    )
}

/**
 * The agenda's days as a row of chips; with none chosen yet it chooses today when the agenda has
 * it, else the first day.
 */
@Composable
fun CalendarDaysRow(days: List<LocalDate>, selectedDate: LocalDate?, onDateSelected: (LocalDate, Any?) -> Unit) {
    LaunchedEffect(days, selectedDate) {
        if (selectedDate == null) onDateSelected(days.firstOrNull { it == LocalDate.now() } ?: days.first(), null)
    }
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        days.forEach { day ->
            val selected = day == selectedDate
            Text(
                day.format(dayFormat),
                Modifier.clip(RoundedCornerShape(16.dp))
                    .background(if (selected) AppTheme.colors.primary else AppTheme.colors.divider)
                    .clickable { onDateSelected(day, null) }.padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (selected) AppTheme.colors.onAccent else AppTheme.colors.textPrimary,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The day's items in time order: agenda items, each with its time in the event's [timezone] (a
 * click hands the item's id to [onClick]'s callback), and logistics items (hotel, flight,
 * transfer: their icon, time span, name and status). [onIndexChange] gets the top, in pixels within
 * the list, of the first item not over at [time]'s day's current moment, for the list to scroll to.
 */
@Composable
fun CalendarItemsList(
    list: List<Any>,
    modifier: Modifier,
    bottomPadding: Dp,
    time: ZonedDateTime,
    timezone: String,
    onIndexChange: (Int) -> Unit,
    onClick: PeltedorEventListener,
) {
    val zone = ZoneId.of(timezone)
    fun at(value: String?) = value?.let { OffsetDateTime.parse(it).atZoneSameInstant(zone) }
    fun endOf(item: Any): ZonedDateTime? = when (item) {
        is AgendaItem -> at(item.endDatetime)
        is LogisticsItem -> item.endTime?.atZone(ZoneId.systemDefault())
        else -> null
    }
    val current = remember(list, time) {
        val now = maxOf(ZonedDateTime.now(zone), time)
        list.indexOfFirst { endOf(it)?.isAfter(now) ?: false }.coerceAtLeast(0)
    }
    Column(modifier.padding(bottom = bottomPadding)) {
        list.forEachIndexed { index, item ->
            Box(if (index == current) Modifier.onGloballyPositioned { onIndexChange(it.positionInParent().y.roundToInt()) } else Modifier) {
                when (item) {
                    is AgendaItem -> AgendaItemRow(item, ::at, onClick)
                    is LogisticsItem -> LogisticsItemRow(item)
                }
            }
        }
    }
}

@Composable
private fun AgendaItemRow(item: AgendaItem, at: (String?) -> ZonedDateTime?, onClick: PeltedorEventListener) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp).clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.background).clickable { onClick.callback?.invoke(item.id) }.padding(12.dp)
    ) {
        val start = at(item.startDatetime)
        val end = at(item.endDatetime)
        if (start != null) {
            Text(start.format(timeFormat) + (end?.let { " - " + it.format(timeFormat) } ?: ""),
                color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
        }
        Text(item.name.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        (item.fullLocation ?: item.roomName)?.takeIf { it.isNotBlank() }?.let {
            Text(it, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
        }
    }
}

/** A hotel, flight or transfer: its track icon in its colour, time span, name and status. */
@Composable
private fun LogisticsItemRow(item: LogisticsItem) {
    val iconRes = item.track.first as Int
    val tint = item.track.second as Color
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp).clip(RoundedCornerShape(8.dp))
            .background(AppTheme.colors.background).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(painterResource(iconRes), null, Modifier.size(16.dp), tint = tint)
        Column {
            Text(item.topic.orEmpty(), color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
            Text(item.roomName.orEmpty(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
            item.speakerName?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = if (item.isLive) AppTheme.colors.cancelled else AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
            }
        }
    }
}

/** An empty state: image, text and an action under them. */
@Composable
fun EmptyStateView(modifier: Modifier, imageRes: Int, text: String, action: @Composable () -> Unit, textColor: Color) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        Image(painterResource(imageRes), null, Modifier.size(120.dp))
        Spacer(Modifier.height(16.dp))
        Text(text, color = textColor, textAlign = TextAlign.Center, style = AppTheme.typography.body)
        Spacer(Modifier.height(16.dp))
        action()
    }
}

/** Opens the whole programme. */
@Composable
fun GoToAllSessionsButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text(stringResource(R.string.tab_all_sessions))
    }
}
