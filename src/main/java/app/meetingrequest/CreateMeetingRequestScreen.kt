/*
 * Shows a meeting-request dialog in which the user picks a date and a time, and loads the request
 * details that the dialog needs. CreateMeetingRequestDialog hosts a MaterialDialog with OK and
 * Cancel buttons. OK passes the ScheduleViewModel's current time slot and date to onOkClick.
 * CreateMeetingRequestContent follows the details loader's state: while loading it shows an
 * animation, with no data it shows a toast and closes the dialog, and otherwise it builds a date
 * picker and a time picker. Both pickers start from createMeetingRequestViewModel's date and slot,
 * and the date picker is limited to the event's start and end dates.
 */
package app.meetingrequest

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogScope
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.BilateralDetailsContainer
import core.AppLogger
import core.EventSettings
import core.LocaleHelper
import designsystem.appColors
import theme.Butter
import theme.Dust
import theme.ShadowDeep
import timeutils.convertToLocalDate
import timeutils.splitDate
import timeutils.splitTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date

/**
 * Shows a looping Lottie spinner centred in an 80dp rounded box; isPlaying is never changed here,
 * so the animation keeps repeating for Int.MAX_VALUE iterations.
 */
@Composable
fun LoadingContent() {
    val isPlaying = remember { mutableStateOf(true) }
    // The composition loads asynchronously and stays null until it is ready, so the animation
    // draws nothing during the first frames.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lf_loading_blue))
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isPlaying.value,
        restartOnPlay = false,
        reverseOnRepeat = false,
        speed = 1.0f,
        iterations = Int.MAX_VALUE
    )
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(Butter, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(32.dp)
            )
        }
    }
}

