/*
 * Draws one row of a lazy session list by index: an optional day header, the row itself via q, an
 * optional divider and, after the last entry, a footer. The session comes from items, while
 * neighbours and the last index come from sessions. The row's inputs are highlighted speakers,
 * organizer names for partner-run sessions, a past flag against the view model's clock and
 * schedule membership taken from scheduleState.
 */
package app.repository

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.SectionTitle
import app.filters.applyFilters
import app.bravivan.SessionCallbackAction
import app.programme.ProgrammeFooter
import app.programme.ProgrammeViewModel
import app.programme.SpeakersRowContent
import app.programme.isInSchedule
import app.programme.sessionDayLabel
import app.programme.sessionStatus
import app.theme.appColors
import com.google.android.gms.internal.measurement.q
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.data.models.endDateTime
import com.galnotro.forumevents.data.models.formatTime
import com.galnotro.forumevents.data.models.summaryText
import com.galnotro.models_library.Session

class SessionListItemContent(
  private val items: List<Session>,
  private val sessions: List<Session>,
  private val viewModel: ProgrammeViewModel,
  private val highlightedSpeakerIds: List<String>?,
  private val onSessionClick: (Session) -> Unit,
  private val scheduleState: State<RepositoryDataState<*>?>,
  private val loadingState: State<Boolean?>
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // Throws if index is outside items, whereas neighbours use getOrNull and become null at the
    // list ends.
    val session = items[index]
    val dayLabel = sessionDayLabel(session)
    val nextSession = sessions.getOrNull(index + 1)
    // Example: day labels Mon, Mon, Tue give headers at index 0 and 2 only.
    val previousSession = if (index == 0) null else sessions.getOrNull(index - 1)
    val previousDayLabel = if (previousSession != null) sessionDayLabel(previousSession) else null
    // A day header is shown above the first session of each day.
    if (index == 0 || dayLabel != previousDayLabel) {
      SectionTitle(
        Modifier.padding(top = 8.dp, bottom = 8.dp),
        appColors().sectionHeader,
        dayLabel,
        0
      )
    }
    // A null highlightedSpeakerIds yields an empty list here, not null, so no speaker row is
    // built. A session with null speakers gives null directly.
    val featuredSpeakers = session.speakers?.filter { speaker ->
      highlightedSpeakerIds != null && highlightedSpeakerIds.contains(speaker.id)
    }
    val speakersContent: (@Composable () -> Unit)? = if (featuredSpeakers != null) {
      // Keyed by name, so two speakers with the same name keep only the last thumbnail.
      val speakerThumbnails = featuredSpeakers.map { it.name to it.thumbnailUrl }.toMap()
      if (speakerThumbnails.isNotEmpty()) {
        SpeakersRowContent(session, viewModel, speakerThumbnails, 0)
      } else {
        null
      }
    } else {
      null
    }
    val modifier = Modifier.clickable(onClick = SessionCallbackAction(onSessionClick, session, 1))
    val title = session.name ?: ""
    val startTime = session.formatTime("HH:mm") ?: ""
    val summary = session.summaryText() ?: ""
    // Null unless the session is partner-organized and has at least one non-empty organization
    // name. For example, "A", "" and a null name give "A".
    val organizerNames = session.takeIf { it.partnerOrganized }
      ?.organizers
      ?.mapNotNull { organizer -> organizer.organizationName?.takeIf { it.isNotEmpty() } }
      ?.takeIf { it.isNotEmpty() }
      ?.joinToString()
    // A session with no end time counts as not past.
    val isPast = session.endDateTime()?.isBefore(viewModel.currentTime()) ?: false
    // The data is cast to List<*>?, so non-list data throws here.
    val inSchedule = isInSchedule(session, scheduleState.value?.data as List<*>?)
    val cancelled = session.cancelled
    val scheduledSessions = scheduleState.value?.data as List<*>?
    q(
      modifier,
      title,
      startTime,
      summary,
      organizers = organizerNames,
      isPast = isPast,
      cancelled = cancelled,
      inSchedule = inSchedule,
      status = sessionStatus(session, scheduledSessions, viewModel),
      speakers = speakersContent
    )
    if (index < sessions.lastIndex && (nextSession != null && sessionDayLabel(nextSession) == dayLabel)) {
      Divider(Modifier.fillMaxWidth(), appColors().divider, 1.dp)
    }
    // Only a false loading value shows the footer; null does not.
    if (index == sessions.lastIndex && loadingState.value == false) {
      // Passes true when filtering all sessions with a null filter leaves at least one session.
      ProgrammeFooter(!applyFilters(viewModel.allSessions(), null).isEmpty())
    }
  }
}
