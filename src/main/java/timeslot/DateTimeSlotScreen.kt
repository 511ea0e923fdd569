package timeslot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.meetingrequest.BilateralMeetingViewModel
import app.meetingrequest.DateAndTimeChosen
import app.meetingrequest.TimeSlot
import app.theme.AppTheme
import com.galnotro.forumevents.R

/**
 * The date and time slot screen (ScheduleScreenLambda kind 0, written from its call): the days with
 * a slot free for both sides (the view model's availableDates) and the chosen day's slots; a slot is
 * handed to [onDateSelected] with its day. [onAction] is the caller's second action.
 */
@Composable
fun DateTimeSlotScreen(viewModel: BilateralMeetingViewModel?, onDateSelected: (DateAndTimeChosen) -> Unit, onAction: () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val dates = viewModel?.availableDates as Map<String, List<TimeSlot>>? ?: return
    val day = remember { mutableStateOf(viewModel.selectedDate ?: dates.keys.minOrNull()) }
    Column {
        Text(stringResource(R.string.date_and_time), Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.textSecondary)
        dates.keys.sorted().forEach { date ->
            Text(date, Modifier.fillMaxWidth().clickable { day.value = date }.padding(16.dp),
                color = if (date == day.value) AppTheme.colors.primary else AppTheme.colors.text)
        }
        Text(stringResource(R.string.available_time_slots), Modifier.padding(horizontal = 16.dp), color = AppTheme.colors.textSecondary)
        val chosenDay = day.value ?: return@Column
        dates[chosenDay].orEmpty().forEach { slot ->
            Text("${slot.startTime} – ${slot.endTime}",
                Modifier.fillMaxWidth().clickable { onDateSelected(DateAndTimeChosen(slot, chosenDay)) }.padding(16.dp))
        }
    }
}
