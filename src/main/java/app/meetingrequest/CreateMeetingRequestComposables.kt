/*
 * Builds a Compose dialog for choosing a meeting date and a time slot. showCreateMeetingDialog
 * hosts a MaterialDialog whose body is showTimeSlots, and it hands the shared ScheduleViewModel to
 * the OK callback. showTimeSlots reads the repository state from CreateMeetingRequestViewModel and
 * shows a loader, or shows an error toast and closes the dialog. Otherwise it renders a date
 * picker limited to the span of known slot starts, plus the slot list for the chosen day. The
 * chosen date and slot are written into ScheduleViewModel, which is how the OK handler sees them,
 * and while the repository holds no data, loading of the details is requested once per event id.
 */
package app.meetingrequest

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.core.LocaleContextUtil
import app.dates.splitDateParts
import app.dates.toLocalDate
import app.theme.AppColors
import app.theme.AppTheme
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogScope
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

@Composable
fun showCreateMeetingDialog(
    dialogState: MaterialDialogState,
    createMeetingRequestViewModel: CreateMeetingRequestViewModel,
    onOkClick: (ScheduleViewModel) -> Unit,
    onCancelClick: () -> Unit
) {
    // Obtained from the enclosing ViewModelStoreOwner rather than created per composition, so the
    // selection written by showTimeSlots lives in the same instance that onOkClick receives.
    val scheduleViewModel: ScheduleViewModel = viewModel()

    MaterialDialog(
        dialogState = dialogState,
        backgroundColor = AppColors.Tint,
        buttons = {
            positiveButton(stringResource(id = android.R.string.ok)) {
                // Passes the view model rather than values, so the caller reads selectedDate and
                // selectedTimeSlot as they stand when OK is tapped.
                onOkClick(scheduleViewModel)
            }
            negativeButton(stringResource(id = android.R.string.cancel)) {
                onCancelClick()
            }
        }
    ) {
        // The trailing lambda is the no-data handler, so when the repository reports no data the
        // dialog hides itself.
        showTimeSlots(
            createMeetingRequestViewModel = createMeetingRequestViewModel,
            viewModel = scheduleViewModel,
            materialDialogScope = this,
            { dialogState.hide() },
        )
    }
}

