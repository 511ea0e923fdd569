/*
 * Date-picker controls that share two MutableState objects: DateSelectionLambda draws two buttons
 * that close the selection, and DateSelectedHandler records a picked date and flag. When both are
 * built on the same states, a pick and a dismissal act on one selection.
 */
package app.participants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import java.time.LocalDate

class DateSelectionLambda(val selectedState: MutableState<Boolean>, val dateState: MutableState<LocalDate>) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Closes the selection and leaves the date unchanged.
            TextButton(
                onClick = { selectedState.value = false },
                content = PrivacyScreenComposables.toggleComposable
            )
            // Closes the selection and resets the date to today, read from the system clock in the
            // default time zone.
            TextButton(
                onClick = {
                    selectedState.value = false
                    dateState.value = LocalDate.now()
                },
                content = PrivacyScreenComposables.footerComposable
            )
        }
    }
}

/**
 * As a (date, selected) callback, it writes the flag first and then the date.
 */
class DateSelectedHandler(val selectedState: MutableState<Boolean>, val dateState: MutableState<LocalDate>) : (LocalDate, Boolean) -> Unit {
    override fun invoke(date: LocalDate, selected: Boolean) {
        selectedState.value = selected
        dateState.value = date
    }
}
