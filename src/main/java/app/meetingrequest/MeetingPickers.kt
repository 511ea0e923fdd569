package app.meetingrequest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.core.EventDefaults
import app.theme.AppTheme
import com.galnotro.connectivity_library.repositories.DelegatesRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.Member
import java.time.LocalTime

/*
 * The create flow's choosers that exist nowhere in the tree, written from their calls: the back
 * control of the chooser screens (com.bumptech.glide.d_2.a, an R8 merged static), the delegate picker
 * the delegates chooser hands its choice to, the free time screen (com.bumptech.glide.c_2.h) and the
 * location, meeting room and duration pickers (ScreenRouteContent kinds 19, 20 and 21). They work on
 * the form's view model (MeetingRequestComponents.createMeetingRequestViewModel).
 */

private val viewModel: BilateralMeetingViewModel? get() = MeetingRequestComponents.createMeetingRequestViewModel

@Composable
fun BackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppTheme.colors.iconTint)
    }
}

@Composable
private fun PickerScreen(navController: NavHostController, title: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background, RectangleShape).padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.padding(horizontal = 16.dp)) {
            BackButton(onBack = { navController.popBackStack() })
            Spacer(Modifier.weight(1f))
        }
        Text(title, Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.textSecondary)
        content()
    }
}

@Composable
private fun Choice(text: String, chosen: Boolean, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        color = if (chosen) AppTheme.colors.primary else AppTheme.colors.text)
}

/**
 * The user's delegates at the current event (DelegatesRepository); a tap adds or removes one, Done
 * hands the chosen ones, first those [preselected], to [onDoneClick].
 */
@Composable
fun DelegatePicker(preselected: List<Member>, onDoneClick: (List<Member>) -> Unit) {
    val chosen = remember { mutableStateOf(preselected.map { it.id }.toSet()) }
    val state by produceState<RepositoryDataState<*>?>(null) {
        DelegatesRepository.getDelegates(EventDefaults.id.orEmpty()).collect { value = it }
    }
    @Suppress("UNCHECKED_CAST")
    val delegates = state?.data as List<Member>? ?: emptyList()
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(stringResource(R.string.delegates), color = AppTheme.colors.textSecondary)
        Spacer(Modifier.weight(1f))
        TextButton(onClick = { onDoneClick(delegates.filter { it.id in chosen.value }) }) { Text(stringResource(R.string.Done)) }
    }
    if (state is RepositoryDataState.NoDataAvailable) {
        Text(stringResource(R.string.no_delegation_members), Modifier.padding(16.dp))
    }
    delegates.forEach { member ->
        Choice(member.fullName.orEmpty(), member.id in chosen.value) {
            chosen.value = if (member.id in chosen.value) chosen.value - member.id else chosen.value + member.id
        }
    }
}

/**
 * The free time screen (ScheduleScreenLambda kind 1): a day of the event with free time for both
 * sides and a start typed as hours and minutes; the meeting lasts the chosen duration. OK hands the
 * pick to [onDateSelected], Cancel runs [onCancel].
 */
@Composable
fun FreeTimeScreen(viewModel: BilateralMeetingViewModel?, onDateSelected: (DateAndTimeChosen) -> Unit, onCancel: () -> Unit) {
    val days = viewModel?.availableDates?.keys?.map { it.toString() }?.sorted() ?: return
    val day = remember { mutableStateOf(viewModel.selectedDate ?: days.firstOrNull()) }
    val start = remember { mutableStateOf("") }
    Column(Modifier.padding(horizontal = 16.dp)) {
        days.forEach { date -> Choice(date, date == day.value) { day.value = date } }
        OutlinedTextField(start.value, { start.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.starts)) }, singleLine = true)
        Row {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
            Spacer(Modifier.weight(1f))
            TextButton(onClick = {
                val from = runCatching { LocalTime.parse(start.value.trim()) }.getOrNull()
                val minutes = viewModel.duration?.toLongOrNull()
                val date = day.value
                if (from != null && minutes != null && date != null) {
                    onDateSelected(DateAndTimeChosen(TimeSlot(from.toString(), from.plusMinutes(minutes).toString()), date))
                }
            }) { Text(stringResource(R.string.ok)) }
        }
    }
}

/**
 * The location (ScreenRouteContent 19): a place typed by the user, which the request carries as its
 * free-text room (FreeTextRoomCreator); Done stores it on the form's view model and closes.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LocationPicker(navController: NavHostController) {
    val place = remember { PlaceholderFactory.emptyTextState() as MutableState<String> }
    PickerScreen(navController, stringResource(R.string.location)) {
        OutlinedTextField(place.value, { place.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            label = { Text(stringResource(R.string.location)) }, singleLine = true)
        TextButton(onClick = FreeTextRoomCreator({ room ->
            viewModel?.room = room
            navController.popBackStack()
        }, place), Modifier.padding(horizontal = 16.dp)) { Text(stringResource(R.string.Done)) }
    }
}

/**
 * The meeting room (ScreenRouteContent 20): the event's bilateral rooms free for the chosen start and
 * duration, asked of the forum API when the picker opens (the view model's availability check); a
 * pick becomes the request's room and the picker closes.
 */
@Composable
fun MeetingRoomPicker(navController: NavHostController) {
    val vm = viewModel ?: return
    LaunchedEffect(vm) { vm.requestAvailabilityCheck() }
    val state by vm.availableRoomsFlow.liveData.observeAsState()
    PickerScreen(navController, stringResource(R.string.meeting_room)) {
        val rooms = (state as RepositoryDataState<*>?)?.takeIf { it !is RepositoryDataState.Loading }?.data as List<*>?
        if (state is RepositoryDataState.NoDataAvailable || rooms?.isEmpty() == true) {
            Text(stringResource(R.string.no_room_free), Modifier.padding(16.dp))
        }
        rooms.orEmpty().filterIsInstance<BilateralRoom>().forEach { room ->
            Choice(room.name, room.id == vm.room?.id) {
                vm.room = room
                navController.popBackStack()
            }
        }
    }
}

/**
 * The duration (ScreenRouteContent 21): the durations the event offers; another duration than the
 * chosen one reloads the free slots for it, then the picker closes.
 */
@Composable
fun DurationPicker(navController: NavHostController) {
    val vm = viewModel ?: return
    PickerScreen(navController, stringResource(R.string.duration)) {
        vm.durationOptions.map { it.toString() }.forEach { duration ->
            Choice(stringResource(R.string.minutes, duration), duration == vm.duration) {
                if (vm.duration != duration) {
                    vm.setDuration(duration)
                    vm.requestBilateralInfo()
                }
                navController.popBackStack()
            }
        }
    }
}
