package guests

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.EventDefaults
import app.meetingrequest.MeetingRequestComponents
import app.theme.AppTheme
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The meeting request flow's guest chooser ("CHOOSE GUEST SCREEN", written from MeetingNavGraphBuilder's
 * call): the event's participants the user may invite, found by [guestQueryState] through the forum
 * API's host check; a pick becomes the form's guest ([guestsState] and the flow's view model, whose free
 * slots then load) and the chooser closes. A new guest drops the form's picked slot ([timeSlotState], the
 * state the form's time slot section shows) and [selectionFlag] says a guest was picked.
 */
class ChooseGuestContent(
    private val navController: NavHostController,
    private val guestsState: MutableState<*>,
    private val guestQueryState: MutableState<*>,
    private val timeSlotState: MutableState<*>,
    private val selectionFlag: Ref.BooleanRef,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val query = guestQueryState.value as String? ?: ""
        val found = remember { mutableStateOf(emptyList<Member>()) }
        LaunchedEffect(query) {
            val host = CurrentUserManagement.loadCurrentUser()?.userId ?: return@LaunchedEffect
            found.value = runCatching {
                withContext(Dispatchers.IO) {
                    ConnectivityClient.apiService.verifyBilateralHost(EventDefaults.id.orEmpty(), host, emptyList(), query, 0, 20).body()
                }
            }.getOrNull().orEmpty()
        }
        Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
            OutlinedTextField(query, { (guestQueryState as MutableState<Any?>).value = it }, Modifier.fillMaxWidth().padding(16.dp),
                label = { Text(stringResource(R.string.search_participants)) }, singleLine = true)
            LazyColumn {
                items(found.value, key = { it.id }) { member ->
                    Text(member.fullName.orEmpty(), Modifier.fillMaxWidth().clickable { choose(member) }.padding(16.dp))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun choose(member: Member) {
        val viewModel = MeetingRequestComponents.createMeetingRequestViewModel
        (guestsState as MutableState<Any?>).value = member
        (timeSlotState as MutableState<Any?>).value = null
        selectionFlag.element = true
        viewModel?.let {
            it.member = member
            it.guestId = null
            it.selectedDate = null
            it.requestTimeslots()
        }
        navController.popBackStack()
    }
}
