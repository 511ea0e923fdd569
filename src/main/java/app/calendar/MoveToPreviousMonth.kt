/*
 * Animates the selector back one month; at index 0 the check fails, so nothing moves.
 */
package app.calendar

import app.ui4.DateSelector

suspend fun MoveToPreviousMonth(state: DateSelector) {
    val previousIndex = state.currentMonthIndex() - 1
    if (previousIndex >= 0) {
        val targetIndex = state.currentMonthIndex() - 1
        state.animateToMonth(targetIndex, 0f)
    }
}
