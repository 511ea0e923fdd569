/*
 * Click handler that launches a one-month step in scope: kind 0 moves to the previous month, and
 * any other kind moves to the next.
 */
package app.calendar

import app.ui4.DateSelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchMonthNavigation(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val state: DateSelector
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> scope.launch {
                MoveToPreviousMonth(state)
            }
            else -> scope.launch {
                MoveToNextMonth(state)
            }
        }
    }
}
