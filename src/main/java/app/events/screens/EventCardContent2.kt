package app.events.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Event
import java.time.LocalDate
import app.events.components.EventAvatar
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import app.compose.screens.MemberDetailRoute
import app.participants.EditAction
import com.galnotro.forumevents.data.models.getLocationSummary
import app.theme.AppTheme

@Composable
fun EventCardContent2(
    pv: PaddingValues,
    event: Event,
    stateHolder: State<RepositoryDataState<Boolean>?>,
    navController: NavController,
    compact: Boolean,
    sheetActions: EditAction
) {
    // Unparsable dates are shown as missing instead of failing the screen
    val start = try {
        // Parsing expects ISO-8601 local dates; a time or zone suffix fails and yields null.
        LocalDate.parse(event.startDate)
    } catch (e: Exception) {
        null
    }
    val end = try {
        LocalDate.parse(event.endDate)
    } catch (e: Exception) {
        null
    }
    Box(
        Modifier
            .background(AppTheme.colors.background)
            .padding(pv)
    ) {
        val photoURL = event.photoURL
        // stateHolder is the follow status: only explicit true data counts as followed; a null state
        // or null data shows as not followed (EventAvatar shows no follow button until data comes).
        val followed = stateHolder.value?.data == true
        // Keyed on the holder so the lambda stays stable across recompositions; it reads the value
        // only when invoked.
        val stateProvider = remember(stateHolder) { { stateHolder.value } }
        EventAvatar(followed, photoURL, stateProvider = stateProvider) {
            EventDetailsHeader(event, start, end, sheetActions, navController)
        }
        // Drawn after the avatar in the same Box, so this column sits on top of it.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            // Takes all free height so the section is pushed to the bottom.
            Spacer(Modifier.weight(1f))
            // The registration buttons (EventsScreenSection is EventDetailsKt's RegistrationTypeSection: same parameters).
            EventDetailsKt.RegistrationTypeSection(navController, event, compact, currentComposer, 0)
        }
    }
}

@Composable
private fun EventDetailsHeader(
    event: Event,
    start: LocalDate?,
    end: LocalDate?,
    sheetActions: EditAction,
    navController: NavController
) {
    // The first commit's body is empty; the header draws the sections of EventDetailsKt that take
    // exactly these parameters: the name, dates and place, about (its sheet through sheetActions),
    // the statistics and the co-chairs (a co-chair opens the participant's route on navController).
    EventDetailsKt.EventDateLocation(event.name, start, end, event.getLocationSummary(), currentComposer, 0)
    EventDetailsKt.AboutSection(event, sheetActions, currentComposer, 0)
    EventDetailsKt.StatisticsSection(currentComposer, 0)
    EventDetailsKt.ParticipantsSection(sheetActions, { id: Any? -> navController.navigate(MemberDetailRoute(id as String).path) }, currentComposer, 0)
}
