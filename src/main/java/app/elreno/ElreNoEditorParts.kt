package app.elreno

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.ComposeBridge
import app.theme.AppTheme
import java.time.Duration
import java.util.Date

/*
 * What the personal entry editor (ElreNoContent) calls and the tree does not hold, written from its
 * calls: its title, the text fields' decoration, the notes field, the section divider and the
 * duration arithmetic behind the duration row and the saved end.
 */

/** The editor's title above the form. */
@Composable
fun EditorTitle(text: String) {
    Text(text, style = AppTheme.typography.screenTitle, color = AppTheme.colors.text)
}

/**
 * A text field's decoration: the field, then (while [state] holds text) [clearIcon] as a button
 * that empties it.
 */
@Composable
fun FieldDecoration(state: MutableState<String>, clearIcon: Function2<Composer, Int, Unit>?, innerTextField: @Composable () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) { innerTextField() }
        if (clearIcon != null && state.value.isNotEmpty()) {
            IconButton(onClick = { state.value = "" }) { clearIcon.invoke(currentComposer, 0) }
        }
    }
}

/** A labelled multi-line field with a placeholder. */
@Composable
fun NotesField(label: String, value: String, onValueChange: (String) -> Unit, placeholder: String, minLines: Int, maxLines: Int) {
    Column(Modifier.fillMaxWidth()) {
        Text(label, style = AppTheme.typography.label, color = AppTheme.colors.text)
        OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), placeholder = { Text(placeholder) },
            minLines = minLines, maxLines = maxLines)
    }
}

/** The line between the editor's sections. */
@Composable
fun EditorSectionDivider() {
    Divider(color = AppTheme.colors.divider)
}

/** The divider as the editor's hand-passed composer calls it. */
fun SectionDivider(composer: Composer, changed: Int) {
    ComposeBridge.elreNoSectionDivider(composer, changed)
}

/**
 * The entry's length from its start time ("HH:mm") and its duration ("H:m", as the view model holds
 * it): the duration's hours and minutes; a start or duration that is not a time gives no length.
 */
fun durationBetween(start: String, duration: String): Duration {
    val startParts = start.split(":").map { it.trim().toLongOrNull() }
    val parts = duration.split(":").map { it.trim().toLongOrNull() }
    if (startParts.size != 2 || startParts.any { it == null } || parts.size != 2 || parts.any { it == null }) return Duration.ZERO
    return Duration.ofHours(parts[0]!!).plusMinutes(parts[1]!!)
}

/** The duration row's text: "45 min", "1 h", "1 h 30 min". */
fun formatDuration(duration: Duration): String {
    val hours = duration.toHours()
    val minutes = duration.toMinutes() % 60
    return when {
        hours == 0L -> "$minutes min"
        minutes == 0L -> "$hours h"
        else -> "$hours h $minutes min"
    }
}

/** The end of an entry that starts at [start] and lasts [duration]. */
fun addDuration(duration: Duration, start: Date): Date = Date(start.time + duration.toMillis())

/** A finished save: [trigger] tells the editor to leave. */
fun triggerRefresh(trigger: MutableState<Boolean>) {
    trigger.value = true
}
