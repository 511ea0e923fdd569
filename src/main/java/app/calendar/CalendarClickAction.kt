package app.calendar

import java.time.LocalDate

/**
 * A calendar's click actions (written from its callers): kind 10, a day cell's click, selects [date] in
 * [dateContext].
 */
class CalendarClickAction(
    private val kind: Int,
    private val dateContext: DateContext,
    private val date: LocalDate,
) : () -> Unit {
    override fun invoke() {
        dateContext.selectedDate = date
    }
}
