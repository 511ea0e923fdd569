/*
 * Calls dateRepository's l on the view model with the stored date, suspending.
 */
package app.programme

import java.time.LocalDate

class DateRequestCoroutine(private val viewModel: ProgrammeViewModel,
                           private val date: LocalDate) {
    suspend fun request() = viewModel.dateRepository.l(date)
}
