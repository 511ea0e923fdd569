/*
 * Renders a meeting-request card: a calendar icon beside a status badge, the formatted time range
 * and the member names, then a full-width details action. MeetingRequests gets the badge text and
 * colour from getStatusString and getStatusBackgroundColor, which match the lowercased status
 * against the same five phrases, and gets the date line from formatMeetingInterval. That function
 * parses both timestamps with Session's two formatters and yields an empty string when either is
 * blank or fails both parses.
 */
package com.galnotro.chat_library.ui.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galnotro.forumevents.R
import com.galnotro.models_library.Session
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber
import com.galnotro.chat_library.ui.theme.chatColors
import com.galnotro.chat_library.ui.theme.chatTypography

@Composable
fun MeetingRequests(
    status: String = "ACCEPTED",
    startDate: String = "2024-09-28T08:15:00+02:00",
    endDate: String = "2024-09-28T08:45:00+02:00",
    members: List<String> = listOf("Morgan Reed", "Casey Lane meeting"),
    onAction: (() -> Unit)? = null,
) {
    // One gap value serves both the icon-to-text distance and the vertical spacing between the
    // badge, date and member lines.
    val spacing = 8.dp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_20_calendar),
                contentDescription = stringResource(R.string.meeting_request),
                tint = Color.Black,
            )
            Spacer(
                modifier = Modifier.width(spacing),
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // onClick is null, so the badge only displays the status.
                ToggleRow(
                    text = getStatusString(status),
                    textColor = chatColors().textPrimary,
                    backgroundColor = getStatusBackgroundColor(status),
                    onClick = null,
                )
                Text(
                    text = formatMeetingInterval(startDate, endDate),
                    style = chatTypography().sp12,
                    color = chatColors().textPrimary,
                )
                // Joins all but the last name with commas and puts the localized "and" before the
                // last, e.g. ["A", "B", "C"] gives "A, B and C"; one name shows alone and an empty
                // list shows "".
                Text(
                    text = if (members.size > 1) {
                        "${members.dropLast(1).joinToString(", ")} ${stringResource(R.string.and)} ${members.last()}"
                    } else {
                        members.firstOrNull().orEmpty()
                    },
                    style = chatTypography().sp14Bold,
                    color = chatColors().textPrimary,
                )
            }
        }
        Spacer(modifier = Modifier.width(spacing))
        // onAction is passed through unchanged, so the preview and callers that omit it supply
        // null.
        drawTextV2(
            Modifier.fillMaxWidth(1f),
            stringResource(R.string.meeting_details),
            onClick = onAction
        )
    }
}

@Composable
@Preview
fun MeetingRequestsPreview() {
    MeetingRequests()
}

fun formatMeetingInterval(
    startDate: String,
    endDate: String,
): String {
    Timber.d("startDate: $startDate, endDate: $endDate")

    // Returns early so that blank inputs never reach the parsers.
    if (startDate.isEmpty() || endDate.isEmpty()) {
        return ""
    }

    // ofPattern without a locale uses the device's default, so the month name follows the system
    // language.
    val startFormatter = DateTimeFormatter.ofPattern("d MMMM")
    val startTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    // Tries both session date formats in turn; a date matching neither stays null.
    val startZonedDateTime = try {
        val formatter = Session.formatter1
        ZonedDateTime.parse(startDate, formatter)
    } catch (e: Exception) {
        null
    } ?: try {
        val formatter = Session.formatter2
        ZonedDateTime.parse(startDate, formatter)
    } catch (e: Exception) {
        null
    }

    // toLocalDateTime keeps the wall-clock fields in the parsed offset, so "08:15+02:00" shows as
    // 08:15 whatever the device time zone is.
    val startLocalDateTime = startZonedDateTime?.toLocalDateTime()

    val endZonedDateTime = try {
        val formatter = Session.formatter1
        ZonedDateTime.parse(endDate, formatter)
    } catch (e: Exception) {
        null
    } ?: try {
        val formatter = Session.formatter2
        ZonedDateTime.parse(endDate, formatter)
    } catch (e: Exception) {
        null
    }

    val endLocalDateTime = endZonedDateTime?.toLocalDateTime()

    // If either date fails both formatters, the whole line is empty rather than half-filled.
    if (startLocalDateTime == null || endLocalDateTime == null) {
        return ""
    }

    val formattedStartDate = startLocalDateTime?.format(startFormatter)
    val formattedStartTime = startLocalDateTime?.format(startTimeFormatter)
    // Only the time of the end is shown, so an end on a later day still reads as a same-day range,
    // e.g. "28 September, 08:15-08:45" for the default inputs if they parse.
    val formattedEndTime = endLocalDateTime?.format(startTimeFormatter)

    return "$formattedStartDate, $formattedStartTime-$formattedEndTime"
}

/**
 * Matching is case-insensitive; declined, cancelled and deleted share one colour, "open" uses the
 * accepted colour, and any other status, including the default "ACCEPTED", gets ic_dark_blue.
 */
@Composable
private fun getStatusBackgroundColor(status: String): Color {
    return when (status.lowercase()) {
        "pending request" -> chatColors().pending
        "request declined" -> chatColors().declined
        "open" -> chatColors().accepted
        "cancelled" -> chatColors().declined
        "deleted" -> chatColors().declined
        else -> chatColors().ic_dark_blue
    }
}

/**
 * Labels are the localized strings uppercased; an unmatched status returns a run of spaces, so the
 * badge keeps a width but shows no text.
 */
@Composable
private fun getStatusString(status: String): String {
    return when (status.lowercase()) {
        "pending request" -> stringResource(R.string.pending).uppercase()
        "request declined" -> stringResource(R.string.declined).uppercase()
        "open" -> stringResource(R.string.open).uppercase()
        "cancelled" -> stringResource(R.string.cancelled).uppercase()
        "deleted" -> stringResource(R.string.deleted).uppercase()
        else -> "               "
    }
}
