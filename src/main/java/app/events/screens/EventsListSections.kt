package app.events.screens

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.compose.screens.NavigationStep
import app.theme.AppTheme
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.Event

// The pieces EventsLazyColumn and EventListSection call, written from their calls: the events
// list's states are the screen's Result classes, and every event shows as EventsScreenKt.EventCard,
// whose tap chooses the event (EventSelectionHandler).

/** The events list's state: [IdleState], [LoadingState], [ErrorState] or [SuccessState]. */
typealias EventsUiState = Result

/** The main list, loaded. */
typealias SuccessState = Success

/** The text styles the list's sections read. */
val LocalTypography = staticCompositionLocalOf { AppTheme.typography }

/**
 * The list's header (the nav part's merged app/compose3 ComposeLambda, kind 10, out: its body here):
 * for a user whose permissions hold "search:access", an entry showing the events search's hint that
 * opens the events listing on its search (the navigation actions NavigationStep's kind 14); nothing for others.
 */
@Composable
fun SectionRenderer(navController: NavHostController) {
    val permissions = CurrentUserManagement.getCurrentUser()?.permissions
    if (permissions != null && permissions.contains("search:access")) {
        Box(Modifier.padding(top = 8.dp)) {
            SearchEntry(
                Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp).fillMaxWidth(),
                stringResource(R.string.search_events),
                NavigationStep(navController, 14),
            )
        }
    }
}

/** A search field's look (its [hint] by the search icon) that runs [onClick] (written from the header's call). */
@Composable
fun SearchEntry(modifier: Modifier, hint: String, onClick: () -> Unit) {
    Row(
        modifier.border(1.dp, AppTheme.colors.outline, RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(R.drawable.icon_24_search), null, tint = AppTheme.colors.iconTint)
        Text(hint, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
    }
}

@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The message of an [ErrorState], or a generic one. */
@Composable
fun ErrorMessage(uiState: State<EventsUiState>) {
    val message = (uiState.value as? ErrorState)?.message ?: stringResource(R.string.error)
    Text(message, Modifier.padding(20.dp), color = AppTheme.colors.descriptionText, style = AppTheme.typography.body)
}

/** The main list (featured and own events) of a [SuccessState], as one row of cards. */
@Composable
fun SuccessContent(uiState: State<EventsUiState>, eventId: MutableState<String?>, navController: NavHostController) {
    val events = ((uiState.value as? SuccessState)?.data as? List<*>)?.filterIsInstance<BaseEvent>().orEmpty()
    LazyRow(contentPadding = PaddingValues(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        EventRowRenderer(events, false, eventId, navController)
    }
}

/** The user's own events, upcoming then past, under "My events". */
@Composable
fun MyEventsSection(
    layoutMode: Int,
    eventId: MutableState<String?>,
    personalEvents: State<List<Event>?>,
    uiState: State<EventsUiState>,
    otherEvents: State<List<Event>?>,
    navController: NavHostController,
    eventTitle: String,
) {
    Column {
        SectionHeader(Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 8.dp), stringResource(R.string.my_events),
            LocalTypography.current.sectionTitle) { ContentCard(navController, 0) }
        LazyRow(contentPadding = PaddingValues(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            EventRowRenderer(personalEvents.value.orEmpty() + otherEvents.value.orEmpty(), false, eventId, navController)
        }
    }
}

/** The list's end. */
@Composable
fun ContentSlot() {
    Spacer(Modifier.height(16.dp))
}

/** A section's title with its trailing [content]. */
@Composable
fun SectionHeader(modifier: Modifier, title: String, titleStyle: TextStyle, content: @Composable () -> Unit) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = AppTheme.colors.primaryText, style = titleStyle)
        content()
    }
}

/**
 * A section's trailing slot: its "View all", ViewAllButton's [kind] (R8's merged slot lambda, by the
 * listing tab it opens: 0 my events, 1 upcoming, 2 past; EventListSection's upcoming and past
 * sections pass 1 and 2, their index plus one), drawn with this slot's Composer.
 */
@Composable
fun ContentCard(navController: NavHostController, kind: Int) {
    ViewAllButton(navController, kind)(currentComposer, 0)
}

/** One card per event; choosing an event stores its id in [selectedEvent]. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.EventRowRenderer(
    events: List<BaseEvent>,
    showPastStyle: Boolean,
    selectedEvent: MutableState<String?>,
    navController: NavHostController,
) {
    items(events) { event ->
        EventsScreenKt.EventCard(
            event,
            CurrentUserManagement.loadCurrentUser()?.userId.orEmpty(),
            EventSelectionHandler(navController, selectedEvent as MutableState<String>) as Function3<*, *, *, *>,
            currentComposer,
            0,
        )
    }
}
