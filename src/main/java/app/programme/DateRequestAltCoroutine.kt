/*
 * Calls altDateRepository's l on the view model with the stored date, suspending.
 */
package app.programme

import java.time.LocalDate

class DateRequestAltCoroutine(private val viewModel: ProgrammeViewModel,
                              private val date: LocalDate) {
    suspend fun request() = viewModel.altDateRepository.l(date)
}
