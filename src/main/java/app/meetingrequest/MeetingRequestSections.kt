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
import com.galnotro.models_library.Member

/*
 * The sections of the meeting request form (MeetingRequestScreen), written from its calls through
 * MeetingRequestComponents. They read and write the flow's view model
 * (MeetingRequestComponents.createMeetingRequestViewModel); the states the form passes carry the
 * picks so that the form recomposes: the guest (participantsState), the day (dayState), the slot
 * (timeSlotState) and the notes (notesState); requestState counts the changes of the view model's
 * day, slot and duration, which the day, slot and duration sections all read.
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

/** The guest: the member the flow was opened for ([hasMember]), else the one chosen on the guest screen. */
@Composable
fun ParticipantsSection(hasMember: Boolean, participantsState: MutableState<*>, participantOptionsState: MutableState<*>,
    onChooseGuest: () -> Unit, onChooseDelegates: () -> Unit) {
    SectionTitle(stringResource(R.string.guest))
    val guest = participantsState.value as Member?
    Text(guest?.fullName ?: stringResource(R.string.choose_a_guest),
        Modifier.fillMaxWidth().clickable(enabled = !hasMember, onClick = onChooseGuest).padding(horizontal = 16.dp, vertical = 12.dp),
        color = if (guest == null) AppTheme.colors.primary else AppTheme.colors.text)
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

/** The room of a bilateral meeting, when one is booked with it. */
@Composable
fun LocationSection(locationState: MutableState<*>, dayState: MutableState<*>, participantsState: MutableState<*>,
    onChooseLocation: () -> Unit, onOpenSheet: () -> Unit) {
    val vm = viewModel ?: return
    if (!vm.isBilateralMeeting) return
    SectionTitle(stringResource(R.string.book_a_room))
    Text(vm.room?.name.orEmpty(), Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
}

/** What the request is: a meeting with the chosen guest. */
@Composable
fun SubjectSection(requestState: MutableState<*>, participantsState: MutableState<*>, onClick: () -> Unit) {
    val guest = participantsState.value as Member? ?: return
    Text(stringResource(R.string.meeting_with, guest.fullName.orEmpty()), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
}

/** The durations the event offers; another duration reloads the free slots. */
@Composable
fun DurationSection(requestState: MutableState<*>, timeSlotState: MutableState<*>, participantsState: MutableState<*>, onClick: () -> Unit) {
    val vm = viewModel ?: return
    val options = vm.durationOptions.map { it.toString() }
    if (options.isEmpty()) return
    SectionTitle(stringResource(R.string.duration))
    requestState.value
    Choices(options, vm.duration, { "$it min" }) { duration ->
        vm.setDuration(duration)
        requestState.touch()
        timeSlotState.put(null)
        vm.selectedDate = null
        vm.startTime = null
        if (participantsState.value != null) vm.requestBilateralInfo()
    }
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
