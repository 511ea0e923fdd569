package app.calendar

import app.ui4.DateSelector
import java.time.LocalDate

suspend fun LoadMonthForDate(state: DateSelector, yearsAfter: Int, date: LocalDate) {
    val currentIndex = state.currentMonthIndex()
    val yearDelta = yearsAfter - date.year
    // Move the current month index by the difference in years.
    val targetIndex = currentIndex + yearDelta * 12
    state.scrollToMonth(targetIndex, 0f)
}
