package app.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.forumevents.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The current event's pane on the home screen (written from its one caller, the home content of
 * app/screens/HomeContent.kt): its top content, the event's title, dates, format, subtitle and
 * description, its registration badge, the actions the caller gives (messages only when given; the
 * unread notifications' count [notificationsCount] on the notifications button),
 * then the home sections in [content].
 */
object DetailPane {
    private val dateFormat = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)

    @Composable
    fun detailPane(
        modifier: Modifier,
        title: String?,
        startDate: LocalDate?,
        endDate: LocalDate?,
        isVirtual: Boolean,
        subtitle: String?,
        description: String?,
        topContent: (@Composable () -> Unit)?,
        statusBadge: (@Composable () -> Unit)?,
        onMessagesClick: (() -> Unit)?,
        onNotificationsClick: () -> Unit,
        userId: String?,
        onProfileClick: () -> Unit,
        onEventDetailsClick: () -> Unit,
        notificationsCount: Int? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        Column(modifier.fillMaxSize()) {
            topContent?.invoke()
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.End) {
                if (onMessagesClick != null) {
                    TextButton(onClick = onMessagesClick) { Text(stringResource(R.string.home_messages)) }
                }
                TextButton(onClick = onNotificationsClick) {
                    Text(stringResource(R.string.home_notifications))
                    // The unread count, while there is one.
                    if (notificationsCount != null && notificationsCount > 0) {
                        Badge(Modifier.padding(start = 4.dp)) { Text(notificationsCount.toString()) }
                    }
                }
                if (userId != null) {
                    TextButton(onClick = onProfileClick) { Text(stringResource(R.string.home_my_profile)) }
                }
            }
            Column(Modifier.padding(horizontal = 20.dp)) {
                Text(title.orEmpty(), style = AppTheme.typography.headline, color = AppTheme.colors.primaryText)
                // A missing date leaves its side out; one date alone stands by itself.
                val dates = listOfNotNull(startDate, endDate).distinct().joinToString(" – ") { it.format(dateFormat) }
                if (dates.isNotEmpty()) {
                    Text(dates, style = AppTheme.typography.body, color = AppTheme.colors.secondaryText)
                }
                if (isVirtual) {
                    Text(stringResource(R.string.home_virtual_event), style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
                }
                if (!subtitle.isNullOrBlank()) {
                    Text(subtitle, style = AppTheme.typography.body, color = AppTheme.colors.secondaryText)
                }
                if (!description.isNullOrBlank()) {
                    Text(description, style = AppTheme.typography.bodySmall, color = AppTheme.colors.descriptionText)
                }
                statusBadge?.invoke()
                TextButton(onClick = onEventDetailsClick) { Text(stringResource(R.string.home_event_details)) }
            }
            content()
        }
    }
}
