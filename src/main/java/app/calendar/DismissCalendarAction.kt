/*
 * Click handler that, unless skipNavigation is set, launches LoadMonthForDate in scope with the
 * stored selector, offset and target date.
 */
package app.calendar

import app.ui4.DateSelector
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DismissCalendarAction(
    private val skipNavigation: Boolean,
    private val scope: CoroutineScope,
    private val calendarState: DateContext,
    private val state: DateSelector,
    private val offset: Int,
    private val targetDate: LocalDate
) : Function0<Unit> {
    override fun invoke() {
        if (!skipNavigation) {
            scope.launch {
                LoadMonthForDate(state, offset, targetDate)
            }
        }
        // Runs right after launch returns, so the calendar hides without waiting for the scroll to
        // finish.
        calendarState.isVisible.value = false
    }
}
