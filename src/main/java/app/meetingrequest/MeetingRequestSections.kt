package app.meetingrequest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.Member

/*
 * The sections of the meeting request form (MeetingRequestScreen), written from its calls through
 * MeetingRequestComponents. They read and write the flow's view model
 * (MeetingRequestComponents.createMeetingRequestViewModel); the states the form passes carry the
 * picks so that the form recomposes: the guest (participantsState), the delegates
 * (participantOptionsState), the day (dayState), the slot (timeSlotState) and the notes (notesState);
 * requestState counts the changes of the view model's day and slot, which the day, slot, room and
 * duration sections read. The delegates, location, meeting room and duration are picked on their
 * screens of the flow's graph (MeetingNavGraphBuilder), which the sections' actions open.
 */

private val viewModel: BilateralMeetingViewModel? get() = MeetingRequestComponents.createMeetingRequestViewModel

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.put(value: Any?) {
    (this as MutableState<Any?>).value = value
}

private fun MutableState<*>.touch() = put(((value as? Int) ?: 0) + 1)

@Composable
private fun SectionTitle(text: String) {
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = AppTheme.colors.textSecondary, fontWeight = FontWeight.Medium)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Choices(options: List<String>, chosen: String?, label: (String) -> String, onChoose: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            val colors = if (option == chosen) ChipDefaults.chipColors(backgroundColor = AppTheme.colors.primary, contentColor = AppTheme.colors.onAccent)
            else ChipDefaults.chipColors()
            Chip(onClick = { onChoose(option) }, colors = colors) { Text(label(option)) }
        }
    }
}

/**
 * The guest: the member the flow was opened for ([hasMember]), else the one chosen on the guest screen;
 * then the delegates invited with the user ([participantOptionsState], chosen on the delegates screen).
 */
@Composable
fun ParticipantsSection(hasMember: Boolean, participantsState: MutableState<*>, participantOptionsState: MutableState<*>,
    onChooseGuest: () -> Unit, onChooseDelegates: () -> Unit) {
    SectionTitle(stringResource(R.string.guest))
    val guest = participantsState.value as Member?
    PickRow(guest?.fullName ?: stringResource(R.string.choose_a_guest), guest == null, enabled = !hasMember, onChooseGuest)
    SectionTitle(stringResource(R.string.delegates))
    @Suppress("UNCHECKED_CAST")
    val delegates = participantOptionsState.value as List<Member>? ?: emptyList()
    PickRow(delegates.joinToString { it.fullName.orEmpty() }.ifEmpty { stringResource(R.string.add_a_delegation) }, delegates.isEmpty(),
        onClick = onChooseDelegates)
}

@Composable
private fun PickRow(text: String, placeholder: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        color = if (placeholder) AppTheme.colors.primary else AppTheme.colors.text)
}

/** The days with a free slot for both sides, once the guest's booking info is loaded ([daysData]). */
@Composable
fun DaySection(requestState: MutableState<*>, dayState: MutableState<*>, daysData: RepositoryDataState<*>?) {
    val vm = viewModel ?: return
    requestState.value
    if (daysData !is RepositoryDataState.HaveData<*>) return
    val days = vm.availableDates?.keys?.map { it.toString() }?.sorted() ?: return
    SectionTitle(stringResource(R.string.date_and_time))
    Choices(days, dayState.value as String? ?: vm.selectedDate, { it }) { day ->
        // A new day drops the slot of the old one until one of its own is picked.
        vm.selectedDate = day
        vm.selectedSlot = null
        vm.startTime = null
        dayState.put(day)
        requestState.touch()
    }
}

/** The free slots of the chosen day; a pick sets the request's start. */
@Composable
fun TimeSlotSection(requestState: MutableState<*>, timeSlotState: MutableState<*>, slotsData: RepositoryDataState<*>?) {
    val vm = viewModel ?: return
    requestState.value
    if (slotsData !is RepositoryDataState.HaveData<*>) return
    val day = vm.selectedDate ?: return
    @Suppress("UNCHECKED_CAST")
    val slots = (vm.availableDates?.get(day) as List<TimeSlot>?) ?: return
    SectionTitle(stringResource(R.string.available_time_slots))
    timeSlotState.value
    val chosen = vm.selectedSlot?.startTime
    Choices(slots.map { it.startTime }, chosen, { start -> "$start – ${slots.first { it.startTime == start }.endTime}" }) { start ->
        val slot = slots.first { it.startTime == start }
        vm.onDateAndTimeChosen(DateAndTimeChosen(slot, day))
        timeSlotState.put(slot)
        requestState.touch()
    }
}

/** Where the meeting is: a place typed on the location screen (the request's free-text room). */
@Composable
fun LocationSection(locationState: MutableState<*>, dayState: MutableState<*>, participantsState: MutableState<*>,
    onChooseLocation: () -> Unit, onOpenSheet: () -> Unit) {
    val vm = viewModel ?: return
    locationState.value
    SectionTitle(stringResource(R.string.location))
    val place = vm.room?.takeIf { it.id == BilateralRoom.ROOM_ID_FREE_TEXT }?.name
    PickRow(place ?: stringResource(R.string.add_a_location), place == null, onClick = onChooseLocation)
}

/** The meeting room: one of the event's rooms free at the chosen time, once a guest is chosen (the meeting room screen). */
@Composable
fun SubjectSection(requestState: MutableState<*>, participantsState: MutableState<*>, onClick: () -> Unit) {
    val vm = viewModel ?: return
    participantsState.value as Member? ?: return
    requestState.value
    SectionTitle(stringResource(R.string.meeting_room))
    val room = vm.room?.takeIf { it.id != BilateralRoom.ROOM_ID_FREE_TEXT }?.name
    PickRow(room ?: stringResource(R.string.book_a_room), room == null, onClick = onClick)
}

/** The meeting's length, chosen on the duration screen from those the event offers. */
@Composable
fun DurationSection(requestState: MutableState<*>, timeSlotState: MutableState<*>, participantsState: MutableState<*>, onClick: () -> Unit) {
    val vm = viewModel ?: return
    if (vm.durationOptions.isEmpty()) return
    requestState.value
    SectionTitle(stringResource(R.string.duration))
    PickRow(vm.duration?.let { stringResource(R.string.minutes, it) }.orEmpty(), false, onClick = onClick)
}

/** The message sent with the request. */
@Composable
fun NotesSection(notesState: MutableState<*>) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        OutlinedTextField(notesState.value as String? ?: "", { text ->
            notesState.put(text)
            viewModel?.dateFilter = text
        }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.notes)) })
    }
}
