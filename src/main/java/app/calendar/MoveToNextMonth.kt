/*
 * Animates the selector forward one month; on the last of monthCount pages, nothing moves.
 */
package app.calendar

import app.ui4.DateSelector

suspend fun MoveToNextMonth(state: DateSelector) {
    val nextIndex = state.currentMonthIndex() + 1
    val totalMonths = state.monthCount.value as Number
    if (nextIndex < totalMonths.toInt()) {
        val targetIndex = state.currentMonthIndex() + 1
        state.animateToMonth(targetIndex, 0f)
    }
}
