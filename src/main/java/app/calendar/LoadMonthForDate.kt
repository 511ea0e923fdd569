package app.calendar

import app.ui4.DateSelector
import java.time.LocalDate

suspend fun LoadMonthForDate(state: DateSelector, yearsAfter: Int, date: LocalDate) {
    val currentIndex = state.currentMonthIndex()
    val yearDelta = date.year - yearsAfter
    // From January of the shown year (page 0 is a January), move by the difference in years, then to the date's month.
    val targetIndex = currentIndex - currentIndex % 12 + yearDelta * 12 + (date.monthValue - 1)
    state.scrollToMonth(targetIndex, 0f)
}