@Composable
fun showTimeSlots(
    createMeetingRequestViewModel: CreateMeetingRequestViewModel,
    viewModel: ScheduleViewModel,
    materialDialogScope: MaterialDialogScope,
    onNoDataError: () -> Unit
) {
    val context = LocalContext.current
    // Collecting as state recomposes this function on each repository transition, which switches
    // between the branches below.
    val repositoryDataState by createMeetingRequestViewModel.repository.getState().collectAsState()
    when (repositoryDataState) {
        is RepositoryDataState.Loading -> {
            LoadingContent()
        }
        is RepositoryDataState.NoDataAvailable -> {
            // The constant key runs the toast and the close once while this branch stays composed,
            // instead of on every recomposition.
            LaunchedEffect(null) {
                Toast.makeText(context, R.string.an_error_has_occured, Toast.LENGTH_SHORT).show()
                onNoDataError()
            }
        }
        else -> {
            // Seeded from the view model so an earlier choice keeps its checkmark; this local copy
            // exists to trigger recomposition when a row is tapped.
            val selectedTimeSlot = remember { mutableStateOf(viewModel.selectedTimeSlot) }
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = 16.dp)
            ) {
                val date = createMeetingRequestViewModel.title
                if (date != null) {
                    // A date already chosen in the picker wins over the title date, and either
                    // string is used directly as a key into availableDates.
                    val dateKey = viewModel.selectedDate ?: date
                    val selectedDateKey = remember { mutableStateOf(dateKey) }
                    var timeSlots: ArrayList<TimeSlot> =
                        createMeetingRequestViewModel.availableDates?.get(selectedDateKey.value) ?: ArrayList()
                    // remember keeps the first list, and afterwards it changes only through the
                    // picker callback, so a later change to availableDates is not picked up here.
                    val timeSlotsState = remember { mutableStateOf(timeSlots) }
                    val dateParts = splitDateParts(date)
                    if (dateParts != null) {
                        val year = dateParts.first.toInt()
                        val month = dateParts.second.toInt()
                        val day = dateParts.third.toInt()
                        val calendar = Calendar.getInstance()
                        // Calendar months are zero-based, so a month part of 3 becomes index 2.
                        calendar.set(year, month - 1, day)

                        // The earliest and the latest slot start bound the dates that can be picked
                        val firstSlot = createMeetingRequestViewModel.getTimeslots()?.minByOrNull { it.start ?: "" }
                        val startDate = firstSlot?.start?.let { start ->
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleContextUtil.getLocale())
                            // A start that fails to parse gives null rather than throwing, and the
                            // bound then falls back to the current date below.
                            try {
                                format.parse(start)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        val lastSlot = createMeetingRequestViewModel.getTimeslots()?.maxByOrNull { it.start ?: "" }
                        val endDate = lastSlot?.start?.let { start ->
                            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleContextUtil.getLocale())
                            try {
                                format.parse(start)
                            } catch (e: Exception) {
                                null
                            }
                        }
                        // With no slots or unparsable starts, both bounds become today, so only
                        // today is selectable.
                        val minDate = (startDate ?: Date()).toLocalDate()
                        val maxDate = (endDate ?: Date()).toLocalDate()
                        // LocalDate.parse expects ISO yyyy-MM-dd, the same form that
                        // pickedDay.toString() writes back into selectedDate.
                        val initialDay = viewModel.selectedDate?.let { LocalDate.parse(it) } ?: calendar.time.toLocalDate()
                        var selectedDay by remember { mutableStateOf(initialDay ?: LocalDate.now()) }

                        // The validator enables days in the inclusive range, so if the earliest
                        // start falls on day D and the latest on D+2, exactly D, D+1 and D+2 can
                        // be picked. With waitForPositiveButton false, the callback fires on each
                        // tap, so the slot list follows the picker live.
                        materialDialogScope.datepicker(
                            initialDate = selectedDay,
                            title = stringResource(id = R.string.date_and_time),
                            colors = datePickerColors(),
                            waitForPositiveButton = false,
                            allowedDateValidator = { day ->
                                minDate != null && maxDate != null && !day.isBefore(minDate) && !day.isAfter(maxDate)
                            }
                        ) { pickedDay ->
                            selectedDay = pickedDay
                            // The ISO string of the picked day is the lookup key into
                            // availableDates, so slots appear only if those keys use the same
                            // form; a missing key shows an empty list.
                            selectedDateKey.value = pickedDay.toString()
                            viewModel.selectedDate = pickedDay.toString()
                            timeSlots = createMeetingRequestViewModel.availableDates?.get(pickedDay.toString())
                                ?: ArrayList()
                            // Assigning the state, not only the local variable, is what makes the
                            // loop below recompose with the new day's slots.
                            timeSlotsState.value = timeSlots
                        }

                        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                            Text(
                                text = stringResource(id = R.string.available_time_slots),
                                modifier = Modifier.fillMaxWidth(),
                                color = AppColors.Text,
                                textAlign = TextAlign.Left,
                                style = AppTheme.typography.subtitle2
                            )
                        }

                        // Each slot becomes a tappable row followed by a divider, and an empty
                        // list leaves only the heading.
                        for (timeSlot in timeSlotsState.value) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(32.dp)
                                    .padding(horizontal = 16.dp)
                                    .clickable {
                                        // The view model copy is what the OK handler reads, while
                                        // the state copy only redraws the checkmark.
                                        viewModel.selectedTimeSlot = timeSlot
                                        selectedTimeSlot.value = timeSlot
                                    }
                            ) {
                                Text(
                                    text = "${timeSlot.start} - ${timeSlot.end}",
                                    modifier = Modifier
                                        .weight(1f)
                                        .align(Alignment.CenterVertically),
                                    color = AppColors.Text,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = AppTheme.typography.caption
                                )
                                // Compared with equals, so after switching days a previously
                                // picked slot keeps its mark only if an equal slot appears in the
                                // new list.
                                if (selectedTimeSlot.value == timeSlot) {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_24_checkmark),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(horizontal = 12.dp)
                                            .align(Alignment.CenterVertically),
                                        colorFilter = ColorFilter.tint(AppColors.Text)
                                    )
                                }
                            }
                            Divider(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .height(1.dp)
                                    .background(AppColors.Divider, RectangleShape)
                            )
                        }
                    }
                }
            }
        }
    }
    // This check sits outside the when, so loading is also requested while the Loading branch
    // shows. Keying the effect on the event id starts it once per event rather than on every
    // recomposition.
    if (repositoryDataState?.data() == null) {
        LaunchedEffect(createMeetingRequestViewModel.getEventId()) {
            createMeetingRequestViewModel.loadBilateralDetails()
        }
    }
}
