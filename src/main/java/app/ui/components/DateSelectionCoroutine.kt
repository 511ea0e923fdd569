package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListState
import java.time.LocalDate

/**
 * Scrolls to the selected date (or to the first item if it is not found or is first)
 * and reports that date together with whether it is [today].
 */
suspend fun DateSelectionCoroutine(
    dates: List<LocalDate>,
    scrollState: LazyListState,
    selectedDate: MutableState<LocalDate?>,
    onDateSelected: (LocalDate, Boolean) -> Unit,
    today: LocalDate,
) {
    // indexOf returns -1 when the date is missing or null, and that clamps to 0. For example, -1
    // becomes 0 and 3 stays 3.
    val index = dates.indexOf(selectedDate.value).let { if (it > 0) it else 0 }
    scrollState.animateScrollToItem(index, 0)
    // For an empty list, getOrNull returns null and no callback fires.
    val newDate = dates.getOrNull(index)
    newDate?.let { onDateSelected(it, it == today) }
}
