/*
 * Inclusive date-range predicate: a date passes when it falls on or between start and end.
 */
package app.meetingrequest

import java.time.LocalDate

internal class DateRangeFilter(private val start: LocalDate, private val end: LocalDate, private val id: Int) :
    (LocalDate) -> Boolean {
    override fun invoke(date: LocalDate): Boolean = when (id) {
        else -> {
            date >= start && date <= end
        }
    }
}
