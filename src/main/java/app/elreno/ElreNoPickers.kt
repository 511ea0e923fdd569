package app.elreno

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.DateFormats
import app.core.EventDefaults
import app.dialog.DialogState
import app.dialog.MaterialDialog
import app.theme.AppTheme
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlin.jvm.internal.Ref

/*
 * The personal entry editor's pickers (written from their pieces: DialogContent's confirm and cancel,
 * DialogConfirmAction, TextCallback, ElreNoCallback): the start's date, then its time, and the
 * duration, each handing its choice to the model when confirmed.
 */

/**
 * The date picker ([dateDialog]: the current event's days, else the next fortnight's), whose
 * confirm sets the model's date and opens the time picker ([timeDialog], every quarter hour), whose
 * confirm sets the start time; and the duration picker ([durationDialog]).
 */
@Composable
fun ElreNoPickers(dateDialog: DialogState, timeDialog: DialogState, durationDialog: DialogState, timezone: String) {
    val days = remember(timezone) { pickerDays(timezone) }
    ChoiceDialog(dateDialog, days, elreNoViewModel.date.value as String, { it }, TextCallback(timeDialog, 0), 0)
    val times = remember { (0 until 24 * 4).map { "%02d:%02d".format(it / 4, it % 4 * 15) } }
    ChoiceDialog(timeDialog, times, elreNoViewModel.startTime.value as String, { it }, TextCallback(timeDialog, 1), 1)
    val durations = remember { listOf(15L, 30L, 45L, 60L, 90L, 120L, 180L, 240L).map { "%02d:%02d".format(it / 60, it % 60) } }
    ChoiceDialog(durationDialog, durations, elreNoViewModel.duration.value as String, { formatDuration(durationBetween("00:00", it)) },
        ElreNoCallback(0), 1)
}

/** The days offered: the event's, from its start to its end date, as the model writes a date. */
private fun pickerDays(timezone: String): List<String> {
    val zone = runCatching { ZoneId.of(timezone) }.getOrDefault(ZoneId.systemDefault())
    val start = runCatching { LocalDate.parse(EventDefaults.startDate!!.take(10)) }.getOrNull()
    val end = runCatching { LocalDate.parse(EventDefaults.endDate!!.take(10)) }.getOrNull()
    val first = start ?: LocalDate.now(zone)
    val last = if (start != null && end != null && !end.isBefore(start)) end else first.plusDays(13)
    val format = DateFormats.shortDateFormat
    return generateSequence(first) { it.plusDays(1) }.takeWhile { !it.isAfter(last) }
        .map { format.format(Date.from(it.atTime(12, 0).atZone(format.timeZone.toZoneId()).toInstant())) }.toList()
}

/** A dialog of [options] (shown by [label]), [current] chosen first; its confirm runs [action] with the choice. */
@Composable
private fun ChoiceDialog(state: DialogState, options: List<String>, current: String, label: (String) -> String, action: (Any?) -> Unit, kind: Int) {
    val selection = remember(state.showing) { Ref.ObjectRef<Any?>().apply { element = current } }
    val chosen: MutableState<Any?> = remember(state.showing) { mutableStateOf(current) }
    MaterialDialog(state, { DialogContent(action, selection, state, kind).renderDialog(this) }) {
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
            items(options) { option ->
                Text(
                    label(option),
                    Modifier.fillMaxWidth()
                        .background(if (option == chosen.value) AppTheme.colors.mist else AppTheme.colors.background, RoundedCornerShape(8.dp))
                        .clickable {
                            selection.element = option
                            chosen.value = option
                        }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