@Composable
fun CreateMeetingRequestContent(
    createMeetingRequestViewModel: CreateMeetingRequestViewModel,
    viewModel: ScheduleViewModel,
    materialDialogScope: MaterialDialogScope,
    onNoDataError: () -> Unit
) {
    val context = LocalContext.current
    // collectAsState recomposes this function on each new loader state, which moves the UI between
    // the loading, error and picker branches.
    val state = createMeetingRequestViewModel.detailsLoader.stateFlow().collectAsState()
    if (state.value is RepositoryDataState.Loading) {
        LoadingContent()
    } else if (state.value is RepositoryDataState.NoDataAvailable) {
        // A constant key makes the effect run once for as long as this branch stays in
        // composition, so the toast and close callback do not repeat on recomposition.
        LaunchedEffect(null) {
            Toast.makeText(context, R.string.an_error_has_occured, Toast.LENGTH_SHORT).show()
            onNoDataError()
        }
    } else {
        val timeSlotState = remember { mutableStateOf(viewModel.timeSlot) }
        var dateTextState = remember { mutableStateOf(viewModel.date) }
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 16.dp)
        ) {
            // The pickers are built only when the request has a date that splitDate can split;
            // otherwise the column stays empty.
            val requestDate = createMeetingRequestViewModel.date
            if (requestDate != null) {
                val dateParts = splitDate(requestDate)
                if (dateParts != null) {
                    val year = dateParts.first.toInt()
                    val month = dateParts.second.toInt()
                    val day = dateParts.third.toInt()
                    val calendar = Calendar.getInstance()
                    // Calendar months are zero-based, so a month part of 3 becomes index 2.
                    val monthIndex = month - 1
                    calendar.set(year, monthIndex, day)

                    val startText = EventSettings.startDate ?: ""
                    val startFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", LocaleHelper.currentLocale())
                    // If the start setting is missing or not yyyy-MM-dd, parse throws, the error
                    // is logged and the range starts today.
                    var firstDay: Date? = try {
                        startFormat.parse(startText)
                    } catch (e: Exception) {
                        AppLogger.logError(e)
                        null
                    }
                    // Days already passed are never offered
                    if (firstDay != null) {
                        // The earliest allowed day is the later of the event start and now.
                        if (!firstDay.after(Date())) {
                            firstDay = Date()
                        }
                    } else {
                        firstDay = Date()
                    }

                    val endText = EventSettings.endDate ?: ""
                    val endFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", LocaleHelper.currentLocale())
                    val parsedLastDay: Date? = try {
                        endFormat.parse(endText)
                    } catch (e: Exception) {
                        AppLogger.logError(e)
                        null
                    }
                    // If the end date cannot be parsed, the last allowed day falls back to now.
                    val lastDay = parsedLastDay ?: Date()
                    // One second before the end of the last day
                    val endOfLastDay = Date(lastDay.time + 86400000 - 1000)
                    // If the event has already ended, the range shrinks to today alone.
                    val latestDay = if (!endOfLastDay.after(Date())) Date() else endOfLastDay

                    // A null bound is treated as open by the validator below, so that side of the
                    // range is not limited.
                    val minDate = convertToLocalDate(firstDay)
                    val maxDate = convertToLocalDate(latestDay)
                    val requestedDate = convertToLocalDate(calendar.time)
                    // remember keeps the first computed value, so later changes to the request
                    // date do not move the picker's initial date.
                    val selectedDate = remember {
                        mutableStateOf(requestedDate ?: LocalDate.now())
                    }
                    materialDialogScope.datepicker(
                        initialDate = selectedDate.value,
                        title = stringResource(R.string.date_and_time),
                        colors = defaultDialogColors(),
                        allowedDateValidator = { date ->
                            (minDate == null || !date.isBefore(minDate)) &&
                                (maxDate == null || !date.isAfter(maxDate))
                        },
                        onDateChange = { date ->
                            selectedDate.value = date
                            dateTextState.value = date.toString()
                            viewModel.date = dateTextState.value
                            createMeetingRequestViewModel.date = dateTextState.value
                        }
                    )

                    // The initial hour and minute come from the slot's start time; if there is no
                    // slot or the time cannot be split, 00:00 is used.
                    val startTime = createMeetingRequestViewModel.timeSlot?.startTime
                    val hour: Int
                    val minute: Int
                    if (startTime != null) {
                        hour = splitTime(startTime)?.first?.toInt() ?: 0
                        minute = splitTime(startTime)?.second?.toInt() ?: 0
                    } else {
                        hour = 0
                        minute = 0
                    }
                    val timeCalendar = Calendar.getInstance()
                    // This set call does not touch SECOND or MILLISECOND, so those keep the values
                    // from Calendar.getInstance, that is, from the current moment.
                    timeCalendar.set(year, monthIndex, day, hour, minute)
                    // The date is combined with the time only so the value can pass through the
                    // system zone; only the local time of day is kept.
                    val initialTime = timeCalendar.time.toInstant().atZone(ZoneId.systemDefault()).toLocalTime()
                    val selectedTime = remember {
                        mutableStateOf(initialTime ?: LocalTime.now())
                    }
                    materialDialogScope.timepicker(
                        initialTime = selectedTime.value,
                        colors = TimeSelectionColors(
                            ShadowDeep.copy(alpha = 0.3f),
                            Butter.copy(alpha = 0.3f),
                            Butter,
                            Dust,
                            Color.Transparent,
                            ShadowDeep,
                            Butter,
                            Butter,
                            Dust,
                            0
                        ),
                        onTimeChange = { time -> viewModel.selectTime(time) }
                    )
                }
            }
        }
    }

    val details = state.value
    // This runs after every branch, so while the state or its data is null the details are loaded.
    if ((details?.data as BilateralDetailsContainer?) == null) {
        // Keying on requestKey() means loading runs once per key, and a new key starts a fresh
        // load.
        LaunchedEffect(createMeetingRequestViewModel.requestKey()) {
            createMeetingRequestViewModel.loadDetails()
        }
    }
}

@Composable
fun CreateMeetingRequestDialog(
    dialogState: MaterialDialogState,
    createMeetingRequestViewModel: CreateMeetingRequestViewModel,
    onOkClick: (DateAndTimeChosen?) -> Unit,
    onCancelClick: () -> Unit
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the content
    // and the OK button share one ScheduleViewModel across recompositions.
    val scheduleViewModel: ScheduleViewModel = viewModel()
    MaterialDialog(
        dialogState = dialogState,
        backgroundColor = Butter,
        buttons = {
            positiveButton(
                text = stringResource(android.R.string.ok),
                onClick = {
                    onOkClick(DateAndTimeChosen(scheduleViewModel.timeSlot, scheduleViewModel.date))
                }
            )
            negativeButton(
                text = stringResource(android.R.string.cancel),
                onClick = onCancelClick
            )
        }
    ) {
        CreateMeetingRequestContent(createMeetingRequestViewModel, scheduleViewModel, this) {
            // This is called only when no data is available, and it hides the dialog after the
            // error toast.
            dialogState.showing = false
        }
    }
}

@Composable
fun defaultDialogColors(): SelectionColors =
    SelectionColors(ShadowDeep, Butter, ShadowDeep, appColors().background, ShadowDeep, Color.Transparent, Butter, Dust)
