package app.calendar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import java.time.LocalDate

/**
 * A month calendar's state (written from its callers, the day cells of app/businesscard/BusinessCardsLambda):
 * the selected date, which a day cell's click changes, and the style of the day numbers.
 */
class DateContext(selectedDate: LocalDate, val dayStyle: TextStyle) {
    var selectedDate: LocalDate by mutableStateOf(selectedDate)
}
